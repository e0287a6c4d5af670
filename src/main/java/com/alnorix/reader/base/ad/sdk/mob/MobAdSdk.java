/* Stand-in for the MOB ad SDK binding (see StandInAdSdk). */
package com.alnorix.reader.base.ad.sdk.mob;

import com.alnorix.reader.base.ad.sdk.standin.StandInAdSdk;

public class MobAdSdk extends StandInAdSdk {
    public MobAdSdk() {
        super("MOB");
    }
}
