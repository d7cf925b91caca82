/*
 * Groups one post for display: the Blog and its UserDetail, a second Blog with its own UserDetail,
 * a BlogInfo attachment and two identifiers. Callers fill it through setters; the class only holds
 * the references it is given and never checks them.
 */
package cn.k8.k8club.model;

import java.io.Serializable;

public final class BlogList implements Serializable {

    /**
     * Stored separately from blog.getBlogId(); setting one does not update the other.
     */
    private int blogId;
    private Blog blog;
    private UserDetail userDetail;
    private Blog originalBlog;
    private UserDetail originalBlogUser;
    private String id;
    private BlogInfo attachment;

    public final BlogInfo getAttachment() {
        return attachment;
    }

    public final void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public final void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    public final void setAttachment(BlogInfo attachment) {
        this.attachment = attachment;
    }

    public final void setBlog(Blog blog) {
        this.blog = blog;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final int getBlogId() {
        return blogId;
    }

    public final void setOriginalBlogUser(UserDetail originalBlogUser) {
        this.originalBlogUser = originalBlogUser;
    }

    public final void setOriginalBlog(Blog originalBlog) {
        this.originalBlog = originalBlog;
    }

    public final Blog getBlog() {
        return blog;
    }

    public final UserDetail getUserDetail() {
        return userDetail;
    }

    public final Blog getOriginalBlog() {
        return originalBlog;
    }

    public final UserDetail getOriginalBlogUser() {
        return originalBlogUser;
    }

    @Override
    public final String toString() {
        // Delegates to the nested objects' own toString, so unset members print as "null"; the
        // attachment is left out of the output.
        return "BlogList{" +
                "blogid=" + blogId +
                ", blog=" + blog +
                ", userDetail=" + userDetail +
                ", originalBlog=" + originalBlog +
                ", originalBlogUser=" + originalBlogUser +
                ", id=" + id +
                '}';
    }
}
