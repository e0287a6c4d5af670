// Stand-in for the Joomob video player: the stand-in plays no videos, so there are none to release.
package com.joomob.video.jmvideoplay;

public class JMobVideoPlayer {

    public static void releaseAllVideos() {
    }
}
