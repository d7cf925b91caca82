/*
 * Toggles the EditText between visible and masked password input whenever the checkbox changes; a
 * checked box shows the text in plain characters.
 */
package cn.k8.k8club.ui;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	private final EditText editText;

	private LoginActivity activity;
	
	PasswordVisibilityListener(LoginActivity activity, EditText editText) {
	this.activity=activity;
		this.editText = editText;
	}

	@Override
	public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if (isChecked) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			editText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

}
