/*
 * Checks that EffectClass and AudioClass keep all their fields when wrapped with Parceler, written
 * into an Intent's Parcel and read back. Each test joins the read-back fields into one string, so
 * a mismatch shows every value at once.
 */
package moo.effect.master.video.status.maker.modalclass;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelsRoundTripTest {

    @Test
    public void serverEffectSurvivesAnIntent() {
        // Built from JSON with Gson, as effects arrive from the server, so the field names must
        // match the server's keys.
        EffectClass sent = new Gson().fromJson("{\"id\":2,\"name\":\"Sunset\",\"width\":960,\"duration\":15,"
                + "\"asset_url\":\"http://127.0.0.1/files/sunset.zip\",\"asset_name\":\"sunset.zip\","
                + "\"video_url\":\"http://127.0.0.1/files/sunset.mp4\",\"image_url\":\"http://127.0.0.1/files/sunset.jpg\"}",
                EffectClass.class);
        EffectClass got = roundTrip(sent);
        assertEquals("2 Sunset 960 15 http://127.0.0.1/files/sunset.zip sunset.zip "
                + "http://127.0.0.1/files/sunset.mp4 http://127.0.0.1/files/sunset.jpg",
                got.getId() + " " + got.getName() + " " + got.getWidth() + " " + got.getDuration() + " "
                        + got.getAsset_url() + " " + got.getAsset_name() + " " + got.getVideo_url() + " " + got.getImage_url());
    }

    @Test
    public void pickedSongSurvivesAnIntent() {
        Uri art = Uri.parse("content://media/external/audio/albumart/7");
        AudioClass got = roundTrip(new AudioClass("song.mp3", "/sdcard/Music/song.mp3", 31500, art, "Album"));
        assertEquals("song.mp3 /sdcard/Music/song.mp3 31500 Album",
                got.getAudioName() + " " + got.getAudioPath() + " " + got.getDuration() + " " + got.getAlbumName());
        // The album-art Uri is compared separately because it must survive as a Uri, not as text.
        assertEquals(art, got.getImage());
    }

    // Marshals the extra through a Parcel, as starting an activity does.
    private static <T> T roundTrip(T value) {
        Intent intent = new Intent().putExtra("x", Parcels.wrap(value));
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to offset 0 so that createFromParcel reads from the start of what writeToParcel
        // wrote; otherwise reading would begin at the end.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Bundle extras are unparcelled lazily with a class loader; the test's loader lets
        // getParcelableExtra find the Parceler wrapper classes.
        copy.setExtrasClassLoader(ParcelsRoundTripTest.class.getClassLoader());
        return Parcels.unwrap(copy.getParcelableExtra("x"));
    }
}
