/*
 * Shows the full-screen splash layout and uses a three-second alpha animation from 1.0 to 1.0,
 * which leaves the view unchanged, as a timer whose callbacks go to LogoAnimationListener.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import cn.k8.k8club.logic.MainService;
import cn.k8.k8club.logic.Refreshable;

public class LogoActivity extends Activity implements Refreshable {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.logo);
		
		AlphaAnimation aniAlpha = new AlphaAnimation(1.0f, 1.0f);
		aniAlpha.setDuration(3000);
		
		findViewById(R.id.splash).setAnimation(aniAlpha);
		
		aniAlpha.setAnimationListener(new LogoAnimationListener(this));
	}
	
	@Override
	public final void onEvent(Object... objects) {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Stays registered in MainService.activities from onResume until onStop, a longer span
		// than the removal in onPause that the other screens use.
		MainService.activities.add(this);
	}
	
	@Override
	protected void onStop() {
		MainService.activities.remove(this);
		super.onStop();
	}
	
}
