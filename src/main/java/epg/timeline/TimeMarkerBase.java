/*
 * Declares an empty public class with no fields or methods.
 */
package epg.timeline;

public class TimeMarkerBase {
}
