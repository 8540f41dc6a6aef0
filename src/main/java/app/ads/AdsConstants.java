/*
 * Holds a global text value and counter in static fields.
 */
package app.ads;

public class AdsConstants {
    public static String text="";
    public static int count=0;
}
