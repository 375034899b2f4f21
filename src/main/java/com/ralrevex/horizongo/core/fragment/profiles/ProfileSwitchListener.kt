package com.ralrevex.horizongo.core.fragment.profiles

/**
 * Told by the profile switcher once the switch to another profile is done.
 */
interface ProfileSwitchListener {
    fun onProfileSwitchCompleted()
}
