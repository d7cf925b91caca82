/*
 * Draws a centred row of page dots, white for currentPage and gray for the rest, spaced 9 plus 12
 * pixels apart. pageCount starts at 0, so nothing is drawn and setCurrentPage ignores every
 * position until reset sets it to 2.
 */
package cn.k8.k8club.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
	private int currentPage = -1;
	private int pageCount = 0;

	public PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public final void reset() {
		pageCount = 2;
		if (currentPage >= pageCount)
			currentPage = pageCount - 1;
	}

	public final void setCurrentPage(int position) {
		if (position < 0 || position >= pageCount)
			return;

		if (currentPage != position) {
			currentPage = position;
			invalidate();
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xff000000);

		Rect frame = new Rect();
		PageIndicatorView.this.getDrawingRect(frame);
		// Spare width left after the dots. E.g. 300 wide with 2 pages: 300 - (18 + 12) = 270, so
		// the dots start at x 135 and 156.
		final int width = frame.width() - (pageCount * 9 + (pageCount - 1) * 12);

		int x = width / 2;
		final int y = 0;
		BitmapFactory.Options opt = null;
		for (int i=0; i<pageCount; ++i) {
			int resId = R.drawable.page_gray;
			if (i == currentPage)
				resId = R.drawable.page_white;

			opt = new BitmapFactory.Options();
			// Decodes each drawable at half its width and height.
			opt.inSampleSize = 2;
			Bitmap img = BitmapFactory.decodeResource(getResources(), resId, opt);
			canvas.drawBitmap(img, x, y, paint);
			
			x += 9 + 12;
		}
	}
}
