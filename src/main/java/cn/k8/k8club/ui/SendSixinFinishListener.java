/*
 * Finishes WSendSixinActivity when this dialog button is pressed, whatever button index arrives.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class SendSixinFinishListener implements DialogInterface.OnClickListener {
	// ===========================================
	// Fields
	private WSendSixinActivity sixinActivity;

	// ===========================================
	// Constructor
	SendSixinFinishListener(WSendSixinActivity activity) {
		this.sixinActivity = activity;
	}

	// ===========================================
	// Interface
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.sixinActivity.finish();
	}

}
