package moo.effect.master.video.status.maker.modalclass;

import org.parceler.Parcel;

/**
 * One effect template of the server's list, as Gson reads it; travels between screens as the
 * "effect" extra through Parceler.
 */
@Parcel
public class EffectClass {
    /**
     * The fields have no setters. Gson fills them by JSON key name and Parceler copies them
     * directly, so renaming a field breaks both.
     */
    int id;
    String name;
    // 540 for a portrait (9:16) template, 960 for a landscape one.
    int width;
    // Length of the rendered video, in seconds.
    int duration;
    // The zip package of the template and its file name.
    String asset_url;
    String asset_name;
    // Preview video and grid thumbnail.
    String video_url;
    String image_url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getDuration() {
        return duration;
    }

    public String getAsset_url() {
        return asset_url;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getImage_url() {
        return image_url;
    }
}
