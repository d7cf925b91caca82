/*
 * Applies an option picked in the market dialog. It shows the option's label on operationButton
 * and sets the market's tradeQuery filter.
 */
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
		// which indexes operationLabels directly, so the dialog's items must be in the same order
		// as that array.
		this.owner.market.operationButton.setText(this.owner.market.operationLabels[which]);

		// Index 0 clears tradeQuery. Index n stores n+1 as text, so index 2 stores "3".
		if (which == 0) {
			this.owner.market.tradeQuery = "";
		} else {
			this.owner.market.tradeQuery = String.valueOf(which + 1);
		}
	}
}
