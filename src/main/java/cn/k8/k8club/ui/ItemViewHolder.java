/*
 * Holder for one row's icon and three text views; the public constructor delegates to a private
 * one whose byte argument is unused.
 */
package cn.k8.k8club.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
    ImageView iconView;
    TextView labelView;
    TextView extraView;
    TextView valueView;

    ItemViewHolder() {
        this((byte)0);
    }

    private ItemViewHolder(byte ignored) {
        super();
    }
}
