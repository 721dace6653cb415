/*
 * Holds the channel string and the map of extra values exactly as passed in.
 */
package unnamed;

import java.util.Map;

/**
 * The channel written into the installed package, with the extra values written beside it.
 */
public class ChannelInfo2 {

    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo2(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        // The map is kept by reference, not copied, so later changes by the caller show through
        // getExtraInfo, and a null map stays null.
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
