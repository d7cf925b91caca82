/*
 * On submit, reads the search form into the activity, builds a query URL for page 1 with 50
 * results, and starts a SearchTask on it. The URL carries the district, type, sum bounds and
 * time-limit bounds, plus a fixed status filter of 1,2,3,5.
 */
package cn.k8.k8club.ui;

import android.view.View;

public final class SearchSubmitListener
        implements View.OnClickListener {
    private F_searchActivity activity;

    public SearchSubmitListener(F_searchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView) {
        // The form is read first, because the URL below is built from the activity's fields.
        F_searchActivity.readSearchConditions(this.activity);

        //构建请求link
        if (!this.activity.area.equals("")) {
            // A chosen province (area) fills in district only when no city was chosen.
            if (this.activity.district.equals(""))
                this.activity.district = this.activity.area;
        }

        // The page number 1 is appended directly after baseUrl, so baseUrl must end ready for a
        // value. The field values are inserted without URL encoding.
        String url = this.activity.baseUrl + 1 + "&pagesize=" + 50 + "&district=" + this.activity.district + "&type=" + this.activity.type + "&sumUpper=" + this.activity.sumUpper + "&sumLower=" + this.activity.sumLower
                + "&timeLimitUpper=" + this.activity.timeLimitUpper + "&timeLimitLower=" + this.activity.timeLimitLower + "&status=1,2,3,5";
        new SearchTask(this.activity).execute(new String[]{url});
    }
}
