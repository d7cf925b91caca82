/*
 * Keeps WSendSixinActivity's size counter showing how many characters remain, and turns it red
 * once the text reaches maxLength. onTextChanged saves the latest text, and afterTextChanged,
 * which the framework calls after it, uses that text for the colour test.
 */
package cn.k8.k8club.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class SixinTextCounterWatcher implements TextWatcher {
	// =========================================
	// Fields
	private WSendSixinActivity sixinActivity;
	/**
	 * Holds the last text seen in onTextChanged. afterTextChanged relies on it having been set
	 * first.
	 */
	private CharSequence s;
	private int editStart;
	private int editEnd;

	// =========================================
	// Constructor
	SixinTextCounterWatcher(WSendSixinActivity activity) {
		this.sixinActivity = activity;
	}

	// =========================================
	// Interface
	@Override
	public final void afterTextChanged(Editable s) {
		// Remaining count: with maxLength 10 and 12 characters, the counter shows -2, in red.
		int number = this.sixinActivity.maxLength - s.length();

		editStart = this.sixinActivity.inputText.getSelectionStart();
		editEnd = this.sixinActivity.inputText.getSelectionEnd();

		if (this.s.length() >= this.sixinActivity.maxLength) {
			this.sixinActivity.sizeText.setTextColor(Color.RED);
			this.sixinActivity.sizeText.setText("" + number);
		} else {
			this.sixinActivity.sizeText.setTextColor(Color.WHITE);
			this.sixinActivity.sizeText.setText("" + number);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		this.s = s;
	}

}
