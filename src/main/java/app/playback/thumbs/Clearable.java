/*
 * Contract for objects whose cached state can be reset or cleared.
 */
package app.playback.thumbs;

public interface Clearable {
	void reset();

	void clear();
}
