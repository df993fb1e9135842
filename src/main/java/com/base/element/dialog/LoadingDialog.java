/*
 * Shows a ProgressDialog; this subclass adds no behavior of its own.
 */
package com.base.element.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public final class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
	}
}
