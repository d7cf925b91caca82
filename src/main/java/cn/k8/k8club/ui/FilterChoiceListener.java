/*
 * Applies the commission range picked in a dialog. It shows the chosen label on the search
 * screen's commissionButton and sets sumUpper and sumLower, which AssignSearchQueryListener puts
 * into the query.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class FilterChoiceListener
implements DialogInterface.OnClickListener {
    private SearchDialogClickListener holder;

    FilterChoiceListener(SearchDialogClickListener listener) {
        this.holder = listener;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        this.holder.search.commissionButton.setText(this.holder.search.commissionOptions[n]);
        // An empty string means no bound. Index 0 clears both bounds, 1 is up to 5, 2 is 5 to 10
        // and 3 is 10 to 30. Indexes outside 0 to 4 keep the old bounds.
        switch (n) {
            default: {
                return;
            }
            case 0: {
                this.holder.search.sumUpper = "";
                this.holder.search.sumLower = "";
                return;
            }
            case 1: {
                this.holder.search.sumUpper = "5";
                this.holder.search.sumLower = "";
                return;
            }
            case 2: {
                this.holder.search.sumUpper = "10";
                this.holder.search.sumLower = "5";
                return;
            }
            case 3: {
                this.holder.search.sumUpper = "30";
                this.holder.search.sumLower = "10";
                return;
            }
            // Index 4 leaves the switch and falls to the lines below: 30 and above, with no upper
            // bound.
            case 4: 
        }
        this.holder.search.sumLower = "30";
        this.holder.search.sumUpper = "";
    }
}
