/*
 * Plain holder filled by the host; channelIds can name several channels for one content position.
 */
package unnamed;

import java.util.List;

/**
 * What a host asks of the news feed: the content position, its channels and the page session.
 */
public class NewsConfig {
    public String contentPosId;
    public String contentPosName;
    public List<String> channelIds;
    public String sessionId;
}
