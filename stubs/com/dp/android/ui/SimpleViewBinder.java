// Stand-in for the host app's list framework: binds list values with SimpleAdapter's default binding.
package com.dp.android.ui;

import android.view.View;
import android.widget.SimpleAdapter;

public class SimpleViewBinder implements SimpleAdapter.ViewBinder {
	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		return false;
	}
}
