package cn.k8.k8club.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import cn.k8.k8club.net.NetworkUtils;
import cn.k8.k8club.ui.R;

/**
 * 图片处理与大图显示
 *
 */
public final class BitmapUtil {

	/**
	 * The full-size image dialog opened by showImage; its views close it.
	 */
	public static Dialog dialog;

	/**
	 * Copies the bitmap with its corners rounded by the given radius.
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, float radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * Scales a picked picture down to avatar size.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap) {
		return Bitmap.createScaledBitmap(bitmap, 100, 100, true);
	}

	/**
	 * Shows the downloaded image stored under fileName in a full-screen dialog; a tap closes it.
	 */
	public static void showImage(Context context, View v, String fileName) {
		ImageView image = new ImageView(context);
		Bitmap bitmap = NetworkUtils.loadBitmap(context, fileName);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bgblank);
		}
		image.setImageBitmap(bitmap);
		image.setOnClickListener(new DialogDismissListener());
		dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(image);
		dialog.show();
	}

	/**
	 * Back closes an open image dialog first: true when it did.
	 */
	public static boolean handleBackKey() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
