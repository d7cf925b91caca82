/*
 * Keeps the comment box's remaining-character counter current: onTextChanged stores the latest
 * text, and afterTextChanged shows maxLength minus the current length, in red once the stored text
 * has reached maxLength and in white otherwise.
 */
package cn.k8.k8club.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {
	private WCommentActivity activity;
	private int selectionEnd;
	/**
	 * Set in onTextChanged and read in afterTextChanged, which Android calls after onTextChanged
	 * for each edit.
	 */
	private CharSequence lastText;
	private int selectionStart;
	
	CommentTextWatcher(WCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		// Example: with maxLength 140, 150 characters give -10, shown in red; 100 characters give
		// 40, shown in white.
		int number = activity.maxLength - s.length();

		// 编辑框当前状态
		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd = activity.contentEdit.getSelectionEnd();
		// 编辑框内容变化时的相应处理
		if (lastText.length() >= activity.maxLength) {
			// 对出提醒文字变红色
			activity.sizeText.setTextColor(Color.RED);
			activity.sizeText.setText("" + number);
		}
		// 更改剩余字
		else {
			// 提醒文字恢复白色
			activity.sizeText.setTextColor(Color.WHITE);
			// 未超过最大长度正常显示
			activity.sizeText.setText("" + number);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		return;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}
}
