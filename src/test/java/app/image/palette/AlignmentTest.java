/*
 * Checks that the alignment enums' fromValue maps the lowercase names to their constants and falls
 * back to CENTER for anything else.
 */
package app.image.palette;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AlignmentTest {
    @Test
    public void fromValueMapsKnownNamesAndElseCenter() {
        assertEquals(HorizontalAlignment.LEFT, HorizontalAlignment.Companion.fromValue("left"));
        assertEquals(HorizontalAlignment.RIGHT, HorizontalAlignment.Companion.fromValue("right"));
        // Matching is case-sensitive: LEFT in capitals falls back to CENTER.
        assertEquals(HorizontalAlignment.CENTER, HorizontalAlignment.Companion.fromValue("LEFT"));
        assertEquals(VerticalAlignment.TOP, VerticalAlignment.Companion.fromValue("top"));
        assertEquals(VerticalAlignment.BOTTOM, VerticalAlignment.Companion.fromValue("bottom"));
        // An empty string also gives CENTER.
        assertEquals(VerticalAlignment.CENTER, VerticalAlignment.Companion.fromValue(""));
    }
}
