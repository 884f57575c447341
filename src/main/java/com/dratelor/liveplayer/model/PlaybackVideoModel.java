package com.dratelor.liveplayer.model;

import java.util.ArrayList;

/**
 * Record-list response, shared by the local and cloud lists.
 */
public class PlaybackVideoModel {
    private ArrayList<VideoRecord> recordList;

    public ArrayList<VideoRecord> getRecordList() {
        return recordList;
    }

    /**
     * One recorded file with its time range.
     */
    public static class VideoRecord {
        private String fileName;
        private String startTime;
        private String endTime;

        public String getFileName() {
            return fileName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
