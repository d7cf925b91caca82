/*
 * Closes the About screen when its back control is clicked, by calling finish on the activity it
 * was given.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class AboutBackClickListener implements View.OnClickListener {
    private MainMore_About about;
    AboutBackClickListener(MainMore_About about){
        this.about = about;
    }
    public void onClick(View v) {
        this.about.finish();
    }
}
