/*
 * Background forward of a blog for WRewriteActivity. doInBackground runs fetchIfBlock in both
 * directions between the user and the blog author. It forwards only when both checks return zero
 * or less. onPostExecute closes the progress dialog and chooses result dialog 2, 0 or 1 from the
 * code left in jsonData.
 */
package cn.k8.k8club.ui;

import android.os.AsyncTask;

import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.NetworkUtils;

final class RewriteTask extends AsyncTask<Object, String, Object> {

	private WRewriteActivity activity;

	RewriteTask(WRewriteActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... param) {
		// Parameters must come in this order and with these types, or the casts throw
		// ClassCastException.
		int userId = (Integer) param[0];
		int blogAuthorId = (Integer) param[1];
		int blogId = (Integer) param[2];
		String comment = (String) param[3];

		Response response = new Response();
		ApiClient apiClient = new ApiClient();

		// The outcome travels in jsonData: "2" when a relation check is positive, "0" when forwarded
		response = WRewriteActivity.fetchIfBlock(userId, blogAuthorId);
		if (!response.isTimeout() && response.getResponseCode() == 200) {
			// jsonData is parsed as an integer, so a non-numeric body throws
			// NumberFormatException.
			if (Integer.valueOf(response.getJsonData()).intValue() > 0) {
				response.setJsonData("2");
				return response;
			}

			// The second check swaps the ids to test the reverse direction.
			response = WRewriteActivity.fetchIfBlock(blogAuthorId, userId);
			if (!response.isTimeout() && response.getResponseCode() == 200) {
				if (Integer.valueOf(response.getJsonData()).intValue() > 0) {
					response.setJsonData("2");
					return response;
				}

				response = NetworkUtils.fetchResult(apiClient.forwardBlogUrl(
						comment, blogId, userId));
				if (!response.isTimeout() && response.getResponseCode() == 200) {
					// parseResponse sets the final code, and only a code of 200 is marked "0".
					response = ApiClient.parseResponse(response);
					if (response.getResponseCode() == 200) {
						response.setJsonData("0");
					}
				}
			}
		}

		// A timeout or non-200 code at any step falls through with that step's response unchanged.
		return response;
	}

	@Override
	protected final void onPostExecute(Object vs) {
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		Response response = (Response) vs;
		// A timeout shows a toast and no result dialog.
		if (response.isTimeout()) {
			ToastUtils.showTimeoutToast(activity);
			return;
		}
		if (response.getResponseCode() == 200) {
			if (response.getJsonData().equals("2")) {
				activity.showResultDialog(2);
			} else if (response.getJsonData().equals("0")) {
				// -1 is RESULT_OK, so the caller learns that the forward succeeded.
				activity.setResult(-1);
				activity.showResultDialog(0);
			} else
				activity.showResultDialog(1);
		} else {
			// Any non-200 code shows dialog 1.
			activity.showResultDialog(1);
		}
	}
}
