/*
 * Applies a financing period range picked in a dialog to the activity held by
 * SearchFilterClickListener2. It writes the chosen label to financingDateButton and sets
 * timeLimitUpper and timeLimitLower as strings.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class PeriodChoiceListener
implements DialogInterface.OnClickListener {
    private SearchFilterClickListener2 holder;

    PeriodChoiceListener(SearchFilterClickListener2 listener) {
        this.holder = listener;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        // A negative index skips the label, still enters the switch and returns through default.
        if (n >= 0) {
            this.holder.activity.financingDateButton.setText(this.holder.activity.financingDateOptions[n]);
        }
        // Index 0 clears both limits, 1 sets 3 to 6, 2 sets 7 to 12, 3 sets 13 to 18 and 4 sets 19
        // to 24; indexes above 5 keep the old limits.
        switch (n) {
            default: {
                return;
            }
            case 0: {
                this.holder.activity.timeLimitUpper = "";
                this.holder.activity.timeLimitLower = "";
                return;
            }
            case 1: {
                this.holder.activity.timeLimitUpper = "6";
                this.holder.activity.timeLimitLower = "3";
                return;
            }
            case 2: {
                this.holder.activity.timeLimitUpper = "12";
                this.holder.activity.timeLimitLower = "7";
                return;
            }
            case 3: {
                this.holder.activity.timeLimitUpper = "18";
                this.holder.activity.timeLimitLower = "13";
                return;
            }
            case 4: {
                this.holder.activity.timeLimitUpper = "24";
                this.holder.activity.timeLimitLower = "19";
                return;
            }
            // Index 5 leaves the switch and falls to the lines below, which set 25 to 36.
            case 5: 
        }
        this.holder.activity.timeLimitUpper = "36";
        this.holder.activity.timeLimitLower = "25";
    }
}
