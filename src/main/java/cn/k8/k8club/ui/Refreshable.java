package cn.k8.k8club.ui;

public interface Refreshable {
	/**
	 * Refresh data
	 */
	public void refresh();
}
