// Stands in for com.crashlytics.android.Crashlytics (Crashlytics, served by no registry): the kit that Fabric.with
// starts; its static calls go to the core it was built with, and do nothing before Fabric has it.
package com.crashlytics.android;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.KitGroup;

public class Crashlytics extends Kit<Void> implements KitGroup {
    public final Answers answers;
    public final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core, Answers answers) {
        this.core = core;
        this.answers = answers;
    }

    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    @Override
    public Collection<? extends Kit> getKits() {
        List<Kit> kits = new ArrayList<>();
        kits.add(core);
        if (answers != null) {
            kits.add(answers);
        }
        return kits;
    }

    /**
     * Before Fabric.with has run, these static calls do nothing in this stub, while the library's
     * throw an IllegalStateException.
     */
    public static void log(String msg) {
        Crashlytics crashlytics = getInstance();
        if (crashlytics != null) {
            crashlytics.core.log(msg);
        }
    }

    public static void logException(Throwable throwable) {
        Crashlytics crashlytics = getInstance();
        if (crashlytics != null) {
            crashlytics.core.logException(throwable);
        }
    }

    public static void setString(String key, String value) {
        Crashlytics crashlytics = getInstance();
        if (crashlytics != null) {
            crashlytics.core.setString(key, value);
        }
    }

    public static void setUserIdentifier(String identifier) {
        Crashlytics crashlytics = getInstance();
        if (crashlytics != null) {
            crashlytics.core.setUserIdentifier(identifier);
        }
    }

    public static class Builder {
        private CrashlyticsCore core;
        private Answers answers;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Builder answers(Answers answers) {
            this.answers = answers;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build(), answers);
        }
    }
}
