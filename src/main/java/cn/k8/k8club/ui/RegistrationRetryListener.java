package cn.k8.k8club.ui;

import android.view.View;

final class RegistrationRetryListener
        implements View.OnClickListener {
    final MyAssign_registration registration;

    RegistrationRetryListener(MyAssign_registration registration1) {
        registration = registration1;
    }

    /**
     * Shows the loading state at once, then runs AssignLoadMoreRunnable on the registration's handler
     * after 3 seconds.
     */
    public final void onClick(View paramView){
        registration.footerText.setText("请稍后...");
        registration.footerProgress.setVisibility(View.VISIBLE);

        registration.handler.postDelayed(new AssignLoadMoreRunnable(registration), 3000L);
    }
}
