/*
 * Dialog button listener that closes the comment screen by finishing WCommentActivity, whichever
 * button index arrives.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class CommentDialogFinishListener implements DialogInterface.OnClickListener {
	private WCommentActivity activity;

	CommentDialogFinishListener(WCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
		return;
	}
}
