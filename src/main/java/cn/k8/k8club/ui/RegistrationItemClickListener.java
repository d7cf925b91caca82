package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.Wallet;

final class RegistrationItemClickListener
        implements AdapterView.OnItemClickListener {
    private MyAssign_registration registration;

    RegistrationItemClickListener(MyAssign_registration registration1) {
        registration = registration1;
    }

    /**
     * Opens Assign_detail for the tapped item, passing the Wallet score as "taskId".
     */
    public final void onItemClick(AdapterView adapterview1, View view1, int i, long l) {
        // Negative positions are ignored; other positions index items directly.
        if (i >= 0) {
            Wallet wallet = (Wallet) registration.items.get(i);
            int j = wallet.getScore();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("taskId", j);
            intent.setClass(registration, Assign_detail.class);
            intent.putExtras(bundle);
            registration.startActivity(intent);
        }
    }
}
