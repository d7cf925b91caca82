/*
 * Moves the home screen's gallery back by one picture on click, stopping at the first item instead
 * of wrapping around.
 */
package cn.k8.k8club.ui;

import android.view.View;

// 来自HomeActivity的图片滚动显示上一张
final class GalleryPrevClickListener implements View.OnClickListener {
	private HomeActivity activity;

	GalleryPrevClickListener(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int i = activity.gallery.getSelectedItemPosition();
		int totalCount = activity.gallery.getCount();

		// Position 0 stays put. An empty gallery, or one with nothing selected (position -1), is
		// left unchanged.
		if (i > 0 && totalCount > 0) {
			activity.gallery.setSelection(i - 1);
		}
	}
}
