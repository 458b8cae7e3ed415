/*
 * Keeps the domestic and international flight city lists on disk and in memory. Each list is
 * grouped by the first letter of a city's short spelling, plus a "HotCityList" key.
 * readDemosticObject and readGlobalObject fill the shared static caches on demand, first from the
 * JSON data file in the app's files directory through readCity, and otherwise from a serialized
 * map bundled as a raw resource. The background task writes new JSON text and then its version
 * number: the old file is deleted, the text goes to a file, and domestic files and both version
 * files are renamed into place from a UUID-suffixed temp file. Version files hold one number, and
 * 1000 is used when the file is absent or unreadable.
 */
package com.velralio.flight.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.flight.R;
import com.velralio.flight.entity.AirInfo;
import com.velralio.flight.entity.CityInfo;
import com.velralio.flight.manager.CitySelectManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FlightCityUtils {

	private static final String TAG = "FlightCityUtils";
	/**
	 * The prefix on all four fixed file names, which clearTempFile also matches on.
	 */
	private static final String PLUGIN_HEADER = "pluginHeader";

	private static final String GLOBAL_DATA = PLUGIN_HEADER
			+ "FlightGlobalCityData.file";
	private static final String DEMOSTIC_DATA = PLUGIN_HEADER
			+ "FlightDemosticCityData.file";

	private static final String GLOBAL_VERSION_DATA = PLUGIN_HEADER
			+ "FlightGlobalCityData.version";
	private static final String DEMOSTIC_VERSION_DATA = PLUGIN_HEADER
			+ "FlightDemosticCityData.version";

	/**
	 * Returned by the init-and-read version methods when the version file is missing, empty or
	 * does not parse as a long.
	 */
	private final static Long DEFAULT_DEMOSTIC_CITY_VERSION = 1000L;
	private final static Long DEFAULT_GLOBAL_CITY_VERSION = 1000L;

	/**
	 * Lazily filled caches shared by every caller. clearCityMap resets them to null so the next
	 * read reloads from disk.
	 */
	private static Map<String, List<CityInfo>> demosticCityMap, globalCityMap;

	private static void msg(String msg, Throwable th) {

	}

	/**
	 * 描述： 获取该应用files文件夹的路径 参数： @param context 参数： @return 返回： String
	 * /data/data/packagename/files
	 */
	private static String getFilesDir(Context context) {
		// The application context is used so the path does not depend on which Context the caller
		// holds.
		return context.getApplicationContext().getFilesDir().getAbsolutePath();
	}

	/**
	 * Plain "/" join, for example dir "/x/files" and name "a.file" give "/x/files/a.file". The
	 * result is null when either part is null.
	 */
	private static String getPath(String dir, String fileName) {
		if (dir == null || fileName == null) {
			return null;
		}
		fileName = dir + "/" + fileName;
		return fileName;
	}

	/**
	 * 删除已保存的国内和国际城市数据文件
	 */
	public static void delTempFile(Context context) {
		// Only the two data files are removed and the version files stay. Later reads then fall
		// back to the bundled raw resources while the stored version is unchanged. Any exception
		// is rethrown to the caller.
		try {
			String path = getPath(getFilesDir(context), DEMOSTIC_DATA);
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
			path = getPath(getFilesDir(context), GLOBAL_DATA);
			File file1 = new File(path);
			if (file1.exists()) {
				file1.delete();
			}
		} catch (Throwable e) {
			throw e;
		}
	}

	/**
	 * 描述： 清除files文件夹中遗留的临时城市数据和版本文件 参数： @param context
	 * 参数： void 返回类型
	 */
	private static void clearTempFile(Context context) {
		try {
			// Deletes files whose names begin with one of the four fixed names and are longer than
			// it, such as the "_temp" plus UUID files a write leaves behind when it does not
			// rename. The exact fixed names are kept.
			File filesDirFile = new File(getFilesDir(context));
			if (!filesDirFile.exists()) {
				return;
			}
			String[] fileNames = filesDirFile.list();
			if (fileNames == null) {
				return;
			}
			for (String fileName : fileNames) {
				/**
				 * 删除以固定文件名开头且带有后缀的临时文件
				 */
				File childFile = null;
				try {
					childFile = new File(filesDirFile, fileName);
				} catch (Exception e) {
					continue;
				}
				try {
					String childFileName = childFile.getName();

					// A name shorter than the prefix makes substring throw
					// StringIndexOutOfBoundsException, and the catch below then skips that file
					// without checking the other prefixes.
					if ((childFileName.substring(0, DEMOSTIC_DATA.length())
							.equals(DEMOSTIC_DATA))
							&& (childFileName.length() > DEMOSTIC_DATA.length())) {// 最近版本保存的文件是固定的
						childFile.delete();
						continue;
					}
					if ((childFileName.substring(0, GLOBAL_DATA.length())
							.equals(GLOBAL_DATA))
							&& (childFileName.length() > GLOBAL_DATA.length())) {// 最近版本保存的文件是固定的
						childFile.delete();
						continue;
					}

					if ((childFileName.substring(0, DEMOSTIC_VERSION_DATA
							.length()).equals(DEMOSTIC_VERSION_DATA))
							&& (childFileName.length() > DEMOSTIC_VERSION_DATA
									.length())) {// 最近版本保存的文件是固定的
						childFile.delete();
						continue;
					}
					if ((childFileName.substring(0, GLOBAL_VERSION_DATA
							.length()).equals(GLOBAL_VERSION_DATA))
							&& (childFileName.length() > GLOBAL_VERSION_DATA
									.length())) {// 最近版本保存的文件是固定的
						childFile.delete();
						continue;
					}
				} catch (Exception e) {
					continue;
				}
			}
		} catch (Exception e) {
		}
	}

	public static Long initAndReadDemosticVersion(Context context) {
		// Only the first line is parsed. A missing or unreadable file makes readFile return null,
		// and an empty file gives an empty list, so both end at the default.
		String path = getPath(getFilesDir(context), DEMOSTIC_VERSION_DATA);
		List<String> lines = readFile(path);
		if (lines != null && lines.size() > 0) {
			String line = lines.get(0);
			return getValue(line, DEFAULT_DEMOSTIC_CITY_VERSION);
		}
		return DEFAULT_DEMOSTIC_CITY_VERSION;
	}

	private static void writeDemosticVersion(Context context, Long version) {
		if (null != version) {
			// The current version file is deleted before the new one exists. If the write below
			// fails, later reads get the default 1000 and the temp file is left in place.
			File oldFile = new File(getPath(getFilesDir(context),
					DEMOSTIC_VERSION_DATA));
			if (oldFile.exists()) {
				oldFile.delete();
			}

			// A fresh suffix on each call gives every write its own temp file name, so a temp file
			// from an earlier attempt is never reused.
			String randomCode = getRandomStr();
			// 产生随机后缀的临时文件，防止文件被占用的情况
			String path = getPath(getFilesDir(context), DEMOSTIC_VERSION_DATA
					+ "_temp" + randomCode);
			if (writeLine(path, version.toString())) {
				// 写入成功后将临时文件重命名为正式文件
				rename(getPath(getFilesDir(context), DEMOSTIC_VERSION_DATA
						+ "_temp" + randomCode), getPath(
						getFilesDir(context), DEMOSTIC_VERSION_DATA));
			}
		}
	}

	public static Long initAndReadGlobalVersion(Context context) {
		// Same rules as the domestic version: first line only, defaulting to 1000.
		String path = getPath(getFilesDir(context), GLOBAL_VERSION_DATA);
		List<String> lines = readFile(path);
		if (lines != null && lines.size() > 0) {
			String line = lines.get(0);
			return getValue(line, DEFAULT_GLOBAL_CITY_VERSION);
		}
		return DEFAULT_GLOBAL_CITY_VERSION;
	}

	private static void writeGlobalVersion(Context context, Long version) {
		if (null != version) {
			File oldFile = new File(getPath(getFilesDir(context),
					GLOBAL_VERSION_DATA));
			if (oldFile.exists()) {
				oldFile.delete();
			}
			String randomCode = getRandomStr();
			// 产生随机后缀的临时文件，防止文件被占用的情况
			String path = getPath(getFilesDir(context), GLOBAL_VERSION_DATA
					+ "_temp" + randomCode);
			if (writeLine(path, version.toString())) {
				// 写入成功后将临时文件重命名为正式文件
				rename(getPath(getFilesDir(context), GLOBAL_VERSION_DATA
						+ "_temp" + randomCode), getPath(
						getFilesDir(context), GLOBAL_VERSION_DATA));
			}
		}
	}

	/**
	 * 保存国内城市数据到文件 描述：
	 * 
	 * @param context
	 * @param result
	 */
	private static void saveDemosticObject(Context context, String result) {
		// A null or empty result changes nothing, and the existing data file is kept.
		if (!TextUtils.isEmpty(result)) {
			File oldFile = new File(getPath(getFilesDir(context),
					DEMOSTIC_DATA));
			if (oldFile.exists()) {
				// From this delete until the rename there is no data file, so a read in that
				// window falls back to the raw resource.
				oldFile.delete();
			}
			String randomCode = getRandomStr();
			// 产生随机后缀的临时文件，防止文件被占用的情况
			String path = getPath(getFilesDir(context), DEMOSTIC_DATA
					+ "_temp" + randomCode);
			if (writeLine(path, result)) {
				// 写入成功后将临时文件重命名为正式文件
				rename(getPath(getFilesDir(context), DEMOSTIC_DATA + "_temp"
						+ randomCode), getPath(getFilesDir(context),
						DEMOSTIC_DATA));
			}
		}
	}

	private static void saveGlobalObject(Context context, String result) {
		if (!TextUtils.isEmpty(result)) {
			// Unlike the domestic save, this writes straight to the fixed file with no temp file
			// and no rename. A failed write deletes the partly written file.
			File oldFile = new File(getFilesDir(context), GLOBAL_DATA);
			if (oldFile.exists()) {
				oldFile.delete();
			}
			String path = getPath(getFilesDir(context), GLOBAL_DATA);
			if (!writeLine(path, result)) {
				oldFile.delete();
			}
		}
	}

	/**
	 * 描述： 产生随机文件的后缀名 参数： @return 返回： String
	 */
	private static String getRandomStr() {
		// Random UUID text, so temp names from separate calls do not clash.
		return UUID.randomUUID().toString();
	}

	public static Object readDemosticObject(Context context) {
		// An empty cache is treated like a null one. The empty map stored after a failed load is
		// therefore retried on the next call.
		if (demosticCityMap == null || demosticCityMap.isEmpty()) {
			// 首先尝试读取本地文件
			String path = getPath(getFilesDir(context), DEMOSTIC_DATA);
			String jsonString = readFileStr(path);
			if (!TextUtils.isEmpty(jsonString)) {
				// Element 0 of readCity's list is the grouped letter map.
				JSONObject jsonObj = JSONObject.parseObject(jsonString);
				demosticCityMap = (Map<String, List<CityInfo>>) FlightCityUtils
						.readCity(jsonObj).get(0);
			}
			if (demosticCityMap == null) {
				// The bundled resource holds a Java-serialized map, the same form saveObjFile
				// produces from a JSON file.
				demosticCityMap = (Map<String, List<CityInfo>>) FlightCityUtils
						.readObject(context.getResources().openRawResource(
								R.raw.flight_demostic_city_data));
			}
		}

		if (demosticCityMap == null) {
			demosticCityMap = new HashMap<String, List<CityInfo>>();
		}
		// Callers get a new HashMap, so adding or removing keys does not affect the cache. The
		// city lists inside are still the cached list objects.
		return new HashMap<String, List<CityInfo>>(demosticCityMap);
	}

	public static Object readGlobalObject(Context context) {
		// Same load order as the domestic read: data file first, then the bundled global resource.
		if (globalCityMap == null || globalCityMap.isEmpty()) {
			// 首先尝试读取本地文件
			String path = getPath(getFilesDir(context), GLOBAL_DATA);
			String jsonString = readFileStr(path);
			if (!TextUtils.isEmpty(jsonString)) {
				JSONObject jsonObj = JSONObject.parseObject(jsonString);
				globalCityMap = (Map<String, List<CityInfo>>) FlightCityUtils
						.readCity(jsonObj).get(0);
			}
			if (globalCityMap == null) {
				globalCityMap = (Map<String, List<CityInfo>>) FlightCityUtils
						.readObject(context.getResources().openRawResource(
								R.raw.flight_global_city_data));
			}
		}

		if (globalCityMap == null) {
			globalCityMap = new HashMap<String, List<CityInfo>>();
		}
		return new HashMap<String, List<CityInfo>>(globalCityMap);
	}

	/**
	 * Both caches are nulled, so each next read reloads from the data file or the raw resource.
	 */
	public static void clearCityMap() {
		if (globalCityMap != null) {
			globalCityMap.clear();
			globalCityMap = null;
		}
		if (demosticCityMap != null) {
			demosticCityMap.clear();
			demosticCityMap = null;
		}
	}

	public static void writeGlobalObjectAndVersion(Context context,
			String result, Long version) {
		saveGlobalObject(context, result);
		// The version is written only if a data file exists after the save. saveGlobalObject
		// deletes the file when its write fails, so a failed write leaves the stored version
		// unchanged.
		if (!TextUtils.isEmpty(result)
				&& new File(getPath(getFilesDir(context), GLOBAL_DATA)).exists()) {
			writeGlobalVersion(context, version);
		}
	}

	public static void writeDemosticObjectAndVersion(Context context,
			String result, Long version) {
		// Data is written before the version. The version is written only when result is not
		// empty and the data file is in place.
		saveDemosticObject(context, result);
		if (!TextUtils.isEmpty(result)
				&& new File(getPath(getFilesDir(context), DEMOSTIC_DATA)).exists()) {
			writeDemosticVersion(context, version);
		}
	}

	/**
	 * 获取已定义好的城市数据
	 * 
	 * @param resultJson
	 * @return 3个元素的List:Object[i]：i== 0：MAP（ HashMap(key：26开头的字母)
	 *         （城市拼音首字母)</br> i== 1：long(城市信息版本)</br> i== 2：boolean(是否含有city数据)
	 *         </br>
	 */
	public static List<Map<String, List<CityInfo>>> readCity(
			JSONObject resultJson) {
		// A raw list because it holds mixed types: the map, a Long version and a Boolean. The
		// generic return type only fits element 0.
		List result = null;
		try {
			if (resultJson == null) {// 解析json信息出错
				return null;
			}
			result = new ArrayList<Map<String, List<CityInfo>>>();
			Boolean isError = resultJson.getBoolean("IsError");
			// A missing IsError value is handled the same as true.
			if (isError == null || isError) {
				return null;
			}
			Long version = resultJson.getLong("Version");
			if (version == null) {
				return null;
			}
			JSONArray cityList = resultJson.getJSONArray("CityList");
			if (cityList == null) {
				return null;
			}

			Map<String, List<CityInfo>> group = new HashMap<String, List<CityInfo>>();
			// All 26 lowercase letter keys are created up front, so every letter key exists even
			// when no city falls under it.
			String keyStr = "abcdefghijklmnopqrstuvwxyz";
			int i = 0;
			String key;
			for (; i < keyStr.length(); i++) {
				key = keyStr.substring(i, i + 1);
				List<CityInfo> item = new ArrayList<CityInfo>();
				group.put(key, item);
			}

			for (i = 0; i < cityList.size(); i++) {
				JSONObject item = cityList.getJSONObject(i);
				CityInfo cityInfo = new CityInfo();
				cityInfo.setName(item.getString("ChineseName"));
				cityInfo.setThreeLetter(item.getString("CityCode"));
				cityInfo.setFullLetter(item.getString("FullSpellingName"));
				cityInfo.setSimpleLetter(item.getString("SimpleSpellingName"));
				cityInfo.CityCode = item.getString("CityCode");
				cityInfo.countryName = item.getString("countryName");

				String simpleSpellingName = item
						.getString("SimpleSpellingName");
				// For example "BJ" gives key "b". A first character that is not a Latin letter
				// finds no bucket, so the city is dropped by continue before its airports are
				// read. A null or empty short spelling also leaves the city out of every group.
				if (simpleSpellingName != null && simpleSpellingName.length() > 0) {
					String nowKey = simpleSpellingName.substring(0, 1)
							.toLowerCase();

					List<CityInfo> groupItem = group.get(nowKey);
					if (groupItem == null) {
						continue;
					}

					groupItem.add(cityInfo);
				}
				// airports holds names and airInfos holds full records. Each non-null entry in the
				// Airports array adds one item to both lists, so they stay aligned.
				JSONArray data = item.getJSONArray("Airports");
				if (data != null && !data.isEmpty()) {
					ArrayList<String> airPorts = new ArrayList<String>();
					ArrayList<AirInfo> airInfos = new ArrayList<AirInfo>();
					AirInfo airInfo = null;
					int size = data.size();
					for (int j = 0; j < size; j++) {
						JSONObject jobj = (JSONObject) data.get(j);
						if (jobj != null) {
							airPorts.add(jobj.getString("Name"));
							airInfo = new AirInfo();
							airInfo.AirPortCode = jobj.getString("AirPortCode");
							airInfo.AirPortId = jobj.getString("AirPortId");
							airInfo.CityId = jobj.getString("CityId");
							airInfo.Name = jobj.getString("Name");
							airInfo.NameEn = jobj.getString("NameEn");
							airInfo.ShortName = jobj.getString("ShortName");
							airInfo.cityCode = jobj.getString("cityCode");
							airInfos.add(airInfo);
						}
					}
					cityInfo.airports = airPorts;
					cityInfo.airInfos = airInfos;
				}
			}

			// Hot cities get fewer fields than the main list: no CityCode or countryName fields
			// and no airInfos.
			List<CityInfo> hotCityListResult = new ArrayList<CityInfo>();
			JSONArray hotCityList = resultJson.getJSONArray("HotCityList");
			for (int i1 = 0; hotCityList != null && i1 < hotCityList.size(); i1++) {
				JSONObject item = hotCityList.getJSONObject(i1);
				CityInfo cityInfo = new CityInfo();
				cityInfo.setName(item.getString("ChineseName"));
				cityInfo.setThreeLetter(item.getString("CityCode"));
				cityInfo.setFullLetter(item.getString("FullSpellingName"));
				cityInfo.setSimpleLetter(item.getString("SimpleSpellingName"));
				JSONArray data = item.getJSONArray("Airports");
				if (data != null && !data.isEmpty()) {
					ArrayList<String> airPorts = new ArrayList<String>();
					int size = data.size();
					for (int j = 0; j < size; j++) {
						JSONObject jobj = (JSONObject) data.get(j);
						if (jobj != null) {
							airPorts.add(jobj.getString("Name"));
						}
					}
					cityInfo.airports = airPorts;
				}
				hotCityListResult.add(cityInfo);
			}
			// This sits beside the letter keys, so the map has 27 keys.
			group.put("HotCityList", hotCityListResult);
			result.add(group);
			result.add(version);
			// Element 2 is true only when CityList has at least one entry.
			result.add(cityList.size() > 0);
		} catch (JSONException e) {
			msg("", e);
			result = null;
		}
		return result;
	}

	/**
	 * 获取启用国内缺省城市的服务器URL
	 * 
	 * @return
	 */
	public static String getDemosticCityUrl() {
		return AppConstants.SERVER_URL_NEW_FLIGHT;
	}

	/**
	 * 获取启用国际航班城市的服务器URL
	 * 
	 * @return
	 */
	public static String getGlobalCityUrl() {
		return AppConstants.SERVER_URL_IFLIGHT;
	}

	/**
	 * For example "1005" gives 1005, while "abc" or null returns defaultValue.
	 */
	private static Long getValue(String value, Long defaultValue) {
		if (value != null) {
			try {
				defaultValue = Long.valueOf(value);
			} catch (Exception e) {
			}
		}
		return defaultValue;
	}

	/**
	 * Returns every line in order. The result is null for a missing or unreadable file and an
	 * empty list for an empty file.
	 */
	private static List<String> readFile(String fileName) {
		List<String> result = new ArrayList<String>();
		BufferedReader br = null;
		File file = new File(fileName);
		try {
			if (!file.exists()) {
				return null;
			}

			br = new BufferedReader(new FileReader(file));
			String line = "";
			while ((line = br.readLine()) != null) {
				result.add(line);
			}

		} catch (FileNotFoundException e) {
			msg("", e);
			return null;
		} catch (IOException e) {
			msg("", e);
			return null;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					msg("", e);
				}
			}
		}
		return result;
	}

	/**
	 * Creates the parent directories so the writer below can open a file in a directory that does
	 * not exist yet.
	 */
	private static boolean mkdir(String fileName) {
		boolean result = true;
		File file = new File(fileName);
		File dirPath = file.getParentFile();
		if (!dirPath.exists()) {
			result = !dirPath.mkdirs();
		}
		return result;
	}

	private static PrintWriter getPrintWritter(String fileName,
			boolean append, boolean autoFlush) {
		PrintWriter out = null;
		mkdir(fileName);
		try {
			// append false truncates any existing file. autoFlush true makes println flush
			// straight away.
			out = new PrintWriter(new FileWriter(fileName, append), autoFlush);
		} catch (IOException e) {
			msg("", e);
			out = null;
		}
		return out;
	}

	private static boolean writeLine(String fileName, String str) {
		boolean result = true;
		PrintWriter out = null;
		try {

			out = getPrintWritter(fileName, false, true);

			// Java assertions are off unless enabled. A null writer then throws
			// NullPointerException at println, and the catch turns that into false.
			assert (out != null);
			out.println(str);
			// PrintWriter hides IOExceptions, so checkError, which also flushes, is the only way a
			// failed write shows up here.
			result = !out.checkError();

		} catch (Exception e) {
			msg("", e);
			result = false;
		} finally {
			if (out != null) {
				out.close();
			}
		}
		return result;
	}

	private static boolean rename(String oName, String newName) {
		boolean result = false;
		if (oName == null || newName == null) {
			return false;
		}
		try {
			File oFile, newFile;
			try {
				oFile = new File(oName);
			} catch (Exception e) {
				msg("", e);
				return result;
			}
			// Nothing happens when the source is missing. An existing target is deleted first
			// because File.renameTo behaves differently across platforms when the target exists.
			if (oFile.exists()) {
				newFile = new File(newName);
				if (newFile.exists()) {
					newFile.delete();
				}
				mkdir(newName);
				oFile.renameTo(new File(newName));
				result = true;
			}
		} catch (Exception e) {
			msg("", e);
		}
		return result;
	}

	/**
	 * Closes the given stream as well, so callers hand over ownership and must not reuse it.
	 */
	private static Object readObject(InputStream in) {
		if (null == in) {
			return null;
		}
		InputStream fi = in;
		ObjectInputStream oi = null;
		Object result = null;
		try {
			oi = new ObjectInputStream(fi);
			result = oi.readObject();
		} catch (FileNotFoundException e) {
			msg("", e);
			return null;
		} catch (IOException e) {
			msg("", e);
			return null;
		} catch (ClassNotFoundException e) {
			msg("", e);
			return null;
		} finally {
			try {
				if (oi != null) {
					oi.close();
				}
				if (fi != null) {
					fi.close();
				}
			} catch (IOException e) {
				msg("", e);
			}
		}
		return result;
	}

	/**
	 * Reads one serialized object from a file path. The result is null on a null path, a missing
	 * file, a corrupt stream or an unknown class.
	 */
	private static Object readObject(String path) {
		if (null == path) {
			return null;
		}
		InputStream fi = null;
		ObjectInputStream oi = null;
		Object result = null;
		try {
			fi = new FileInputStream(path);
			oi = new ObjectInputStream(fi);

			result = oi.readObject();
		} catch (FileNotFoundException e) {
			msg("", e);
			return null;
		} catch (StreamCorruptedException e) {
			msg("", e);
			return null;
		} catch (IOException e) {
			msg("", e);
			return null;
		} catch (ClassNotFoundException e) {
			msg("", e);
			return null;
		} finally {
			try {
				if (fi != null) {
					fi.close();
				}
				if (oi != null) {
					oi.close();
				}
			} catch (IOException e) {
				msg("", e);
			}
		}
		return result;
	}

	/**
	 * 描述：将obj写入文件中 参数： @param fileName 参数： @param saveObject 参数： @return 返回值:
	 * boolean
	 */
	private static boolean saveObject(String fileName, Object saveObject) {

		// False when the path or object is null or when opening or writing throws. Directories are
		// created first.
		boolean writeSucceeded = false;
		if (fileName == null || saveObject == null) {
			return writeSucceeded;
		}

		mkdir(fileName);
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			File file = new File(fileName);
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(saveObject);
			writeSucceeded = true;
		} catch (FileNotFoundException e) {
			msg("", e);
		} catch (IOException e) {
			msg("", e);
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}

				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				msg("", e);
			}
		}
		return writeSucceeded;
	}

	@SuppressWarnings("unchecked")
	public static void saveObjFile(String jsonFilePath, String objectPath) {
		String jsonString = readFileStr(jsonFilePath);
		JSONObject jsonObj = JSONObject.parseObject(jsonString);
		Map<String, List<CityInfo>> cityMap = (Map<String, List<CityInfo>>) FlightCityUtils
				.readCity(jsonObj).get(0);
		FlightCityUtils.saveObject(objectPath, cityMap);
	}

	/**
	 * 读取文件的全部内容并拼接为一个字符串，文件不存在时返回null
	 * 
	 * @param fileName
	 * @return
	 */
	private static String readFileStr(String fileName) {
		// Lines are joined with no separator, so line breaks are dropped. JSON still parses
		// because breaks between tokens are only whitespace.
		String result = null;
		BufferedReader br = null;
		File file = null;
		try {
			StringBuffer buffer = new StringBuffer();
			file = new File(fileName);
			if (!file.exists()) {
				return null;
			}

			br = new BufferedReader(new FileReader(file));
			String line = "";
			while ((line = br.readLine()) != null) {
				buffer.append(line);
			}
			result = buffer.toString();
		} catch (FileNotFoundException e) {
			msg("", e);
		} catch (IOException e) {
			msg("", e);
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					msg("", e);
				}
			}
		}
		return result;
	}

	/**
	 * 异步保存 城市和版本 信息
	 */
	public static class SaveCityAndVersionAsyncTask extends
			AsyncTask<Void, Void, Void> {

		/**
		 * Holds everything the background write needs. _demosticOrGlobal selects the target, as
		 * doInBackground shows.
		 */
		public SaveCityAndVersionAsyncTask(Long version,
				Map<String, List<CityInfo>> group, String result,
				int demosticOrGlobal, Context context) {
			_version = version;
			_group = group;
			_result = result;
			_demosticOrGlobal = demosticOrGlobal;
			_context = context;
		}

		public Long _version;
		public Map<String, List<CityInfo>> _group;
		public String _result; // 全部城市信息
		public int _demosticOrGlobal;
		public Context _context;

		@Override
		protected Void doInBackground(Void... params) {
			// Each group list is passed to the CitySelectManager filter. The data written below
			// comes from _result, not from _group.
			if (_group != null && !_group.isEmpty()) {
				for (Map.Entry<String, List<CityInfo>> element : _group
						.entrySet()) {
					CitySelectManager.getInstance(_context)
							.filterInvalidCityInfo(element.getValue());
				}
			}
			// 2 writes domestic data and 3 writes global data. Any other value writes nothing.
			switch (_demosticOrGlobal) {
			case 2:
				FlightCityUtils.writeDemosticObjectAndVersion(_context, _result,
						_version);
				break;
			case 3:
				FlightCityUtils.writeGlobalObjectAndVersion(_context, _result,
						_version);
				break;
			}
			return null;
		}
	}
}
