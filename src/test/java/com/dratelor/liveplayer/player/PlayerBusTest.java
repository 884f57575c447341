package com.dratelor.liveplayer.player;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.dratelor.liveplayer.callback.JVSDownloadListener;
import com.dratelor.liveplayer.callback.JVSIntercomListener;
import com.dratelor.liveplayer.callback.JVSLivePlayerListener;
import com.dratelor.liveplayer.callback.JVSPlaybackListener;
import com.dratelor.liveplayer.callback.JVSRecordListener;
import com.dratelor.liveplayer.enums.LiveVideoStatus;
import com.dratelor.liveplayer.media.MediaKit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each job from PlayerBus through JPlayer to the Jni stand-in and back through OnJavEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerBusTest implements JVSLivePlayerListener, JVSRecordListener, JVSIntercomListener, JVSDownloadListener, JVSPlaybackListener {
    private static final String BEGIN = "2026-12-01 00:00:00";
    private static final String END = "2026-12-03 00:00:00";

    /**
     * A laid-out SurfaceView's holder: Robolectric's own has no frame.
     */
    public static final SurfaceHolder HOLDER = new ShadowSurfaceView.FakeSurfaceHolder() {
        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, 640, 360);
        }
    };

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final PlayerBus bus = PlayerBus.getInstance();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bus.initPlayerSDK("log", 1);
        bus.setLiveListener(this);
        bus.setRecordListener(this);
        bus.setIntercomListener(this);
        bus.setDownloadListener(this);
        bus.setPlaybackListener(this);
        ShadowLog.clear();
    }

    @Override
    public void LivePlayerCallBack(int windowId, int status, String jsonData) {
        events.add("live " + windowId + " " + status);
    }

    @Override
    public void recordingCallBack(int windowId, int status, String fileName) {
        events.add("record " + windowId + " " + status + " " + fileName);
    }

    @Override
    public void intercomCallBack(int callId, int status, String jsonData) {
        events.add("intercom " + callId + " " + status);
    }

    @Override
    public void downloadCallBack(int downloadId, int status, String jsonData) {
        events.add("download " + downloadId + " " + status + " " + jsonData);
    }

    @Override
    public void onQueryPlaybackDate(String dates) {
        events.add("dates " + dates);
    }

    @Override
    public void onQueryPlaybackList(String list) {
        events.add("list " + list);
    }

    @Override
    public void onPlayBackFilePos(int windowId, String jsonData) {
        events.add("filePos " + windowId + " " + jsonData);
    }

    @Override
    public void onPlayBackTimePos(int windowId, String jsonData) {
        events.add("timePos " + windowId + " " + jsonData);
    }

    /**
     * Waits for the events from the stand-in's thread, then runs what they posted to the UI thread.
     */
    private void await(String... expected) throws InterruptedException {
        for (int i = 0; i < 100 && !events.containsAll(asList(expected)); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.containsAll(asList(expected)));
    }

    /**
     * What the native side was asked, as the stand-in logged it: "name[arguments] = result".
     */
    public static List<String> calls(String name) {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Jni")) {
            if (item.msg.startsWith(name + "[")) {
                calls.add(item.msg);
            }
        }
        return calls;
    }

    public static int result(String call) {
        return Integer.parseInt(call.substring(call.lastIndexOf("= ") + 2));
    }

    private int connect(int windowId) {
        bus.connect(activity, windowId, "p2p-" + windowId, 0, 1, HOLDER);
        List<String> connects = calls("javPlayerConnect");
        return result(connects.get(connects.size() - 1));
    }

    @Test
    public void initPlayerSDKSetsAgcByRom() {
        String[][] roms = {{"samsung", "18"}, {"vivo", "2"}, {"OnePlus", "2"}, {"Xiaomi", "10"}};
        for (String[] rom : roms) {
            ShadowBuild.setManufacturer(rom[0]);
            ShadowLog.clear();
            bus.initPlayerSDK("/sdcard/log", 2);
            assertEquals(asList("javPlayerLogConfig[/sdcard/log, 2] = 0"), calls("javPlayerLogConfig"));
            assertEquals(asList("javPlayerInit[" + bus + "] = 0"), calls("javPlayerInit"));
            assertEquals(asList("javPlayerConfig[{\"allow_connecting_through_sn\":true}] = 0",
                    "javPlayerConfig[{\"fps_control_mode\":4}] = 0",
                    "javPlayerConfig[{\"agc_type\":4,\"agc_value\":" + rom[1] + "}] = 0"), calls("javPlayerConfig"));
        }
    }

    @Test
    public void connectReportsStatesByWindowAndShowsOnFirstFrame() throws Exception {
        int playerId = connect(2);
        assertTrue(calls("javPlayerShow").isEmpty());
        await("live 2 1", "live 2 7", "live 2 9");
        Map<Integer, IPlayer> players = ReflectionHelpers.getField(bus, "mPlayerHashMap");
        assertEquals(LiveVideoStatus.VideoPlaying.ordinal(), ((JPlayer) players.get(2)).getConnectStatus());
        assertEquals(asList("javPlayerShow[" + playerId + ", null, 0, 0, 640, 360] = 0"), calls("javPlayerShow"));
        bus.OnJavEvent(playerId, 0, 10, "{}");
        await("live 2 10");
    }

    @Test
    public void eventsReachTheirWindowWhileOtherWindowsComeAndGo() throws Exception {
        int playerId = connect(15);
        for (int windowId = 100; windowId < 150; windowId++) {
            bus.connect(activity, windowId, "p2p-" + windowId, 0, 1, HOLDER);
        }
        Thread nativeSide = new Thread(() -> {
            for (int i = 0; i < 5000; i++) {
                bus.OnJavEvent(playerId, 0, 11, "{}");
            }
        });
        nativeSide.start();
        while (nativeSide.isAlive()) {
            bus.connect(activity, 200, "p2p-200", 0, 1, HOLDER);
            bus.disconnect(200);
        }
        assertEquals(5000, events.stream().filter("live 15 11"::equals).count());
    }

    @Test
    public void pauseResumeAndDisconnectUseTheWindowsPlayer() {
        int playerId = connect(3);
        bus.pause(3);
        bus.resume(3);
        bus.disconnect(3);
        bus.pause(3);
        bus.disconnect(3);
        assertEquals(asList("javPlayerPause[" + playerId + "] = 0"), calls("javPlayerPause"));
        assertEquals(asList("javPlayerLiveResume[" + playerId + "] = 0"), calls("javPlayerLiveResume"));
        assertEquals(asList("javPlayerDisconnect[" + playerId + "] = 0"), calls("javPlayerDisconnect"));
    }

    @Test
    public void switchAudioSetsTheMuteFlag() {
        int playerId = connect(4);
        bus.switchAudio(4, true);
        bus.switchAudio(4, false);
        assertEquals(asList("javPlayerMute[" + playerId + ", 1] = 0", "javPlayerMute[" + playerId + ", 0] = 0"), calls("javPlayerMute"));
    }

    @Test
    public void captureWritesTheSnapshot() {
        int playerId = connect(5);
        String path = folder.getRoot() + "/shot.jpg";
        bus.capture(5, path);
        assertEquals(asList("javPlayerSnapshot[" + playerId + ", 1, " + path + "] = 0"), calls("javPlayerSnapshot"));
        assertTrue(new File(path).isFile());
    }

    @Test
    public void recordReportsTheFinishedFile() throws Exception {
        connect(6);
        bus.startRecord(6, folder.getRoot().getPath());
        bus.stopRecord(6);
        String file = folder.getRoot() + "/video.mp4";
        await("record 6 8 {\"result\":{\"file_name\":\"" + file + "\"}}");
        assertTrue(new File(file).isFile());
    }

    @Test
    public void stopCallStopsTheCallThatStartCallReturned() throws Exception {
        int callId = bus.startCall("p2p-7", 0);
        bus.stopCall(callId);
        assertEquals(asList("javPlayerIntercomStop[" + callId + "] = 0"), calls("javPlayerIntercomStop"));
        await("intercom " + callId + " 1", "intercom " + callId + " 4");
    }

    @Test
    public void playBackByTimeShowsAtOnceAndReportsPositionsByWindow() throws Exception {
        bus.playBackByTime(activity, 8, "p2p-8", 0, 1, BEGIN, END, HOLDER);
        int playerId = result(calls("javPlayerPlayRecord").get(0));
        assertEquals("javPlayerPlayRecord[p2p-8, 0, 1, " + BEGIN + ", " + END + "] = " + playerId, calls("javPlayerPlayRecord").get(0));
        assertEquals(asList("javPlayerShow[" + playerId + ", null, 0, 0, 640, 360] = 0"), calls("javPlayerShow"));
        bus.changePlaySpeed(8, 2);
        bus.playAtTime(8, "2026-12-02 10:00:00");
        bus.playLocalAtTime(8, 42);
        assertEquals(asList("javPlayerSetSpeed[" + playerId + ", 2] = 0"), calls("javPlayerSetSpeed"));
        await("timePos 8 {\"time\":\"2026-12-02 10:00:00\"}", "filePos 8 {\"pos\":42}", "live 8 9");
    }

    @Test
    public void cloudPlayBackShowsAndReportsBesideALiveWindow() throws Exception {
        connect(9);
        bus.cloudPlayBack(10, "cloud-p2p", 0, 1, HOLDER);
        int playerId = result(calls("javPlayerConnect").get(1));
        assertEquals(asList("javPlayerShow[" + playerId + ", null, 0, 0, 640, 360] = 0"), calls("javPlayerShow"));
        await("live 9 9", "live 10 1", "live 10 7", "live 10 9");
    }

    @Test
    public void downloadsReportTheirStates() throws Exception {
        String dir = folder.getRoot().getPath();
        int byTime = bus.startDownloadPlaybackByTime("p2p-11", 0, 1, BEGIN, END, dir, "cam1");
        int byFile = bus.startDownloadPlaybackByFile("p2p-11", dir, "rec001.mp4", BEGIN, END);
        bus.stopDownloadPlayback(byTime);
        assertEquals(asList("javPlayerDownloadTimeStart[p2p-11, 0, 1, " + BEGIN + ", " + END + ", 0, " + dir + ", playback_cam1] = " + byTime), calls("javPlayerDownloadTimeStart"));
        assertEquals(asList("javPlayerDownloadFileStart[p2p-11, rec001.mp4, " + BEGIN + ", " + END + ", 0, " + dir + ", download] = " + byFile), calls("javPlayerDownloadFileStart"));
        assertEquals(asList("javPlayerDownloadStop[" + byTime + "] = 0"), calls("javPlayerDownloadStop"));
        String timeFile = "{\"file_name\":\"" + dir + "/playback_cam1\"}";
        String fileFile = "{\"file_name\":\"" + dir + "/download\"}";
        await("download " + byTime + " 10 " + timeFile, "download " + byTime + " 7 " + timeFile,
                "download " + byFile + " 10 " + fileFile, "download " + byFile + " 7 " + fileFile);
    }

    @Test
    public void queriesReportRecordsAndDates() throws Exception {
        bus.queryRecords("p2p-12", 1, 0, BEGIN, END);
        bus.queryRecordDates("p2p-12", 1, 0, BEGIN, END);
        await("list [{\"p2p_info\":\"p2p-12\",\"channel\":1,\"stream\":0,\"begin_time\":\"" + BEGIN + "\",\"end_time\":\"" + END + "\"}]",
                "dates [\"2026-12-01\",\"2026-12-02\",\"2026-12-03\"]");
    }

    @Test
    public void startDownloadPictureReturnsTheNativeId() {
        int id = bus.startDownloadPicture("p2p-13", "pic.jpg", "/sdcard/pic");
        assertEquals(asList("javPlayerDownloadPictureStart[p2p-13, pic.jpg, /sdcard/pic] = " + id), calls("javPlayerDownloadPictureStart"));
    }

    @Test
    public void mediaKitStartsAndStopsTheSoundWave() {
        MediaKit.getInstance().utlStartSoundWave("/sdcard/wave", 1);
        MediaKit.getInstance().utlStopSoundWave();
        assertEquals(asList("utlStartSoundWave[/sdcard/wave, 1] = 0"), calls("utlStartSoundWave"));
        assertEquals(asList("utlStopSoundWave[] = 0"), calls("utlStopSoundWave"));
    }

    @Test
    public void callsAndEventsWithoutAPlayerAreIgnored() throws Exception {
        bus.pause(404);
        bus.resume(404);
        bus.switchAudio(404, true);
        bus.capture(404, folder.getRoot() + "/none.jpg");
        bus.startRecord(404, folder.getRoot().getPath());
        bus.stopRecord(404);
        bus.changePlaySpeed(404, 2);
        bus.playAtTime(404, BEGIN);
        bus.playLocalAtTime(404, 1);
        bus.disconnect(404);
        assertTrue(ShadowLog.getLogsForTag("Jni").isEmpty());
        connect(14);
        for (int type = 0; type <= 3; type++) {
            bus.OnJavEvent(-1, type, 9, "{}");
        }
        await("live 14 9");
        assertTrue(events.toString(), events.stream().allMatch(event -> event.startsWith("live 14 ")));
    }
}
