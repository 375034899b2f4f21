package app.util.focus;

/**
 * A view that keeps its own focus state inside the focus handling of its screen. Each method
 * returns whether the view took the change.
 */
public interface FocusTarget {
    boolean onFocusGained();

    boolean onFocusReleased();

    boolean canFocus();
}
