/*
 * Opens FinancingDetial for a tapped row, putting the tapped item's financing id under
 * "FINANCING_ID" in the intent extras and starting it from the F_MYPUndertake activity.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.k8.k8club.model.FinancingItem;

/** 招资列表选择 
 */
final class FinancingItemClickListener implements AdapterView.OnItemClickListener {
    private F_MYPUndertake undertake;

    /**
     * 构造方法
     *
     * @param undertake
     */
    FinancingItemClickListener(F_MYPUndertake undertake) {
        this.undertake = undertake;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id >= 0) {
        	// The item comes from the static F_MYPUndertake.items list by position, not from the
        	// adapter, so that list has to match the rows shown; the guard above tests id, not
        	// position.
        	FinancingItem item = (FinancingItem) F_MYPUndertake.items.get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("FINANCING_ID", item.getFinancingId());
            intent.putExtras(bundle);
            intent.setClass(this.undertake, FinancingDetial.class);
            this.undertake.startActivity(intent);
        }
    }
}
