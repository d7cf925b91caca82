/*
 * Opens a pick list of the screen's cityNames, handled by OptionPickListener, once the static
 * loadFinished flag is set; before that, a long toast asks the user to choose a province and city.
 */
package cn.k8.k8club.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class AssignSearchProvinceListener
implements View.OnClickListener {
    final Assign_Search search;

    AssignSearchProvinceListener(Assign_Search assignSearch) {
        this.search = assignSearch;
    }

    public final void onClick(View view) {
        if (Assign_Search.loadFinished) {
            new AlertDialog.Builder(this.search).setItems(this.search.cityNames, new OptionPickListener(this)).show();
            return;
        }
        Toast.makeText(this.search, "请选择省市", 1).show();
    }
}
