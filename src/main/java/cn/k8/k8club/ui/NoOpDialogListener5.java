package cn.k8.k8club.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener for WUserDetailActivity whose onClick takes no action, whatever button or
 * index it receives.
 */
final class NoOpDialogListener5 implements DialogInterface.OnClickListener {
	private WUserDetailActivity activity;
	NoOpDialogListener5(WUserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
