package cn.k8.k8club.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener for WFindBlogActivity whose onClick takes no action, whatever button or
 * index it receives.
 */
final class NoOpDialogListener2 implements DialogInterface.OnClickListener {
	private WFindBlogActivity activity;
	NoOpDialogListener2(WFindBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}

}
