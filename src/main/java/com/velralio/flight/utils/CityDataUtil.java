/*
 * Two UI and data helpers. One restyles part of a TextView's existing text in place. The other
 * loads the hotel city list, preferring an object restored from the app cache directory and
 * falling back to a resource bundled with the app.
 */
package com.velralio.flight.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.velralio.android.flight.R;

import java.util.ArrayList;

public class CityDataUtil {

	/**
	 * 功能描述:设置字体颜色大小
	 */
	public static void setSpecialTextColorAndSize(Context context, TextView tv, int start, int end) {
		// The cast needs the TextView to already hold Spannable text, for example text set with
		// BufferType.SPANNABLE; otherwise it throws ClassCastException. start and end must lie
		// within the text.
		Spannable sp = (Spannable) tv.getText();
		sp.setSpan(new ForegroundColorSpan(Color.GRAY), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 14 dp is converted to pixels for this device, so the size scales with screen density.
		sp.setSpan(new AbsoluteSizeSpan(Utils.dip2px(context, 14)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	// 获取酒店城市数据，优先读取缓存，否则读取内置资源
	public static ArrayList getHotelCitiesData(Context context) {
		@SuppressWarnings("rawtypes")
		ArrayList citiesList;
		// The cache entry lives at the "HotelCitiesData" file name inside the app's cache
		// directory.
		String cacheKey = context.getCacheDir().getPath() + "/" + "HotelCitiesData";
		Object cacheObj = Utils.restoreObject(cacheKey);
		// A null result, meaning no usable cache, falls through to the bundled raw resource.
		// Nothing here writes the cache back.
		if (cacheObj != null)
			citiesList = (ArrayList) cacheObj;
		else {
			citiesList = (ArrayList) Utils.restoreObjectByBinarySystem(context.getResources().openRawResource(
					R.raw.hotel_cities_data));
		}
		return citiesList;
	}

}
