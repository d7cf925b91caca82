/*
 * Shows how many characters are left in the owning WeiboEditActivity's content field:
 * onTextChanged stores the new text, then afterTextChanged writes maxLength minus the current
 * length into sizeText, in red once the stored text reaches maxLength and in white otherwise.
 */
package cn.k8.k8club.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 统计字数监听器
 */
final class CharCountWatcher implements TextWatcher {
    private WeiboEditActivity activity;
    private int selectionStart;
    private int selectionEnd;
    private CharSequence lastText;

    /**
     * 构造方法
     *
     * @param activity
     */
    CharCountWatcher(WeiboEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // 重新设置长度的值
    	int length = this.activity.maxLength - s.length();
        this.selectionStart = this.activity.contentEdit.getSelectionStart();
        this.selectionEnd = this.activity.contentEdit.getSelectionEnd();
        // Relies on onTextChanged having run earlier in the same edit so that lastText is set; for
        // example, maxLength 140 and 145 characters show -5 in red.
        if (this.lastText.length() >= this.activity.maxLength) {
            this.activity.sizeText.setTextColor(Color.RED);
            this.activity.sizeText.setText(length + "");
        } else {
            this.activity.sizeText.setTextColor(Color.WHITE);
            this.activity.sizeText.setText(length + "");
        }
        
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 记录下改变后的字符序列
        this.lastText = s;
    }
}
