// Stand-in for the host app's sign-in screen: "登录" signs in a fixed local test user through User
// (with a new session token) and returns RESULT_OK; back or "取消" returns RESULT_CANCELED.
package com.velralio.activity.others;

import java.util.UUID;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.myelong.usermanager.User;

public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		TextView text = new TextView(this);
		text.setText("本地测试账号登录");
		layout.addView(text);
		Button login = new Button(this);
		login.setText("登录");
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject user = new JSONObject();
				user.put("CardNo", 190000000000000001L);
				user.put("UserLevel", 1);
				user.put("NewMemelevel", 1);
				user.put("PhoneNo", "13800000000");
				user.put("Email", "test@example.com");
				user.put("NickName", "测试用户");
				User.getInstance().login(user, UUID.randomUUID().toString().replace("-", ""));
				setResult(RESULT_OK);
				finish();
			}
		});
		layout.addView(login);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		layout.addView(cancel);
		setContentView(layout);
	}
}
