/*
 * Subclass of RackListAdapter whose factory returns a new adapter on each call, so each view that
 * asks for one gets its own instance.
 */
package com.alnorix.reader.ui.main.rack;

import android.content.Context;

public final class RackListAdapter_ extends RackListAdapter {
  private Context context_;

  private RackListAdapter_(Context context) {
    super(context);
    context_ = context;
    init_();
  }

  public static RackListAdapter_ getInstance_(Context context) {
    return new RackListAdapter_(context);
  }

  private void init_() {
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
