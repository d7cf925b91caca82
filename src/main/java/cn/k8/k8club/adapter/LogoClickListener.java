package cn.k8.k8club.adapter;

import android.view.View;

import cn.k8.k8club.helper.BitmapUtil;
import cn.k8.k8club.model.BlogList;

/**
 * 全尺寸图像点击事件监听器
 * 
 */
final class LogoClickListener implements View.OnClickListener {
	/**
	 * 构造方法
	 * 
	 * @param outerClass BlogList Adapter 外部类对象
	 * @param item BlogList Item 对象
	 */
	LogoClickListener(BlogListAdapter outerClass, Object item) {
		// The item must be a BlogList whose blog has a picture URL; on click it becomes a cache
		// key with "http:" and slashes removed.
		this.outerClass = outerClass;
		this.item = item;
	}

	/**
	 * BlogList Adapter 外部类对象
	 */
	private BlogListAdapter outerClass;

	/**
	 * BlogList Item 对象
	 */
	private final Object item;

	/**
	 * 点击事件
	 */
	@Override
	public final void onClick(View v) {
		// 获取图片地址信息
		String url = ((BlogList) item).getBlog().getPicUrl().replaceFirst("http:", "").replaceAll("/", "");
		// 显示大图形
		BitmapUtil.showImage(outerClass.context, v, url);
	}
}
