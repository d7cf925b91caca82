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
		// Removes all spaces. nickname is stored even when empty, but the name field updates only
		// when non-empty.
		new_name = new_name.replaceAll(" ", "");
		
        activity.nickname=new_name;
		  
    	if (new_name != null && activity.nickname.length() > 0) {
			
			activity.nameText.setText(activity.nickname);
			
	    }
       
	}

	
}
