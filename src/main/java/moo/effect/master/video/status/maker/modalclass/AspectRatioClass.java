package moo.effect.master.video.status.maker.modalclass;

/**
 * The crop ratio of one image slot, read by Gson from the "aspect" object of an effect's config.
 */
public class AspectRatioClass {
    /**
     * Both values are 0 when the config leaves the key out, since Gson skips missing fields.
     */
    float x;
    float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
