package com.alnorix.reader.base.ad.sdk;

import android.view.View;

/** One ad delivered as data; its view is built when it is shown. */
public interface IAdData {
    View buildView();
}
