/*
 * Click handler for the clear button on the square screen. It empties the search field and, when
 * some view holds focus, hides the soft keyboard using that view's window token.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ClearInputListener implements View.OnClickListener {

	private Weibo_Square square;

	ClearInputListener(Weibo_Square square) {
		this.square = square;
	}

	@Override
	public final void onClick(View view) {
		// Only the text is cleared; the search mode radios and the keyword field keep their
		// values.
		square.searchInput.setText("");
		View focus = square.getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) square.getSystemService("input_method"))
					.hideSoftInputFromWindow(focus.getWindowToken(), 2);
		}
	}
}
