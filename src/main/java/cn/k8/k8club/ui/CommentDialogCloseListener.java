/*
 * Comment-screen dialog button listener whose click handler returns at once and changes no state.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class CommentDialogCloseListener implements DialogInterface.OnClickListener {
	private WCommentActivity activity;
	
	CommentDialogCloseListener(WCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		return;
	}
}
