/*
 * Handles a pull-to-refresh of the microblog home list by taking one of three paths: no network, a
 * request based on the first item, or a request from scratch. Each request path replaces
 * activity.loadTask with a new RequestTask.
 */
package cn.k8.k8club.ui;

import android.widget.Toast;

import cn.k8.k8club.model.BlogList;
import cn.k8.k8club.logic.RequestTask;
import cn.k8.k8club.config.AppPrefs;
import cn.k8.k8club.helper.NetworkUtil;

/** 
 * 微博首页刷新回调。列表中已有微博时以第一条微博为起点请求，否则从头请求。
 */

final class WHomeSyncCallback implements Refreshable {

    private WHomeActivity activity;

    WHomeSyncCallback(WHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the no-network path calls onRefreshComplete within this method; the two request paths
     * do not.
     */
    public void refresh() {
        
        // With no network, only a toast is shown and refreshList.onRefreshComplete() is called. No request
        // is started.
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            Toast.makeText(this.activity, R.string.NoSignalException,
                    Toast.LENGTH_LONG).show();
            this.activity.refreshList.onRefreshComplete();
            return;
        }else if(this.activity.weiboAdapter.getCount() > 0 && this.activity.weiboAdapter.getItem(0) != null){
            activity.loadTask = new RequestTask(this.activity);
            activity.loadTask
                    .execute(
                            1,  
                            AppPrefs.getUserId(this.activity),
                            ((BlogList)this.activity.weiboAdapter.getItem(0)).getBlogId(),
                            2);
        }else{
            // An empty list or a null first item falls back to 0, 0, matching
            // WHomeRefreshClickListener.
            activity.loadTask = new RequestTask(this.activity);
            activity.loadTask
                    .execute(
                            1,  
                            AppPrefs.getUserId(this.activity),
                            0, 0
                            );
        }
    }
}
