/* Stand-in for the JRTT ad SDK binding (see StandInAdSdk). */
package com.alnorix.reader.base.ad.sdk.jrtt;

import com.alnorix.reader.base.ad.sdk.standin.StandInAdSdk;

public class JrttAdSdk extends StandInAdSdk {
    public JrttAdSdk() {
        super("JRTT");
    }
}
