/*
 * Lets the user pick a nationality from a list with a letter side index and returns the chosen
 * country to the caller. The list comes from the static Utils.iFlightCountries, then a
 * version-keyed disk cache, then the network. Network results are sorted, given a hot-country
 * section on top, and written to memory and disk. Memory and disk loads skip that processing
 * because the stored list already contains it.
 */
package com.velralio.flight.activity.global;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.velralio.flight.adapter.IFlightChooseCountryAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.request.BaseFlightRequest;
import com.velralio.flight.base.widget.SideBar;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.IFlightCountryInfo;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 国际旅行字段，国籍 -> 国籍选择页面类
 */
public class GlobalChooseCountryActivity extends BaseVolleyActivity implements AdapterView.OnItemClickListener {
	/* 右侧的字母索引 */
	private static final String[] LETTER_LIST = { "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	/* 12个热门国家 */
	private static final String[] HOT_COUNTRY = { "中国", "中国香港", "中国澳门", "中国台湾", "美国", "英国", "日本", "加拿大", "法国", "韩国",
			"德国", "澳大利亚" };

	// 当前View的引用
	private SideBar mSideBarCountryLetter;
	private TextView mTvLetter;
	private ListView mLvCountry;

	// 标识数据来源，加载优先级：内存 > 磁盘 > 网络
	private static final boolean FROM_MEMORY = true;// 内存
	private static final boolean FROM_OTHER = false;// 非内存 (磁盘或网络)

	@Override
	protected void initContentView() {
		setContentView(R.layout.iflight_choose_country);
		// 加载国籍列表以及右侧字母选项卡部分
		mLvCountry = (ListView) findViewById(R.id.lv_country_list);
		mLvCountry.setOnItemClickListener(this);
		mSideBarCountryLetter = (SideBar) findViewById(R.id.sidebar_country_letter);
		mSideBarCountryLetter.setLetterList(LETTER_LIST);
		mTvLetter = (TextView) findViewById(R.id.tv_letter);

		setHeader("选择国籍");
	}

	@SuppressLint("StaticFieldLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only a missing or empty in-memory list falls back to disk and then network; otherwise
		// the held list is shown directly.
		if (Utils.iFlightCountries == null || Utils.iFlightCountries.size() <= 0) {
			String currentVersionName = "";
			try {
				currentVersionName = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// The cache file name includes the app version name, so after an update the old file
			// is not read; onTaskPost builds the same path for writing.
			final String path = getCacheDir() + "/IFlightCountriesData" + currentVersionName;
			// 首先尝试从磁盘中，获取所有国籍信息
			new AsyncTask<Void, Void, List<IFlightCountryInfo>>() {

				@Override
				protected List<IFlightCountryInfo> doInBackground(Void... params) {
					return (List<IFlightCountryInfo>) Utils.restoreObject(path);
				}

				@Override
				protected void onPostExecute(List<IFlightCountryInfo> list) {
					// A null or empty disk result falls through to the network request, whose
					// response is handled in onTaskPost.
					if (list == null || list.size() <= 0) {// 再看网络
						requestHttp(new BaseFlightRequest(), MyElongAPI.globalcountry, StringResponse.class, true);

					} else {// 从磁盘成功
						Utils.iFlightCountries = list;
						// The disk copy was saved after fillData processed it, so it already holds
						// the hot section and is passed as FROM_MEMORY to avoid duplicate hot
						// rows.
						fillData(Utils.iFlightCountries, FROM_MEMORY);
					}
				}
			}.execute();

		} else {// 从内存成功
			fillData(Utils.iFlightCountries, FROM_MEMORY);
		}
	}

	@SuppressLint("StaticFieldLeak")
	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		// A missing response, unparsable JSON or a failed network check each end handling without
		// touching the list.
		if (t == null) {
			return;
		}
		JSONObject json = null;
		try {
			json = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
		} catch (JSONException e) {
			return;
		}
		if (!checkNetworkResponse(json)) {
			return;
		}

		// Only the globalcountry request is handled here.
		switch ((MyElongAPI)request.getRequestOption().getHusky()) {
		case globalcountry:
			try {
				String countriesStr = json.getString("Countries");
				Utils.iFlightCountries = JSON.parseArray(countriesStr, IFlightCountryInfo.class);
				// An empty Countries array shows a toast and is neither displayed nor cached.
				if (Utils.iFlightCountries == null || Utils.iFlightCountries.size() == 0) {
					Toast.makeText(this, "没有获取到国籍信息", Toast.LENGTH_SHORT).show();
				} else {
					// fillData sorts and adds hot rows to this same list object, so the disk write
					// that follows stores the processed list.
					fillData(Utils.iFlightCountries, FROM_OTHER);
					// 写入磁盘缓存
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... params) {
							String currentVersionName = "";
							try {
								currentVersionName = getPackageManager().getPackageInfo(
										GlobalChooseCountryActivity.this.getPackageName(), 0).versionName;
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
							String path = getCacheDir() + "/IFlightCountriesData" + currentVersionName;
							Utils.saveObject(path, Utils.iFlightCountries);
							return null;
						}
					}.execute();
				}
			} catch (JSONException e) {
			}
			break;
		}
	}

