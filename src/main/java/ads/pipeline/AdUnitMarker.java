/*
 * Declares a member-less interface in the ad pipeline package.
 */
package ads.pipeline;

public interface AdUnitMarker {}
