/*
 * A lazily created single instance of ReaderMainDataHelper holding the application context, whose
 * init_ builds the preference store. The view-change notifier is cleared during construction and
 * restored afterwards.
 */
package com.alnorix.reader.ui.main.data;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReaderMainDataHelper_
    extends ReaderMainDataHelper
{

    private Context context_;
  private static ReaderMainDataHelper_ instance_;

  private ReaderMainDataHelper_(Context context) {
    context_ = context;
  }

  public static ReaderMainDataHelper_ getInstance_(Context context) {
    // The check is not synchronized; after the first call, the context argument is ignored.
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // Keeping the application context avoids holding on to the caller's Activity.
      instance_ = new ReaderMainDataHelper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    mPrefs = new ReaderMainDataPrefs_(context_);
  }

}
