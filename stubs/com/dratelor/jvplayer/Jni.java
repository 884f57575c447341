/*
 * Stand-in for the native player library (a device and renderer), which cannot be had here: no
 * video, sound or network. Every call is logged under the tag "Jni" with its arguments and result,
 * and the events the native side would send are reported to the object handed to javPlayerInit,
 * through its OnJavEvent(player_id, event_type, event_state, json_data), from a thread of its own
 * and EVENT_DELAY_MS after the call, as a device answers after a round trip.
 */
package com.dratelor.jvplayer;

import android.util.Log;
import android.view.Surface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Jni {
    private static final String TAG = "Jni";
    private static final long EVENT_DELAY_MS = 50;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final ScheduledExecutorService events = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Jni-events");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger lastId = new AtomicInteger();
    private static final Map<Integer, String> recordFiles = new ConcurrentHashMap<>();
    private static volatile Object receiver;

    private static int log(int result, String name, Object... args) {
        Log.i(TAG, name + Arrays.asList(args) + " = " + result);
        return result;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Sends each state of one event type to the receiver, in order, after the call has returned.
     */
    private static void report(int playerId, int eventType, Object json, int... states) {
        Object target = receiver;
        if (target == null) {
            return;
        }
        String jsonData = GSON.toJson(json);
        events.schedule(() -> {
            try {
                Method onEvent = target.getClass().getDeclaredMethod("OnJavEvent", int.class, int.class, int.class, String.class);
                onEvent.setAccessible(true);
                for (int state : states) {
                    onEvent.invoke(target, playerId, eventType, state, jsonData);
                }
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "OnJavEvent", e);
            }
        }, EVENT_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private static int touch(String path) {
        try {
            File file = new File(path).getAbsoluteFile();
            file.getParentFile().mkdirs();
            return file.createNewFile() || file.isFile() ? 0 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    private static int open(String name, Object... args) {
        int id = log(lastId.incrementAndGet(), name, args);
        report(id, 0, map(), 1, 7, 9);
        return id;
    }

    public static int javPlayerLogConfig(String logPath, int logLevel) {
        return log(0, "javPlayerLogConfig", logPath, logLevel);
    }

    public static int javPlayerInit(Object eventReceiver) {
        receiver = eventReceiver;
        return log(0, "javPlayerInit", eventReceiver);
    }

    public static String javPlayerGetVersionDetail() {
        log(0, "javPlayerGetVersionDetail");
        return "native player stand-in, no native library";
    }

    public static int javPlayerConfig(String json) {
        return log(0, "javPlayerConfig", json);
    }

    public static int javPlayerRelease() {
        return log(0, "javPlayerRelease");
    }

    public static int javPlayerConnect(String p2pInfo, int channel, int stream) {
        return open("javPlayerConnect", p2pInfo, channel, stream);
    }

    public static int javPlayerPlayRecord(String p2pInfo, int channel, int stream, String beginTime, String endTime) {
        return open("javPlayerPlayRecord", p2pInfo, channel, stream, beginTime, endTime);
    }

    public static int javPlayerDisconnect(int playerId) {
        return log(0, "javPlayerDisconnect", playerId);
    }

    public static int javPlayerShow(int playerId, Surface surface, int x, int y, int width, int height) {
        return log(0, "javPlayerShow", playerId, surface, x, y, width, height);
    }

    public static int javPlayerPause(int playerId) {
        return log(0, "javPlayerPause", playerId);
    }

    public static int javPlayerLiveResume(int playerId) {
        return log(0, "javPlayerLiveResume", playerId);
    }

    public static int javPlayerMute(int playerId, int enable) {
        return log(0, "javPlayerMute", playerId, enable);
    }

    public static int javPlayerSnapshot(int playerId, int format, String path) {
        return log(touch(path), "javPlayerSnapshot", playerId, format, path);
    }

    public static int javPlayerRecordStart(int playerId, int format, String savePath, String name) {
        recordFiles.put(playerId, savePath + "/" + name + ".mp4");
        return log(0, "javPlayerRecordStart", playerId, format, savePath, name);
    }

    /**
     * Writes the recording (an empty file) and reports type 3 state 8 with its name.
     */
    public static int javPlayerRecordStop(int playerId) {
        String path = recordFiles.remove(playerId);
        if (path == null) {
            return log(-1, "javPlayerRecordStop", playerId);
        }
        int result = touch(path);
        report(playerId, 3, map("result", map("file_name", path)), 8);
        return log(result, "javPlayerRecordStop", playerId);
    }

    public static int javPlayerSetSpeed(int playerId, int speed) {
        return log(0, "javPlayerSetSpeed", playerId, speed);
    }

    public static int javPlayerSkip(int playerId, String time) {
        report(playerId, 1, map("time", time), 0);
        return log(0, "javPlayerSkip", playerId, time);
    }

    public static int javPlayerFileSkip(int playerId, int pos) {
        report(playerId, 2, map("pos", pos), 0);
        return log(0, "javPlayerFileSkip", playerId, pos);
    }

    public static int javPlayerIntercomStart(String p2pInfo, int channel) {
        int id = log(lastId.incrementAndGet(), "javPlayerIntercomStart", p2pInfo, channel);
        report(id, 4, map(), 1);
        return id;
    }

    public static int javPlayerIntercomStop(int callId) {
        report(callId, 4, map(), 4);
        return log(0, "javPlayerIntercomStop", callId);
    }

    public static int javPlayerDownloadTimeStart(String p2pInfo, int channel, int stream, String beginTime, String endTime, int speed, String savePath, String fileName) {
        int id = log(lastId.incrementAndGet(), "javPlayerDownloadTimeStart", p2pInfo, channel, stream, beginTime, endTime, speed, savePath, fileName);
        report(id, 5, map("file_name", savePath + "/" + fileName), 10, 7);
        return id;
    }

    public static int javPlayerDownloadFileStart(String p2pInfo, String fileName, String beginTime, String endTime, int speed, String savePath, String saveName) {
        int id = log(lastId.incrementAndGet(), "javPlayerDownloadFileStart", p2pInfo, fileName, beginTime, endTime, speed, savePath, saveName);
        report(id, 5, map("file_name", savePath + "/" + saveName), 10, 7);
        return id;
    }

    public static int javPlayerDownloadStop(int downloadId) {
        return log(0, "javPlayerDownloadStop", downloadId);
    }

    /**
     * Reports type 9 with one record spanning the asked range.
     */
    public static int javPlayerQueryRecords(String p2pInfo, int channel, int stream, String beginTime, String endTime) {
        int id = log(lastId.incrementAndGet(), "javPlayerQueryRecords", p2pInfo, channel, stream, beginTime, endTime);
        report(id, 9, Collections.singletonList(map("p2p_info", p2pInfo, "channel", channel, "stream", stream, "begin_time", beginTime, "end_time", endTime)), 0);
        return id;
    }

    /**
     * Reports type 8 with every date from beginTime to endTime, both given as yyyy-MM-dd...
     */
    public static int javPlayerQueryRecordDates(String p2pInfo, int channel, int stream, String beginTime, String endTime) {
        int id = log(lastId.incrementAndGet(), "javPlayerQueryRecordDates", p2pInfo, channel, stream, beginTime, endTime);
        List<String> dates = new ArrayList<>();
        LocalDate end = LocalDate.parse(endTime.substring(0, 10));
        for (LocalDate date = LocalDate.parse(beginTime.substring(0, 10)); !date.isAfter(end); date = date.plusDays(1)) {
            dates.add(date.toString());
        }
        report(id, 8, dates, 0);
        return id;
    }

    public static int javPlayerDownloadPictureStart(String p2pInfo, String fileName, String savePath) {
        return log(lastId.incrementAndGet(), "javPlayerDownloadPictureStart", p2pInfo, fileName, savePath);
    }

    public static int utlStartSoundWave(String folderPath, int recordType) {
        return log(0, "utlStartSoundWave", folderPath, recordType);
    }

    public static int utlStopSoundWave() {
        return log(0, "utlStopSoundWave");
    }
}
