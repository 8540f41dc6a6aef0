package moo.effect.master.video.status.maker.modalclass;

/**
 * The latest release as the server reports it: version code, version name and its notes.
 */
public class WhatsNewObject {
    /**
     * version is the numeric version code. The field names must match the server's JSON keys,
     * since Gson reads them by name.
     */
    int version;
    String version_name;
    String whats_new;

    public int getVersion() {
        return version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getWhats_new() {
        return whats_new;
    }
}
