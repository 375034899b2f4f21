/*
 * Creates view models from a map of injected providers, matching the requested class exactly or
 * else the first registered subtype in map order, and failing for a class with no match.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ModelFactory(private val modelProviders: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

override fun <T : ViewModel> create(modelClass: Class<T>): T {
var creator: Provider<out ViewModel>? = modelProviders.get(modelClass)
if (creator == null) {
// fall back to the first provider registered for a subtype of the requested class
for ((key, value) in modelProviders) {
if (modelClass.isAssignableFrom(key)) {
creator = value
break
}
}
}
if (creator == null) {
throw IllegalArgumentException("unknown model class $modelClass")
}
try {
// Provider failures are rethrown wrapped in RuntimeException.
return creator.get() as T
} catch (e: Exception) {
throw RuntimeException(e)
}
}
}
