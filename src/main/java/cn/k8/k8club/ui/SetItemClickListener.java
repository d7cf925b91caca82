/*
 * Handles taps on the settings list. Only position 1 does anything: it clears the stored image
 * files and reports success.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.k8.k8club.net.NetworkUtils;

final class SetItemClickListener implements AdapterView.OnItemClickListener {
	private SetActivity activity;
	SetItemClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id){
		switch (position) {
			case 1 :
				NetworkUtils.clearFiles(activity);
				// The success toast follows directly after the clear call, so it appears whenever
				// clearFiles returns without throwing.
				Toast.makeText(activity, "清除图片成功！", Toast.LENGTH_SHORT).show();
			break;
			default :
		}
	}
}
