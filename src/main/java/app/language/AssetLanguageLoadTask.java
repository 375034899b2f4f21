/*
 * Loads the bundled iso_language_mapping.json on whatever thread runs it, and fills
 * LanguageManager's static state: the adapter, languageList, isoCodeMap and nativeNames. The
 * adapter must be stored first, because the parse step fetches it back through getLanguageAdapter.
 * The future gets Unit on success or the caught Throwable on any failure.
 */
package app.language;

import android.content.Context;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import com.squareup.moshi.Moshi;

import app.language.model.IsoLanguage;
import app.language.model.IsoLanguages;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSource;
import okio.Okio;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;

public final class AssetLanguageLoadTask implements Runnable {

    public final ConcreteMutableObservableFuture future;

    @NotNull
    public final  Moshi moshi;

    @NotNull
    public final  Context context;

    @Override
    public final void run() {
        ConcreteMutableObservableFuture future;
        try {
            future = this.future;
            // Must come before parsing, because getLanguageAdapter throws NullPointerException
            // while no adapter is set.
            LanguageManager.setLanguageAdapter(LanguageManager.INSTANCE, moshi.adapter(IsoLanguages.class));
            BufferedSource source = Okio.buffer(Okio.source(context.getAssets().open("iso_language_mapping.json")));
            LanguageManager manager = LanguageManager.INSTANCE;
            IsoLanguages languages;
            try {
                languages = (IsoLanguages) LanguageManager.getLanguageAdapter(LanguageManager.INSTANCE).fromJson(source);
            } finally {
                // Closed in finally, so the asset stream is released even when fromJson throws on
                // malformed JSON.
                source.close();
            }
            // A null parse result, for example from an asset holding JSON null, becomes an
            // IllegalStateException that the catch passes to the future.
            if (languages == null) {
                throw new IllegalStateException("Failed to initialize language list from assets");
            } else {
                LanguageManager.setLanguageList(manager, languages);
                //Wanneer we opnieuw worden aangesproken, moeten die alles opnieuw initialiseren
                LanguageManager.getIsoCodeMap(LanguageManager.INSTANCE).clear();
                LanguageManager.getNativeNames(LanguageManager.INSTANCE).clear();
                IsoLanguages loadedList = LanguageManager.getLanguageList(LanguageManager.INSTANCE);
                if (loadedList != null) {
                    Iterable codes = loadedList.getCodes();
                    if (codes != null) {
                        Iterator iterator = codes.iterator();

                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            IsoLanguage it = (IsoLanguage) next;
                            // Only entries whose getIso6392b differs from getIso6392t get a
                            // mapping, so that resolveCode can turn the former into the latter.
                            if (!Intrinsics.areEqual(it.getIso6392b(), it.getIso6392t())) {
                                LanguageManager.getIsoCodeMap(LanguageManager.INSTANCE).put(it.getIso6392b(), it.getIso6392t());
                            }

                            // Maps getIso6391 to getIso6392t; a later entry with the same key
                            // overwrites an earlier one.
                            LanguageManager.getNativeNames(LanguageManager.INSTANCE).put(it.getIso6391(), it.getIso6392t());
                        }
                    }
                }

                future.onResult(Unit.INSTANCE);
            }
        } catch (Throwable t) {
            // Missing asset, bad JSON or the exception above all end here and complete the future,
            // so the thread never dies with an uncaught error.
            future = this.future;
            future.onResult(t);
        }

    }

    public AssetLanguageLoadTask(ConcreteMutableObservableFuture future, @NotNull Moshi moshi, @NotNull Context context) {
        super();
        this.future = future;
        this.moshi = moshi;
        this.context = context;
    }
}
