// Stand-in for mobile-ffmpeg's StatisticsCallback (com.arthenica:mobile-ffmpeg, served by no registry):
// receives the progress of a running FFmpeg.execute.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {

    void apply(Statistics newStatistics);
}
