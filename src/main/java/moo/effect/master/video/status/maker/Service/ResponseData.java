package moo.effect.master.video.status.maker.Service;

/**
 * The envelope every answer of the video-status server comes in: its payload under "data".
 */
public class ResponseData<T> {
    /**
     * Gson fills this by name. It stays null when the answer has no data key.
     */
    T data;

    public T getData() {
        return data;
    }
}
