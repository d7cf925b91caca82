package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class OptionSelectClickListener implements DialogInterface.OnClickListener {
	// ========================================
	// Fields
	private MarketDialogClickListener2 owner;

	// ========================================
	// Constructor
	OptionSelectClickListener(MarketDialogClickListener2 owner) {
		this.owner = owner;
	}

	// ========================================
	// Interface
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.owner.market.titleText.setText(this.owner.market.saveDialog[which]);

		// Index 0 clears avatarUrl. Index n stores n+1 as text, so index 2 stores "3".
		if (which == 0) {
			this.owner.market.avatarUrl = "";
		} else {
			this.owner.market.avatarUrl = String.valueOf(which + 1);
		}
	}
}
