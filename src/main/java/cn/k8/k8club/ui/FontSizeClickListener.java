/*
 * Handles taps on SetActivity's font size list. Positions 0, 1 and 2 highlight the big, middle or
 * small label, store text sizes 18, 16 or 14 through AppPrefs, and confirm the choice with a short
 * toast.
 */
package cn.k8.k8club.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.k8.k8club.R;
import cn.k8.k8club.config.AppPrefs;

final class FontSizeClickListener implements AdapterView.OnItemClickListener {
    private SetActivity activity;

    FontSizeClickListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Each branch marks its own label as selected and the other two as unselected, so exactly
        // one label stays highlighted. Any position other than 0 to 2 changes nothing and stores
        // nothing.
        switch (i) {
            case 0:
                this.activity.bigTv.setBackgroundResource(R.drawable.select);
                this.activity.middleTv.setBackgroundResource(R.drawable.unselect);
                this.activity.smallTv.setBackgroundResource(R.drawable.unselect);
                AppPrefs.setTextSize(this.activity, 18.0f);
                // The 0 passed to makeText is Toast.LENGTH_SHORT.
                Toast.makeText(this.activity, "设置字体为大！", 0).show();
                return;
            case 1:
                this.activity.middleTv.setBackgroundResource(R.drawable.select);
                this.activity.bigTv.setBackgroundResource(R.drawable.unselect);
                this.activity.smallTv.setBackgroundResource(R.drawable.unselect);
                AppPrefs.setTextSize(this.activity, 16.0f);
                Toast.makeText(this.activity, "设置字体为中！", 0).show();
                return;
            case 2:
                this.activity.smallTv.setBackgroundResource(R.drawable.select);
                this.activity.bigTv.setBackgroundResource(R.drawable.unselect);
                this.activity.middleTv.setBackgroundResource(R.drawable.unselect);
                AppPrefs.setTextSize(this.activity, 14.0f);
                Toast.makeText(this.activity, "设置字体为小！", 0).show();
                return;
            default:
                return;
        }
    }
}
