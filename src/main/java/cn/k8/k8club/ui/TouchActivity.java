/*
 * Shows one picture full screen with back and save buttons. onCreate turns the picUrl extra into a
 * local file name, loads the cached bitmap with that name (or a blank placeholder) and sizes the
 * zoomable view to fit the screen. The save button copies the picture from its URL to external
 * storage.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.k8.k8club.net.NetworkUtils;

public class TouchActivity extends Activity implements View.OnClickListener {
	private ZoomableImageView imageview;
	private RelativeLayout rlayout;
	private Bitmap bitmap;
	private String picUrl;
	private int width, height;
	private int screenWidth, screenHeight;
	private String file;

	/**
	 * The back and save buttons share this handler and are told apart by view ID.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_title_bt_left:
			finish();
			break;
		case R.id.main_title_bt_right:
			// Saving is tried only when external storage reports MEDIA_MOUNTED.
			boolean exists = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
			if (!exists) {
				Toast.makeText(this, "没有SD卡", Toast.LENGTH_LONG).show();
			} else {

				boolean download = NetworkUtils.downloadToSdcard(picUrl);
				if (download) {
					// The toast path is built from the derived file name, while downloadToSdcard
					// receives only the URL.
					Toast.makeText(this,
							"图片已保存至/sdcard/k8club/save/" + file,
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, "图片保存失败", Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.touchview);

		// picUrl must be present, since replaceFirst below is called on it directly.
		picUrl = getIntent().getStringExtra("picUrl");
		View title = findViewById(R.id.touch_title);
		Button back = (Button) title.findViewById(R.id.main_title_bt_left);
		Button save = (Button) title.findViewById(R.id.main_title_bt_right);
		back.setText("返回");
		save.setText("保存");
		back.setVisibility(View.VISIBLE);
		save.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		save.setOnClickListener(this);

		file = picUrl.replaceFirst("http:", "");
		file = file.replaceAll("/", "");
		if (NetworkUtils.hasFile(this, file)) {
			bitmap = NetworkUtils.loadBitmap(this, file);
		} else {
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.bgblank);
		}
		rlayout = (RelativeLayout) findViewById(R.id.touch_rlayout);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight()-title.getHeight();

		imageview = new ZoomableImageView(this, screenWidth,
				screenHeight);
		imageview.setImageBitmap(bitmap);
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		// Each side is clamped to the screen; e.g. an 800-pixel-wide bitmap on a 480-pixel screen
		// gives a width of 480 and x 0, while a 300-pixel-wide one gives 300 with x (480-300)/2 =
		// 90.
		int longa;
		if (width > screenWidth) {
			longa = screenWidth;
		} else {
			longa = width;
		}
		int longb;
		if (height > screenHeight) {
			longb = screenHeight;
		} else {
			longb = height;
		}
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		// Arguments are width, height, x and y: a side clamped to the screen starts at 0, and a
		// smaller side is centred.
		imageview.setLayoutParams(new AbsoluteLayout.LayoutParams(longa, longb,
				longa == screenWidth ? 0 : (screenWidth - longa) / 2,
				longb == screenHeight ? 0 : (screenHeight - longb) / 2));
		rlayout.addView(imageview);
	}

}
