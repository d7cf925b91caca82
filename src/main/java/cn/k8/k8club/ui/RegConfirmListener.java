/*
 * Completes registration when the verification dialog is confirmed. The entered code must equal
 * the activity's sessionKey, and api.isMobileBound must accept the user and phone. Next it sends a
 * user-detail update built from activity fields, which must return code "200", and then requests
 * two operating-authority URLs. Each failure shows a retry toast; success shows a toast and closes
 * the activity.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;

import cn.k8.k8club.helper.ToastUtils;
import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.net.NetworkUtils;

final class RegConfirmListener
implements DialogInterface.OnClickListener {
    private RegActivity activity;
    private final View view;

    RegConfirmListener(RegActivity regActivity, View dialogView) {
        this.activity = regActivity;
        this.view = dialogView;
    }

    public final void onClick(DialogInterface dialog, int which) {
        EditText codeText = (EditText)this.view.findViewById(R.id.mobilecode_et);
        // A wrong code and an unbound phone both show error 10, so the user sees the same dialog
        // for either.
        if (!this.activity.sessionKey.equals(codeText.getText().toString())) {
            this.activity.showErrorDialog(10);
            return;
        }
        if (!this.activity.api.isMobileBound(this.activity.userId, this.activity.phoneNumber)) {
            this.activity.showErrorDialog(10);
            return;
        }
        ApiClient apiClient = this.activity.api;
        String userId = this.activity.userId;
        String realName = this.activity.nickname;
        // The values go by the code, not by the field names: registerPassword fills "areaid" and
        // confirmedPassword fills "userType" in the JSON.
        String areaId = this.activity.registerPassword;
        String mobile = this.activity.phoneNumber;
        String userType = this.activity.confirmedPassword;
        ApiClient authApi = this.activity.api;
        String authUserId = this.activity.userId;
        // Only realName is URL-encoded before it goes into the userDetail JSON carried in the
        // query string; the other values are inserted as they are.
        try {
            // the profile update must succeed before registration completes
            if (!"200".equals(NetworkUtils.fetchRespCode(String.valueOf(apiClient.getBaseUrl()) + "/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY" + "&sig=YOUR_SIGNATURE&timestamp=2321324&method=k8.club.userDetailUpdate&" + "method=put&authmethod=TEXT&format=json&userDetail={\"userId\":\"" + userId + "\",\"status\":\"1\",\"realName\":\"" + URLEncoder.encode(realName) + "\",\"areaid\":\"" + areaId + "\",\"intro\":null,\"createBy\":null,\"createDt\":null,\"companyName\":null,\"email\":\"\",\"mobile\":\"" + mobile + "\",\"sex\":null,\"nickName\":null,\"qq\":null,\"linkInfo\":null,\"msn\":null,\"userType\":\"" + userType + "\",\"blogId\":null,\"baseInfo\":null,\"workInfo\":null,\"blogTrue\":null,\"userSpecial\":\"\"" + ",\"loginIp\":null,\"birthday\":null,\"positionName\":null,\"userPic\":null,\"id\":null}&isGzip=1"))) {
                ToastUtils.showMessage(this.activity, "注册失败,请重试");
                return;
            }
            // The two authority responses are not checked; only an exception stops the flow. If
            // one throws, the failure toast shows even though the update already returned 200.
            NetworkUtils.fetchText(authApi.operatingAuthorityUrl(authUserId, "2", "1", "K8"));
            NetworkUtils.fetchText(authApi.operatingAuthorityUrl(authUserId, "5", "1", "K8"));
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
            ToastUtils.showMessage(this.activity, "注册失败,请重试");
            return;
        }
        catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showMessage(this.activity, "注册失败,请重试");
            return;
        }
        // Reached only after the update and both authority calls complete without an exception.
        ToastUtils.showMessage(this.activity, "注册成功,请登录");
        this.activity.finish();
    }
}
