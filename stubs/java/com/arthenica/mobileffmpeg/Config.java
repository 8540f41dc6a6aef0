// Stand-in for mobile-ffmpeg's Config (com.arthenica:mobile-ffmpeg, served by no registry): the return codes
// of FFmpeg.execute, the log tag and the statistics callback that FFmpeg.execute feeds.
package com.arthenica.mobileffmpeg;

public class Config {

    public static final String TAG = "mobile-ffmpeg";
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    static volatile StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
        Config.statisticsCallback = statisticsCallback;
    }
}
