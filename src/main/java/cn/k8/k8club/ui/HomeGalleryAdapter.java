/*
 * Supplies two advertising drawables to a Gallery. The count is the array length, and both the
 * item and the id are just the position. Each view is an ImageView that fills its cell and
 * stretches the image with FIT_XY.
 */
package cn.k8.k8club.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.k8.k8club.R;

public final class HomeGalleryAdapter extends BaseAdapter {
    /**
     * Array order is display order, so position 0 shows adimage1.
     */
    private Integer[] adImages = { R.drawable.adimage1, R.drawable.adimage };
    private Context context;
    private HomeActivity homeActivity;

    public HomeGalleryAdapter(HomeActivity homeActivity, Context paramContext) {
        this.homeActivity = homeActivity;
        this.context = paramContext;
        TypedArray typedArray = homeActivity.obtainStyledAttributes(StyleAttrs.galleryItemBackground);
        typedArray.recycle();
    }

    public final int getCount() {
        return this.adImages.length;
    }

    public final Object getItem(int position) {
        // Returns the boxed position, not the drawable id.
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup group) {
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(this.adImages[position].intValue());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // -1 is MATCH_PARENT for both sides, so each image fills the gallery cell.
        imageView.setLayoutParams(new Gallery.LayoutParams(-1, -1));
        return imageView;
    }
}
