/*
 * Runs a market search on click: it reads the keyword box, builds a query URL from the screen's
 * current filters and starts TuDiSMarketLoadTask with it.
 */
package cn.k8.k8club.ui;

import android.view.View;

import java.net.URLEncoder;

// 搜索的监听程序
final class SearchClickListener3 implements View.OnClickListener {
    private TuDi_SMarket parent;

    SearchClickListener3(TuDi_SMarket parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.keywordQuery = parent.keywordEdit.getText().toString();
        // Only the keyword is URL-encoded, and the other filter values are inserted as they are.
        // The query always asks for page 1 sorted by CREATE_DT and leaves status empty.
        String url = parent.searchUrlPrefix + URLEncoder.encode(parent.keywordQuery) +
                "&district=" + parent.districtQuery +
                "&infoSrc=2" +
                "&status=" +
                "&category=" + parent.categoryQuery +
                "&cooperation=" + parent.cooperationQuery +
                "&trade=" + parent.tradeQuery +
                "&start=1" + "&pagesize=" + parent.pageSize + "&sortv=1&sort=CREATE_DT";
        new TuDiSMarketLoadTask(parent).execute(new String[] { url });
    }
}
