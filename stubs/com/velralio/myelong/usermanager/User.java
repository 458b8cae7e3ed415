// Stand-in for the host app's user manager: the signed-in user, kept in SharedPreferences.
package com.velralio.myelong.usermanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

public class User {
	private static final String PREFS = "stub_user";
	private static User instance;

	private SharedPreferences prefs;

	public static void init(Context context) {
		getInstance().prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	/** Signs a user in: keeps the fields of the given JSON (see updateUserInfo) and the session token. */
	public void login(JSONObject info, String sessionToken) {
		updateUserInfo(info);
		edit().putString("SessionToken", sessionToken).putBoolean("isLogin", true).commit();
	}

	public boolean isLogin() {
		return prefs != null && prefs.getBoolean("isLogin", false);
	}

	public long getCardNo() {
		return prefs == null ? 0 : prefs.getLong("CardNo", 0);
	}

	public int getUserLever() {
		return prefs == null ? 0 : prefs.getInt("UserLevel", 0);
	}

	public int getNewMemelevel() {
		return prefs == null ? 0 : prefs.getInt("NewMemelevel", 0);
	}

	public String getPhoneNo() {
		return getString("PhoneNo");
	}

	public String getEmail() {
		return getString("Email");
	}

	public String getSessionToken() {
		return getString("SessionToken");
	}

	public String getNickName() {
		return getString("NickName");
	}

	public String getPortraitUrl() {
		return getString("PortraitUrl");
	}

	public boolean isHasSetPwdForCashAccount() {
		return prefs != null && prefs.getBoolean("HasSetPwdForCashAccount", false);
	}

	public void setHasSetPwdForCashAccount(boolean has) {
		edit().putBoolean("HasSetPwdForCashAccount", has).commit();
	}

	public void logout() {
		edit().clear().commit();
	}

	/** Copies the user fields present in a reply: CardNo, UserLevel, NewMemelevel, PhoneNo, Email, NickName, PortraitUrl. */
	public void updateUserInfo(JSONObject info) {
		SharedPreferences.Editor editor = edit();
		if (info.containsKey("CardNo")) {
			editor.putLong("CardNo", info.getLongValue("CardNo"));
		}
		if (info.containsKey("UserLevel")) {
			editor.putInt("UserLevel", info.getIntValue("UserLevel"));
		}
		if (info.containsKey("NewMemelevel")) {
			editor.putInt("NewMemelevel", info.getIntValue("NewMemelevel"));
		}
		for (String key : new String[] { "PhoneNo", "Email", "NickName", "PortraitUrl" }) {
			if (info.containsKey(key)) {
				editor.putString(key, info.getString(key));
			}
		}
		editor.commit();
	}

	private String getString(String key) {
		return prefs == null ? null : prefs.getString(key, null);
	}

	private SharedPreferences.Editor edit() {
		return prefs.edit();
	}
}
