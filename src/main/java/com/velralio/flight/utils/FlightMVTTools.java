/*
 * Holds the tracking values if, of and ch in static fields mirrored to the "mvt_tool"
 * SharedPreferences, and adds them, with CHID, to analytics events. Each record method fills an
 * Event or InfoEvent on the calling thread and posts it to a Handler on its own HandlerThread,
 * whose callback passes it to the MVTUtils recorder for its message code. getMvtExpVarValue reads
 * experiment variables from the MVTUtils config and reports each expId and varId pair once. Other
 * helpers append tracking values to URLs, read a URL's if code and keep saved last-if values, all
 * needing Globals.getContext() for preferences.
 */
package com.velralio.flight.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.crash.constants.IConfig;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.bean.Event;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.countly.net.MvtConfigResp;
import com.dp.android.elong.Globals;

import java.util.ArrayList;
import java.util.List;

public class FlightMVTTools {

    /**
     * Each getter reloads its value from the "mvt_tool" preferences only while the field is empty;
     * the setters below write both the field and the preference.
     */
    public static String OF = "20000";
    public static String IF = "10000";
    public static String CH = "home";

    // 埋点中冗余chid的值
    public static String CHID = getChid();
    public static final String CH_DEFAULT = "home";
    public static final String IF_DEFAULT = "10000";
    public static final String OF_DEFAULT = "20000";

    /**
     * Message codes the handler callback switches on to pick the MVTUtils recorder; MSG_KEY also
     * makes it take the event name from the event's "key" entry.
     */
    private static final int MSG_SHOW = 0;
    private static final int MSG_CLICK = 1;
    private static final int MSG_INFO = 2;
    private static final int MSG_KEY = 3;

    /**
     * Starts at IF_DEFAULT, and getHotelListLastIf reads preferences only when it is empty, which
     * in this class happens only after clearHotelListLastIf sets it to null.
     */
    private static String hotelListLastIf = IF_DEFAULT;

    /**
     * Holds "expId-varId" strings already reported by getMvtExpVarValue, so each pair sends the
     * mvttest event at most once while the class stays loaded.
     */
    private static List<String> expvid = new ArrayList<>();

    /**
     * An empty value is stored as IF_DEFAULT, and the result is kept both in memory and in
     * preferences.
     */
    public static void setHotelListLastIf(String lastIf) {

        if (TextUtils.isEmpty(lastIf))
            hotelListLastIf = IF_DEFAULT;
        else
            hotelListLastIf = lastIf;

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this call does not block on storage.
        Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit()
                .putString("HotelListLastIf", hotelListLastIf).apply();

    }

    public static String getHotelListLastIf() {

        if (TextUtils.isEmpty(hotelListLastIf)) {
            hotelListLastIf = Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE)
                    .getString("HotelListLastIf", IF_DEFAULT);
        }

