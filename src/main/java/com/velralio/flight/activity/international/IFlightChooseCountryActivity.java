/*
 * Lets the user pick a nationality and returns it to the caller. The list comes from the static
 * Utils.iFlightCountries when already filled, else from a cache file read in a background task,
 * else from the globalcountry request. A network result is stored in that static and written back
 * to the cache file in the background. Tapping a row ends the screen with RESULT_OK and the chosen
 * country under "country".
 */
package com.velralio.flight.activity.international;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.MyElongAPI;
import com.velralio.flight.adapter.IFlightChooseCountryAdapter;
import com.velralio.flight.entity.IFlightCountryInfo;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.base.widget.SideBar;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.Collections;
import java.util.List;

/**
 * 选择国家（国际机票）
 *
 *
 */
public class IFlightChooseCountryActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener{

	private ListView mLvCountry;

	private SideBar mSideBarCountryLetter;
	
	private TextView mTvLetter;
	
	/**
	 * Index shown on the side bar: the 26 letters plus "#".
	 */
	private static final String[] LETTER_LIST = new String[] {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};
	
	@Override
	protected void initContentView() {
		setContentView(R.layout.iflight_choose_country);
		mLvCountry = (ListView) findViewById(R.id.lv_country_list);
		mLvCountry.setOnItemClickListener(this);
		mSideBarCountryLetter = (SideBar) findViewById(R.id.sidebar_country_letter);
		mSideBarCountryLetter.setLetterList(LETTER_LIST);
		mTvLetter = (TextView) findViewById(R.id.tv_letter);
		setHeader("选择国籍");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Utils.iFlightCountries != null
				&& Utils.iFlightCountries.size() > 0) {
			// 若全局变量不为空，则直接用
			fillData(Utils.iFlightCountries);
		} else {
			String version = "";
			try {
				version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// The file name carries the app's version name, so a cache written by another app
			// version is not read.
			final String path = getCacheDir() + "/IFlightCountriesData" + version;
			new AsyncTask<Void, Void, List<IFlightCountryInfo>>() {

				@Override
				protected List<IFlightCountryInfo> doInBackground(Void... params) {
					// The file is read off the main thread, and the result is cast unchecked to
					// the country list.
					return (List<IFlightCountryInfo>) Utils
							.restoreObject(path);
				}

				@Override
				protected void onPostExecute(List<IFlightCountryInfo> result) {
					// A missing or empty cache falls back to the network request, whose reply
					// arrives in onTaskPost.
					if (result != null && result.size() > 0) {
						Utils.iFlightCountries = result;
						fillData(Utils.iFlightCountries);
					} else {
						requestHttp(new RequestOption(), MyElongAPI.globalcountry, StringResponse.class,
								true);
					}
				};
			}.execute();
		}
	}
	
	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		
		super.onTaskPost(request, t);
		if(t != null) {
			JSONObject result = null;
			try {
				// A reply that cannot be parsed, or one that fails checkNetworkResponse, is
				// dropped without a message.
				result = (JSONObject) JSONObject.parse(((StringResponse)t).getContent());
			} catch (JSONException e) {
				return;
			}
			if (!checkNetworkResponse(result)) {
				return;
			}
			switch ((MyElongAPI) request.getRequestOption().getHusky()) {
			case globalcountry:
				try {
					String countries = result.getString("Countries");
					// Stored in the static field so later openings of this screen skip both the
					// file and the request.
					Utils.iFlightCountries = JSON.parseArray(countries, IFlightCountryInfo.class);
					if (Utils.iFlightCountries == null
							|| Utils.iFlightCountries.size() == 0) {
						Toast.makeText(this, "没有获取到国籍信息",
								Toast.LENGTH_SHORT).show();
					} else {
						
						fillData(Utils.iFlightCountries);
						// The list is shown first and saved afterwards on a background thread; the
						// path is rebuilt exactly as in onCreate so the next read finds it.
						new AsyncTask<Void, Void, Void>() {
		
							@Override
							protected Void doInBackground(Void... params) {
		
								// 缓存到本地文件
								String version = "";
								try {
									version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
								} catch (PackageManager.NameNotFoundException e) {
									e.printStackTrace();
								}
								String path = getCacheDir() + "/IFlightCountriesData" + version;
								Utils.saveObject(path, Utils.iFlightCountries);
		
								return null;
							}
						}.execute();
					}
				} catch (JSONException e) {
		
				}
				break;
			default:
				break;
			}
		}
	}

	private void fillData(List<IFlightCountryInfo> countryInfos) {
		if (countryInfos != null) {
			// Sorts the given list in place by the country type's own ordering, which also
			// reorders the shared static list; the side bar is then bound to this sorted adapter.
			Collections.sort(countryInfos);
			IFlightChooseCountryAdapter adapter = new IFlightChooseCountryAdapter(this, countryInfos);
			mLvCountry.setAdapter(adapter);
			mSideBarCountryLetter.setListView(mLvCountry, adapter);
			mSideBarCountryLetter.setTextView(mTvLetter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent data = new Intent();
		// The row's item is taken from the adapter by position, so it matches the sorted order.
		data.putExtra("country", (IFlightCountryInfo)parent.getAdapter().getItem(position));
		setResult(RESULT_OK, data);
		super.back();
	}

}
