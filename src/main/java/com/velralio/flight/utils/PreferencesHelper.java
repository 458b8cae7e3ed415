/*
 * Binds SharedPreferences values to activity views from an XML description. inflate reads
 * preferences, group and item elements into per-group lists of item maps holding key, type code,
 * view id, optional array id and default, and gathers every default into one shared map. A list
 * from getInflatedData is handed to registerActivity; apply2Activity then runs bindView on each
 * item, which fills a CheckBox or PreferenceTextView from stored values and installs a listener
 * that writes edits back. The typed getters fall back to the gathered defaults, and every save
 * commits at once.
 */
package com.velralio.flight.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dp.android.widget.PreferenceTextView;
import com.velralio.android.flight.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PreferencesHelper
{
	/**
	 * XML attribute names read from group and item elements.
	 */
	public static final String ATTR_TYPE       = "type";
	public static final String ATTR_VIEW       = "view";
	public static final String ATTR_KEY        = "key";
	public static final String ATTR_NAME       = "name";
	public static final String ATTR_ARRAY      = "array";
	public static final String ATTR_DEFAULTVALUE = "defaultValue";
	
	public static final String TAG_PREFERENCES = "preferences";
	public static final String TAG_GROUP       = "group";
	public static final String TAG_ITEM        = "item";
	
	/**
	 * Keys of each item map, shared by inflate, loadDefaultValues and bindView; the default is
	 * stored under "default" although the XML attribute is "defaultValue".
	 */
	public static final String ITEMFIELD_TYPE    = "type";
	public static final String ITEMFIELD_VIEW    = "view";
	public static final String ITEMFIELD_KEY     = "key";
	public static final String ITEMFIELD_DEFAULT = "default";
	public static final String ITEMFIELD_ARRAY   = "array";
	
	/**
	 * Type codes stored under ITEMFIELD_TYPE; DATATYPE_UNKNOWN marks a type attribute matching
	 * none of the five names.
	 */
	public static final int    DATATYPE_BOOLEAN = 0;
	public static final int    DATATYPE_INTEGER = 1;
	public static final int    DATATYPE_STRING  = 2;
	public static final int    DATATYPE_FLOAT   = 3;
	public static final int    DATATYPE_LIST    = 4;
	public static final int    DATATYPE_UNKNOWN = -1;
	
	private SharedPreferences m_preferences;
	private Context m_context;
	/**
	 * Group name to item list; replaced with an empty map at every preferences start tag, so a
	 * second inflate drops the groups of the first.
	 */
	private HashMap<String, ArrayList<HashMap<String, Object>>> m_inflatedData;
	/**
	 * Preference key to typed default, created lazily and shared by all groups and activities; a
	 * later default for the same key overwrites the earlier one.
	 */
	private HashMap<String, Object> m_defaultValues;
	/**
	 * Each registered activity to its binding list; the map keeps the activity referenced until
	 * unregisterActivity removes it.
	 */
	private HashMap<Activity, ArrayList<HashMap<String, Object>>> m_registeredActivities = new HashMap<Activity, ArrayList<HashMap<String, Object>>>();

	public PreferencesHelper(Context context)
	{
		m_context = context;
		// m_preferences is still null here, so getPreferences loads the context's default shared
		// preferences; later calls return this instance.
		m_preferences = getPreferences();
	}

	/**
	 * Any exception, including a view or array name with no matching R field, is logged and ends
	 * parsing; groups already closed stay stored. The stream is closed whether or not parsing
	 * completes.
	 */
	public void inflate(InputStream is)
	{
		try
		{
			XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();
			parser.setInput(is, "utf-8");

			ArrayList<HashMap<String, Object>> curList = null;
			String groupKey = null;

			// The first next() moves past START_DOCUMENT to the first real event.
			int eventType = parser.next();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				String tagName;
				switch (eventType)
				{
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if (TAG_PREFERENCES.equals(tagName))
					{
						m_inflatedData = new HashMap<String, ArrayList<HashMap<String, Object>>>();
					}
					else if (TAG_GROUP.equals(tagName))
					{
						// Each group start tag begins a new list and name; items are added to the
						// most recently opened group.
						curList = new ArrayList<HashMap<String, Object>>();
						groupKey = parser.getAttributeValue(null, ATTR_NAME);
					}
					else if (TAG_ITEM.equals(tagName))
					{
						HashMap<String, Object> item = new HashMap<String, Object>();

						item.put(ITEMFIELD_KEY, parser.getAttributeValue(null, ATTR_KEY));

						// An unmatched type stays UNKNOWN: the item gets no default, and on a text
						// view bindView shows null and saves nothing.
						int type = DATATYPE_UNKNOWN;
						String typeStr = parser.getAttributeValue(null, ATTR_TYPE);
						if (typeStr.equals("boolean"))
						{
							type = DATATYPE_BOOLEAN;
						}
						else if (typeStr.equals("int"))
						{
							type = DATATYPE_INTEGER;
						}
						else if (typeStr.equals("string"))
						{
							type = DATATYPE_STRING;
						}
						else if (typeStr.equals("float"))
						{
							type = DATATYPE_FLOAT;
						}
						else if (typeStr.equals("list"))
						{
							type = DATATYPE_LIST;
						}
						item.put(ITEMFIELD_TYPE, type);

						// view and array attributes are resource names resolved via reflection
						item.put(ITEMFIELD_VIEW,
								R.id.class.getField(parser.getAttributeValue(null, ATTR_VIEW)).getInt(null));

						// Only list items carry an array resource id, used by bindView to map
						// between index and text.
						if (type == DATATYPE_LIST)
						{
							item.put(ITEMFIELD_ARRAY, R.array.class.getField(parser.getAttributeValue(null, ATTR_ARRAY))
									.getInt(null));
						}
						
						String defaultValue = parser.getAttributeValue(null, ATTR_DEFAULTVALUE);
						// A missing or empty attribute leaves no default. A list default is an
						// index into the array, and parseBoolean gives true only for "true" in any
						// case; a non-numeric int or float default throws and ends parsing.
						if (!TextUtils.isEmpty(defaultValue))
						{
							switch (type)
							{
							case DATATYPE_INTEGER:
							case DATATYPE_LIST:
								item.put(ITEMFIELD_DEFAULT, Integer.parseInt(defaultValue));
								break;
							case DATATYPE_FLOAT:
								item.put(ITEMFIELD_DEFAULT, Float.parseFloat(defaultValue));
								break;
							case DATATYPE_STRING:
								item.put(ITEMFIELD_DEFAULT, defaultValue);
								break;
							case DATATYPE_BOOLEAN:
								item.put(ITEMFIELD_DEFAULT, Boolean.parseBoolean(defaultValue));
								break;
							}
						}

						curList.add(item);
					}
					break;
				case XmlPullParser.END_TAG:
					tagName = parser.getName();
					if (TAG_GROUP.equals(tagName))
					{
						// A group is stored only at its end tag, and a repeated group name
						// replaces the earlier list; its defaults are merged right away.
						m_inflatedData.put(groupKey, curList);
						loadDefaultValues(curList);
					}
					break;
				}

				eventType = parser.next();
			}
		}
		catch (Exception e)
		{
			Log.e("PreferencesHelper", "Preferences inflate failed", e);
		}
		finally
		{
			try
			{
				is.close();
			}
			catch (Exception e)
			{
				Log.e("PreferencesHelper", "Preferences stream close failed", e);
			}
		}
	}

	/**
	 * Returns null when nothing has been inflated or the group name is unknown.
	 */
	public ArrayList<HashMap<String, Object>> getInflatedData(String groupName)
	{
		return m_inflatedData != null ? m_inflatedData.get(groupName) : null;
	}
	
	/**
	 * Copies each non-null default into the shared map by preference key; items without a default
	 * leave any existing entry unchanged.
	 */
	private void loadDefaultValues(ArrayList<HashMap<String, Object>> data)
	{
		if (m_defaultValues == null)
		{
			m_defaultValues = new HashMap<String, Object>();
		}
		
		int len = data.size();
		for (int i = 0; i < len; i++)
		{
			HashMap<String, Object> item = data.get(i);
			String key = (String) item.get(ITEMFIELD_KEY);
			Object defaultValue = item.get(ITEMFIELD_DEFAULT);
			if (defaultValue != null)
			{
				m_defaultValues.put(key, defaultValue);
			}
		}
	}

	/**
	 * A second registration of the same activity replaces its binding; defaults are merged even
	 * when applyNow is false, so the getters see them before any view is bound.
	 */
	public void registerActivity(Activity activity, ArrayList<HashMap<String, Object>> binding, boolean applyNow)
	{
		m_registeredActivities.put(activity, binding);
		loadDefaultValues(binding);
		if (applyNow)
		{
			apply2Activity(activity);
		}
	}

	public void unregisterActivity(Activity activity)
	{
		if (m_registeredActivities != null && m_registeredActivities.containsKey(activity))
		{
			m_registeredActivities.remove(activity);
		}
	}

	/**
	 * Does nothing for an unregistered activity; calling it again re-reads stored values into the
	 * views.
	 */
	public void apply2Activity(Activity activity)
	{
		if (m_registeredActivities.containsKey(activity))
		{
			ArrayList<HashMap<String, Object>> bindingData = m_registeredActivities.get(activity);
			for (int i = 0, len = bindingData.size(); i < len; i++)
			{
				bindView(activity, bindingData.get(i));
			}
		}
	}

	private SharedPreferences getPreferences()
	{
		return m_preferences != null ? m_preferences : PreferenceManager.getDefaultSharedPreferences(m_context);
	}

	private void bindView(final Activity activity, final HashMap<String, Object> data)
	{
		final String key = (String) data.get(ITEMFIELD_KEY);
		int viewId = Utils.convertToInt(data.get(ITEMFIELD_VIEW), 0);
		View v = activity.findViewById(viewId);
		final int type = Utils.convertToInt(data.get(ITEMFIELD_TYPE), 0);
		final Object defaultValue = data.get(ITEMFIELD_DEFAULT);
		// CheckBox is tested first because it is itself a TextView subclass and would otherwise
		// take the text branch.
		if (v instanceof CheckBox)
		{
			// The checkbox reads a boolean whatever the item's declared type, with false when no
			// default exists.
			boolean b = getPreferences().getBoolean(key, defaultValue == null ? false : (Boolean) defaultValue);
			CheckBox ckb = (CheckBox) v;
			ckb.setChecked(b);
			ckb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					// a listener stored in the view's tag is notified first
					Object tag = buttonView.getTag();
					if (tag instanceof CompoundButton.OnCheckedChangeListener)
					{
						((CompoundButton.OnCheckedChangeListener) tag).onCheckedChanged(buttonView, isChecked);
					}

					// Each toggle is written and committed synchronously.
					SharedPreferences.Editor editor = m_preferences.edit();
					editor.putBoolean(key, isChecked);
					editor.commit();
				}
			});
		}
		else if (v instanceof TextView)
		{
			// s stays null for BOOLEAN and UNKNOWN types shown in a text view.
			String s = null;
			switch (type)
			{
			case DATATYPE_INTEGER:
				s = String.valueOf(getPreferences().getInt(key, defaultValue == null ? 0 : Utils.convertToInt(defaultValue, 0)));
				break;
			case DATATYPE_STRING:
				s = getPreferences().getString(key, defaultValue == null ? null : (String)defaultValue);
				break;
			case DATATYPE_FLOAT:
				s = String.valueOf(getPreferences().getFloat(key, defaultValue == null ? 0 : (Float)defaultValue));
				break;
			case DATATYPE_LIST:
				String[] list = activity.getResources().getStringArray(Utils.convertToInt(data.get(ITEMFIELD_ARRAY), 0));
				// The stored int is an index: stored 2 with array {"A","B","C"} shows "C".
				s = list[getPreferences().getInt(key, defaultValue == null ? 0 : Utils.convertToInt(defaultValue, 0))];
				break;
			}

			TextView tv = (TextView) v;
			tv.setText(s);

			// The view must be a PreferenceTextView; a plain TextView fails this cast.
			PreferenceTextView ptv = (PreferenceTextView) tv;
			ptv.setValueText(s);
			ptv.setOnPreferenceChangedListener(new PreferenceTextView.OnPreferenceChangedListener()
			{
				public void onPreferenceChanged(PreferenceTextView view, CharSequence oldText, CharSequence newText)
				{
					// The saved value comes from getValueText, not from the listener's newText
					// argument.
					String text = view.getValueText();
					SharedPreferences.Editor editor = getPreferences().edit();
					// Empty text removes the key, so later reads fall back to defaults.
					if (!TextUtils.isEmpty(text))
					{
						switch (type)
						{
						case DATATYPE_INTEGER:
							editor.putInt(key, Integer.parseInt(text));
							break;
						case DATATYPE_STRING:
							editor.putString(key, text);
							break;
						case DATATYPE_FLOAT:
							editor.putFloat(key, Float.parseFloat(text));
							break;
						case DATATYPE_LIST:
							String[] list = activity.getResources().getStringArray(
									Utils.convertToInt(data.get(ITEMFIELD_ARRAY), 0));
							// Text is matched against the array entries, so "B" in {"A","B","C"}
							// stores 1; text matching no entry stores 0.
							int index = 0;
							for (int i = 0; i < list.length; i++)
							{
								if (text.equals(list[i]))
								{
									index = i;
									break;
								}
							}
							editor.putInt(key, index);
							break;
						}
					}
					else
					{
						editor.remove(key);
					}
					
					// Commit writes synchronously; its success result is not checked.
					editor.commit();
				}
			});
		}
	}
	
	/**
	 * Without stored value, returns the inflated or registered default, or null when the key has
	 * none; the map is created here so lookups work before any inflate.
	 */
	public String getString(String key)
	{
		if (m_defaultValues == null)
		{
			m_defaultValues = new HashMap<String, Object>();
		}
		
		return getPreferences().getString(key, (String)m_defaultValues.get(key));
	}
	
	public void saveString(String key, String value)
	{
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * Falls back to the gathered default, or 0 when the key has none.
	 */
	public int getInt(String key)
	{
		if (m_defaultValues == null)
		{
			m_defaultValues = new HashMap<String, Object>();
		}
		
		return getPreferences().getInt(key, Utils.convertToInt(m_defaultValues.get(key), 0));
	}

	/**
	 * The explicit default bypasses the gathered defaults; the other two-argument getters behave
	 * the same way.
	 */
	public int getInt(String key, int defaultValue)
	{
		return getPreferences().getInt(key, defaultValue);
	}
	
	public void saveInt(String key, int value)
	{
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	/**
	 * Falls back to the gathered default, or false when the key has none.
	 */
	public boolean getBoolean(String key)
	{
		if (m_defaultValues == null)
		{
			m_defaultValues = new HashMap<String, Object>();
		}
		
		Boolean dftValue = (Boolean)m_defaultValues.get(key);
		return getPreferences().getBoolean(key, dftValue != null && dftValue);
	}

	public boolean getBoolean(String key, boolean defaultValue)
	{
		return getPreferences().getBoolean(key, defaultValue);
	}
	
	public void saveBoolean(String key, boolean value)
	{
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	/**
	 * Falls back to the gathered default, or 0.0 when the key has none; the cast expects a Float
	 * default.
	 */
	public float getFloat(String key)
	{
		if (m_defaultValues == null)
		{
			m_defaultValues = new HashMap<String, Object>();
		}
		
		Float dftValue = (Float)m_defaultValues.get(key);
		return getPreferences().getFloat(key, dftValue != null ? dftValue : 0.0F);
	}

	public float getFloat(String key, float defaultValue)
	{
		return getPreferences().getFloat(key, defaultValue);
	}
	
	public void saveFloat(String key, float value)
	{
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putFloat(key, value);
		editor.commit();
	}
}
