/*
 * Clickable span for an '@' mention: on tap it looks the name up through the server, and if a user
 * comes back it starts a RequestTask for that user and shows a loading spinner, otherwise it shows
 * a toast. The lookup request runs inside onClick itself, before any task is started.
 */
package cn.k8.k8club.helper;

import android.app.ProgressDialog;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.UserDetail;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.ui.R;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

/**
 * 提醒
 *
 */
final class MentionSpan extends ClickableSpan {

    private String mention;
    private LinkifyHelper helper;

    public MentionSpan(LinkifyHelper helper,String mention){
    	this.helper = helper;
    	this.mention = mention.replaceAll("@", "");
		this.mention = this.mention.replaceAll(" ", "");
    }

    @Override
    public final void onClick(View v){
    	if (!NetworkUtil.isNetworkAvailable(helper.activity)) {
            Toast.makeText(helper.activity, R.string.NoSignalException, Toast.LENGTH_LONG).show();
        }else{
        	UserDetail user = new UserDetail();
        	Response response = NetworkUtils.fetchResult(helper.network.realNameUrl(mention));
			// Timeouts and non-200 status codes each end with a toast; only a 200 response is
			// parsed further.
			if (response.isTimeout()) {
	            ToastUtils.showTimeoutToast(helper.activity);
			} else {
				if (response.getResponseCode() != 200) {
					ToastUtils.showServerErrorToast(helper.activity);
				} else {
					response = ApiClient.parseResponse(response);
					// The parsed body counts as a user only when its code is 200 and its JSON data
					// is neither null nor the text "null"; anything else, like a parse failure
					// below, shows the same no-records message.
					if(response.getResponseCode() == 200 
					    && response.getJsonData() != null && !response.getJsonData().equals("null")){
						//有用户
						ApiResponseParser RP = new ApiResponseParser();
						JsonReader parser = new JsonReader(new StringReader(response.getJsonData()));
						try {
							RP.parseUserDetail(parser,user);
							// Command 5 is sent with the logged-in user's id and the found user's
							// id; the spinner is then stored in the activity's loadingDialog
							// field, replacing any earlier one.
							new RequestTask(helper.activity).execute(5,Integer.valueOf(AppPrefs.getUserId(helper.activity)),user.getUserId());
							helper.activity.loadingDialog = new ProgressDialog(helper.activity);
							helper.activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							helper.activity.loadingDialog.setTitle("加载中  请稍后...");
							helper.activity.loadingDialog.setIndeterminate(false);
							helper.activity.loadingDialog.show();
						} catch (IOException e) {
							 e.printStackTrace();
							 ToastUtils.showMessage(helper.activity, "关于“" + mention + "”的记录共0条");
						}
					}else{
						ToastUtils.showMessage(helper.activity, "关于“" + mention + "”的记录共0条");
					}
				}
			}
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
