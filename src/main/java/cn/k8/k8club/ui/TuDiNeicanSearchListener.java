/*
 * Builds the project search URL from the TuDi_Neican screen's filters and keyword field, then runs
 * NeicanSearchTask with it.
 */
package cn.k8.k8club.ui;

import android.view.View;

import java.net.URLEncoder;

final class TuDiNeicanSearchListener
implements View.OnClickListener {
    private TuDi_Neican neican;

    TuDiNeicanSearchListener(TuDi_Neican tuDiNeican) {
        this.neican = tuDiNeican;
    }

    public final void onClick(View view) {
        // When sourceFilter is set and statusFilter is empty, sourceFilter is copied in;
        // statusFilter then becomes districtFilter.
        if (!this.neican.sourceFilter.equals("") && this.neican.statusFilter.equals("")) {
            this.neican.statusFilter = this.neican.sourceFilter;
        }
        this.neican.keywords = this.neican.keywordsView.getText().toString();
        this.neican.districtFilter = this.neican.statusFilter;
        // Only the keyword is URL-encoded; the filter values are appended as they are.
        String url = (new StringBuilder(String.valueOf(this.neican.searchUrlPrefix))).append(URLEncoder.encode(this.neican.keywords)).append("&").append("district=").append(this.neican.districtFilter).append("&").toString();
        url = new StringBuilder(String.valueOf(url)).append("infoSrc=1&").toString();
        url = new StringBuilder(String.valueOf(url)).append("status=&").toString();
        url = new StringBuilder(String.valueOf(url)).append("category=").append(this.neican.categoryFilter).append("&").toString();
        url = new StringBuilder(String.valueOf(url)).append("cooperation=").append(this.neican.cooperationFilter).append("&").toString();
        url = new StringBuilder(String.valueOf(url)).append("trade=&").toString();
        url = new StringBuilder(String.valueOf(url)).append("start=1&").toString();
        // For keyword "farm", empty district, category 2 and empty cooperation, the URL is prefix
        // +
        // "farm&district=&infoSrc=1&status=&category=2&cooperation=&trade=&start=1&pagesize=50&sortv=1&sort=CREATE_DT".
        new NeicanSearchTask(this.neican).execute(new String[]{new StringBuilder(String.valueOf(url)).append("pagesize=50&").toString() + "sortv=1&sort=CREATE_DT"});
    }
}
