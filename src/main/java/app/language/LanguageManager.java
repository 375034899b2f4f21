/*
 * Holds process-wide language data as static fields and turns language codes into display labels.
 * initialize parses iso_language_mapping.json into languageList and fills isoCodeMap and
 * nativeNames. loadLanguage then fills labelsByCode with names in one display language. Both run
 * inline off the main thread; on the main thread they start a Thread with a load task and return a
 * future that completes later. getLabel reads the maps, normalising a code through resolveCode
 * first.
 */
package app.language;

import app.R;
import android.content.Context;
import android.os.Looper;

import app.language.model.IsoLanguage;
import app.language.model.IsoLanguages;

import app.observable.ObservableFuture;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LanguageManager {

    public static final LanguageManager INSTANCE = new LanguageManager();
    /**
     * Codes that getLabel answers with the audio-description string instead of a language name.
     */
    public static final String[] audioDescriptionCodes = new String[]{"nar", "gos", "hoh"};
    /**
     * Maps getIso6392b to getIso6392t, only where the two differ; cleared and rebuilt on every
     * load.
     */
    public static final HashMap<String, String> isoCodeMap = new HashMap<>();
    /**
     * Maps getIso6391 to getIso6392t; consulted by resolveCode after isoCodeMap.
     */
    public static final HashMap<String, String> nativeNames = new HashMap<>();
    /**
     * Maps getIso6392t to a label in currentLanguage. Every access below holds this map's monitor.
     */
    public static final HashMap<String, String> labelsByCode = new HashMap<>();
    /**
     * Null until a load succeeds; initialize treats non-null as done, and loadLanguage refuses to
     * run while it is null.
     */
    public static IsoLanguages languageList;
    public static String currentLanguage;
    /**
     * Set just before each parse of the asset.
     */
    @Nullable
    public static JsonAdapter<IsoLanguages> languageAdapter;

    // Static accessors used by the background load tasks.
    public static final HashMap getIsoCodeMap(LanguageManager manager) {
        return isoCodeMap;
    }

    public static final JsonAdapter getLanguageAdapter(LanguageManager manager) {
        JsonAdapter<IsoLanguages> adapter = languageAdapter;
        if (adapter == null) {
            throw new NullPointerException();
        }
        return adapter;
    }

    public static final IsoLanguages getLanguageList(LanguageManager manager) {
        return languageList;
    }

    public static final HashMap getNativeNames(LanguageManager manager) {
        return nativeNames;
    }

    public static final HashMap getLabelsByCode(LanguageManager manager) {
        return labelsByCode;
    }

    public static final void setCurrentLanguage(LanguageManager manager, String language) {
        currentLanguage = language;
    }

    public static final void setLanguageAdapter(LanguageManager manager, JsonAdapter adapter) {
        languageAdapter = adapter;
    }

    public static final void setLanguageList(LanguageManager manager, IsoLanguages list) {
        languageList = list;
    }

    public static final String lookupLanguageName(LanguageManager manager, IsoLanguage isoLanguage, String code) {
        return manager.pickNameForLanguage(isoLanguage, code);
    }

    /**
     * Returns an already completed future once languageList is set, so repeat calls do not
     * reparse.
     */
    @NotNull
    public final ObservableFuture<Unit> initialize(@NotNull Moshi moshi, @NotNull Context context) {
        if (languageList != null) {
            return ObservableFuture.Companion.of(Unit.INSTANCE);
        }
        ObservableFuture result;
        // Off the main thread the asset is parsed inline, and the future returned is already
        // completed or failed. On the main thread that I/O moves to a new thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                setLanguageAdapter(INSTANCE, moshi.adapter(IsoLanguages.class));
                LanguageManager manager = INSTANCE;
                IsoLanguages languages;
                try (BufferedSource source = Okio.buffer(Okio.source(context.getAssets().open("iso_language_mapping.json")))) {
                    languages = (IsoLanguages) getLanguageAdapter(INSTANCE).fromJson(source);
                }
                if (languages == null) {
                    throw new IllegalStateException("Failed to initialize language list from assets");
                }

                setLanguageList(manager, languages);
                getIsoCodeMap(INSTANCE).clear();
                getNativeNames(INSTANCE).clear();
                IsoLanguages loadedList = getLanguageList(INSTANCE);
                if (loadedList != null) {
                    Iterable codes = loadedList.getCodes();
                    if (codes != null) {
                        for (IsoLanguage it : (Iterable<IsoLanguage>) codes) {
                            if (!Intrinsics.areEqual(it.getIso6392b(), it.getIso6392t())) {
                                getIsoCodeMap(INSTANCE).put(it.getIso6392b(), it.getIso6392t());
                            }

                            getNativeNames(INSTANCE).put(it.getIso6391(), it.getIso6392t());
                        }
                    }
                }

                result = ObservableFuture.Companion.of(Unit.INSTANCE);
            } catch (Throwable t) {
                // Any failure, including the IllegalStateException above, becomes a failed future
                // instead of propagating to the caller.
                result = ObservableFuture.Companion.failed(t);
            }
        } else {
            ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture();
            new Thread(new AssetLanguageLoadTask(future, moshi, context)).start();
            result = future;
        }

        return result;
    }

    /**
     * Exact, case-sensitive match, unlike getLabel, which lowercases first; "NAR" returns false
     * here.
     */
    public final boolean isAudioDescription(@NotNull String languageCode) {
        return ArraysKt.contains(audioDescriptionCodes, languageCode);
    }

    /**
     * Tries isoCodeMap, then nativeNames, and otherwise returns the input unchanged, so a matched
     * code ends as a getIso6392t key for labelsByCode. A null input matches nothing and comes back
     * null.
     */
    public final String resolveCode(@Nullable String languageCode) {
        String code = isoCodeMap.get(languageCode);
        if (code == null) {
            code = nativeNames.get(languageCode);
        }

        return code != null ? code : languageCode;
    }

    @NotNull
    public final String getLabel(@NotNull String languageCode, @NotNull Context context, boolean isSound) {
        // Lowercasing with the default locale makes "NAR" take the audio-description branch just
        // like "nar".
        String labelCode = languageCode.toLowerCase();

        if (ArraysKt.contains(audioDescriptionCodes,labelCode)) {
            return context.getString(R.string.language_selector_audio_description);
        } else {
            String code = this.resolveCode(labelCode);

            // Uses the same lock that the writers hold while swapping the map, so the lookup never
            // sees it half filled.
            synchronized(labelsByCode){
                String label = labelsByCode.get(code);
                if(label != null) {
                    return label;
                }
            }

            // No label for this code, or loadLanguage has not run yet: fall back to a generic
            // sound or subtitle string chosen by isSound.
            return context.getString(isSound ? R.string.player_label_hrzplayersound : R.string.player_label_hrzplayersubtitle);
        }
    }

    /**
     * Picks the name field for pt, it, fr, es, en, de or ca, and getNativeLanguage for anything
     * else. Each case matches String.hashCode and then confirms with equals; for example, "pt"
     * hashes to 112*31+116 = 3588.
     */
    public final String pickNameForLanguage(IsoLanguage isoLanguage, String code) {
        switch(code.hashCode()) {
            case 3588:
                if(code.equals("pt")) {
                    return isoLanguage.getPt();
                }
                break;
            case 3371:
                if(code.equals("it")) {
                    return isoLanguage.getIt();
                }
                break;
            case 3276:
                if(code.equals("fr")) {
                    return isoLanguage.getFr();
                }
                break;
            case 3246:
                if(code.equals("es")) {
                    return isoLanguage.getEs();
                }
                break;
            case 3241:
                if(code.equals("en")) {
                    return isoLanguage.getEn();
                }
                break;
            case 3201:
                if(code.equals("de")) {
                    return isoLanguage.getDe();
                }
                break;
            case 3166:
                if(code.equals("ca")) {
                    return isoLanguage.getCa();
                }
        }

        return isoLanguage.getNativeLanguage();
    }

    /**
     * Fails at once while languageList is null. It skips work only when the code is already
     * current and labels exist, so a previous load that produced no names runs again.
     */
    @NotNull
    public final ObservableFuture<Unit> loadLanguage(@NotNull String code) {
        if(languageList == null) {
            return ObservableFuture.Companion.failed(new IllegalStateException("Language file not initialized yet"));
        } else {
            synchronized(labelsByCode) {
                if(Intrinsics.areEqual(currentLanguage, code) && !labelsByCode.isEmpty()) {
                    return ObservableFuture.Companion.of(Unit.INSTANCE);
                }
            }
        }

        if(Looper.myLooper() != Looper.getMainLooper()) {
            try {
                // Names are collected outside the lock, so getLabel waits only for the short swap
                // below.
                Map map = new LinkedHashMap();
                IsoLanguages languages = getLanguageList(INSTANCE);
                if (languages == null) {
                    // A null list throws NullPointerException here, and the catch turns it into a
                    // failed future.
                    Intrinsics.throwNpe();
                }

                for (Object iso : languages.getCodes()) {
                    IsoLanguage it = (IsoLanguage) iso;
                    String name = lookupLanguageName(INSTANCE, it, code);
                    if (name != null) {
                        map.put(it.getIso6392t(), name);
                    }
                }

                synchronized (getLabelsByCode(INSTANCE)) {
                    setCurrentLanguage(INSTANCE, code);
                    getLabelsByCode(INSTANCE).clear();
                    getLabelsByCode(INSTANCE).putAll(map);
                }

                return ObservableFuture.Companion.of(Unit.INSTANCE);
            } catch (Throwable t) {
                return ObservableFuture.Companion.failed(t);
            }
        } else {
            // Returned while still pending; LanguageLoadTask completes it later with Unit or the
            // Throwable.
            ConcreteMutableObservableFuture<Unit> mainThreadFuture = new ConcreteMutableObservableFuture<>();
            LanguageLoadTask languageLoadTask = new LanguageLoadTask(mainThreadFuture, code);
            (new Thread((Runnable)languageLoadTask)).start();
            return mainThreadFuture;
        }
    }
}
