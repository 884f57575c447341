package com.dratelor.liveplayer.uniapp;

import static com.dratelor.liveplayer.player.PlayerBusTest.HOLDER;
import static com.dratelor.liveplayer.player.PlayerBusTest.calls;
import static com.dratelor.liveplayer.player.PlayerBusTest.result;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.provider.MediaStore;

import com.dratelor.liveplayer.player.PlayerBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.dcloud.feature.uniapp.UniSDKInstance;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

/**
 * The module's jobs with the test playing the uni-app host: it creates the module, sets its
 * instance and calls its methods as JS would.
 */
@RunWith(RobolectricTestRunner.class)
public class UniMediaKitTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final UniMediaKit module = new UniMediaKit();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        module.mUniSDKInstance = new UniSDKInstance(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module.init("/sdcard/log");
        module.setGlobleCallBack(data -> events.add((String) data));
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void initSetsUpOnceUntilRelease() {
        module.init("/sdcard/other");
        module.release();
        module.init("/sdcard/again");
        assertEquals(asList("javPlayerInit[" + module + "] = 0", "javPlayerInit[" + module + "] = 0"), calls("javPlayerInit"));
        assertEquals(asList("javPlayerLogConfig[/sdcard/log, 1] = 0", "javPlayerLogConfig[/sdcard/again, 1] = 0"), calls("javPlayerLogConfig"));
        assertEquals(2, calls("javPlayerGetVersionDetail").size());
        assertEquals(asList("javPlayerRelease[] = 0"), calls("javPlayerRelease"));
    }

    @Test
    public void nativeEventsReachTheGlobalCallback() throws Exception {
        PlayerBus.getInstance().connect(activity, 21, "p2p-21", 0, 1, HOLDER);
        int playerId = result(calls("javPlayerConnect").get(0));
        await(() -> events.size() >= 3);
        assertEquals(3, events.size());
        int[] states = {1, 7, 9};
        for (int i = 0; i < states.length; i++) {
            JSONObject event = new JSONObject(events.get(i));
            assertEquals(playerId, event.getInt("player_id"));
            assertEquals(0, event.getInt("event_type"));
            assertEquals(states[i], event.getInt("event_state"));
            assertEquals("{}", event.getString("json_data"));
        }
    }

    @Test
    public void finishedRecordingIsSavedToTheGallery() throws Exception {
        PlayerBus.getInstance().connect(activity, 22, "p2p-22", 0, 1, HOLDER);
        PlayerBus.getInstance().startRecord(22, folder.getRoot() + "/");
        PlayerBus.getInstance().stopRecord(22);
        List<ShadowContentResolver.InsertStatement> rows = shadowOf(app.getContentResolver()).getInsertStatements();
        await(() -> !rows.isEmpty());
        assertEquals(1, rows.size());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, rows.get(0).getUri());
        ContentValues row = rows.get(0).getContentValues();
        assertEquals("video.mp4", row.getAsString(MediaStore.Video.Media.DISPLAY_NAME));
        assertEquals("video/mp4", row.getAsString(MediaStore.Video.Media.MIME_TYPE));
        assertTrue(ShadowLog.getLogsForTag("UniMediaKit").stream().anyMatch(log -> log.msg.endsWith(folder.getRoot() + "/video.mp4")));
    }

    @Test
    public void recordingEventWithoutResultSavesNothing() {
        module.OnJavEvent(1, 3, 8, "{}");
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
    }
}
