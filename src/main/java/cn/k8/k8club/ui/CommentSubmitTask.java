/*
 * Submits a blog comment off the UI thread after two sendRequest checks between the blogger and
 * the user, then reports the outcome through WCommentActivity's result dialog. doInBackground
 * folds every outcome into one Response. A timeout or a non-200 code passes through unchanged, "2"
 * marks a stopped submit and "0" marks success. onPostExecute closes the progress dialog and maps
 * these outcomes to showResultDialog codes 1, 2 and 0.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.os.AsyncTask;

import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.net.NetworkUtils;

final class CommentSubmitTask extends AsyncTask<Object, Integer, Object> {
	// ===============================================
	// Fields
	private WCommentActivity commentActivity;

	// ===============================================
	// Constructor
	CommentSubmitTask(WCommentActivity activity) {
		this.commentActivity = activity;
	}

	// ===============================================
	// Methods Overrided
	@Override
	protected final Object doInBackground(Object... params) {
		// params must hold, in this order, the blogger id, user id and blog id as Integer and the
		// content as String. A wrong type or a shorter array throws here.
		int blogerId = (Integer) params[0];
		int userId = (Integer) params[1];
		int blogId = (Integer) params[2];
		String content = (String) params[3];

		Response r = new Response();
		ApiClient client = new ApiClient();

		// sendRequest is asked both ways, blogger→user and then user→blogger. Any positive count
		// stops the submit with "2".
		r = WCommentActivity.sendRequest(blogerId, userId);
		if (r.isTimeout()) {
			return r;
		} else {
			if (r.getResponseCode() != 200) {
				return r;
			} else {
				// The payload is parsed as a decimal int, so non-numeric text throws
				// NumberFormatException.
				int count = Integer.valueOf(r.getJsonData());
				if (count > 0) {
					r.setJsonData("2");
					return r;
				} else {
					r = WCommentActivity.sendRequest(userId, blogerId);
					if (r.isTimeout()) {
						return r;
					} else {
						if (r.getResponseCode() != 200) {
							return r;
						} else {
							count = Integer.valueOf(r.getJsonData());
							if (count > 0) {
								r.setJsonData("2");
								return r;
							} else {
								// The comment URL is built and fetched only when both counts are 0
								// or less.
								String url = client.commentBlogUrl(content, blogId, blogerId);
								r = NetworkUtils.fetchResult(url);
								if (r.isTimeout()) {
									return r;
								} else {
									if (r.getResponseCode() != 200) {
										return r;
									} else {
										// The parsed response is checked again, and a non-200 code
										// there is returned as it is.
										r = ApiClient.parseResponse(r);
										if (r.getResponseCode() != 200) {
											return r;
										} else {
											// Success is signalled by replacing the payload with
											// "0", which onPostExecute looks for.
											r.setJsonData("0");
											return r;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected final void onPostExecute(Object r) {
		// The dialog is closed before any toast or result dialog, and only if it exists and is
		// showing.
		if (this.commentActivity.progressDialog != null && this.commentActivity.progressDialog.isShowing())
			this.commentActivity.progressDialog.dismiss();

		Response response = (Response) r;
		if (response.isTimeout()) {
			ToastUtils.showTimeoutToast(this.commentActivity);
			return;
		} else {
			// A non-200 response from either check or from the submit shows dialog 1. A 200
			// payload that is neither "2" nor "0" also ends up at dialog 1.
			if (response.getResponseCode() != 200) {
				this.commentActivity.showResultDialog(1);
			} else {
				if (response.getJsonData().equals("2")) {
					this.commentActivity.showResultDialog(2);
				} else if (response.getJsonData().equals("0")) {
					// RESULT_OK is set only on the "0" path.
					this.commentActivity.setResult(Activity.RESULT_OK);
					this.commentActivity.showResultDialog(0);
				} else {
					this.commentActivity.showResultDialog(1);
				}
			}
		}
	}
}
