/*
 * Loads two XML-backed structures into static state: a library of categories and items, and the
 * user's packing lists with their categories and items. init opens the preferences, builds
 * version-specific file paths, parses the library and then the lists, and finally clears the
 * first-run flag. Each parser reads the saved file under the app's data directory when it exists
 * and otherwise falls back to a bundled raw resource. The parsers depend on the paths and
 * preferences that init sets first, so they should run through init or after it. getPackingListAll
 * triggers init lazily.
 */
package com.velralio.flight.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.PackingListItem;
import com.velralio.flight.entity.PackinglistAll;
import com.velralio.flight.entity.PackinglistCategory;
import com.velralio.flight.entity.PackinglistLeaf;
import com.velralio.flight.entity.PackinglistLibrary;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PackingListInterfaceManager {
    public static final String TAG = "PackingListInterfaceManager";

    public static final String KEY_JSON_PACKINGLSIT = "packingList";
    public static final String KEY_JSON_CATEGORYLIST = "categoryList";
    public static final String KEY_JSON_ITEMLIST = "itemList";
    public static final String KEY_JSON_NAME = "name";
    public static final String KEY_JSON_CHECKED = "isChecked";
    public static final String KEY_JSON_COLOR = "color";
    public static final String KEY_JSON_ALWAYS_USED = "isAlwaysUsed";
    public static final String KEY_JSON_FIX = "isFix";
    public static final String KEY_JSON_UID = "uid";


    /**
     * Holds the parsed user lists; null until a PackingList root tag is parsed, and replaced by a
     * fresh instance each time one is read.
     */
    public static PackinglistAll mPackingListAll;
    /**
     * Holds the parsed library; a new instance is created for each Library root tag.
     */
    public static PackinglistLibrary mPackingLibrary;

    // 用户是否安装后第一次使用应用
    public static final String KEY_PREF_IS_FIRST = "isFirst";
    public static final String FILE_NAME_PACKINGLIST_SHARED_PREFS = "packinglist";
    /**
     * Assigned in init; initLibraryPackling writes through it, so it must be set before that
     * parser runs.
     */
    public static SharedPreferences mPref;

    //true - 表示是安装第一次使用时，false 表示打开过
    public static boolean sInit = true;

    /**
     * The order matters: paths first, then library, then lists, and the first-run flag is cleared
     * only after both parses have been attempted.
     */
    public static void init(Context context) {
        mPref = context.getSharedPreferences(FILE_NAME_PACKINGLIST_SHARED_PREFS, Context.MODE_PRIVATE);
        sInit = mPref.getBoolean(KEY_PREF_IS_FIRST, true);
        initFileRelativev(context);

        initLibraryPackling(context);
        initListPacking(context);

        mPref.edit().putBoolean(KEY_PREF_IS_FIRST, false).apply();
    }

    private static void initFileRelativev(Context context) {
        // With the usual data directory "/data" this gives "/data/data/<package>/packinglist/";
        // mkdir creates only this last directory level.
        PACKINGLIST_DATA_PATH = Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/packinglist/";
        File packlistDir = new File(PACKINGLIST_DATA_PATH);
        if(!packlistDir.exists()){
            packlistDir.mkdir();
        }

        // Stays 0 when the package lookup fails, so the file names then end in "_0.xml".
        int app_versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if(pi!=null){
                app_versionCode = pi.versionCode;
            }
        }catch (PackageManager.NameNotFoundException e) {
        }

        // For versionCode 12 this yields ".../packlist_library_12.xml". After an update the name
        // changes, so no saved file is found and the bundled resource is read instead.
        PERSIST_PATH_FILE_PACKINGLIST_LIBRARY = PACKINGLIST_DATA_PATH + NAME_FILE_PACKINGLIST_LIBRARY + "_" + app_versionCode + ".xml";
        PERSIST_PATH_FILE_PACKINGLIST = PACKINGLIST_DATA_PATH + "packinglist_" + app_versionCode + ".xml";
    }

    /**
     * Runs init only while the lists are null, so if parsing never reaches a PackingList tag,
     * every call parses again.
     */
    public static PackinglistAll getPackingListAll(Context context) {
        if(mPackingListAll == null) {
           init(context);
        }
        return mPackingListAll;
    }

    /**
     * 库存
     */
    public static final String NAME_FILE_PACKINGLIST_LIBRARY = "packlist_library";
    /**
     * Set by initFileRelativev and null before it runs.
     */
    public static String PERSIST_PATH_FILE_PACKINGLIST_LIBRARY;
    public static final String TAG_LIBRARY = "Library"; // 文件根节点
    public static final String TAG_CATEGORY = "Category"; // 分类节点
    public static final String TAG_ITEM = "Item"; // 叶子节点
    public static final String ATTR_NAME = "name"; // 分类名字或是物体名字
    public static final String ATTR_IS_CHECKED = "isChecked"; // 叶子节点的属性，用于判断是否被选中

    /**
     * 已添加列表
     */
    public static final String NAME_FILE_PACKINGLIST = "packinglist"; // XML文件的名字
    /**
     * Set by initFileRelativev alongside the library path.
     */
    public static String PERSIST_PATH_FILE_PACKINGLIST;
    public static String PACKINGLIST_DATA_PATH;

    public static final String TAG_PACKINGLIST = "PackingList"; // 文件根节点
    public static final String TAG_PACKINGLIST_ITEM = "PackingListItem"; // 第一层节点
    public static final String ATTR_COLOR = "color"; // 第一层的属性，表示颜色的ID
    public static final String ATTR_IS_FIX = "isFix"; // 第一层的属性，表示是否固定
    public static final String ATTR_IS_ALWAYS_USED = "isAlwaysUsed"; // 第一层的属性，表示是否常用

    public static final int VALUE_NON_EXAMPLE_JOURNEY = 0;
    public static final int VALUE_EXAMPLE_JOURNEY = 1;

    /**
     * These are the integer values stored in the color attribute; DEFAULT_COLOR and the parser's
     * fallback of 0 both equal ID_COLOR_RED.
     */
    public static final int ID_COLOR_RED = 0;
    public static final int ID_COLOR_ORANGE = 1;
    public static final int ID_COLOR_GREEN = 2;
    public static final int ID_COLOR_BLUE = 3;
    public static final int ID_COLOR_GRAY = 4;
    public static final int TYPE_OFFICIAL = 1;
    public static final int TYPE_OFFICIAL_NOT = 0;
    public static final int DEFAULT_VALUE_ALWAYSUSED = 0;

    public static final int DEFAULT_COLOR = 0;

    public static PackingListItem sCurrentActivatePackingListItem = null;


    /**
     * 初始化用户的行囊清单列表，优先读取已保存的文件
     */
    public static void initListPacking(Context context) {
        // Kept outside the try so the finally block can close whichever stream was opened.
        InputStream input = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            // Saved user data takes priority over the bundled default list.
            File saveFile = new File(PERSIST_PATH_FILE_PACKINGLIST);
            if(saveFile.exists()){
                input = new FileInputStream(new File(PERSIST_PATH_FILE_PACKINGLIST));
            }else{
                input = context.getResources().openRawResource(R.raw.packinglist);
            }
            parser.setInput(input, "utf-8");
            // Reads the first event; the loop then handles START_TAG events only and ignores text
            // and end tags.
            int eventType = parser.next();
            String tagName;
            PackingListItem packingListItem = null;
            PackinglistCategory category = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        // A root tag replaces any previously loaded lists rather than merging into
                        // them.
                        if (TAG_PACKINGLIST.equals(tagName)) {
                            mPackingListAll = new PackinglistAll();
                        } else if (TAG_PACKINGLIST_ITEM.equals(tagName)) {
                            String packinglistItemName = parser.getAttributeValue(null, ATTR_NAME);
                            String alwaysUsed = parser.getAttributeValue(null, ATTR_IS_ALWAYS_USED);
                            String isFix = parser.getAttributeValue(null, ATTR_IS_FIX);
                            String color = parser.getAttributeValue(null, ATTR_COLOR);

                            // Missing or empty numeric attributes default to 0. A non-numeric
                            // value throws NumberFormatException, which the outer catch swallows,
                            // leaving only the items parsed up to that point.
                            int int_alwaysUsed = 0;
                            if (null != alwaysUsed && !alwaysUsed.equals("")) {
                                int_alwaysUsed = Integer.parseInt(alwaysUsed);
                            }
                            int int_isFix = 0;
                            if (null != isFix && !isFix.equals("")) {
                                int_isFix = Integer.parseInt(isFix);
                            }
                            int int_color = 0;
                            if (null != color && !color.equals("")) {
                                int_color = Integer.parseInt(color);
                            }

                            packingListItem = new PackingListItem(packinglistItemName, int_alwaysUsed, int_isFix, int_color);
                            mPackingListAll.addPackingListItems(packingListItem);
                        } else if (TAG_CATEGORY.equals(tagName)) {
                            String categoryName = parser.getAttributeValue(null, ATTR_NAME);
                            category = new PackinglistCategory(categoryName);
                            packingListItem.addCategory(category);
                        } else if (TAG_ITEM.equals(tagName)) {
                            String itemName = parser.getAttributeValue(null, ATTR_NAME);
                            String isChecked = parser.getAttributeValue(null, ATTR_IS_CHECKED);
                            boolean boolean_isChecked = false;
                            if (isChecked != null) {
                                // Boolean.parseBoolean accepts "true" in any case; "yes", "1" or
                                // anything else gives false.
                                boolean_isChecked = Boolean.parseBoolean(isChecked);
                            }
                            // The flag is passed on as the string "true" or "false", so unusual
                            // inputs are normalized before storage.
                            PackinglistLeaf item = new PackinglistLeaf(itemName, "" + boolean_isChecked);
                            category.addItem(item);
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception localException) {
        } finally {
            // Closes either the file stream or the resource stream; a failure while closing is
            // ignored.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception closeException) {
                }
            }
        }
    }

    /**
     * 初始化库存列表，优先读取已保存的文件
     */
    public static void initLibraryPackling(Context context) {
        InputStream input = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            File saveFile = new File(PERSIST_PATH_FILE_PACKINGLIST_LIBRARY);
            if(saveFile.exists()){
                input = new FileInputStream(new File(PERSIST_PATH_FILE_PACKINGLIST_LIBRARY));
            }else{
                input = context.getResources().openRawResource(R.raw.packlist_library);
                // Clears the first-run flag as soon as the bundled library is used; sInit was
                // already read in init, so the current session still sees true.
                mPref.edit().putBoolean(KEY_PREF_IS_FIRST, false).apply();
            }

            parser.setInput(input, "utf-8");
            int eventType = parser.next();
            String tagName;
            PackinglistCategory category = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if (TAG_LIBRARY.equals(tagName)) {
                            mPackingLibrary = new PackinglistLibrary();
                        } else if (TAG_CATEGORY.equals(tagName)) {
                            String categoryName = parser.getAttributeValue(null, ATTR_NAME);
                            category = new PackinglistCategory(categoryName);
                            mPackingLibrary.addCategory(category);
                        } else if (TAG_ITEM.equals(tagName)) {
                            String itemName = parser.getAttributeValue(null, ATTR_NAME);
                            String isChecked = parser.getAttributeValue(null, ATTR_IS_CHECKED);
                            boolean boolean_isChecked = false;
                            if (isChecked != null) {
                                boolean_isChecked = Boolean.parseBoolean(isChecked);
                            }
                            PackinglistLeaf item = new PackinglistLeaf(itemName, "" + boolean_isChecked);
                            category.addItem(item);
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception localException) {
            // Unlike the list parser, this one logs failures; the library keeps whatever
            // categories were built before the error.
            Log.w(TAG, "Failed to parse packing list library", localException);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception closeException) {
                }
            }
        }
    }
}
