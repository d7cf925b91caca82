/*
 * Serializable holder for a comment's author name, creation text and content, all Strings that
 * start null. CommentListAdapter calls replaceAll on the content, so a comment with no content
 * fails there.
 */
package cn.k8.k8club.model;

import java.io.Serializable;

public final class BlogComment implements Serializable {
    private String realName;
    private String createStr;
    private String content;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCreateStr() {
        return createStr;
    }

    public void setCreateStr(String createStr) {
        this.createStr = createStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "BlogComment [realName=" + realName + ", createStr=" + createStr
                + ", content=" + content + "]";
    }

}
