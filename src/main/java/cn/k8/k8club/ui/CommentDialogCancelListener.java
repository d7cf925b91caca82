/*
 * Dialog button listener for the comment screen; it keeps the activity reference but takes no
 * action on click.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class CommentDialogCancelListener implements DialogInterface.OnClickListener {
	private WCommentActivity activity;

	CommentDialogCancelListener(WCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		return;
	}
}
