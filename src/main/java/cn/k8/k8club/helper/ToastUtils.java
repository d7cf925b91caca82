/*
 * Shows short messages as toasts centred on screen. The timeout, no-signal and server-error
 * messages come from string resources and stay up long; showMessage takes any text and stays up
 * briefly.
 */
package cn.k8.k8club.helper;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import cn.k8.k8club.ui.R;

/**
 * Toast提示
 * 
 */
public final class ToastUtils {
	
	public static void showTimeoutToast(Context context){
        Toast toast = Toast.makeText(context, R.string.net_timeout, Toast.LENGTH_LONG);
        // Gravity.CENTER with zero offsets places the toast in the middle of the screen instead of
        // its default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
	}
	
	public static void showMessage(Context context,String msg){
		Toast toast = Toast.makeText(context,msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
    }
	
	public static void showNoSignalToast(Context context){
		Toast toast = Toast.makeText(context, R.string.NoSignalException, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
	}
	
	public static void showServerErrorToast(Context context){
		Toast toast = Toast.makeText(context, R.string.response_400_500, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
	}

}
