// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves; QQ share and
// sign-in are a service not rebuilt here. Receives the outcome of a QQ request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
