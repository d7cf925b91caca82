/*
 * Confirm-style dialog button listener for the comment screen; its click does nothing beyond
 * returning.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class CommentDialogConfirmListener implements DialogInterface.OnClickListener {
	private WCommentActivity activity;
	
	CommentDialogConfirmListener(WCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		return;
	}
}
