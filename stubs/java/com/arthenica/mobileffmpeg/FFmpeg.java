// Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica:mobile-ffmpeg, served by no registry): runs the ffmpeg
// binary of the host with the same arguments, turns the "time=" fields of its status output into Statistics for
// Config's callback and returns its exit code; cancel() kills the running command, which then returns
// Config.RETURN_CODE_CANCEL.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {

    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+)\\.(\\d+)");
    private static Process process;
    private static boolean cancelled;

    /** Runs one command to its end on the calling thread. */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        // Runs the host's ffmpeg program as a child process, unlike mobile-ffmpeg, which runs its
        // bundled native FFmpeg inside the app process.
        command.add("ffmpeg");
        for (String argument : arguments) {
            command.add(argument);
        }
        Process running;
        synchronized (FFmpeg.class) {
            cancelled = false;
            try {
                running = new ProcessBuilder(command).redirectInput(new File("/dev/null"))
                        .redirectOutput(new File("/dev/null")).start();
            } catch (IOException e) {
                Log.e(Config.TAG, "Cannot run ffmpeg", e);
                return 1;
            }
            process = running;
        }
        StringBuilder log = new StringBuilder();
        try (InputStream err = running.getErrorStream()) {
            StringBuilder line = new StringBuilder();
            for (int c = err.read(); c != -1; c = err.read()) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                report(line.toString());
                log.append(line).append('\n');
                line.setLength(0);
            }
            log.append(line);
        } catch (IOException ignored) {
            // the process was killed
        }
        int rc;
        try {
            rc = running.waitFor();
        } catch (InterruptedException e) {
            running.destroy();
            Thread.currentThread().interrupt();
            rc = 1;
        }
        synchronized (FFmpeg.class) {
            process = null;
            if (cancelled) {
                return Config.RETURN_CODE_CANCEL;
            }
        }
        if (rc != Config.RETURN_CODE_SUCCESS) {
            Log.w(Config.TAG, log.toString());
        }
        return rc;
    }

    /** Stops the running command, if any. */
    public static void cancel() {
        synchronized (FFmpeg.class) {
            if (process != null) {
                cancelled = true;
                process.destroy();
            }
        }
    }

    private static void report(String line) {
        StatisticsCallback callback = Config.statisticsCallback;
        Matcher m = TIME.matcher(line);
        if (callback == null || !line.contains("frame=") || !m.find() || !m.group(1).isEmpty()) {
            return;
        }
        String fraction = (m.group(5) + "00").substring(0, 3);
        int time = ((Integer.parseInt(m.group(2)) * 60 + Integer.parseInt(m.group(3))) * 60
                + Integer.parseInt(m.group(4))) * 1000 + Integer.parseInt(fraction);
        callback.apply(new Statistics(time));
    }
}
