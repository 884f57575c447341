/*
 * Passes sound wave start and stop straight to the native Jni calls through one shared instance.
 */
package com.dratelor.liveplayer.media;

import com.dratelor.jvplayer.Jni;
import com.dratelor.liveplayer.IMediaKit;

public class MediaKit implements IMediaKit {
    private static MediaKit instance;

    private MediaKit() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static MediaKit getInstance() {
        if (instance == null) {
            instance = new MediaKit();
        }
        return instance;
    }

    @Override
    public void utlStartSoundWave(String folderPath, int recorType) {
        Jni.utlStartSoundWave(folderPath, recorType);
    }

    @Override
    public void utlStopSoundWave() {
        Jni.utlStopSoundWave();
    }
}
