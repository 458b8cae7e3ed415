// Stand-in for the maker's permission wrapper: a dialog whose positive button opens the app's settings.
package com.velralio.utils.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
	private final AlertDialog dialog;

	private AppSettingsDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public void show() {
		dialog.show();
	}

	public static class Builder {
		private final Activity activity;
		private String title;
		private String rationale;
		private int themeResId;
		private int negativeButton = android.R.string.cancel;
		private int positiveButton = android.R.string.ok;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setRationale(String rationale) {
			this.rationale = rationale;
			return this;
		}

		public Builder setThemeResId(int themeResId) {
			this.themeResId = themeResId;
			return this;
		}

		public Builder setNegativeButton(int textResId) {
			this.negativeButton = textResId;
			return this;
		}

		public Builder setPositiveButton(int textResId) {
			this.positiveButton = textResId;
			return this;
		}

		public AppSettingsDialog build() {
			AlertDialog dialog = new AlertDialog.Builder(activity, themeResId).setTitle(title).setMessage(rationale)
					.setNegativeButton(negativeButton, null)
					.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
									Uri.fromParts("package", activity.getPackageName(), null));
							activity.startActivity(intent);
						}
					}).create();
			return new AppSettingsDialog(dialog);
		}
	}
}
