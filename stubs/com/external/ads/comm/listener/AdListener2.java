// Stand-in for an external ad SDK listener type; the app only names it as a parameter type.
package com.external.ads.comm.listener;

public interface AdListener2 {
}
