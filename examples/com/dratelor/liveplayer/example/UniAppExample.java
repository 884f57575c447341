package com.dratelor.liveplayer.example;

import static com.dratelor.liveplayer.player.PlayerBusTest.HOLDER;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.dratelor.liveplayer.player.PlayerBus;
import com.dratelor.liveplayer.uniapp.UniMediaKit;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import io.dcloud.feature.uniapp.UniSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Plays the uni-app host: creates the module, sets its instance and calls its methods as JS would,
 * then starts a player and a recording through PlayerBus. Not a test: it asserts nothing and only
 * prints what the module sent to JS and the gallery row the recording made.
 */
@RunWith(RobolectricTestRunner.class)
public class UniAppExample {

    private static void print(String line) {
        System.out.println("[UniAppExample] " + line);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("uniapp").toFile();
        UniMediaKit module = new UniMediaKit();
        module.mUniSDKInstance = new UniSDKInstance(app);
        module.init(dir + "/log");
        module.setGlobleCallBack(data -> print("JS callback: " + data));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerBus.getInstance().connect(activity, 1, "p2p-example", 1, 1, HOLDER);
        PlayerBus.getInstance().startRecord(1, dir + "/");
        PlayerBus.getInstance().stopRecord(1);

        List<ShadowContentResolver.InsertStatement> rows = shadowOf(app.getContentResolver()).getInsertStatements();
        for (int i = 0; i < 250 && rows.isEmpty(); i++) {
            Thread.sleep(20);
        }
        for (ShadowContentResolver.InsertStatement row : rows) {
            print("gallery row: " + row.getUri() + " " + row.getContentValues());
        }
        module.release();
    }
}
