/*
 * Declares a tracker of app sections: adding, removing and swapping sections with or without
 * tracking, reading a title, a section path and tracking parameters, and saving and restoring
 * state through a Bundle. The nested helpers apply Kotlin default arguments to the two tracking
 * calls that take an optional layout prefix.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

public interface SectionTracker {
    
    public abstract String getTitle(Context context);
    
    public abstract HashMap<String, String> getTrackingParams();
    
    public abstract void restoreState(Bundle state);
    
    public abstract void addSection(AppSection section);
    
    public abstract void updateLayoutSectionAndTrack(AppSection oldSection, AppSection newSection, String layoutPrefix);
    
    public abstract void addSectionAndTrack(AppSection section, String layoutPrefix);
    
    public abstract String getSectionPath();
    
    public abstract void removeSection(AppSection section);
    
    public abstract Bundle saveState();
    
    // Default-argument helpers: a set bit in the mask makes layoutPrefix null
    final class SectionTrackerDefaults {
        /**
         * Bit 4 of i marks layoutPrefix as omitted, so it becomes null; a non-null object signals
         * a super call, which this form rejects with an exception.
         */
        public static void updateLayoutSectionAndTrack(SectionTracker tracker, AppSection oldSection, AppSection newSection, String layoutPrefix, int i, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateLayoutSectionAndTrack");
            }
            if ((i & 4) != 0) {
                layoutPrefix = null;
            }
            tracker.updateLayoutSectionAndTrack(oldSection, newSection, layoutPrefix);
        }
        
        /**
         * Same scheme with one fewer parameter, so bit 2 marks layoutPrefix as omitted.
         */
        public static void addSectionAndTrack(SectionTracker tracker, AppSection section, String layoutPrefix, int i, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addSectionAndTrack");
            }
            if ((i & 2) != 0) {
                layoutPrefix = null;
            }
            tracker.addSectionAndTrack(section, layoutPrefix);
        }
    }
}
