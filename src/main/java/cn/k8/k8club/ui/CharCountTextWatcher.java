/*
 * Shows how many characters remain under the rewrite screen's maxLength and turns the counter red
 * once the text reaches it. onTextChanged stores the latest text, and afterTextChanged reads it.
 * TextWatcher calls them in that order, so currentSequence is set before it is read.
 */
package cn.k8.k8club.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class CharCountTextWatcher implements TextWatcher {
	
	private WRewriteActivity    activity;
	private CharSequence        currentSequence;
	private int selectionStart;
	private int selectionEnd;

	CharCountTextWatcher(WRewriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Goes negative past the limit; with maxLength 140 and 150 characters the counter shows
		// -10.
		int remaining = activity.maxLength - editable.length();
		
		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd   = activity.contentEdit.getSelectionEnd();
		
		if (this.currentSequence.length() >= activity.maxLength) {
			activity.sizeView.setTextColor(Color.RED);
			activity.sizeView.setText(remaining + "");
		} else {
			activity.sizeView.setTextColor(Color.WHITE);
			activity.sizeView.setText(remaining + "");
		}
		
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	        int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.currentSequence = s;
	}
}
