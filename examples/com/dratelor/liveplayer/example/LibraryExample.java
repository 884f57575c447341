package com.dratelor.liveplayer.example;

import static com.dratelor.liveplayer.player.PlayerBusTest.HOLDER;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dratelor.liveplayer.callback.PublicCloudUrlCallBack;
import com.dratelor.liveplayer.model.PublicCloudPlayUrlResponseModel;
import com.dratelor.liveplayer.player.PlayerBus;
import com.dratelor.liveplayer.request.LivePlayerRequest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cloudapi.CloudApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays a caller's app: asks the cloud API stand-in for a live URL, connects a window with it,
 * then records. Not a test: it asserts nothing and only prints what it got at each step.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    private static final String DEVICE = "CAM-0042";
    private static final int CHANNEL = 1;
    private static final int WINDOW = 1;

    private final BlockingQueue<String> steps = new LinkedBlockingQueue<>();

    private static void print(String line) {
        System.out.println("[LibraryExample] " + line);
    }

    /**
     * Waits for the next listener call, then runs what it posted to the UI thread.
     */
    private String next() throws InterruptedException {
        String step = steps.poll(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return step;
    }

    @Test
    public void run() throws Exception {
        CloudApiServer server = CloudApiServer.start(0);
        System.setProperty("jvs.net.baseUrl.SAAS", server.baseUrl());
        print("cloud API stand-in at " + server.baseUrl());

        PlayerBus bus = PlayerBus.getInstance();
        File dir = Files.createTempDirectory("liveplayer").toFile();
        bus.initPlayerSDK(dir + "/log", 1);
        bus.setLiveListener((window, status, json) -> steps.add("window " + window + " state " + status));
        bus.setRecordListener((window, status, fileName) -> steps.add("window " + window + " record state " + status + " " + fileName));

        LivePlayerRequest.getInstance().getPublicCloudUrls(DEVICE, CHANNEL, 1280, new PublicCloudUrlCallBack() {
            @Override
            public void onSuccess(ArrayList<PublicCloudPlayUrlResponseModel> deviceChannels) {
                steps.add(deviceChannels.get(0).getUrl());
            }

            @Override
            public void onError(int stateCode, String msg) {
                steps.add("error " + stateCode + " " + msg);
            }
        });
        String url = next();
        print("getPublicCloudUrls(" + DEVICE + ", " + CHANNEL + ", 1280) -> " + url);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        bus.connect(activity, WINDOW, url, CHANNEL, 1, HOLDER);
        for (int i = 0; i < 3; i++) {
            print("live listener: " + next());
        }

        bus.startRecord(WINDOW, dir.getPath());
        bus.stopRecord(WINDOW);
        print("record listener: " + next());
        print("recording on disk: " + new File(dir, "video.mp4").isFile());

        bus.disconnect(WINDOW);
        server.stop();
    }
}
