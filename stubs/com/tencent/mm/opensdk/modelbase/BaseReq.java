// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk): a request to WeChat; its transaction
// comes back in the response.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    public abstract boolean checkArgs();
}
