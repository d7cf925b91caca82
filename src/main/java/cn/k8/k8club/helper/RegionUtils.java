/*
 * Number formatting with comma groups of three, and lookup of region names from codes. loadRegions
 * fills four static arrays from bundled JSON assets, names and codes side by side with matching
 * indexes, and it must run before getRegionName, which reads them. getProvinceCode only splits a
 * string.
 */
package cn.k8.k8club.helper;

import android.content.Context;

import cn.k8.k8club.model.AreaAddress;
import cn.k8.k8club.net.ApiResponseParser;
import cn.k8.k8club.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public final class RegionUtils {
	
	private static String[] provinceNames;
	
	private static String[] provinceCodes;
	
	private static String[] cityNames;
	
	private static String[] cityCodes;
	
	
	/**
	 * Cuts three-digit groups from the right and joins them with commas, then prepends any
	 * leftover head: 1234567 gives "567", "234,567", then "1,234,567". A lone "-" head gets no
	 * comma, so -123456 gives "-123,456"; numbers shorter than three characters come back
	 * unchanged.
	 */
	public static String formatThousands(int number) {
		String orgNumber=String.valueOf(number);
		short totalCount=(short)(orgNumber.length()/3);
		if(totalCount==0)
			return orgNumber;
		String tmpNumber[]=new String[totalCount];
		String r="";
		String lastStr;
		for(short i=0;i<totalCount;i++){
			tmpNumber[i]=orgNumber.substring(orgNumber.length()-(i+1)*3, orgNumber.length()-(i+1)*3+3);		
			lastStr=(i==0)?"":","+r;
			r=tmpNumber[i]+lastStr;
		}
		if(orgNumber.length()%3!=0)
		{
			String head=orgNumber.substring(0, orgNumber.length()%3);
			r=head+(head.equals("-")?"":",")+r;
		}
		return r;
	} 

	/**
	 * Groups a whole-number amount as formatThousands does. Anything else is shown as given, and
	 * null as "".
	 */
	public static String formatAmount(String amount) {
		try {
			return formatThousands(Integer.parseInt(amount));
		} catch (NumberFormatException e) {
			return amount != null ? amount : "";
		}
	}

	/**
	 * 格式化数字。其中小数点前最少分组到百。
	 */
	public  static String formatNumber(String number) {
		// Both sides of the decimal point go through formatThousands, so "1234.5" gives "1,234.5".
		// Leading zeros of the fraction are put back from the digits parseInt dropped: "1.05000"
		// gives "1.05,000". A "-0" integer part keeps its sign, which parsing it to 0 would lose.
		String totalNumber = String.valueOf(number);
		boolean b = hasDecimalPoint(totalNumber);
		if (b) {
			int indexOfDecimalPoint = totalNumber.indexOf(".");
			String integerPart = totalNumber.substring(0, indexOfDecimalPoint);
			int integerValue = Integer.parseInt(integerPart);
			String integerNumFormat = (integerValue==0 && integerPart.startsWith("-") ? "-" : "")
					+ formatThousands(integerValue);
			String floatPart = totalNumber.substring(indexOfDecimalPoint+1, totalNumber.length());
			int floatValue = Integer.parseInt(floatPart);
			String floatNumFormat = floatPart.substring(0, floatPart.length()-String.valueOf(floatValue).length())
					+ formatThousands(floatValue);
			String finalAll =integerNumFormat+"."+floatNumFormat;
			return finalAll;
		}
		return formatThousands(Integer.parseInt(number));
	}
	
	public static void loadRegions(Context context)
	{
		// Each parsed list is copied into a names array and a codes array in the same order, so
		// provinceNames[i] is the name for provinceCodes[i].
		String provinceStr=NetworkUtils.readAssetText("json-province.json" ,context);
		String cityStr=NetworkUtils.readAssetText("json-city.json" ,context);
		ApiResponseParser RP = new ApiResponseParser();
		List<AreaAddress> provinces=RP.parseAreas(provinceStr);
		List<AreaAddress> citys=RP.parseAreas(cityStr);
		String[] strArr = new String[0];
		List<String> provinceNameList = new ArrayList<String>();
		for (AreaAddress item : provinces) 
		{
			provinceNameList.add(item.getAreaName());
		}
		provinceNames=provinceNameList.toArray(strArr);
		List<String> provinceCodeList = new ArrayList<String>();
		for (AreaAddress item : provinces) 
		{
			provinceCodeList.add(item.getAreaId());
		}
		provinceCodes=provinceCodeList.toArray(strArr);
		List<String> cityNameList = new ArrayList<String>();
		for (AreaAddress item : citys) 
		{
			cityNameList.add(item.getAreaName());
		}
		cityNames=cityNameList.toArray(strArr);
		List<String> cityCodeList = new ArrayList<String>();
		for (AreaAddress item : citys) 
		{
			cityCodeList.add(item.getAreaId());
		}
		cityCodes=cityCodeList.toArray(strArr);
	}
	
	public static String getRegionName(String regionCode)
	{
		// Builds cumulative three-character prefixes: "110105" gives "110" and "110105". Prefixes
		// are compared as integers against the loaded codes, and the last match wins.
		String[] codes=new String[regionCode.length()/3];
		for(int i=0;i<regionCode.length()/3;i++)
		{
			codes[i]=regionCode.substring(0,(i+1)*3);
			System.out.println(codes[i]+i);
		}
		String name="";
		// Under three characters gives "", one group the province name, and two or more
		// "province-city"; only the first two prefixes are used even for longer codes, and a code
		// not found leaves its part empty, e.g. "-" when neither matches.
		if(regionCode.length()/3==0)
		{
		}
		else if(regionCode.length()/3==1)//only one province
		{
			for(int i=0;i<provinceCodes.length;i++)
			{
				if(Integer.parseInt(codes[0])==Integer.parseInt(provinceCodes[i]))
				{
					name=provinceNames[i];
				}					
			}		
		}
		else if(regionCode.length()/3==2)//province & city
		{
			String nameCity="";
			String nameProvince="";
			for(int i=0;i<provinceCodes.length;i++)
			{
				if(Integer.parseInt(codes[0])==Integer.parseInt(provinceCodes[i]))
				{
					nameProvince=provinceNames[i];
				}					
			}	
			for(int i=0;i<cityCodes.length;i++)
			{
				if(Integer.parseInt(codes[1])==Integer.parseInt(cityCodes[i]))
				{
					nameCity=cityNames[i];
				}					
			}			
			name=nameProvince+"-"+nameCity;			
		}
		else//province & city & county
		{	
			String nameCity="";//county use city
			String nameProvince="";
			for(int i=0;i<provinceCodes.length;i++)
			{
				if(Integer.parseInt(codes[0])==Integer.parseInt(provinceCodes[i]))
				{
					nameProvince=provinceNames[i];
				}					
			}	
			for(int i=0;i<cityCodes.length;i++)
			{
				if(Integer.parseInt(codes[1])==Integer.parseInt(cityCodes[i]))
				{
					nameCity=cityNames[i];
				}					
			}			
			name=nameProvince+"-"+nameCity;		
		}
		return name;
	}
	
	/**
	 * Returns the text before the first '-', so "11-01" gives "11"; no '-' or a leading '-' gives
	 * "".
	 */
	public static String getProvinceCode(String regionCode){
		String provinceCode = "";
		int index = regionCode.indexOf("-");
		if(index > 0){
			provinceCode = regionCode.substring(0,index);
		}
		return provinceCode;
	}
	
	/**
	 * Looks at every character except the last, so a trailing "." does not count.
	 */
	private static boolean hasDecimalPoint(String total) {
		for (int i = 0; i < total.length() - 1; i++) {
			String str = total.substring(i, i + 1);
			if (str.equals(".")) {
				return true;
			}
		}
		return false;
	}
}
