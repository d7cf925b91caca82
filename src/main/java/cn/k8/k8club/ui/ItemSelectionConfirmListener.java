/*
 * Joins the names of the checked specialties into a comma-separated string and stores it as the
 * activity's specialty and in its field text.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;

final class ItemSelectionConfirmListener implements DialogInterface.OnClickListener {
	private WEditInfoActivity activity;
	
	ItemSelectionConfirmListener(WEditInfoActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SparseBooleanArray checked = activity.specialtyList.getCheckedItemPositions();
		int count = checked.size();
		StringBuffer sb=new StringBuffer();		
		int selected = 0;
		// The sparse array can hold false entries for unchecked rows, so this first pass counts
		// only the true entries.
		for (int i = 0; i < count; i++) {
	        if(checked.valueAt(i))
	            ++selected;
	    }
		for (int i = 0; i < count; i++) {
	        if(checked.valueAt(i))
	        {
	        	sb.append((String) activity.specialtyAdapter.getItem(checked.keyAt(i)));
	        	// The count drops with each name, so no comma follows the last one. For example,
	        	// checked names A and B give "A,B", and a selection with no checks gives "".
	        	if(selected>1){
	        		--selected;
	        		sb.append(',');
	        	}
	                
	        }
	    }
		activity.specialty=sb.toString();
		activity.fieldText.setText(activity.specialty);
	}

	
}
