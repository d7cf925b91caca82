package cn.k8.k8club.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Guide User Adapter 缓存对象
 * 
 */
final class FinancingHolder {

	/**
	 * 构造方法
	 * 
	 * @param outerClass Guide User Adapter 外部类对象
	 */
	FinancingHolder(GuideUserAdapter outerClass) {
		// Only stores the owning GuideUserAdapter; its view fields are assigned by that adapter.
		this.outerClass = outerClass;
	}

	/**
	 * Guide User Adapter 外部类对象
	 */
	private GuideUserAdapter outerClass;
	ImageView icon;
	TextView title;
	TextView subtitle;
	Button action;
	TextView amount;

	
	
}
