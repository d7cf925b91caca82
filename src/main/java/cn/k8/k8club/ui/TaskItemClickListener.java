/*
 * Opens Assign_detail for the tapped row of the undertaken-task list on MyAssign_undertake.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.Wallet;

/**
 * 任务列表项目点击监听器
 * 项目点击的时候转入任务明细
 */
final class TaskItemClickListener implements AdapterView.OnItemClickListener {

	// 我承接的任务类
	private MyAssign_undertake undertake;

	TaskItemClickListener(MyAssign_undertake undertake) {
		this.undertake = undertake;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Negative positions are ignored; otherwise the position indexes undertake.list directly,
		// and its items must be Wallet objects.
		if (position >= 0) {
			int score = ((Wallet) this.undertake.list.get(position))
					.getScore();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The item's score is the value placed in the bundle under the key taskId.
			bundle.putInt("taskId", score);
			intent.setClass(this.undertake, Assign_detail.class);
			intent.putExtras(bundle);
			this.undertake.startActivity(intent);
		}
	}
}
