// Stand-in for the kuaishou content SDK's KSTubeChannelData: one drama series (the stand-in content SDK
// never has any; a tap on its series page hands on a blank one).
package com.kwad.sdk.api.tube;

public class KSTubeChannelData {
    public String authorId;
    public String authorName;
    public long tubeId;
    public String tubeName;
    public int totalEpisodeCount;
    public long playCount;
    public String coverUrl;
    public boolean isFinished;
    public int freeEpisodeCount;
    public int unlockEpisodeCount;
}
