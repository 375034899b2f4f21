/*
 * Activity predicate whose explicit operator invoke returns true for every activity.
 */
package com.ralrevex.horizongo.core

import android.app.Activity

object ActivityAcceptAllOther : (Activity) -> Boolean {
    override operator fun invoke(activity: Activity): Boolean {
        return true
    }
}
