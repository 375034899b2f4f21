package app.crashreporting;

import com.crashlytics.android.core.CrashlyticsListener;

/**
 * Flags the reporter when Crashlytics detects a crash during the previous execution.
 */
public class CrashDetectionListener implements CrashlyticsListener {

    public final CrashReporter reporter;

    public CrashDetectionListener(CrashReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * Crashlytics calls this once it finds a crash from the last run. The reporter's enabled flag
     * stays true after that.
     */
    @Override
    public void crashlyticsDidDetectCrashDuringPreviousExecution() {
        CrashReporter.setEnabled(reporter, true);
    }

}
