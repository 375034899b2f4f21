/*
 * Builds the label table for one display language from LanguageManager's loaded list, then swaps
 * it into labelsByCode. The future completes with Unit, or with the Throwable if anything fails.
 * It needs languageList to be set first, by initialize or AssetLanguageLoadTask.
 */
package app.language;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import app.language.model.IsoLanguage;
import app.language.model.IsoLanguages;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LanguageLoadTask implements Runnable {

    public final ConcreteMutableObservableFuture future;

    @NotNull
    public final  String languageCode;

    @Override
    public final void run() {
        try {
            ConcreteMutableObservableFuture future = this.future;
            Map map = new LinkedHashMap();

            IsoLanguages languages = LanguageManager.getLanguageList(LanguageManager.INSTANCE);
            if (languages == null) {
                // When no list is loaded this throws a NullPointerException, which the catch hands
                // to the future.
                Intrinsics.throwNpe();
            }

            for (Object iso : languages.getCodes()) {
                IsoLanguage isoLanguage = (IsoLanguage) iso;
                String name = LanguageManager.lookupLanguageName(LanguageManager.INSTANCE, isoLanguage, this.languageCode);
                // Codes with no name in this language are left out, so getLabel falls back to its
                // generic string for them.
                if (name != null) {
                    map.put(isoLanguage.getIso6392t(), name);
                }
            }

            // The language, the clear and the refill change together under the map's own lock. So
            // getLabel never sees a half-filled map, and loadLanguage's shortcut sees matching
            // values.
            synchronized (LanguageManager.getLabelsByCode(LanguageManager.INSTANCE)) {
                LanguageManager.setCurrentLanguage(LanguageManager.INSTANCE, this.languageCode);
                LanguageManager.getLabelsByCode(LanguageManager.INSTANCE).clear();
                LanguageManager.getLabelsByCode(LanguageManager.INSTANCE).putAll(map);
            }

            future.onResult(Unit.INSTANCE);
        } catch (Throwable t) {
            this.future.onResult(t);
        }

    }

    public LanguageLoadTask(ConcreteMutableObservableFuture future, @NotNull String languageCode) {
        super();
        this.future = future;
        this.languageCode = languageCode;
    }
}
