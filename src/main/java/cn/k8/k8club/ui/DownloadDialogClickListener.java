/*
 * Handles the dialog button that offers the new version by opening a fixed download address
 * through an ACTION_VIEW intent. Whichever app handles web views gets the download.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;

import cn.k8.k8club.model.ApiClient;

//下载新版本
final class DownloadDialogClickListener implements DialogInterface.OnClickListener {
	private HomeActivity activity;

	DownloadDialogClickListener(HomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		new ApiClient();
		Uri uri = Uri.parse("http://downloads.example/app.apk");
		Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
		// Passing this package name as the browser application id lets the browser reuse one
		// window for requests from this app instead of opening a new one each time.
		webIntent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.getPackageName());
        activity.startActivity(webIntent);
	}
}
