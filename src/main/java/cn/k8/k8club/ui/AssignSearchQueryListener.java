/*
 * Clears earlier results, then builds the assignment search query from the screen's filter fields
 * and starts a SearchLoadTask with it.
 */
package cn.k8.k8club.ui;

import android.view.View;

final class AssignSearchQueryListener
implements View.OnClickListener {
    private Assign_Search search;

    AssignSearchQueryListener(Assign_Search assignSearch) {
        this.search = assignSearch;
    }

    public final void onClick(View view) {
        Assign_Search.clearResults(this.search);
        // A keyword with no chosen district is sent as the district.
        if (!this.search.keyword.equals("") && this.search.district.equals("")) {
            this.search.district = this.search.keyword;
        }
        // These four codes are also replaced by the keyword, which may be empty.
        if (this.search.district.equals("001001") || this.search.district.equals("002002") || this.search.district.equals("003003") || this.search.district.equals("004004")) {
            this.search.district = this.search.keyword;
        }
        System.out.println(new StringBuilder(String.valueOf(this.search.district)).append("  00 ").toString());
        // For district 110000, sumUpper 10, sumLower 5 and days 30, this gives searchUrl +
        // "district=110000&sumUpper=10&sumLower=5&days=30&isGzip=1".
        this.search.query = (new StringBuilder(String.valueOf(this.search.searchUrl))).append("district=").append(this.search.district).append("&sumUpper=").append(this.search.sumUpper).append("&sumLower=").append(this.search.sumLower).append("&days=").append(this.search.days).append("&isGzip=1").toString();
        new SearchLoadTask(this.search).execute(new String[]{this.search.query});
    }
}
