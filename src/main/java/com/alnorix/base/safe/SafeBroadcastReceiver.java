/*
 * Final onReceive forwards to the abstract onReceiveSafe and reports any Throwable through
 * SafeUtil instead of letting it escape the receiver.
 */
package com.alnorix.base.safe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SafeBroadcastReceiver extends BroadcastReceiver {

	public final void onReceive(Context context, Intent intent) {
		try {
			onReceiveSafe(context, intent);
		} catch (Throwable t) {
		    SafeUtil.reportException(t);
		}
	}
	
	protected abstract void onReceiveSafe(Context context, Intent intent);

}
