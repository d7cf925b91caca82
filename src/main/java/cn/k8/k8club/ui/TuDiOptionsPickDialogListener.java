/*
 * Applies a province picked from the dialog to TuDi_Main. It sets the button labels and clears the
 * plot code. It then either drops the province filter (first item) or stores the province code and
 * rebuilds the district arrays for the city picker.
 */
package cn.k8.k8club.ui;

import android.content.DialogInterface;

import cn.k8.k8club.model.AreaAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省份弹出框（一级市场）
 */
final class TuDiOptionsPickDialogListener implements DialogInterface.OnClickListener {
	private TuDiMainOptionsClickListener host;

	TuDiOptionsPickDialogListener(TuDiMainOptionsClickListener listener) {
		this.host = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		TuDi_Main main = host.tudiMain;
		main.provinceButton.setText(main.provinceNames[which]);
		main.cityButton.setText("市区");
		main.plotCode = "";
		// Index 0 clears the filter and leaves the district arrays as they were.
		if (which == 0) {
			main.projectName = "";
			TuDi_Main.hasSearched = false;
			return;
		}
		main.projectName = main.provinceCodes[which];
		TuDi_Main.hasSearched = true;
		// 重新获取城市信息：名称与编号两个数组下标一一对应
		List<String> names = new ArrayList<String>();
		List<String> codes = new ArrayList<String>();
		// Slot 0 of the rebuilt arrays is always the "市区" entry with code "000000".
		names.add("市区");
		codes.add("000000");
		for (AreaAddress area : main.cityList) {
			if (area.getParentName().equals(main.provinceNames[which])) {
				names.add(area.getAreaName());
				codes.add(area.getAreaId());
			}
		}
		main.districtNames = names.toArray(new String[0]);
		main.districtCodes = codes.toArray(new String[0]);
	}
}
