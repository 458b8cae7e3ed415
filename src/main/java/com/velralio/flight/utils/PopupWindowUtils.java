/*
 * Shows full-screen, focusable popup windows centered over an activity's decor view: a
 * single-choice list that reports the tapped row to a listener, and a captcha dialog that loads an
 * image and hands control back to the host activity. Every close path dismisses the window before
 * any follow-up callback runs.
 */
package com.velralio.flight.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.PluginBaseActivity;
import com.velralio.flight.interfaces.IValueSelectorListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 弹出窗口工具类
 *  
 */
public class PopupWindowUtils {

	/**
	 * 单选弹出对话框
	 * 
	 * @param activity
	 * @param id
	 * @param title
	 * @param adapter
	 * @param checkedItem
	 * @param listener
	 */
	public static void popupValueSingleCheckList(final Activity activity, final int id, CharSequence title, BaseAdapter adapter, int checkedItem, final IValueSelectorListener listener) {

		LayoutInflater inflater = LayoutInflater.from(activity);
		View multicheckView = inflater.inflate(R.layout.popup_multicheck_list, null);
		// The popup covers the whole screen and is focusable, so it takes key and touch input
		// while shown.
		final PopupWindow window = new PopupWindow(multicheckView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		
		// 去掉确定和取消按钮
		multicheckView.findViewById(R.id.bottom_popup_cancel).setVisibility(View.GONE);
		multicheckView.findViewById(R.id.bottom_popup_confirm).setVisibility(View.GONE);

		window.setAnimationStyle(R.style.popoutwindow_animation);
		window.setBackgroundDrawable(new ColorDrawable(0x00000000));

		// 对话框title
		if (title != null) {
			TextView dialogTitleTextView = (TextView) multicheckView.findViewById(R.id.bottom_popup_title);
			dialogTitleTextView.setText(title);
		}

		// 列表
		final ListView list = ((ListView) multicheckView.findViewById(R.id.popup_multicheck_list));
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(adapter);
		// A checkedItem of -1 means no preselected row. Otherwise that row is checked and scrolled
		// into view.
		if (checkedItem != -1) {
			list.setItemChecked(checkedItem, true);
			list.setSelection(checkedItem);
		}
		// 确认按钮
		multicheckView.findViewById(R.id.bottom_popup_confirm).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
				if (listener != null) {
					listener.onValueSelected(id, list.getCheckedItemPosition());
				}
			}
		});

		// With the confirm and cancel buttons hidden, tapping a row is how a choice is made: the
		// window closes and the listener gets the id and the tapped position.
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				window.dismiss();
				if (listener != null) {
					listener.onValueSelected(id, position);
				}
			}
		});
		// 取消按钮
		multicheckView.findViewById(R.id.bottom_popup_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		// 关闭按钮
		multicheckView.findViewById(R.id.popup_multicheck_close).setVisibility(View.VISIBLE);
		multicheckView.findViewById(R.id.popup_multicheck_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		// A tap on the outer container closes the window without reporting any choice.
		multicheckView.findViewById(R.id.popup_multicheck_list_window).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		// Shown centered with no offset on the activity's decor view.
		window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * 弹出验证码需要弹出的对话框
	 */
	public static void popupNeedVerifyCodeDialog(final Activity context, int layoutId, final String imageURL) {
		// The given layout must contain the title, image, input, refresh, confirm and close ids
		// used below, or findViewById returns null and the later calls throw.
		final View customTitleView = LayoutInflater.from(context).inflate(layoutId, null);
		TextView topic = ((TextView) customTitleView.findViewById(R.id.bottom_popup_title));
		topic.setText(context.getString(R.string.input_check_code));
		final ImageView verifyCodeImage = ((ImageView) customTitleView.findViewById(R.id.verify_code_image));
		final DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.no_hotelpic)
					.showStubImage(R.drawable.no_hotelpic)
					.cacheInMemory().build();
		ImageLoader.getInstance().displayImage(imageURL, verifyCodeImage, options);

		final TextView inputTextView = (TextView) customTitleView.findViewById(R.id.verify_code_input);
		View verifyCodeRefreshButton = customTitleView.findViewById(R.id.verify_code_refresh);// 重新加载验证图片按钮
		verifyCodeRefreshButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image is cached in memory, so the whole memory cache is cleared first. This
				// makes the same URL load again instead of showing the old image.
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().displayImage(imageURL, verifyCodeImage, options);
			}
		});

		final View confirmButton = customTitleView.findViewById(R.id.confirm_button);
		View backButton = customTitleView.findViewById(R.id.pop_dialog_close_button);// 后退按钮
		// Full-screen and focusable like the list popup. It is shown before the button listeners
		// are attached.
		final PopupWindow window = new PopupWindow(customTitleView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		window.setAnimationStyle(R.style.popoutwindow_animation);
		window.setBackgroundDrawable(new ColorDrawable(0x00000000));
		
		window.showAtLocation((context.getWindow().getDecorView()), Gravity.CENTER, 0, 0);
		
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String inputCode = inputTextView.getText().toString().trim();
				// An empty or blank code shows a toast and keeps the dialog open.
				if (TextUtils.isEmpty(inputCode)) {
					Toast.makeText(context, R.string.input_check_code, Toast.LENGTH_SHORT).show();
					return;
				}
				// The host activity must be a PluginBaseActivity, or the cast after dismissal
				// throws ClassCastException.
				window.dismiss();

				((PluginBaseActivity) context).refreshByVerifyCode();
			}
		});

		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing dismisses the dialog and then calls the host activity's back().
				window.dismiss();
				((PluginBaseActivity) context).back();
			}
		});
	}
}
