package moo.effect.master.video.status.maker.modalclass;

import android.net.Uri;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * One song of the device's music list; travels back to the maker as the "audio_path" extra
 * through Parceler.
 */
@Parcel
public class AudioClass {
    String audioName;
    String audioPath;
    // Milliseconds, as MediaStore reports it.
    int duration;
    // Album art.
    Uri image;
    String albumName;

    /**
     * Parceler rebuilds the object through this constructor, so its parameter names and types must
     * match the fields.
     */
    @ParcelConstructor
    public AudioClass(String audioName, String audioPath, int duration, Uri image, String albumName) {
        this.audioName = audioName;
        this.audioPath = audioPath;
        this.duration = duration;
        this.image = image;
        this.albumName = albumName;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public int getDuration() {
        return duration;
    }

    public Uri getImage() {
        return image;
    }

    public String getAlbumName() {
        return albumName;
    }
}
