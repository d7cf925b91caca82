/*
 * Shows one task's details. onCreate reads taskId and data from the intent extras, binds every
 * detail view and wires the back button to FinishAssignDetailListener. Last, it starts
 * AssignDetailTask with this activity and no string arguments.
 */
package cn.k8.k8club.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Assign_detail extends Activity {
    /**
     * Ends inside a JSON string just after the quote before the taskId value, so the id and the
     * closing characters must be appended.
     */
    String addTaskUrl = "http://api.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIG&timestamp=2321324&method=k8.club.addTaskREST&callmethod=GET&authmethod=TEXT&format=json&json={\"taskId\":\"";
    TextView areaNameView;
    TextView commisionView;
    /**
     * Unlike addTaskUrl, ends before the taskId value with no quote, so the id goes in as a bare
     * JSON number.
     */
    String countSubmitUrl = "http://api.example/clubapi/sltRouter?v=1.0&appkey=YOUR_APP_KEY&sig=YOUR_SIG&timestamp=2321324&method=k8.club.getCountTaskSubmit&callmethod=get&authmethod=TEXT&format=json&json={\"taskId\":";
    private int dataType;
    TextView endDateView;
    TextView introView;
    ProgressDialog progressDialog;
    TextView projectDescriptionView;
    TextView securityNoView;
    TextView securityYesView;
    ImageView imageView;
    TextView numberView;
    TextView statusView;
    int taskId;
    TextView taskDepositView;
    TextView taskNameView;
    TextView taskNoView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.assign_detail);
        // Callers must start this screen with extras; without them getExtras returns null and the
        // next line fails.
        Bundle localbundle = getIntent().getExtras();
        // getInt yields 0 when the key is missing, so a missing taskId becomes 0.
        this.taskId = localbundle.getInt("taskId");
        this.dataType = localbundle.getInt("data");
        this.statusView = (TextView) findViewById(R.id.ad_status);
        this.numberView = (TextView) findViewById(R.id.ad_number);
        this.taskNoView = (TextView) findViewById(R.id.ad_taskNo);
        this.taskNameView = (TextView) findViewById(R.id.ad_taskName);
        this.areaNameView = (TextView) findViewById(R.id.ad_areaName);
        this.imageView = (ImageView) findViewById(R.id.assign_image);
        ((Button) findViewById(R.id.assignD_back)).setOnClickListener(new FinishAssignDetailListener(this));
        this.endDateView = (TextView) findViewById(R.id.ad_endDt);
        this.commisionView = (TextView) findViewById(R.id.ad_commision);
        this.taskDepositView = (TextView) findViewById(R.id.ad_taskDeposit);
        this.securityNoView = (TextView) findViewById(R.id.ad_ifSecurity00);
        this.securityYesView = (TextView) findViewById(R.id.ad_ifSecurity01);
        this.projectDescriptionView = (TextView) findViewById(R.id.ad_projectDescription);
        this.introView = (TextView) findViewById(R.id.ad_intro);
        // Started after every view field is set, since the task receives this activity.
        new AssignDetailTask(this).execute(new String[0]);
    }
}
