package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class CityChoiceListener implements DialogInterface.OnClickListener
{
  private CityPicker owner;

  CityChoiceListener(CityPicker picker)
  {
    this.owner = picker;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.owner.activity.cityText.setText(this.owner.activity.cityNames[which]);
    // Index 0 only sets the text. Later entries also set cityCode and copy it into regionCode.
    if (which > 0)
    {
      this.owner.activity.cityCode = this.owner.activity.cityCodes[which];
      this.owner.activity.regionCode = this.owner.activity.cityCode;
    }
  }
}
