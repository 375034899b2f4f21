/*
 * Activity predicate that accepts every activity by always returning true.
 */
package com.ralrevex.horizongo.core

import android.app.Activity

object ActivityAcceptAll : (Activity) -> Boolean {
    override fun invoke(activity: Activity) = true
}
