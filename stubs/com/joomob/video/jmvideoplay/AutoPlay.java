// Stand-in for the Joomob auto-play holder: nothing auto-plays, so stop() has nothing to stop.
package com.joomob.video.jmvideoplay;

public class AutoPlay {

    public static class AutoPlayManager {
        private static final AutoPlayManager INSTANCE = new AutoPlayManager();

        public static AutoPlayManager getInstance() {
            return INSTANCE;
        }

        public void stop() {
        }
    }
}
