/*
 * Clickable span for a web link: on tap, with a network available, it opens the URL through an
 * ACTION_VIEW intent; with no network it shows a toast. The underline is removed while the link
 * colour stays.
 */
package cn.k8.k8club.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import cn.k8.k8club.ui.R;

/**
 * Url
 *
 */
final class UrlSpan extends ClickableSpan {

    private String url;
    private LinkifyHelper helper;

    public UrlSpan(LinkifyHelper helper,String url){
    	this.helper = helper;
        this.url = url;
    }

    @Override
    public final void onClick(View widget){
        if (!NetworkUtil.isNetworkAvailable(helper.activity)) {
            Toast.makeText(helper.activity, R.string.NoSignalException, Toast.LENGTH_LONG).show();
        }else{
            Uri uri = Uri.parse(url);
            Context context = widget.getContext();
            Intent i = new Intent(Intent.ACTION_VIEW,uri);
            // Tags the intent with this app's package name, which browsers use to reuse one window
            // for links from the same app.
            i.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
            context.startActivity(i);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
