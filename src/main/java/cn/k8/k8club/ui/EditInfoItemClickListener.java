/*
 * Handles a pick in WEditInfoActivity's trade dialog. It shows the chosen label, stores its code
 * and closes the dialog.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;

final class EditInfoItemClickListener implements AdapterView.OnItemClickListener {
	// ========================================
	// Fields
	private WEditInfoActivity editInfo;

	// ========================================
	// Constructor
	EditInfoItemClickListener(WEditInfoActivity editInfoActivity) {
		this.editInfo = editInfoActivity;
	}

	// ========================================
	// Interface
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String trade = (String) this.editInfo.tradeAdapter.getItem(position);
		this.editInfo.tradeText.setText(trade);
		// tradeType is 1-based: position 0 stores 1, and position 2 stores 3.
		this.editInfo.tradeType = position + 1;

		this.editInfo.tradeDialog.dismiss();
	}

}
