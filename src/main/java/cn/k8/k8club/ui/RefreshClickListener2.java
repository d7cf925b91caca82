/*
 * Reloads TuDi_Main's result list on click by showing the footer and starting a fresh
 * TuDiMainLoadTask for the screen's current market URL.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class RefreshClickListener2 implements android.view.View.OnClickListener {

	private TuDi_Main tudiMain;
	RefreshClickListener2(TuDi_Main main) {
		super();
		this.tudiMain=main;
	}
	
	// 重新载入列表数据
	@Override
	public final void onClick(View v) {
		TuDi_Main.showFooter();
		new TuDiMainLoadTask(tudiMain).execute(new String[] { tudiMain.marketUrl });
	}
}
