/*
 * Activity predicate, declared through the Function1 interface, that returns true for every
 * activity.
 */
package com.ralrevex.horizongo.core

import android.app.Activity

object ActivityAcceptAllAlt : Function1<Activity, kotlin.Boolean> {
    override fun invoke(activity: Activity) = true
}
