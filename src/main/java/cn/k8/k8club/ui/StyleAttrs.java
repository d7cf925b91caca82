package cn.k8.k8club.ui;

/**
 * Attribute array holding the gallery item background attribute.
 */
public final class StyleAttrs {
    /**
     * Pass to obtainStyledAttributes. The resolved value is then at index 0.
     */
    public static final int[] galleryItemBackground = {android.R.attr.galleryItemBackground};
}
