/*
 * Declares a sound wave start, taking a folder path and type, and its stop.
 */
package com.dratelor.liveplayer;

public interface IMediaKit {
    public void utlStartSoundWave(String folderPath,int recorType);
    public void utlStopSoundWave();
}
