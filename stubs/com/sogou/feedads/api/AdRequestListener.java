// Stand-in for the Sogou feed ad request callbacks.
package com.sogou.feedads.api;

public interface AdRequestListener {
    void onSuccess(AdData adData);

    void onFailed(Exception e);
}
