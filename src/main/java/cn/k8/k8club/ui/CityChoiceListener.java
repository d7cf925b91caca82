package cn.k8.k8club.ui;

import android.content.DialogInterface;

final class CityChoiceListener implements DialogInterface.OnClickListener
{
  private TuDiSMarketAreaClickListener owner;

  CityChoiceListener(TuDiSMarketAreaClickListener picker)
  {
    this.owner = picker;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.owner.market.districtButton.setText(this.owner.market.tradeLabels[which]);
    // Index 0 leaves the city code (or the province code if no city is set) in districtQuery.
    // Later entries also set startFilter and copy it into districtQuery.
    this.owner.market.districtQuery = this.owner.market.statusFilter.equals("") ? this.owner.market.sortFilter : this.owner.market.statusFilter;
    if (which > 0)
    {
      this.owner.market.startFilter = this.owner.market.investLabels[which];
      this.owner.market.districtQuery = this.owner.market.startFilter;
    }
  }
}
