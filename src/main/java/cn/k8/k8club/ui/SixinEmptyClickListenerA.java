/*
 * A dialog button listener for WSendSixinActivity. Its onClick ignores both the dialog and the
 * button index, so pressing that button has no effect of its own.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class SixinEmptyClickListenerA implements DialogInterface.OnClickListener {
	// ==============================================
	// Fields
	private WSendSixinActivity owner;

	// ==============================================
	// Constructor
	SixinEmptyClickListenerA(WSendSixinActivity owner) {
		this.owner = owner;
	}

	// ==============================================
	// Interface
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
