/*
 * Empty marker type; its shared instance from Markers is the argument passed to observe.
 */
package app.observable;

public final class FirstMarker {}
