/*
 * Routes Android log calls by a static mode: MODE_DEFAULT goes to logcat only, MODE_EXPORT2SD only
 * to an in-memory buffer, MODE_CONSOLEANDSD to both, and MODE_TOAST nowhere. Buffered entries pass
 * a priority filter set by setLevel and stay in memory until save() writes them out, so save must
 * follow the calls it should capture. A second path, u and ue through record, appends timestamped
 * lines to a file on external storage that init opens lazily. All state is static and shared by
 * every caller.
 */
package com.velralio.flight.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class Debug {

    public static final String TAG = "DEBUG";

    /**
     * Logcat tag used by u and ue, separate from TAG, which this class uses for its own failures.
     */
    private static final String TTAG = "elongzmkm";

    private static final String ARROW = "---->";

    /**
     * Affects only buffered entries; logcat output is not filtered by this level.
     */
    public static void setLevel(int level) {
        s_level = level;
    }

    /**
     * Although an instance method, it writes the static mode, so the change applies to every
     * caller.
     */
    public synchronized void setMode(int mode) {
        s_mode = mode;
    }

    /**
     * Defaults to logging to both logcat and the buffer.
     */
    private static int s_mode = Debug.MODE_CONSOLEANDSD;

    private static int s_level = Log.VERBOSE;

    /**
     * Mode values tested by the switches below; any other value makes every logging method and
     * save do nothing.
     */
    public final static int MODE_DEFAULT = 0;
    public final static int MODE_EXPORT2SD = 1;
    public final static int MODE_TOAST = 2;
    public final static int MODE_CONSOLEANDSD = 3;

    /**
     * Grows with each buffered entry; save reads the whole buffer without clearing it, so each
     * save rewrites everything logged so far.
     */
    private static StringBuffer s_buffer = new StringBuffer();

    /**
     * Only the two export modes write; without mounted external storage, or in default or toast
     * mode, nothing happens.
     */
    public static void save() {
        switch (s_mode) {
            case MODE_EXPORT2SD:
            case MODE_CONSOLEANDSD:
                if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
                        .getExternalStorageState())) {
                    FileOutputStream fos = null;
                    try {
                        // Opens without append, so each save replaces the file with the current
                        // buffer; the path is the storage directory's string plus EXPORT_FILENAME.
                        fos = new FileOutputStream(
                                android.os.Environment.getExternalStorageDirectory()
                                        + EXPORT_FILENAME);
                        // Encodes as UTF-8 explicitly, unlike record, which uses the platform
                        // default charset.
                        fos.write(s_buffer.toString().getBytes("utf-8"));
                        fos.flush();
                    } catch (Exception e) {
                        Log.e(TAG, "", e);
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                Log.e(TAG, "", e);
                            }
                        }
                    }
                }
                break;
            case MODE_DEFAULT:
                break;
        }

    }

    public static final String EXPORT_FILENAME = "/_log.txt";

    public static void d(String tag, String msg, Throwable tr) {
        switch (s_mode) {
            // Console-and-buffer mode has no break, so after logcat it falls into the buffer case;
            // the other log methods follow the same pattern.
            case MODE_CONSOLEANDSD:
                Log.d(tag, msg, tr);
            case MODE_EXPORT2SD:
                println(Log.DEBUG, tag, msg, tr);
                break;
            case MODE_DEFAULT:
                Log.d(tag, msg, tr);
                break;
        }
    }

    public static void d(String tag, String msg) {
        switch (s_mode) {
            case MODE_CONSOLEANDSD:
                Log.d(tag, msg);
            case MODE_EXPORT2SD:
                println(Log.DEBUG, tag, msg, null);
                break;
            case MODE_DEFAULT:
                Log.d(tag, msg);
            // Default mode falls through into this empty case, which only ends the switch.
            case MODE_TOAST:
                break;
        }
    }

    public static void e(String tag, String msg) {
        switch (s_mode) {
            case MODE_CONSOLEANDSD:
                Log.e(tag, msg);
            case MODE_EXPORT2SD:
                println(Log.ERROR, tag, msg, null);
                break;
            case MODE_DEFAULT:
                Log.e(tag, msg);
                break;
            case MODE_TOAST:
                break;
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        switch (s_mode) {
            case MODE_CONSOLEANDSD:
                Log.e(tag, msg, tr);
            case MODE_EXPORT2SD:
                println(Log.ERROR, tag, msg, tr);
                break;
            case MODE_DEFAULT:
                Log.e(tag, msg, tr);
                break;
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        switch (s_mode) {
            case MODE_CONSOLEANDSD:
                Log.i(tag, msg, tr);
            case MODE_EXPORT2SD:
                println(Log.INFO, tag, msg, tr);
                break;
            case MODE_DEFAULT:
                Log.i(tag, msg, tr);
                break;
        }
    }

    public static void i(String tag, String msg) {
        switch (s_mode) {
            case MODE_CONSOLEANDSD:
                Log.i(tag, msg);
            case MODE_EXPORT2SD:
                println(Log.INFO, tag, msg, null);
                break;
            case MODE_DEFAULT:
                Log.i(tag, msg);
                break;
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        switch (s_mode) {
            case MODE_CONSOLEANDSD:
                Log.v(tag, msg, tr);
            case MODE_EXPORT2SD:
                println(Log.VERBOSE, tag, msg, tr);
                break;
            case MODE_DEFAULT:
                Log.v(tag, msg, tr);
                break;
        }
    }

    public static void v(String tag, String msg) {
        switch (s_mode) {
            case MODE_CONSOLEANDSD:
                Log.v(tag, msg);
            case MODE_EXPORT2SD:
                println(Log.VERBOSE, tag, msg, null);
                break;
            case MODE_DEFAULT:
                Log.v(tag, msg);
                break;
        }
    }

    public static void w(String tag, String msg) {
        switch (s_mode) {
            case MODE_CONSOLEANDSD:
                Log.w(tag, msg);
            case MODE_EXPORT2SD:
                println(Log.WARN, tag, msg, null);
                break;
            case MODE_DEFAULT:
                Log.w(tag, msg);
                break;
        }
    }

    /**
     * Logcat receives the throwable, but the buffered entry has an empty message and no stack
     * trace.
     */
    public static void w(String tag, Throwable tr) {
        switch (s_mode) {
            case MODE_CONSOLEANDSD:
                Log.w(tag, tr);
            case MODE_EXPORT2SD:
                println(Log.WARN, tag, "", null);
                break;
            case MODE_DEFAULT:
                Log.w(tag, tr);
                break;
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        switch (s_mode) {
            case MODE_CONSOLEANDSD:
                Log.w(tag, msg, tr);
            case MODE_EXPORT2SD:
                println(Log.WARN, tag, msg, tr);
                break;
            case MODE_DEFAULT:
                Log.w(tag, msg, tr);
                break;
        }
    }

    private static void println(int priority, String tag, String msg, Throwable tr) {
        // Keeps priorities at or above s_level. With the default Log.VERBOSE (2) every level
        // passes, and at Log.ERROR (6) only errors do.
        if (priority >= s_level) {
            // Entry format is the tag in brackets, a tab, the message, the stack trace on
            // following lines if present, then a newline; tag "Net" and msg "ok" give "[Net]", a
            // tab, "ok" and a newline.
            s_buffer.append('[').append(tag).append("]").append('\t').append(msg);
            if (tr != null) {
                s_buffer.append('\n').append(Log.getStackTraceString(tr));
            }
            s_buffer.append('\n');
        }
    }

    /**
     * The logcat message has a space after the arrow and the file line does not: with tag "Pay"
     * and info "ok", logcat shows "Pay----> ok" under TTAG and record gets "Pay---->ok".
     */
    public static void u(String tag, String info) {
        Log.i(TTAG, tag + ARROW + " " + info);
        record("DEBUG", tag + ARROW + info);
    }

    /**
     * Same as u but logs at error level to logcat; the file line has the same form.
     */
    public static void ue(String tag, String info) {
        Log.e(TTAG, tag + ARROW + " " + info);
        record("DEBUG", tag + ARROW + info);
    }

    /**
     * File state shared by record and init; both stay null until init finds mounted storage.
     */
    private static File logFile;
    private static final String logFileName = "elong_qa.txt";
    private static BufferedOutputStream bfs;
    private static Date date;

    public static void record(String tag, String msg) {

        // Checked again inside the lock so concurrent first calls run init once; while storage
        // stays unavailable, each call retries init.
        if (logFile == null || bfs == null) {
            synchronized (Log.class) {
                if (logFile == null || bfs == null) {
                    init();
                }
            }
        }

        try {
            // If init could not open the file, the line is dropped silently.
            if (logFile != null && bfs != null) {
                date = new Date();
                // Date.getMonth is zero-based, hence month + 1 below; for 5 March 14:07:09 the
                // stamp is "--3/5/14/7/9--", without zero padding.
                int month = date.getMonth();
                int day = date.getDate();
                int hour = date.getHours();
                int minute = date.getMinutes();
                int seconds = date.getSeconds();

                String time = "--" + (month + 1) + "/" + day + "/" + hour + "/" + minute + "/"
                        + seconds + "--";
                // With tag "DEBUG" from u, a line reads DEBUG--3/5/14/7/9--DEBUGPay---->ok
                // followed by CRLF.
                String tempStr = "DEBUG" + time + tag + msg + "\r\n";
                // Flushed after every line so entries reach the file without waiting for the
                // buffer to fill; getBytes uses the platform default charset.
                bfs.write(tempStr.getBytes());
                bfs.flush();
            }
        } catch (IOException e) {
            // Write errors are reduced to a fixed message, and the stream is kept for the next
            // call.
            Log.e(TAG, " log record exception");
        }

    }

    /**
     * Opens the log file in the storage root in append mode, so lines accumulate across runs. If
     * opening fails, logFile is set but bfs stays null, so record calls init again next time.
     */
    public static void init() {

        String sdcardState = Environment.getExternalStorageState();
        // isEmpty guards a null state string before the equals check.
        if (!TextUtils.isEmpty(sdcardState) && sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            File rootDir = Environment.getExternalStorageDirectory();
            logFile = new File(rootDir, logFileName);
            try {
                bfs = new BufferedOutputStream(new FileOutputStream(logFile, true));
            } catch (FileNotFoundException e) {
                Log.e(TAG, " log init exception");
            }
        }
    }

    public static void writeLog(String fileName, String content) {

    }

    public static void writeLogToSdcard(String content) {
        writeLog("/sdcard/log.txt", content);
    }
}
