package cn.k8.k8club.ui;

import android.view.View;
import android.view.animation.Animation;

import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.Response;

/**
 * Plays the favourite-result animation on WFindBlogActivity. The progress text is chosen when the
 * animation starts, and the progress view is hidden when it ends.
 */
final class FavoriteAnimationListener implements Animation.AnimationListener {
	private WFindBlogActivity activity;
	private final Response response;
	FavoriteAnimationListener(WFindBlogActivity activity, Response response) {
		this.activity = activity;
		this.response = response;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.progressView.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Only code 200 counts as a new favourite. Any other code is shown as "already
		// favourited", together with a toast.
		if (response.getResponseCode() == 200) {
			activity.progressText.setText("收藏成功");
		}else{
			activity.progressText.setText("微博已收藏");
			ToastUtils.showMessage(activity, "此微博已收藏!");
		}
	}
}
