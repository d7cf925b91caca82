/*
 * Runnable that makes TuDi_Neican reload its region data through loadRegions when run.
 */
package cn.k8.k8club.ui;

final class NeicanReloadRunnable implements Runnable {
	private TuDi_Neican neican;

	NeicanReloadRunnable(TuDi_Neican neican) {
		this.neican = neican;
	}

	@Override
	public final void run() {
		// 重新加载
		neican.loadRegions();
	}
}
