/*
 * Adapter subclass that getInstance_ creates with a stored Context; rebind replaces that context,
 * and init_ currently does nothing.
 */
package com.alnorix.reader.ui.read.catalog;

import android.content.Context;

public final class ChapterListAdapter_ extends ChapterListAdapter {

	private Context context_;

	private ChapterListAdapter_(Context context) {
		context_ = context;
		init_();
	}

	public static ChapterListAdapter_ getInstance_(Context context) {
		return new ChapterListAdapter_(context);
	}

	private void init_() {
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
