/*
 * Once the logo animation ends, starts MainService unless it is flagged as running. It then opens
 * MainActivity if a user id is saved, or LoginActivity if not, and finishes the logo screen.
 */
package cn.k8.k8club.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.animation.Animation;

import cn.k8.k8club.logic.MainService;

final class LogoAnimationListener implements Animation.AnimationListener {
	// ==========================================
	// Fields
	private LogoActivity logoActivity;

	// ==========================================
	// Constructor
	LogoAnimationListener(LogoActivity logoActivity) {
		this.logoActivity = logoActivity;
	}

	// ==========================================
	// Interface

	@Override
	public final void onAnimationEnd(Animation arg0) {
		// The static running flag is set before startService, so a later animation end does not
		// start the service again.
		if (!MainService.running) {
			MainService.running = true;
			Intent mainService = new Intent(logoActivity, MainService.class);
			logoActivity.startService(mainService);
		}

		SharedPreferences loginParams = this.logoActivity.getSharedPreferences(
				"loginparam", Context.MODE_PRIVATE);
		// Only prefs[0], the "userid" entry from the private "loginparam" preferences, picks the
		// next screen. The textSize entry is read with a default of 16.
		String[] prefs = new String[] { loginParams.getString("userid", null),
				String.valueOf(loginParams.getFloat("textSize", 16.0f)) };
		Intent intent;
		// A null user id and an empty one both lead to LoginActivity.
		if (prefs[0] != null && prefs[0].length() > 0) {
			intent = new Intent(logoActivity, MainActivity.class);
		} else {
			intent = new Intent(logoActivity, LoginActivity.class);
		}

		logoActivity.startActivity(intent);

		MainService.activities.remove(this);
		this.logoActivity.finish();
	}

	/**
	 * Nothing happens on start or repeat; only the end of the animation drives navigation.
	 */
	@Override
	public final void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public final void onAnimationStart(Animation arg0) {
	}
}
