/*
 * Shows a popup list of share targets and sends text to the one picked. The instance path (share,
 * then getShareList) asks the package manager for activities that accept plain-text ACTION_SEND.
 * It puts WeChat friend and moments rows first when WeChat is installed, adds a single SMS row for
 * a messaging app, and shows the list with this object as listener. onClick then maps the picked
 * position back into listMap and routes either to WeiXinShareUtil or to an explicit send intent.
 * The static WeChat methods show a fixed two-row list with their own listener instead.
 */
package com.velralio.flight.base.share;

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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * 唤起系统的分享应用模块
 */
public class ElongShare implements android.content.DialogInterface.OnClickListener{
	
	/**
	 * content, titile and mActivity are set by getShareList and read later by onClick, once the
	 * user picks a row.
	 */
	private String content;
	
	private String titile;
	
	private Activity mActivity;
	
	ArrayList<ResolveInfo> shareList = new ArrayList<ResolveInfo>();
	
	/**
	 * Rows for the SimpleAdapter. Each map has icon and name, and the SMS row also has a
	 * componentName. A row's index equals its popup position, which onClick relies on. The list is
	 * never cleared.
	 */
	List<HashMap<String, Object>> listMap = new ArrayList<HashMap<String,Object>>();
	
	private Context context;
	
	public static String TAG = "ElongShareUtils";
	
	public static final int VALUE_SELECTOR_SHARE = 1;  // 对话框类型：分享的选择弹出窗
	
	/**
	 * This context is used only for WeChat sharing in onClick. Send intents start from the
	 * activity given to getShareList.
	 */
	public ElongShare(Context context){
		this.context = context;
	}
	
