/*
 * Runs at process start as the Application subclass and sets up the app's shared services in a
 * fixed order. That order is: shared context and server settings, the performance agent, Baidu
 * location and map SDK, the image loader, the user store, analytics, the network layer, payment,
 * log writing and the mock client. Several steps register callbacks that read User.getInstance(),
 * BDLocationManager or Utils.getDeviceID, and both User and the location manager are initialised
 * in onCreate before the services that register those callbacks. The server address and mock host
 * can be overridden through system properties.
 */
package com.velralio.flight.base;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.crash.support.ILogSupport;
import com.dp.android.elong.crash.support.LogConfig;
import com.dp.android.elong.mantis.HostConfig;
import com.dp.android.elong.mantis.IHostConfig;
import com.velralio.android.flight.R;
import com.velralio.android.mock.MockManager;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.flight.payment.PaymentHelper;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.process.ISessionClient;
import com.velralio.mobile.countly.ElongCountly;
import com.velralio.mobile.countly.support.CountlyConfig;
import com.velralio.mobile.countly.support.GPSPoint;
import com.velralio.mobile.countly.support.ICountlySupport;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.networkbench.agent.impl.NBSAppAgent;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class Globals extends Application {
	public static final String TAG = "Globals";

	@Override
	public void onCreate() {
		super.onCreate();
		// Done before any other setup, so the shared context is set before the services below
		// start.
		com.dp.android.elong.Globals.setContext(this);
		// Must be assigned before initCountly, which passes SERVER_URL into CountlyConfig.
		// The setting flight.server points it at another server, such as the stand-in of stubs/.
		AppConstants.SERVER_URL = System.getProperty("flight.server", "http://10.35.45.84/");
		AppConstants.FlightDiscount = true;

		NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).start(this);
		
		// 百度地图
		BDLocationManager.getInstance().init(this);
		// The location manager is started before Countly and LogWriter are set up, whose callbacks
		// read its current location, city and address.
		SDKInitializer.initialize(this);

		// ImageLoader
		initImageLoader();

		// User is initialised before initCountly, initNetConfig and initLogWriter, because the
		// callbacks they register return User.getInstance() or read its session token, phone
		// number and card number.
		User.init(this);
		initCountly();
		// 网络层的配置
		initNetConfig();
		// 支付
		PaymentHelper.initPayment(this);

		// 写Log
		initLogWriter();
		
		//mock 框架初始化
		initMockClient();
	}
	/**
	 * Read from the flight.mock.host system property when the class loads, with a fixed host as
	 * the fallback.
	 */
	private static final String MOCK_HOST = System.getProperty("flight.mock.host", "10.20.254.107");
	private void initMockClient(){
		// The mock client is always enabled here; only its host can be changed, through the
		// property above.
		MockManager.getInstance().setHost(MOCK_HOST).setEnable(true);
	}
	/**
	 * 初始化ImageLoader
	 */
	private void initImageLoader() {
		// Decoding threads run at priority 3 (NORM_PRIORITY 5 minus 2), and the memory cache size
		// is 2 * 1024 * 1024 = 2,097,152 bytes. Only one size of each image is kept in memory, and
		// disk cache files are named by an MD5 hash. LIFO processing loads the most recently
		// requested images first, and WeakMemoryCache lets the garbage collector reclaim cached
		// bitmaps.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.memoryCacheSize(2 * 1024 * 1024)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new WeakMemoryCache())
				.build();
		ImageLoader.getInstance().init(config);
	}
	
	private void initNetConfig() {
		// The host configuration reports debug off and returns empty strings or 0 for the WeChat
		// key, Countly root text and index container; setCountlyRootText discards its argument.
		HostConfig.initHostConfig(new IHostConfig() {

			@Override
			public boolean isDebugOn() {
				return false;
			}

			@Override
			public String getWechatKey() {
				return "";
			}

			@Override
			public String getCountlyRootText() {
				return "";
			}

			@Override
			public void setCountlyRootText(String str) {
			}

			@Override
			public int getIndexContainerId() {
				return 0;
			}

			@Override
			public boolean isCrashDefaulUnChecked() {
				return false;
			}

			@Override
			public String getAPIKey() {
				return "YOUR_API_KEY";
			}

		});

		NetConfig.init(this);
		NetConfig.setApiKey("YOUR_API_KEY");
		// When the network layer asks, the session client returns the current user's session token
		// and the device ID; every other string field returns null and both coordinates return 0.
		NetConfig.setSessionClient(new ISessionClient() {

			@Override
			public String getSession() {
				return User.getInstance().getSessionToken();
			}

			@Override
			public String getUserTraceId() {
				return null;
			}

			@Override
			public String getPositioning() {
				return null;
			}

			@Override
			public String getOuterFrom() {
				return null;
			}

			@Override
			public String getMvtInfo() {
				return null;
			}

			@Override
			public double getLongitude() {
				return 0;
			}

			@Override
			public double getLatitude() {
				return 0;
			}

			@Override
			public String getInnerFrom() {
				return null;
			}

			@Override
			public String getDeviceId() {
				return Utils.getDeviceID(Globals.this);
			}

			@Override
			public String getCoorsys() {
				return null;
			}

			@Override
			public String getChannel() {
				return null;
			}

			@Override
			public String getChanneldId() {
				return null;
			}
		});
	}

	/**
	 * 初始化 ELong 自定义统计 Countly
	 */
	private void initCountly() {
		// Countly is given AppConstants.SERVER_URL, so it reports to the same server the app uses,
		// including one chosen through the flight.server property.
		CountlyConfig config = new CountlyConfig(this,
				getString(R.string.app_name), AppConstants.SERVER_URL,
				"YOUR_COUNTLY_APP_KEY", new ICountlySupport() {
					@Override
					public User getUser() {
						return User.getInstance();
					}

					@Override
					public String getDeviceId() {
						return Utils.getDeviceID(Globals.this);
					}

					@Override
					public String getBizChannel() {
						return null;
					}

					@Override
					public boolean isNeedWriteCountlyDataToLocaltxt() {
						return false;
					}

					@Override
					public String getPushId() {
						return Utils.getPushIDFromLocal();
					}

					@Override
					public GPSPoint getGPSPoint() {
						// The current Baidu location is converted to GPS coordinates; a null
						// result or any exception yields null instead of a point.
						try {
							com.velralio.flight.entity.GPSPoint point = Utils
									.convertBaidu2GPS(BDLocationManager
											.getInstance().mCurrentLocation,
											false);
							if (point != null) {
								return new GPSPoint(
										point.getLatitude(),
										point.getLongitude());
							}
						} catch (Exception e) {
						}
						return null;
					}

				});
		config.setDebug(false);
		config.setClientType(3);
		ElongCountly.init(config);
	}

	private void initLogWriter() {
		LogWriter.init(this, new ILogSupport() {

			@Override
			public boolean isLogin() {
				return User.getInstance().isLogin();
			}

			@Override
			public boolean isLocateSuccess() {
				return BDLocationManager.getInstance().isLocateSuccess();
			}

			@Override
			public String getUserPhoneNo() {
				return User.getInstance().getPhoneNo();
			}

			@Override
			public long getUserCardNo() {
				return User.getInstance().getCardNo();
			}

			@Override
			public Activity getTopActivity() {
				return Utils.getTopActivity();
			}

			@Override
			public String getSessionToken() {
				return User.getInstance().getSessionToken();
			}

			@Override
			public String getNewApiKey() {
				return "YOUR_API_KEY";
			}

			@Override
			public double getLongitude() {
				// mCurrentLocation is read only after isLocateSuccess() reports success; otherwise
				// 0 is returned, and the latitude getter below follows the same rule.
				return BDLocationManager.getInstance().isLocateSuccess() ? BDLocationManager
						.getInstance().mCurrentLocation.getLongitude() : 0;
			}

			@Override
			public double getLatitude() {
				return BDLocationManager.getInstance().isLocateSuccess() ? BDLocationManager
						.getInstance().mCurrentLocation.getLatitude() : 0;
			}

			@Override
			public String getCityName() {
				return BDLocationManager.getInstance().mCityName;
			}

			@Override
			public String getAddressName() {
				return BDLocationManager.getInstance().mAddressName;
			}

			@Override
			public String getPluginsVersionInfo() {
				return ElongCloudManager.getInstance(getApplicationContext()).listPluginVersions();
			}

			@Override
			public String getDeviceId() {
				return Utils.getDeviceID(getApplicationContext());
			}

		});

		// LogWriter.config runs after LogWriter.init, so the support callbacks are registered
		// before the configuration is applied. Debug logging is on and auto test is off, while
		// monitoring and sending HTTP exceptions follow the flags in AppConstants.
		LogConfig config = new LogConfig();
		config.openAutoTest = false;
		config.openDebug = true;
		config.openMonitor = AppConstants.isMonitor;
		config.openSendHttpException = AppConstants.isSendHttpsExceptionOpen;
		config.WRITE_LOG_TO_WHERE = 3;

		LogWriter.config(config);
	}
}
