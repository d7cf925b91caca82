package cn.k8.k8club.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Home Adapter 缓存对象
 * 
 */
final class FollowerHolder {

	/**
	 * 构造方法
	 * 
	 * @param outerClass Home Adapter 外部类对象
	 */
	FollowerHolder(HomeAdapter outerClass) {
		// Only stores the owning HomeAdapter; the package-private view fields are filled in by
		// that adapter.
		this.outerClass = outerClass;
	}

	/**
	 * Home Adapter 外部类对象
	 */
	private HomeAdapter outerClass;
	
	/** 用户头像 **/
	ImageView icon;
	/** 用户认证 **/
	ImageView vip;
	/** 用户昵称 **/
	TextView realName;
	/** 所属城市 **/
	TextView city;
	/** 所属行业 **/
	TextView trade;
	
	
	/** 分享内容 **/
	TextView tag;
	TextView count;
	TextView date;
	TextView remark;
	
	/** 标记 **/
	ImageView badge;
	/** 已屏蔽 **/
	ImageView shield;
	ImageView arrow;
	
	View divider;
	View footer;
	/** 分享内容背景 **/
	View contentView;
	
	
}
