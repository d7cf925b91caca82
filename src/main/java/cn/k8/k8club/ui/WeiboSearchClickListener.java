/*
 * Reads the microblog square's search box and opens a result screen for the current mode, or shows
 * a toast when the text is blank. searchFlag is the value set by WeiboSearchModeChangeListener.
 */
package cn.k8.k8club.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 点击事件监听器
 * 点击搜索按钮，显示搜索结果
 * 如果是搜索会员结果跳转到会员搜索，搜微博则跳转到微博列表
 */
final class WeiboSearchClickListener implements View.OnClickListener {
    
    private Weibo_Square square;
    
    WeiboSearchClickListener(Weibo_Square square){
        this.square = square;
    }

    public void onClick(View view) {
        // The keyword is saved on square before it is checked, so even a blank entry replaces the
        // stored value.
        this.square.keyword = this.square.searchInput.getText().toString();
        // Only whitespace counts as empty: "  " gives the toast, while " a " is sent untrimmed.
        if (!this.square.keyword.trim().equals("")) {
            if (this.square.searchFlag) {
                Intent intent = new Intent(this.square,
                        Huiyuan_search.class);
                // Member search passes start 1 and microblog search passes start 7; both pass the
                // keyword under keyWord.
                intent.putExtra("start", 1);
                intent.putExtra("keyWord", this.square.keyword);
                this.square.startActivity(intent);
            } else {
                Intent intent = new Intent(this.square, 
						WBlogActivity.class);
                intent.putExtra("start", 7);
                intent.putExtra("keyWord", this.square.keyword);
                this.square.startActivity(intent);
            }
        } else {
            Toast.makeText(this.square, "请输入您查询的信息",
                    Toast.LENGTH_LONG).show();
        }
    }

}
