/*
 * Checks that MoshiProvider.build reads HorizontalAlignment by its JSON name and lets extra
 * adapters passed to it take over. It also checks that SystemPropertyReader returns the given
 * default for a property that is not set.
 */
package app.util.moshi;

import static org.junit.Assert.assertEquals;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;

import app.image.palette.HorizontalAlignment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoshiProviderTest {
    // Reads any alignment text leniently.
    static final class LenientAlignment {
        /**
         * Goes through fromValue, so any unknown text, such as the Up case below, becomes CENTER.
         */
        @FromJson HorizontalAlignment fromJson(String value) { return HorizontalAlignment.Companion.fromValue(value); }
        @ToJson String toJson(HorizontalAlignment value) { return value.getLabel(); }
    }

    @Test
    public void buildUsesTheGivenAdaptersAndJsonNames() throws Exception {
        Moshi plain = MoshiProvider.Companion.build();
        assertEquals(HorizontalAlignment.RIGHT, plain.adapter(HorizontalAlignment.class).fromJson("\"right\""));
        // The adapter given to build is the one used for HorizontalAlignment, so "Up" reads as
        // CENTER.
        Moshi lenient = MoshiProvider.Companion.build(new LenientAlignment());
        assertEquals(HorizontalAlignment.CENTER, lenient.adapter(HorizontalAlignment.class).fromJson("\"Up\""));
    }

    @Test
    public void getPropertyFallsBackToTheDefaultWhenBlank() {
        // The expected 35 is the SDK level this test runs at.
        assertEquals("35", SystemPropertyReader.Companion.getProperty("ro.build.version.sdk", "none"));
        // An unknown key reads as blank, so the default comes back.
        assertEquals("none", SystemPropertyReader.Companion.getProperty("ro.no.such.property", "none"));
    }
}