	private void getShareList(String titile, String content, Activity mActivity){
		
		this.content = content;
		this.titile = titile;
		this.mActivity = mActivity;

		
		//获取支持分享的application列表
		List<ResolveInfo> appList = getShareTargets(mActivity);
		
		//如果可以分享到特定的app，添加微信图标到分享列表第一个  
		if(appList.size() > 0 ){
			//如果可以检测到微信应用，插入微信好友和微信朋友圈到分享列表第一个位置  
			if (WeiXinShareUtil.isInstallWeiXinApp(mActivity)){
				//添加分享到微信好友
				HashMap<String, Object> map = new HashMap<String, Object>();
				// WeChat rows carry no componentName. onClick recognises them by name and passes
				// their position, 0 for friends and 1 for moments, to WeiXinShareUtil.
				map.put("icon", R.drawable.elongshare_icon_weixin);
				map.put("name", "微信好友");
				listMap.add(0, map);
								
				//添加分享到微信朋友圈
				map = new HashMap<String, Object>();
				map.put("icon", R.drawable.elongshare_icon_weixinfriendzone);
				map.put("name", "微信朋友圈");
				listMap.add(1, map);
			}
			
			// 将app列表数据整理添加到分享弹出窗中
			String tmp_appName = null;
			for(int i = 0; i <appList.size(); i++ ){
				ResolveInfo tmp_ri = appList.get(i);
				ApplicationInfo apinfo = tmp_ri.activityInfo.applicationInfo;
				// The match below is on the app's display label, so it depends on the device
				// language. For example, if apps labelled Messaging and Messenger both match, the
				// second replaces the first, and the SMS row ends up last, pointing at the second
				// app.
				tmp_appName = apinfo.loadLabel(mActivity.getPackageManager()).toString();
				
				//如果目标app名有"信息"、“短信”、"messaging"、"messenger"，把短信功能加进来
				if(tmp_appName.contains("信息") ||  tmp_appName.contains("短信")||
						tmp_appName.toLowerCase().contains("messaging") ||  tmp_appName.toLowerCase().contains("messenger") ){
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("icon", R.drawable.elongshare_icon_sms);
					map.put("name", "短信");
					map.put("componentName", new ComponentName(tmp_ri.activityInfo.packageName, tmp_ri.activityInfo.name));
					
					for(int j = 0; j<listMap.size(); j++ ){
						HashMap<String, Object> m = listMap.get(j);
						String name = (String) m.get("name");
						if("短信".equals(name)){
							listMap.remove(m);
							break; //只保留最后一个匹配到的短信应用
						}
					}
					
					//将短信加入到分享弹出窗中
					listMap.add(map);
				}
			}
		}else if (listMap == null || listMap.isEmpty()){ //未取到分享列表
			// Reached only when no activity accepts plain-text sends; listMap is always empty at
			// that point on a fresh instance. When targets exist but none is WeChat or a messaging
			// app, listMap also stays empty and the check below shows nothing.
			ToastUtils.showToast(mActivity, "暂无分享应用");
			return;
		}
		
		//弹出分享列表的对话框 
		if(listMap.size() > 0 ){
			// Position 0 is pre-checked. The chosen position comes back through this object's
			// onClick.
			popupValueSingleCheckListAutoSelect(mActivity,
					VALUE_SELECTOR_SHARE,
					"分享",
					new SimpleAdapter(mActivity, listMap, R.layout.elongshare_share_list_item,
							new String[] {"icon", "name"},
							new int[] {R.id.share_list_item_icon, R.id.share_list_item_textview}),
							0,
					this);
		}
	}
			
	
	/**
	 * @Description: 分享到微信，包括微信好友和朋友圈，会唤起一个弹出窗选择界面是分享给微信好友，还是朋友圈  
	 * @param act
	 * @param content
	 */
	public static void shareToWeixin(final Activity act, final String content, final Bitmap bitmap, final int shareType){
		//如果未安装微信，提示  
		if(!WeiXinShareUtil.isInstallWeiXinApp(act)){
			ToastUtils.showToast(act, "未安装微信，不能进行分享!");
			return;
		}
		
		//添加分享到微信好友
		List<HashMap<String, Object>> listMap  = new ArrayList<HashMap<String,Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("icon", R.drawable.elongshare_icon_weixin);
		map.put("name", "微信好友");
		listMap.add(0, map);
		
		//添加分享到微信朋友圈
		map = new HashMap<String, Object>();
		map.put("icon", R.drawable.elongshare_icon_weixinfriendzone);
		map.put("name", "微信朋友圈");
		listMap.add(1, map);
		
		popupValueSingleCheckListAutoSelect(act,ElongShare.VALUE_SELECTOR_SHARE, "分享", 
				new SimpleAdapter(act, listMap, R.layout.elongshare_share_list_item,
				new String[] {"icon", "name"},
				new int[] {R.id.share_list_item_icon, R.id.share_list_item_textview}),
				0,
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// shareType 0 passes the tapped position straight through to
						// shareTextToWeiXin. shareType 1 maps position 0 to friend and 1 to
						// moments, sending the bitmap too. Any other value does nothing.
						if(shareType == 0){
							WeiXinShareUtil.shareTextToWeiXin(act, content, which);
						}else if(shareType == 1){  //分享多文本和图片
							if (which == 0){
								WeiXinShareUtil.shareHongbaoToWeixinFriend(act, bitmap, content);
							}else if (which == 1){
								WeiXinShareUtil.shareHongbaoToWeiXinFriendCircle(act, bitmap, content);
							}
						}
					}
		});
	}	
	
	/**
	 * @Description: 分享文本到微信好友和朋友圈，会唤起一个弹出窗选择界面是分享给微信好友，还是朋友圈。 若已安装微信
	 * @param act
	 * @param content 为单一内容的文本
	 */
	public static void shareTextToWeixin(Activity act, String content){
		shareToWeixin(act,  content, null, 0);
	}
	
	
	/**
	 * @Description: 分享多内容彩色文本和图片到微信好友
	 * @param act
	 * @param content 为包含多种属性的文本
	 */
	public static void shareMultiContentToWeixin(Activity act,  JSONObject content, Bitmap bitmap){
		// The JSON object is sent as its string form.
		shareToWeixin(act, content.toString(), bitmap, 1);
	}	
	
	
	
	/**
	 * 弹出单选checkList，自动选择当前选项对话框 <br>
	 * 
	 * @param context
	 * @param id
	 * @param title
	 * @param adapter
	 * @param listener
	 */
	private static void popupValueSingleCheckListAutoSelect(final Activity context,
            final int id, final CharSequence title,
            final BaseAdapter adapter, int selected,
            final DialogInterface.OnClickListener listener) {
		// Full-screen, focusable PopupWindow with a transparent background, so taps outside the
		// list land on the root view.
		View v = LayoutInflater.from(context).inflate(
				R.layout.elongshare_popup_multicheck_list_auto_select, null);
		final PopupWindow window = new PopupWindow(v,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		window.setAnimationStyle(R.style.elongshare_popoutwindow_animation);
		window.setBackgroundDrawable(new ColorDrawable(0));
		if (title != null) {
			((TextView) v.findViewById(R.id.bottom_popup_title)).setText(title);
		}
		final ListView list = (ListView) v.findViewById(R.id.popup_multicheck_list);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(adapter);
		// A negative selected value falls back to checking the first row.
		if (selected > -1) {
			list.setItemChecked(selected, true);
			list.setSelection(selected);
		} else {
			list.setItemChecked(0, true);
			list.setSelection(0);
		}
		
		window.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER,
				0, 0);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				window.dismiss();
				if (listener != null) {
					// Single-choice mode checks the tapped row on click, so this is normally the
					// tapped position. The listener gets null in place of a dialog, and neither
					// listener here reads that argument.
					listener.onClick(null, list.getCheckedItemPosition());
				}
			}
		});
		
		ImageView close = (ImageView)v.findViewById(R.id.bottom_popup_auto_select_close);
		close.setVisibility(View.VISIBLE);
		
		close.setOnClickListener(new View.OnClickListener() {
  
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		// A tap on the root view outside the list closes the popup without calling the listener.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
	}
	
	/**
	 * Sends the title and text to the app stored as componentName in the row at shareListIndex.
	 * Any exception, such as the target activity no longer being installed, is caught and ignored,
	 * so nothing happens.
	 */
	private void createShareSmsAndMail(String _title,String _text, Activity act, int shareListIndex){
		try{
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,_title); 
			shareIntent.putExtra(Intent.EXTRA_TEXT, _text); 
			shareIntent.setComponent((ComponentName) listMap.get(shareListIndex).get("componentName"));
			shareIntent.setType("text/plain");
		    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			act.startActivity(shareIntent);
						
		}catch (Exception e) {
			
		}
	}
	
	/**
	 * 设置用来分享的data type
	 * 
	 * @param mActivity
	 * @return
	 */
	private List<ResolveInfo> getShareTargets(Activity mActivity) {
		// Matches activities that accept plain-text ACTION_SEND in the default category. Flags 0
		// means no extra filtering.
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
	
		PackageManager packageManager = mActivity.getPackageManager();
		List<ResolveInfo> appList = packageManager.queryIntentActivities(
				intent, 0);
		return appList;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is a position in listMap, as passed by the popup's item click.
		int index = which;
		String shareItemName =  (String) listMap.get(index).get("name");
		
		if("微信好友".equals(shareItemName) || "微信朋友圈".equals(shareItemName)){
			WeiXinShareUtil.shareTextToWeiXin(context, content, index);
		}else{
			createShareSmsAndMail(titile, content, mActivity, index);
		}
		
	}
	
	/**
	 * Each call uses a new instance, so listMap starts empty and rows from earlier shares never
	 * carry over.
	 */
	public static void share(Activity act, String content)
	{
		ElongShare shareTool = new ElongShare(act);
		shareTool.getShareList("分享标题", content, act);
	}
	
	@Deprecated
	public static void share(Activity act, Bitmap bmp, String content)
	{
		ElongShare shareTool = new ElongShare(act);
		shareTool.getShareList("分享标题", content, act);
	}
	
}
