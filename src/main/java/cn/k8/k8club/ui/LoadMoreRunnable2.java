package cn.k8.k8club.ui;

import android.view.View;

final class LoadMoreRunnable2 implements Runnable {
    private ReleaseClickListener owner;

    LoadMoreRunnable2(ReleaseClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        this.owner.release.loadNextPage();
        this.owner.release.adapter.notifyDataSetChanged();
        // Keeps the old last rows on screen after new rows load. For example, lastVisiblePosition 19 and
        // visibleCount 10 select row 10.
        this.owner.release.listView.setSelection(this.owner.release.lastVisiblePosition - this.owner.release.visibleCount + 1);
        this.owner.release.footerText.setText("更多");
        this.owner.release.footerProgress.setVisibility(View.GONE);
    }
}
