/*
 * Completes a load-more step on F_MYPRegistration. The next page is loaded first so
 * notifyDataSetChanged sees it, then the list is scrolled back and the footer is reset.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class RegistrationLoadMoreFinishRunnable implements Runnable {
	
	private F_MYPRegistration registration;
    
    RegistrationLoadMoreFinishRunnable(F_MYPRegistration registration){
        this.registration = registration;
    }

    @Override
    public void run() {
    	this.registration.loadNextPage();
        this.registration.adapter
                .notifyDataSetChanged();
        // With lastVisiblePosition 9 and visibleCount 5 this selects 5, the row that was at the
        // top before the new rows arrived.
        this.registration.listView
                .setSelection(this.registration.lastVisiblePosition
                        - this.registration.visibleCount + 1);
        this.registration.footerText
                .setText("更多");
        this.registration.footerProgress.setVisibility(View.GONE);
    }
}
