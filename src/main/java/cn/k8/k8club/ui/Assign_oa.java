/*
 * Picks one of two layouts from MainService.maxRetries. Value 0 shows openassignauthority with a
 * submit button handled by SubmitClickListener. Value 1 shows yishenqing. Both set the title text
 * 任务 and give the left title button a listener.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.k8.k8club.logic.MainService;

public class Assign_oa extends Activity {
    String pendingNote = "";
    String pendingTitle = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only 0 and 1 set a layout; any other value, including MainService's initial 5, leaves
        // the screen with no content view.
        switch (MainService.maxRetries) {
            case 0:
                setContentView((int) R.layout.openassignauthority);
                View openthority_title = findViewById(R.id.openthority_title);
                // Title views are looked up inside the title container, so ids shared by both
                // layouts resolve to that container's children.
                TextView main_title_tv = (TextView) openthority_title.findViewById(R.id.main_title_tv);
                ((TextView) findViewById(R.id.tishixinxi)).setText(R.string.tishixinxirenwu);
                ((TextView) findViewById(R.id.okaitongquanxian)).setText(R.string.shenqinkaitongrenwuquanxian);
                Button oa_tijiao = (Button) findViewById(R.id.oa_tijiao);
                ((Button) openthority_title.findViewById(R.id.main_title_bt_left)).setOnClickListener(new FinishClickListener(this));
                main_title_tv.setText("任务");
                oa_tijiao.setOnClickListener(new SubmitClickListener(this));
                return;
            case 1:
                setContentView((int) R.layout.yishenqing);
                View yishenqing_title = findViewById(R.id.yishenqing_title);
                ((TextView) yishenqing_title.findViewById(R.id.main_title_tv)).setText("任务");
                Button main_title_bt_left = (Button) yishenqing_title.findViewById(R.id.main_title_bt_left);
                // The left title button is shown and relabelled, and it now
                // closes this screen.
                main_title_bt_left.setVisibility(View.VISIBLE);
                main_title_bt_left.setText(R.string.DiChanQuan);
                main_title_bt_left.setOnClickListener(new CloseClickListener(this));
                return;
            default:
                return;
        }
    }
}
