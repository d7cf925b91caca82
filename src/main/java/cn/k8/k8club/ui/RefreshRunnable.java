/*
 * Runnable that makes TuDi_Main reload its province list when run.
 */
package cn.k8.k8club.ui;

final class RefreshRunnable implements Runnable {
	private TuDi_Main tudiMain;
	RefreshRunnable(TuDi_Main main) {
		super();
		this.tudiMain=main;
	}

	public final void run() {
		tudiMain.loadProvinces();
	}
}
