/*
 * When the dialog button is pressed, copies the text typed into the dialog's EditText into the
 * activity's nickname and shows it in the activity's name field.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;
import android.widget.EditText;

final class EditInfoInputListener implements DialogInterface.OnClickListener {
	private WEditInfoActivity activity;
	private final EditText editText;
	
	EditInfoInputListener(WEditInfoActivity activity,EditText editView) {
		this.activity=activity;
		this.editText=editView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		String new_name = editText.getText().toString();
		// Removes all spaces. nickname and the name field are updated only when non-empty.
		new_name = new_name.replaceAll(" ", "");
		  
    	// Input of only spaces, such as "  ", becomes "" after the replace and keeps the previous
    	// nickname and field text.
    	if (new_name != null && new_name.length() > 0) {
            activity.nickname=new_name;
			
			activity.nameText.setText(activity.nickname);
			
	    }
       
	}

	
}
