// Stand-in for XPopup (com.lxj.xpopup): told of a popup's life. onBackPressed returns true when
// it handled the back key itself.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void beforeShow();

    void onShow();

    void onDismiss();

    boolean onBackPressed();
}
