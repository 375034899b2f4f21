package app.crashreporting;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.core.CrashlyticsCore;

import app.log.LogTree;

import io.fabric.sdk.android.Fabric;

public class CrashReporter implements LogTree {

    /**
     * This starts false and becomes true through setEnabled once the listener reports a crash from
     * the previous execution.
     */
    public boolean enabled;

    public CrashReporter(Context context, CrashOptions options) {

        // Get notified when Crashlytics detects a crash from the previous execution.
        CrashlyticsCore core = new CrashlyticsCore.Builder()
            .listener(new CrashDetectionListener(this))
            .build();
        // Create the Crashlytics builder which will manage the core
        Crashlytics.Builder builder = new Crashlytics.Builder().core(core);

        if (options.debugEnabled) {
            String message = "Checking if we need answers: " + options.answersEnabled;
        }

        // Add answers to the builder if the configuration has specified
        if (options.answersEnabled) {
            builder.answers(new Answers());
        }

        // Initialize Fabric with the Crashlytics kit
        Fabric.with(new Fabric.Builder(context)
            .debuggable(options.debugEnabled)
            .kits(builder.build())
            .build());
    }

    /**
     * Stores the flag that is set when a crash during the previous execution was detected.
     */
    public static boolean setEnabled(CrashReporter reporter, boolean enabled) {
        reporter.enabled = enabled;
        return enabled;
    }

    @Override
    public void debug(String message) {
        if (message == null) {
            return;
        }

        // This can be null when the Answers kit was not added, so events are skipped instead of
        // throwing.
        final Answers answers = Answers.getInstance();
        if (answers == null) {
            return;
        }

        answers.logCustom(new CustomEvent(message));
    }

    @Override
    public void warn(String userEmail) {
        Crashlytics.setUserIdentifier(userEmail);
    }

    @Override
    public void info(String message) {
        // Null messages are ignored instead of being passed to Crashlytics.
        if (message == null) {
            return;
        }

        Crashlytics.log(message);
    }

    @Override
    public void error(Throwable exception) {
        // A null throwable is ignored, so callers may pass a caught exception without checking it.
        if (exception == null) {
            return;
        }

        Crashlytics.logException(exception);
    }

    /**
     * Defaults are Answers on, debug off and Crashlytics off.
     */
    public static class CrashOptions {

        public boolean crashlyticsEnabled = false;

        public boolean answersEnabled = true;

        public boolean debugEnabled = false;
    }
}
