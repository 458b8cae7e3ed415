// Stand-in for the host app's place-search listener: empty callbacks to override.
package com.velralio.interfaces;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

public class RequestPoiListener implements OnGetPoiSearchResultListener {
	@Override
	public void onGetPoiResult(PoiResult result) {
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult result) {
	}
}
