package cn.k8.k8club.ui;

import android.view.View;

final class RegistrationWaitClickListener implements View.OnClickListener {
	final F_MYPRegistration registration;

	RegistrationWaitClickListener(F_MYPRegistration registration) {
		this.registration = registration;
	}

	@Override
	public final void onClick(View view) {
		registration.footerText.setText("请稍后...");
		registration.footerProgress.setVisibility(View.VISIBLE);
		// LoadMoreRunnable7 appends the next page 3 s later on the screen's handler.
		registration.handler.postDelayed(new LoadMoreRunnable7(this), 3000);
	}
}