	/**
	 * 填充国籍列表数据并加载字母选择侧边栏部分
	 * 
	 * @param fromMemory
	 *            是否是从内存缓存中获取的列表数据
	 */
	private void fillData(List<IFlightCountryInfo> countryList, boolean fromMemory) {
		if (countryList != null) {
			// 磁盘及网络获取的数据返回后，均需要在这里做额外处理
			if (!fromMemory) {
				// 根据Alpha对集合排序
				Collections.sort(countryList);
				// 找出热门国籍，加入热门分类并置顶
				Map<String, IFlightCountryInfo> hotCountryToObjectMap = new HashMap<>();
				for (IFlightCountryInfo countryInfo : countryList) {
					if (countryInfo != null) {
						// For duplicate country names the last entry wins; null entries are
						// skipped.
						hotCountryToObjectMap.put(countryInfo.getCountryName(), countryInfo);
					}
				}
				// Walking backwards and inserting each hit at index 0 keeps the HOT_COUNTRY order:
				// 澳大利亚 goes in first, 德国 lands ahead of it, and 中国 ends at the top. Names absent
				// from the data are skipped, so there can be fewer than 12 hot rows.
				for (int i = HOT_COUNTRY.length - 1; i >= 0; i--) {// 从尾部开始头插，保持热门国籍原有顺序
					String hotCountryName = HOT_COUNTRY[i];
					IFlightCountryInfo countryInfo = hotCountryToObjectMap.get(hotCountryName);
					if (countryInfo != null) {// 热门分类使用深拷贝，不影响原对象
						try {
							// Only the copy is flagged hot, so each hot country appears twice; if
							// copying fails, that country is left out of the hot section.
							IFlightCountryInfo hotCountry = (IFlightCountryInfo) Utils.copyBySerialize(countryInfo);
							hotCountry.setHotCountry(true);
							countryList.add(0, hotCountry);
						} catch (IOException | ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
				Utils.iFlightCountries = countryList;
			}
			// A new adapter is built on every fill, and the side bar is re-linked to it so both
			// refer to the same list.
			IFlightChooseCountryAdapter mCountryAdapter = new IFlightChooseCountryAdapter(this, countryList);
			mLvCountry.setAdapter(mCountryAdapter);
			mSideBarCountryLetter.setListView(mLvCountry, mCountryAdapter);
			mSideBarCountryLetter.setTextView(mTvLetter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The selected row's country object goes back under the key "country"; a row picked from
		// the hot section returns the copy with its hot flag set.
		data.putExtra("country", (IFlightCountryInfo)parent.getAdapter().getItem(position));
		setResult(Activity.RESULT_OK, data);
		super.back();
	}
}
