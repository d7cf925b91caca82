/*
 * Closes the F_MYPTab activity when the bound view is clicked.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class MyPTabCloseListener
implements View.OnClickListener {
    private F_MYPTab tab;

    MyPTabCloseListener(F_MYPTab myPTab) {
        this.tab = myPTab;
    }

    public final void onClick(View view) {
        this.tab.finish();
    }
}
