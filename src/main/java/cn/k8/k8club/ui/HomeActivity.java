/*
 * Shows the home screen: a gallery with a page indicator and arrow buttons, and a four-entry menu
 * list. onEvent receives RequestTask results as a type code plus a Bundle. Types 0 and 23 open
 * WMainActivity when a progress dialog is showing and the reply is good. Type 70 is the version
 * check, which onCreate starts when a stored preference allows it, and which may offer an update
 * dialog. The activity is in MainService.activities only while it is resumed.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.model.Response;
import cn.k8.k8club.model.VersionInfo;
import cn.k8.k8club.helper.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeActivity extends Activity implements Refreshable {

    private ListView listView;
    Gallery gallery;
    PageIndicatorView pageIndicator;
    private ImageView leftArrow, rightArrow;
    ProgressDialog progressDialog;
    /**
     * Parallel to menuIcons: title i goes with icon i. The menu loop runs over the titles, so the
     * icon array must be at least as long.
     */
    private String[] menuTitles = { "地产微博", "项目融资", "土地市场",
            "任务中心" };
    private int[] menuIcons = { R.drawable.main_page_list01,
            R.drawable.main_page_list02, R.drawable.main_page_list03,
            R.drawable.main_page_list04 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        pageIndicator = (PageIndicatorView) findViewById(R.id.mpageview);
        gallery = (Gallery) findViewById(R.id.gallery1);
        gallery.setAdapter(new HomeGalleryAdapter(this, this));
        gallery.setOnItemSelectedListener(itemSelectedListener);
        // Runs after the gallery has its adapter and selection listener.
        pageIndicator.reset();

        leftArrow = (ImageView) findViewById(R.id.home_left_ibtn);
        rightArrow = (ImageView) findViewById(R.id.home_right_ibtn);
        leftArrow.setOnClickListener(new GalleryPrevClickListener(this));
        rightArrow.setOnClickListener(new GalleryNextClickListener(this));
        listView = (ListView) findViewById(R.id.home_listview);
        View titleView = findViewById(R.id.home_title);
        TextView title = (TextView) titleView
                .findViewById(R.id.main_title_tv);
        title.setText(R.string.main_home_tv);

        // Each row map uses the keys image, text and image_arrow. These are the keys
        // HomeMenuAdapter receives.
        List<Map<String, Object>> options = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < menuTitles.length; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("image", menuIcons[i]);
            listItem.put("text", menuTitles[i]);
            listItem.put("image_arrow", R.drawable.list_arrow);
            options.add(listItem);
        }
        listView.setAdapter(new HomeMenuAdapter(this, options));
        listView.setOnItemClickListener(new HomeItemClickListener(this));
        
        
        boolean isShow = AppPrefs.getVersionFlag(this);
        if(isShow){
        	// Request type 70 goes to onEvent case 70 with this activity as its listener.
        	RequestTask getVersionFlagTask = new RequestTask(this);
            getVersionFlagTask.execute(70);
        }
    }

    private AdapterView.OnItemSelectedListener itemSelectedListener = new SpinnerSelectListener(this);

    @Override
    public final void onEvent(Object... params) {
        // params[0] is the request type. params[1] is a Bundle holding the Response under
        // "response", and under "data" a payload whose kind depends on the type.
        int type = (Integer) params[0];
        switch (type) {
        	case 0:
        		// The result is used only while a progress dialog is showing. If progressDialog is
        		// null or already closed, the reply is dropped.
        		if (progressDialog != null && progressDialog.isShowing()) {
			        progressDialog.dismiss();
		
			        Bundle regionData = (Bundle) params[1];
			        Response response = (Response) regionData.getSerializable("response");
			        // A timeout is checked before the status code. Only a status of 200 opens the
			        // next screen, and the whole Bundle goes along as the "data" extra.
			        if (response.isTimeout()) {
				        ToastUtils.showTimeoutToast(this);
			        } else {
				        if (response.getResponseCode() != 200) {
					        ToastUtils.showServerErrorToast(this);
				        } else {
					        Intent intent = new Intent(this, WMainActivity.class);
					        intent.putExtra("data", regionData);
					        startActivity(intent);
				        } 
			        }				
		        }
        		break;
        	// Handled the same way as case 0.
        	case 23:
		        if (progressDialog != null && progressDialog.isShowing()) {
		            progressDialog.dismiss();
		
		            Bundle data = (Bundle) params[1];
		            Response response = (Response) data
		                    .getSerializable("response");
		            if (response.isTimeout()) {
			            ToastUtils.showTimeoutToast(this);
		            } else {
			            if (response.getResponseCode() != 200) {
				            ToastUtils.showServerErrorToast(this);
			            } else {
				            Intent intent = new Intent(this,
				                    WMainActivity.class);
				            intent.putExtra("data", data);
			                startActivity(intent);
			            }
		            }
		        }
		        break;
		    	case 70:				
		    		// Unlike cases 0 and 23, this case does not depend on a progress dialog.
		    		Bundle data = (Bundle) params[1];
		    		Response response = (Response) data.getSerializable("response");
		    		if(!response.isTimeout()){
		    			if(response.getResponseCode() == 200){
		    				VersionInfo version = (VersionInfo) data.getSerializable("data");
		    				// The Integer fields are null-checked before being unboxed. The update
		    				// prompt needs type 1 and a version that is present.
		    				if(version.getType() != null && version.getType() == 1 && version.getVersion() != null){
		    					int latestVersion = version.getVersion();
		    					PackageManager pm = getPackageManager(); 
		    					PackageInfo packageInfo;
		    					try {
		    						packageInfo = pm.getPackageInfo(getPackageName(),PackageManager.GET_ACTIVITIES);
		    						// Example: a server version of 12 and an installed versionCode
		    						// of 10 show the dialog. An equal or lower version shows
		    						// nothing.
		    						if(latestVersion > packageInfo.versionCode){
		    							new AlertDialog.Builder(this).setTitle("提示").setMessage("发现更新版本，请及时更新！")
		    		            		.setPositiveButton("确定", new DownloadDialogClickListener(this))
		    		            		.setNegativeButton("取消",new NoopDialogClickListener(this)).show();
		    						}
		    					} catch (PackageManager.NameNotFoundException e) {
		    						e.printStackTrace();
		    					}
		    				}
		    			}
		    		}
		    		break;
        }

    }

    @Override
    protected void onPause() {
        // Registered only while in the foreground, and removed when paused.
        MainService.activities.remove(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainService.activities.add(this);
    }

}
