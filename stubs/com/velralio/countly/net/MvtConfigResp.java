// Stand-in for the maker's analytics library: the A-B test settings.
package com.velralio.countly.net;

import java.util.List;

public class MvtConfigResp {
	public List<MvtConfigItem> mvtConfig;

	public static class MvtConfigItem {
		public String varId;
		public String mvtValue;
	}
}
