/*
 * Footer click handler for F_MYPUndertake. It shows a waiting text and a spinner, then posts a
 * RefreshListRunnable on the screen's handler after 3000 ms.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class RefreshPendingClickListener implements View.OnClickListener {

	final F_MYPUndertake undertake;

	RefreshPendingClickListener(F_MYPUndertake undertake) {
		this.undertake = undertake;
	}

	@Override
	public final void onClick(View view) {
		undertake.footerText.setText("请稍后...");
		undertake.footerProgress.setVisibility(View.VISIBLE);
		undertake.handler.postDelayed(new RefreshListRunnable(this), 3000L);
	}

}
