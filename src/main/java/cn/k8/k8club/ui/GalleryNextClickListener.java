/*
 * Advances the home screen's gallery by one picture on click, stopping at the last item instead of
 * wrapping around.
 */
package cn.k8.k8club.ui;

import android.view.View;

// 来自HomeActivity的图片滚动显示下一张
final class GalleryNextClickListener implements View.OnClickListener {
	private HomeActivity activity;

	GalleryNextClickListener(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int i = activity.gallery.getSelectedItemPosition();
		int totalCount = activity.gallery.getCount();

		// With 5 items, position 3 moves to 4 but position 4 stays put. With nothing selected the
		// position is -1, so the gallery jumps to item 0.
		if (totalCount > 0 && i < (totalCount - 1)) {
			activity.gallery.setSelection(i + 1);
		}
	}
}
