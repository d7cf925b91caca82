/*
 * Click listener that closes WSixinDetailActivity by calling finish.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class SixinDetailFinishListener implements View.OnClickListener {
	private WSixinDetailActivity activity;
	SixinDetailFinishListener(WSixinDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
