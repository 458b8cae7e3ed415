/*
 * Implements the map SDK's POI search listener with empty bodies for all three callbacks, so every
 * normal, detail and indoor result is dropped unless a subclass overrides them. The class is not
 * abstract, so it can also be passed as a listener that does nothing.
 */
package com.velralio.flight.interfaces;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

public class RequestPoiListener implements OnGetPoiSearchResultListener {

    /**
     * A fixed tag string that nothing else in this class reads.
     */
    public static final String TAG = "RequestPOIListener";
    /**
     * poi搜索回调方法
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {

    }

    /**
     * poi 详情搜索回调
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    /**
     * 室内poi搜索回调
     */
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
