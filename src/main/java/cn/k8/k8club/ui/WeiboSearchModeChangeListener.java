/*
 * Keeps the square's search mode in step with the radio group. souweibo clears searchFlag and
 * souhuiyuan sets it, and both empty the input. WeiboSearchClickListener reads the flag on each
 * search.
 */
package cn.k8.k8club.ui;

import android.widget.RadioGroup;

/**
 * 选择搜索方式事件监听器
 * 选择搜索方式，清空输入框并切换搜索微博或搜索会员
 */
final class WeiboSearchModeChangeListener implements
        android.widget.RadioGroup.OnCheckedChangeListener {
    //微博广场
    private Weibo_Square square;
    
    WeiboSearchModeChangeListener(Weibo_Square square){
        this.square = square;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves both the input text and searchFlag unchanged.
        switch (checkedId) {
        case R.id.souweibo:
            this.square.searchInput.setText("");
            this.square.searchFlag = false;
            break;
        case R.id.souhuiyuan:
            this.square.searchInput.setText("");
            this.square.searchFlag = true;
            break;
        }
    }
}
