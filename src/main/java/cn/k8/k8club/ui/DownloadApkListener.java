/*
 * Dialog-button callback that opens the app's APK download address with an ACTION_VIEW intent. It
 * passes the about screen's package name as the browser application id so a browser can reuse its
 * window for this app.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.k8.k8club.model.ApiClient;

final class DownloadApkListener implements DialogInterface.OnClickListener {

	private MainMore_About about;

	DownloadApkListener(MainMore_About about) {
		this.about = about;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		new ApiClient();
		Uri uri = Uri.parse("http://r.app.example/app.apk");
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		intent.putExtra("com.android.browser.application_id",
				about.getPackageName());
		// The activity is started from the about screen, so returning from the browser lands back
		// there.
		about.startActivity(intent);
	}

}
