/*
 * Orders language options alphabetically by lowercased display text; both items must be
 * AppLanguageOrderOption.
 */
package app.ui.settings2

import java.util.Locale

class LanguageNameComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return (o1 as AppLanguageOrderOption).text.toString().lowercase(Locale.getDefault()).compareTo((o2 as AppLanguageOrderOption).text.toString().lowercase(Locale.getDefault()))
    }
}
