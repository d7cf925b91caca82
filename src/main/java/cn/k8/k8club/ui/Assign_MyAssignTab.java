/*
 * Builds a four-tab screen where each tab hosts its own activity. A radio group above it is
 * handled by MyAssignTabListener, and the back button opens the main activity through
 * OpenMainActivityListener.
 */
package cn.k8.k8club.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

public class Assign_MyAssignTab extends TabActivity {
    private Button backButton;
    RadioButton collectionRadio;
    RadioButton registrationRadio;
    RadioButton releaseRadio;
    private RadioGroup tabRadioGroup;
    RadioButton undertakeRadio;
    TabHost tabHost;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.assign_myassigntab);
        this.backButton = (Button) findViewById(R.id.myAssign_back);
        this.backButton.setOnClickListener(new OpenMainActivityListener(this));
        this.tabRadioGroup = (RadioGroup) findViewById(R.id.myAssign_radioGroup);
        this.releaseRadio = (RadioButton) findViewById(R.id.myAssign_release);
        this.undertakeRadio = (RadioButton) findViewById(R.id.myAssign_undertake);
        this.registrationRadio = (RadioButton) findViewById(R.id.myAssign_registration);
        this.collectionRadio = (RadioButton) findViewById(R.id.myAssign_collection);
        this.tabRadioGroup.setOnCheckedChangeListener(new MyAssignTabListener(this));
        // TabActivity needs a TabHost with id android:id/tabhost in the content view, so
        // setContentView must come before this call.
        this.tabHost = getTabHost();
        TabHost.TabSpec releaseSpec = this.tabHost.newTabSpec("MYASSIGN_RELEASE").setIndicator("MYASSIGN_RELEASE");
        releaseSpec.setContent(new Intent(this, MyAssign_release.class));
        // Only the release radio gets the left-end background here; the others keep what the
        // layout gives them.
        this.releaseRadio.setBackgroundResource(R.drawable.top_radiogroupleft);
        // Added first, so it is the tab shown when the screen opens.
        this.tabHost.addTab(releaseSpec);
        // Tabs are added in the order release, collection, registration, undertake, which differs
        // from the order the radios were looked up; any switching by index follows this add order.
        TabHost.TabSpec collectionSpec = this.tabHost.newTabSpec("MYASSIGN_COLLECTION").setIndicator("MYASSIGN_COLLECTION");
        collectionSpec.setContent(new Intent(this, MyAssign_collection.class));
        this.tabHost.addTab(collectionSpec);
        TabHost.TabSpec registrationSpec = this.tabHost.newTabSpec("MYASSIGN_REGISTRATION").setIndicator("MYASSIGN_REGISTRATION");
        registrationSpec.setContent(new Intent(this, MyAssign_registration.class));
        this.tabHost.addTab(registrationSpec);
        TabHost.TabSpec undertakeSpec = this.tabHost.newTabSpec("MYASSIGN_UNDERTAKE").setIndicator("MYASSIGN_UNDERTAKE");
        undertakeSpec.setContent(new Intent(this, MyAssign_undertake.class));
        this.tabHost.addTab(undertakeSpec);
    }
}
