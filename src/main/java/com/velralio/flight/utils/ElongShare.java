/*
 * Shows a share chooser for text. The static share entry creates a new instance, whose
 * getShareList queries apps that accept plain-text ACTION_SEND, builds popup rows, and shows them
 * with the instance itself as the listener. Its onClick later reads the rows and the saved title,
 * content and activity to either hand the text to WeiXinShareUtil or launch the chosen messaging
 * app. The static WeChat methods skip the app query and show a popup with only the two WeChat
 * rows, sharing text or an image with JSON text. All popups come from one helper that reports the
 * tapped row index to a listener.
 */
package com.velralio.flight.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.flight.R;
import com.velralio.flight.base.share.WeiXinShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/** 应用分享功能*/
public class ElongShare implements DialogInterface.OnClickListener{
	ArrayList<ResolveInfo> shareList = new ArrayList<ResolveInfo>();
	/**
	 * Popup rows; each map has "icon" and "name", and the SMS row also has "componentName". The
	 * adapter shows this list in order, so the index onClick receives is an index into it.
	 */
	List<HashMap<String, Object>> listMap = new ArrayList<HashMap<String, Object>>();
	private String content;
	private String titile;
	private Activity mActivity;
	public static String TAG = "ElongShareUtils";
	/**
	 * Used only by onClick for the WeChat text share.
	 */
	private Context context;
	
	public ElongShare(Context context){
		this.context = context;
	}
	