        return hotelListLastIf;

    }

    public static void clearHotelListLastIf() {
        // Null rather than IF_DEFAULT makes the next getter call read preferences; the key is
        // removed just below, so that read returns IF_DEFAULT.
        hotelListLastIf = null;
        Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit()
                .remove("HotelListLastIf").apply();
    }

    public static void setOF(String OF) {

        // The parameter shadows the static field, so the field is written through the class name;
        // e.g. setOF(null) or setOF("") stores "20000" in both the field and preferences.
        if (TextUtils.isEmpty(OF))
            OF = OF_DEFAULT;
        FlightMVTTools.OF = OF;
        Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit()
                .putString("OF", OF).apply();

    }

    public static String getOF() {

        // The field starts at "20000" and setOF never stores an empty value, so this branch runs
        // only when the public field is given an empty value directly; a value saved earlier is
        // not read back at class load.
        if (TextUtils.isEmpty(OF)) {
            OF = Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).getString("OF", OF_DEFAULT);
        }

        return OF;

    }

    /**
     * Like setOF, for IF.
     */
    public static void setIF(String IF) {

        if (TextUtils.isEmpty(IF))
            IF = IF_DEFAULT;
        FlightMVTTools.IF = IF;
        Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit()
                .putString("IF", IF).apply();

    }

    public static String getIF() {

        if (TextUtils.isEmpty(IF)) {
            IF = Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).getString("IF", IF_DEFAULT);
        }

        return IF;

    }

    /**
     * Like setOF, for CH.
     */
    public static void setCH(String CH) {

        if (TextUtils.isEmpty(CH))
            CH = CH_DEFAULT;
        FlightMVTTools.CH = CH;
        Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit()
                .putString("CH", CH).apply();

    }

    public static String getCH() {
        if (TextUtils.isEmpty(CH)) {
            CH = Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).getString("CH", CH_DEFAULT);
        }
        return CH;

    }

    public static boolean shownotify = false;

    /**
     * Started in the static block below and never quit in this class, this one thread handles
     * messages in the order they are sent, recording one event at a time away from the caller.
     */
    public static HandlerThread thread;
    public static Handler handler;

    static {
        thread = new HandlerThread("MVTTOOLS");
        thread.start();
        handler = new Handler(thread.getLooper(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                Event e = (Event) msg.obj;
                switch (msg.what) {
                    case MSG_SHOW:
                        MVTUtils.recordShowEvent(e);
                        break;
                    case MSG_CLICK:
                        MVTUtils.recordClickEvent(e);
                        break;
                    case MSG_INFO:
                        MVTUtils.recordInfoEvent(e);
                        break;
                    case MSG_KEY:
                        // The event name travels inside the map under "key" and is removed so it
                        // is recorded as the name rather than as an attribute.
                        String key = e.getString("key");
                        e.remove("key");
                        MVTUtils.recordEvent(key, e);
                        break;
                    default:
                        break;
                }
                // Returning true marks the message handled, so the Handler's own handleMessage is
                // not called.
                return true;
            }
        });
    }

    /**
     * The getters run on the calling thread, so the event holds the tracking values current when
     * it is raised, though recording happens later on the handler thread.
     */
    public static void recordShowEvent(String pt) {

        Event event = new Event();
        event.put("pt", pt);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("ch", getCH());
        event.put("chid", CHID);
        Message msg = Message.obtain();
        msg.obj = event;
        msg.what = MSG_SHOW;
        handler.sendMessage(msg);
    }

    public static void recordClickEvent(String pt, String cspot) {
        Event event = new Event();
        event.put("pt", pt);
        event.put("cspot", cspot);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("ch", getCH());
        event.put("chid", CHID);
        Message msg = Message.obtain();
        msg.obj = event;
        msg.what = MSG_CLICK;
        handler.sendMessage(msg);
    }

    public static void recordClickEvent(String pt, String cspot, String extKey, String extValue) {
        Event event = new Event();
        event.put("pt", pt);
        event.put("cspot", cspot);
        // extKey goes in before the common keys, so an extKey of "if", "of", "ch" or "chid" is
        // replaced by the current tracking value.
        event.put(extKey, extValue);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("ch", getCH());
        event.put("chid", CHID);
        Message msg = Message.obtain();
        msg.obj = event;
        msg.what = MSG_CLICK;
        handler.sendMessage(msg);
    }

    public static void recordInfoEvent(String pt, String tri, InfoEvent e) {
        // A passed-in InfoEvent is itself modified and then read on the handler thread; null gets
        // a fresh event.
        InfoEvent event = e;
        if (e == null) {
            event = new InfoEvent();
        }
        event.put("pt", pt);
        event.put("tri", tri);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("ch", getCH());
        event.put("chid", CHID);
        Message msg = Message.obtain();
        msg.obj = event;
        msg.what = MSG_INFO;
        handler.sendMessage(msg);
    }

    public static void recordInfoEvent(String pt, String tri, String extJSONInfo) {
        InfoEvent event = new InfoEvent();
        event.put("pt", pt);
        event.put("tri", tri);
        event.put("ext", extJSONInfo);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("ch", getCH());
        event.put("chid", CHID);
        Message msg = Message.obtain();
        msg.obj = event;
        msg.what = MSG_INFO;
        handler.sendMessage(msg);
    }

    public static void recordKeyEvent(String key, Event e) {
        Event event = e;
        if (e == null) {
            event = new Event();
        }
        // The name is stored under "key" for the handler to strip; a caller's event is modified in
        // place, as in recordInfoEvent.
        event.put("key", key);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("ch", getCH());
        event.put("chid", CHID);
        Message msg = Message.obtain();
        msg.obj = event;
        msg.what = MSG_KEY;
        handler.sendMessage(msg);
    }

    /**
     * Returns an empty string, which is what CHID, and with it each chid value added to events and
     * URLs, starts as.
     */
    public static final String getChid() {
        return "";
    }

    /**
     * 添加if of ch chid参数，url中已有的参数不覆盖
     *
     * @param url
     * @param IF
     * @param OF
     * @param CH
     * @return
     */
    public static String checkUrl(String url, String IF, String OF, String CH) {
        // Null, empty and the literal "null" come back unchanged; the IF, OF and CH parameters
        // shadow the static fields, while chid always takes the static CHID.
        if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
            // Each check is a substring test on the whole URL, so "if" anywhere, as in "/gift",
            // counts as present; e.g. IF "1", OF "2", CH "home" and an empty CHID turn "m.html"
            // into "m.html?&if=1&of=2&ch=home&chid=".
            if (!url.contains("if")) {
                if (url.contains("?")) {
                    url = url + "&if=" + IF;
                } else {
                    url = url + "?&if=" + IF;
                }
            }
            if (!url.contains("of")) {
                if (url.contains("?")) {
                    url = url + "&of=" + OF;
                } else {
                    url = url + "?&of=" + OF;
                }
            }
            if (!url.contains("ch")) {
                if (url.contains("?")) {
                    url = url + "&ch=" + CH;
                } else {
                    url = url + "?&ch=" + CH;
                }
            }
            if (!url.contains("chid")) {
                if (url.contains("?")) {
                    url = url + "&chid=" + CHID;
                } else {
                    url = url + "?&chid=" + CHID;
                }
            }
        }
        return url;
    }

    public final static String getMvtInfo() {
        String mvt = "";
        // Returns an empty string when the MVTUtils config has no list; otherwise fastjson turns
        // its mvtConfig field into a JSON string.
        if (MVTUtils.getConfig().getmMvtList() != null) {
            mvt = JSON.toJSON(
                    MVTUtils.getConfig().getmMvtList().mvtConfig).toString();
        }
        return mvt;
    }

    @Deprecated
    public static String getMvtValue(String expId) {
        return MVTUtils.getMvtValue(expId);
    }

    public static List<MvtConfigResp.MvtConfigItem> getMvtVarList(String expId) {
        return MVTUtils.getMvtVarList(expId);
    }

    public static String getMvtExpVarValue(String expId, String varId,
                                           String defVarExp) {
        // 用于返回的值
        String resultvalue = defVarExp;
        boolean isRecordMvttest = false;
        List<MvtConfigResp.MvtConfigItem> valueList = getMvtVarList(expId);
        if (valueList != null && valueList.size() > 0) {
            // The loop does not stop at a match, so the last item with this varId and a non-empty
            // value wins; with no such item defVarExp is returned and nothing is reported.
            for (MvtConfigResp.MvtConfigItem item : valueList) {
                // 判断varId是否相等
                if (item.varId.equals(varId)) {
                    if (!com.dp.android.elong.Utils.isEmptyString(item.mvtValue)) {
                        resultvalue = item.mvtValue;
                        isRecordMvttest = true;
                    }
                }
            }
        }

        // The key joins expId and varId with "-", e.g. "A1" and "v2" give "A1-v2"; the mvttest
        // event itself carries only the common tracking values, not the ids.
        if (isRecordMvttest && !expvid.contains(expId + "-" + varId)) {
            InfoEvent mvtEvent = new InfoEvent();
            recordKeyEvent("mvttest", mvtEvent);
            expvid.add(expId + "-" + varId);
        }
        return resultvalue;
    }

    public static void setServerUrl(String MVTServerUrl) {
        // Ignored unless IConfig.DEBUG_ON; "mtools/" is appended directly with no separator added.
        if (IConfig.DEBUG_ON) {
            MVTUtils.setServerUrl(MVTServerUrl + "mtools/");
        }
    }

    public static void setEventSendSize(int size) {
        if (IConfig.DEBUG_ON)
            MVTUtils.setEventSendSize(size);
    }

    /**
     * 获取url中的if code
     *
     * @param url
     * @return
     */
    public static String getIFCodeFromUrl(String url) {
        String IFCODE = "";
        if (url != null) {
            // Only a URL with exactly one '?' is searched; e.g. "a?x=1&if=2001" yields "2001", an
            // "if=" item with no value or an extra '=' is skipped, and with no match the empty
            // string is returned.
            String[] p = url.split("\\?");
            if (p != null) {
                if (p.length == 2) {
                    String[] parts = p[1].split("&");
                    for (String item : parts) {
                        if (item.startsWith("if=")) {
                            String[] p2 = item.split("=");
                            if (p2.length == 2) {
                                return p2[1];
                            }
                        }
                    }
                }
            }
        }
        return IFCODE;
    }

    // 猜你喜欢的 if，默认 10000
    private static String ifOfGuessYouLike = IF_DEFAULT;

    public static void setGuessYouLikeLastIf(String lastIf) {

        if (TextUtils.isEmpty(lastIf))
            ifOfGuessYouLike = IF_DEFAULT;
        else
            ifOfGuessYouLike = lastIf;
        Globals.getContext().
                getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).
                edit().
                putString("ifOfGuessYouLike", ifOfGuessYouLike).apply();

    }

    public static String getGuessYouLikeLastIf() {
        if (TextUtils.isEmpty(ifOfGuessYouLike)) {
            ifOfGuessYouLike = Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE)
                    .getString("ifOfGuessYouLike", IF_DEFAULT);
        }
        return ifOfGuessYouLike;
    }

    public static void clearGuessYouLikeLastIf() {
        ifOfGuessYouLike = null;
        Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE).edit()
                .remove("ifOfGuessYouLike").apply();
    }
}
