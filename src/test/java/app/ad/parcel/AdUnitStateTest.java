/*
 * Checks that an ad unit state survives a trip through a Parcel. The state is written, flattened
 * to bytes and rebuilt through CREATOR, and must keep the ad's session id, its three flags, its
 * load mode and its preload setting.
 */
package app.ad.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.greedygame.core.network.model.responses.Ad;

import app.core.ui.res.mode.LoadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUnitStateTest {
    @Test
    public void parcelRoundTripKeepsTheState() {
        Ad ad = new Ad();
        ad.sessionId = "session";
        // The three booleans are expected back as firstLoad false, pinned true and sticky false,
        // in that argument order.
        AdUnitState state = new AdUnitState(ad, false, true, false, LoadMode.MANUAL, true);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Going through bytes and a second Parcel means the read depends only on what
        // writeToParcel wrote, not on the writing Parcel object.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        Parcel restored = Parcel.obtain();
        restored.unmarshall(bytes, 0, bytes.length);
        // Reading starts at the data position, so it is moved back to the start before
        // createFromParcel.
        restored.setDataPosition(0);

        AdUnitState copy = AdUnitState.CREATOR.createFromParcel(restored);
        assertEquals("session", copy.ad.sessionId);
        assertFalse(copy.getFirstLoad());
        assertTrue(copy.getPinned());
        assertFalse(copy.getSticky());
        assertEquals(LoadMode.MANUAL, copy.refreshPolicy);
        assertTrue(copy.preload);
        // No bytes left over shows the reader consumed exactly what was written.
        assertEquals(0, restored.dataAvail());
    }
}