	/**
	 * 获取应用列表
	 * @param title
	 * @param content
	 * @param activity
	 */
	private void getShareList(String title,String content,Activity activity){
		// Saved now because onClick runs later, after the user taps a row.
		this.content = content;
		this.titile = title;
		this.mActivity = activity;
		// WeChat rows are added only when at least one app answers the plain-text send intent;
		// otherwise the toast branch below runs.
		List<ResolveInfo> appList = getShareTargets(activity);
		if (appList.size() > 0) {
			if (WeiXinShareUtil.isInstallWeiXinApp(activity)) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("icon", R.drawable.elongshare_icon_weixin);
				map.put("name", "微信好友");
				// Fixed positions 0 and 1 for the two WeChat rows; onClick passes the row index on
				// to WeiXinShareUtil unchanged.
				listMap.add(0, map);
				HashMap<String, Object> map1 = new HashMap<String, Object>();
				map1.put("icon", R.drawable.elongshare_icon_weixinfriendzone);
				map1.put("name", "微信朋友圈");
				listMap.add(1, map1);
			}

			for (int i = 0; i < appList.size(); i++) {
				ResolveInfo tmp_ri = appList.get(i);
				ApplicationInfo apinfo = tmp_ri.activityInfo.applicationInfo;
				String tmp_appName = apinfo.loadLabel(
						activity.getPackageManager()).toString();

				// Substring match on the app label, case-insensitive only for the English words,
				// so a label containing "Messenger" also counts as a messaging app.
				if (tmp_appName.contains("信息") || tmp_appName.contains("短信") || tmp_appName.toLowerCase().contains("messaging") || tmp_appName.toLowerCase().contains("messenger")) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("icon", R.drawable.elongshare_icon_sms);
					map.put("name", "短信");
					map.put("componentName", new ComponentName(tmp_ri.activityInfo.packageName, tmp_ri.activityInfo.name));
					// Dropping any earlier SMS row keeps a single SMS entry: when several apps
					// match, the last one in query order is the one launched.
					for (int j = 0; j < listMap.size(); j++) {
						HashMap<String, Object> m = listMap.get(j);
						String name = (String) m.get("name");
						if ("短信".equals(name)) {
							listMap.remove(m);
							break;
						}
					}
					listMap.add(map);
				}
			}
		}else {
			// Reached only when no app answers the intent; share() always uses a new instance, so
			// listMap is empty here and the toast shows instead of a popup.
			if(listMap == null || listMap.isEmpty()){
				Toast.makeText(activity.getApplicationContext(),"暂无分享应用" , Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Row 0 starts checked, and this object is the listener, so a tap ends up in onClick
		// below.
		if(listMap.size()>0){
			popupValueSingleCheckListAutoSelect(
			activity, VALUE_SELECTOR_SHARE, "分享", new SimpleAdapter(activity,
							listMap,
							R.layout.elongshare_share_list_item, new String[] {
									"icon", "name" }, new int[] {
									R.id.share_list_item_icon,
									R.id.share_list_item_textview }), 0,
							this);
		} 
	}
	
	/**
	 * 微信分享文本内容
	 * @param act
	 * @param content
	 */
	public static void shareTextToWeixin(final Activity act,String content){
		// Type 0 means plain text.
		shareToWeixin(act, content, null, 0);
	}
	
	public static void shareMultiContentToWeixin(final Activity act,JSONObject content,Bitmap bitmap){
		// Type 1 sends the bitmap together with the JSON flattened to a string.
		shareToWeixin(act, content.toString(), bitmap, 1);
	}
	
	/**
	 * 微信分享
	 * @param act
	 * @param content
	 * @param bitmap
	 * @param shareType	//分享类型为文本 or 图片
	 */
	public static void shareToWeixin(final Activity act,final String content,final Bitmap bitmap,final int shareType){
		if (!WeiXinShareUtil.isInstallWeiXinApp(act)) {
			Toast.makeText(act, "未安装微信，不能进行分享!", Toast.LENGTH_SHORT).show();
		}else {
			// A local list holding only the two WeChat rows, separate from the instance field, so
			// the index delivered to the listener is 0 or 1.
			List<HashMap<String, Object>> listMap = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("icon", R.drawable.elongshare_icon_weixin);
			map.put("name", "微信好友");
			listMap.add(0, map);
			HashMap<String, Object> map1 = new HashMap<String, Object>();
			map1.put("icon", R.drawable.elongshare_icon_weixinfriendzone);
			map1.put("name", "微信朋友圈");
			listMap.add(1, map1);
			popupValueSingleCheckListAutoSelect(
					act, VALUE_SELECTOR_SHARE, "分享", new SimpleAdapter(act, listMap,
							R.layout.elongshare_share_list_item, new String[] {
									"icon", "name" }, new int[] {
									R.id.share_list_item_icon,
									R.id.share_list_item_textview }), 0,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									// Text passes the row index straight on; an image goes to the
									// friend call for row 0 or the friend-circle call for row 1;
									// any other shareType does nothing.
									if (shareType == 0) {
										WeiXinShareUtil.shareTextToWeiXin(act, content, which);
									}else if (shareType == 1) {
										if (which == 0) {
											WeiXinShareUtil.shareHongbaoToWeixinFriend(act,bitmap,content);
										}else if (which == 1) {
											WeiXinShareUtil.shareHongbaoToWeiXinFriendCircle(act,bitmap,content);
										}
									}
								}
							});
		}
	}
	
	
	/**
	 * A new instance each time, so rows and saved content never carry over between shares.
	 */
	public static void share(Activity activity,String content){
		ElongShare sharetool = new ElongShare(activity);
		sharetool.getShareList("分享标题", content, activity);
	}

	/**
	 * Behaves exactly like share(activity, content); the bitmap takes no part in the share.
	 */
	@Deprecated
	public static void share(Activity activity,Bitmap bitmap,String content){
		ElongShare sharetool = new ElongShare(activity);
		sharetool.getShareList("分享标题", content, activity);
	}
	
	/**
	 * Shows the adapter in a full-screen, focusable PopupWindow centred on the activity's decor
	 * view, with one row checked and scrolled to before the user taps.
	 */
	private static void popupValueSingleCheckListAutoSelect(final Activity context,
			int id, CharSequence title, BaseAdapter adapter, int selected,
			final DialogInterface.OnClickListener listener) {

		LayoutInflater inflater = (LayoutInflater) LayoutInflater
				.from(context);
		View v = inflater.inflate(
				R.layout.elongshare_popup_multicheck_list_auto_select, null);
		final PopupWindow window = new PopupWindow(v,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, true);

		/** 设置动画 */
		window.setAnimationStyle(R.style.elongshare_popoutwindow_animation);
		// A transparent background drawable lets the window react to outside touches and the back
		// key without tinting the screen.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		window.setBackgroundDrawable(dw);

		if (title != null) {
			TextView title_tv = (TextView) v
					.findViewById(R.id.bottom_popup_title);
			title_tv.setText(title);
		}

		final ListView list = (ListView) v
				.findViewById(R.id.popup_multicheck_list);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(adapter);

		// A negative selected falls back to the first row.
		if (selected > -1) {
			list.setItemChecked(selected, true);
			list.setSelection(selected);
		} else {
			list.setItemChecked(0, true);
			list.setSelection(0);
		}

		window.showAtLocation(context.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);

		// In single-choice mode a tap checks the row before this runs, so getCheckedItemPosition
		// gives the tapped position; the dialog argument passed on is null.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long itemId) {
				window.dismiss();
				if (listener != null){
					listener.onClick(null, list.getCheckedItemPosition());
				}
			}
		});

		// The close icon and a tap on the root view just dismiss; the listener is not called, so
		// nothing is shared.
		ImageView close = (ImageView) v
				.findViewById(R.id.bottom_popup_auto_select_close);
		close.setVisibility(View.VISIBLE);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
	}
	
	/**
	 * Sends the text as an explicit ACTION_SEND to the component stored in the chosen row; only
	 * the SMS row has one, and onClick sends only non-WeChat rows here. Any exception, such as the
	 * target activity being gone, is caught with no message.
	 */
	private void createShareSmsAndMail(String title,String content,Activity activity,int position) {
		try {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
			shareIntent.putExtra(Intent.EXTRA_TEXT, content);

			ComponentName componentName = (ComponentName) listMap.get(position).get("componentName");
			shareIntent.setComponent(componentName);// 加入这个才能正确的试用ACTION_SEND打开
			shareIntent.setType("text/plain");
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(shareIntent);

		} catch (Exception e) {
		}
	}
	
	/**
	 * Lists every activity that handles plain-text ACTION_SEND in the default category; flags 0
	 * adds no extra filter.
	 */
	private List<ResolveInfo> getShareTargets(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		PackageManager pm = activity.getPackageManager();

		return pm.queryIntentActivities(intent, 0);
	}
	
	/**
	 * Rows are told apart by name rather than index, because the WeChat rows exist only when
	 * WeChat is installed and shift the SMS row from 0 to 2.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String shareItemName = (String) listMap.get(which).get("name");
		if("微信好友".equals(shareItemName) || "微信朋友圈".equals(shareItemName)){
			WeiXinShareUtil.shareTextToWeiXin(context, content, which);
		} else {
			createShareSmsAndMail(titile, content, mActivity, which);
		}
	}
	
	/**分享弹窗的选择器标识*/
	public final static int VALUE_SELECTOR_SHARE = 1;
}
