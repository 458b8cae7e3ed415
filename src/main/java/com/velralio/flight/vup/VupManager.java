/*
 * Keeps the order history in an app-private file as a Java-serialized HashMap whose single key
 * maps to a list of order JSON strings. getInstance lazily creates one shared manager, and its
 * constructor writes a map holding an empty list when the file at the fixed path does not exist.
 * Reads go through readVupFromFile, which returns null on a missing, corrupt or unloadable file.
 * In that case getVupAirTripListStr returns null and getVupAirTripIds an empty array, with no
 * exception thrown.
 */
package com.velralio.flight.vup;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 负责VUP订单数据的本地存取
 */

public class VupManager {
	
	private static final String TAG = "VupManager";
	/**
	 * vuporders的本地文件名
	 */
	public static final String VUP_ORDERS_FILENAME = "vuporders.asc";
	private static final String VUP_KEY_AIRTRIP = "vup_key_airtrip";
	public static VupAirTrip s_vupAirTrip = new VupAirTrip();
	
	public static String s_vup_airtrip_orderStr = null;
	
	/**
	 * Ninety days in milliseconds. The product 1000*60*60*24 = 86,400,000 still fits an int, and
	 * the final 90L widens the result to a long, 7,776,000,000.
	 */
	public static final long VUP_3MONTH_SECONDS = 1000 * 60 * 60 * 24 * 90L;
	
	private static final String VUP_ORDERS_ABCPATH = "/data/data/com.velralio.go/files/vuporders.asc";
	private static volatile VupManager instance; 
	
	private VupManager(Context context){
		File m_vuporders = new File(VUP_ORDERS_ABCPATH);
		if(!m_vuporders.exists()){
			HashMap<String, ArrayList<Object>> orders = new HashMap<String, ArrayList<Object>>();
			orders.put(VUP_KEY_AIRTRIP, new ArrayList<Object>());
			writeOrdersTofile(context, orders);
		}
	}
	
	/**
	 * Double-checked locking on a volatile field. The first caller's Context creates the file, and
	 * later Contexts are ignored.
	 */
	public static  VupManager getInstance(Context context){
		if (instance == null) {
			synchronized (VupManager.class) {
				if (instance == null) {
	                instance = new VupManager(context);
	            }
			}
			
		}
		return instance;
	}
	
	
	public  JSONArray getVupAirTripIds(Context context) {
		JSONArray m_vupAirTripIds = new JSONArray();
		
		ArrayList<Object> m_vupAirTrips = getVupAirTripListStr(context);
		if(m_vupAirTrips != null){
			int j = m_vupAirTrips.size();
			for(int i =0; i < j;i++){
				String m_tripStr = (String) m_vupAirTrips.get(i);
				try{
					// Entries that are not valid JSON are skipped, and an entry without OrderNo
					// adds 0.
					int m_orderNo = JSONObject.parseObject(m_tripStr).getIntValue("OrderNo");
					m_vupAirTripIds.add(m_orderNo);
				}catch(JSONException e){
					;
				}
			}
		}
		return m_vupAirTripIds;
	}
	
	/**
	 * 从本地文件读取机票订单列表
	 * 
	 * @return
	 */
	public  synchronized ArrayList<Object> getVupAirTripListStr(Context context) {
		ArrayList<Object> m_vupHotelList = null;
		HashMap<String, ArrayList<Object>> m_tempOrders = null;
		try {
			m_tempOrders = readVupFromFile(context, VUP_ORDERS_FILENAME);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if(m_tempOrders != null){
			//先读出原来的历史记录
			m_vupHotelList = m_tempOrders.get(VUP_KEY_AIRTRIP);
		} 
		
		return m_vupHotelList;
	}
	
	private void writeOrdersTofile(Context context,HashMap<String, ArrayList<Object>> map){
		ObjectOutputStream oos = null;
		try {
			// Mode 0 is Context.MODE_PRIVATE, so this map replaces the whole file.
			oos = new ObjectOutputStream(context.openFileOutput(VUP_ORDERS_FILENAME, 0));
			oos.writeObject(map);
		} catch (IOException e) {
			;
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {/* do nothing */
				}
			}
		}
	}
	
	/**
	 * 从本地读vuporders
	 * 
	 * @return
	 * @throws IOException
	 */
	private HashMap<String, ArrayList<Object>> readVupFromFile(
			Context context, String fileName) throws IOException {
		ObjectInputStream m_ois = null;
		HashMap<String, ArrayList<Object>> m_orders = null;
		// A missing, corrupt or unloadable file returns null, while other IOExceptions propagate
		// to the caller.
		try {
			m_ois = new ObjectInputStream(context.openFileInput(fileName));

			m_orders = (HashMap<String, ArrayList<Object>>) m_ois
					.readObject();

		} catch (StreamCorruptedException e) {
		} catch (FileNotFoundException e) {
		} catch (ClassNotFoundException e) {

		} finally {
			if (m_ois != null) {
				try {
					m_ois.close();
				} catch (IOException e) {/* do nothing */
				}
			}
		}

		return m_orders;
	}
	

	public void delVupOrderFiles(Context context, String fileName) {
		
		File[] cache = context.getFilesDir().listFiles();
		
		if(cache != null){
			for(File file : cache){
				// Deletes only a file with exactly this name that is larger than 1,024,000 bytes.
				// Smaller files are kept.
				if (fileName.equals(file.getName()) && file.length() > 1024 * 1000) {
					file.delete();
				}
			}
		}
	}
}
