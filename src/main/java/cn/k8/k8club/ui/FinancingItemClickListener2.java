/*
 * Opens FinancingDetial for the tapped row. It passes the financing id and anonymity flag of the
 * matching FinancingItem, read from the activity's dataList through the held SearchTask.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.FinancingItem;

final class FinancingItemClickListener2
implements AdapterView.OnItemClickListener {
    private SearchTask fragment;

    FinancingItemClickListener2(SearchTask searchTask) {
        this.fragment = searchTask;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row position indexes dataList directly; negative positions do nothing.
        if (position >= 0) {
            int financingId = ((FinancingItem) this.fragment.activity.dataList.get(position)).getFinancingId();
            int ifAnonymous = ((FinancingItem) this.fragment.activity.dataList.get(position)).getIfAnonymous();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The detail screen must read these exact keys, including the spelling "IF_ANONYOUS".
            bundle.putInt("FINANCING_ID", financingId);
            bundle.putInt("IF_ANONYOUS", ifAnonymous);
            intent.setClass(this.fragment.activity, FinancingDetial.class);
            intent.putExtras(bundle);
            this.fragment.activity.startActivity(intent);
        }
    }
}
