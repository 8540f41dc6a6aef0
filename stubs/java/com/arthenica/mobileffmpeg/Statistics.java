// Stand-in for mobile-ffmpeg's Statistics (com.arthenica:mobile-ffmpeg, served by no registry): the progress
// of a running command, as ffmpeg reports it in its "time=" status field.
package com.arthenica.mobileffmpeg;

public class Statistics {

    private final int time;

    public Statistics(int time) {
        this.time = time;
    }

    /** Output time encoded so far, in milliseconds. */
    public int getTime() {
        return time;
    }
}
