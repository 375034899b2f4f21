/*
 * Empty marker type; Markers holds its one shared instance.
 */
package app.observable;

public final class SecondMarker {}
