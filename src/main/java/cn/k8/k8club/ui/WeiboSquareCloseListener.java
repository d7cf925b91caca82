/*
 * Closes the Weibo_Square activity when the bound view is clicked.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class WeiboSquareCloseListener
implements View.OnClickListener {
    private Weibo_Square square;

    WeiboSquareCloseListener(Weibo_Square weiboSquare) {
        this.square = weiboSquare;
    }

    public final void onClick(View view) {
        this.square.finish();
    }
}
