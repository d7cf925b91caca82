/*
 * Dialog click handler for the home screen that does nothing when clicked, whichever button index
 * is reported.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class NoopDialogClickListener implements DialogInterface.OnClickListener {
	private HomeActivity activity;

	NoopDialogClickListener(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) { }

}
