package cn.k8.k8club.ui;

import android.content.DialogInterface;

/**
 * A dialog button listener for WUserDetailActivity. Its onClick ignores the dialog and the button
 * index and does nothing, so choosing that button has no effect of its own.
 */
final class UserDetailEmptyListenerA implements DialogInterface.OnClickListener {
	// ==========================================================
	// Fields
	private WUserDetailActivity owner;

	// ==========================================================
	// Constructor
	UserDetailEmptyListenerA(WUserDetailActivity owner) {
		this.owner = owner;
	}

	// ==========================================================
	// Interface
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
