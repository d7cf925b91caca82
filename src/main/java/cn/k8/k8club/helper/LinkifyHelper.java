package cn.k8.k8club.helper;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import cn.k8.k8club.model.ApiClient;
import cn.k8.k8club.ui.WFindBlogActivity;

/**
 * 超链接，话题，提醒链接处理
 *
 */
public final class LinkifyHelper{

    /**
     * Character copy of the text, valid only while linkify runs; it is cleared at the end.
     */
    private char[] chars;
    public WFindBlogActivity activity;
    ApiClient network;

    /**
     * The activity must be a WFindBlogActivity, or the cast throws ClassCastException.
     */
    public LinkifyHelper(Activity activity){
        this.activity = (WFindBlogActivity)activity;
        network = new ApiClient();
    }

    public final void linkify(String urlStr,TextView textView){
        SpannableString spannable = new SpannableString(urlStr);
        chars = urlStr.toCharArray();
        int length = urlStr.length() - 10;
        // Url
        for(int i = 0;i < length;i++){
            if(i + 7 < length)
            if(chars[i] == 'h' && chars[i + 1] == 't' && chars[i + 2] == 't' && chars[i + 3] == 'p' 
            	&& chars[i + 4] == ':' && chars[i + 5] == '/' && chars[i + 6] == '/'){
                StringBuffer url = new StringBuffer("http://");
                for(int j = i + 7;j < length + 10;j++){
                    if(chars[j] == ' '){
                        Log.d("http", url.toString());
                        spannable.setSpan(new UrlSpan(this,url.toString()), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        i = j;
                        break;
                    }else if(j == urlStr.length() - 1){
                    	url.append(chars[j]);
                    	Log.d("http", url.toString());
                        spannable.setSpan(new UrlSpan(this,url.toString()), i, j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    }else{
                    	url.append(chars[j]);
                    }
                }
            }
        }
        // at
        int length2 = urlStr.length();
        boolean mention = false;
        StringBuffer sb = null;
        int start = 0;
        // A mention runs from '@' up to ':', ' ', '、', '。', '：', which is left out of the span, or
        // to the end of the text. A new '@' before a terminator restarts the mention.
        for(int i = 0;i < length2;i++){
            if(chars[i] == '@'){
                // The collected name excludes the '@' itself, but the span starts at the '@'.
                sb = new StringBuffer("");
                mention = true;
                start = i;
            }else if(mention){
                if(chars[i] == ':' || chars[i] == ' '
                	|| chars[i] == '、' || chars[i] == '。' || chars[i] == '：'){
                    spannable.setSpan(new MentionSpan(this,sb.toString()), start, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mention = false;
                    sb = null;
                }else{
                    sb.append(chars[i]);
                    // A mention still open at the last character closes at the end of the text; a
                    // lone '@' as the last character gets no span.
                    if (i == length2 - 1) {
                        spannable.setSpan(new MentionSpan(this,sb.toString()), start, length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        // topic
        boolean topic = false;
        int istart = 0;
        // '#' characters pair up: the first opens a topic, the next closes it, and the span covers
        // both, so "#abc#" is marked from 0 to 5 with the name "abc#". An unpaired last '#' marks
        // nothing.
        for(int i = 0;i < length2;i++){
            if(chars[i] == '#'){
            	if(!topic){
            		sb = new StringBuffer("");
            		topic = true;
            		istart = i;
            	}else{
            		sb.append('#');
            		spannable.setSpan(new TopicSpan(this,sb.toString()), istart, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            		topic = false;
            		sb = null;
            	}
            }else if(topic){
            	sb.append(chars[i]);
            }
        }
        textView.setText(spannable);
        // LinkMovementMethod is what routes taps on the TextView to the spans' onClick handlers.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        chars = null;
    }
}
