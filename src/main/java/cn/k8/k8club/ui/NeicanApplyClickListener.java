/*
 * Submits an application from the TuDi_Neican screen. It reads the name field into cityName and
 * the phone field into selectedRegion, requires a non-empty name and an 11-character phone, then
 * builds a request URL carrying the user id and both URL-encoded values in a JSON parameter, and
 * fetches only the HTTP status. Status "200" sets MainService.maxConcurrent to 1, opens
 * TuDi_NCRefresh and finishes this screen; any other result shows a toast asking to resubmit.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.k8.k8club.R;
import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.net.NetworkUtils;

import java.io.IOException;
import java.net.URLEncoder;

final class NeicanApplyClickListener implements View.OnClickListener {
    private TuDi_Neican neican;
    NeicanApplyClickListener(TuDi_Neican neican) {
        this.neican = neican;
    }

    @Override
    public final void onClick(View view) {
        EditText contents = (EditText) neican.findViewById(R.id.oa_name);
        neican.cityName = contents.getText().toString();
        contents = (EditText) neican.findViewById(R.id.oa_phone);
        neican.selectedRegion = contents.getText().toString();
        System.out.println(neican.selectedRegion + "phone" + neican.cityName + "name");
        // The name is checked first, so a missing name is reported even when the phone is also
        // wrong.
        if (neican.cityName != null && !neican.cityName.equals("")) {
            // Only the length is checked: any 11 characters pass, digits or not.
            if (neican.selectedRegion != null && neican.selectedRegion.length() == 11) {
                String url = "http://api.example/clubapi/sltRouter?v=1.0&callmethod=POST&authmethod=TEXT&appkey=YOUR_APP_KEY&method=k8.club.addUserApplication&sig=YOUR_APPLICATION_SIG&format=json&timestamp=1309256813552&userApplication={\"userId\":\""
                        + AppPrefs.getUserId(neican)
                        + "\",\"relatedType\":4,\"realName\":\""
                        + URLEncoder.encode(neican.cityName)
                        + "\",\"mobile\":\"" + URLEncoder.encode(neican.selectedRegion) + "\",\"status\":\"0\"}&isGzip=1";
                NetworkUtils nu = new NetworkUtils();
                // Starting from "" means a caught IOException falls through to the failure toast,
                // not the success branch.
                String code = "";
                try {
                    // The status text is returned directly on the click's thread, which is the UI
                    // thread.
                    code = nu.fetchRespCode(url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (code.equals("200")) {
                    // 已提交申请：刷新后的内参页显示"已申请"
                    MainService.maxConcurrent = 1;
                    Intent intent = new Intent(neican, TuDi_NCRefresh.class);
                    neican.startActivity(intent);
                    neican.finish();
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(neican, "提交信息失败，请重新提交", 0).show();
                }
            } else {
                Toast.makeText(neican, "请输入正确的手机号码", 0).show();
            }
        } else {
            Toast.makeText(neican, "请输入真实姓名", 0).show();
        }
    }
}
