package cn.k8.k8club.adapter;

import android.view.View;

import cn.k8.k8club.helper.BitmapUtil;
import cn.k8.k8club.model.BlogList;

/**
 * 图像点击事件监听器
 * 
 */
final class ImageClickListener implements View.OnClickListener {
	/**
	 * 构造方法
	 * 
	 * @param outerClass Home Adapter 外部类对象
	 * @param position Home Item 位置
	 */
	ImageClickListener(HomeAdapter outerClass, int position) {
		// Looked up by position at click time; the attachment's thumbUrl, not picUrl, becomes the
		// cache key.
		this.outerClass = outerClass;
		this.position = position;
	}

	/**
	 * Home Adapter 外部类对象
	 */
	private HomeAdapter outerClass;

	/**
	 * Home Item 位置
	 */
	private final int position;

	/**
	 * 点击事件
	 */
	@Override
	public final void onClick(View v) {
		// 获取图片地址信息
		final String url = ((BlogList) outerClass.items.get(position)).getAttachment().getPicUrl().replaceFirst("http:", "").replaceAll("/", "");

		// 显示图像
		BitmapUtil.showImage(outerClass.context, v, url);
	}
}
