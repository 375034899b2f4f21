/*
 * Hosts a RecordingsFragment under a title and breadcrumb bar, choosing the title from an adult
 * flag in the intent and passing that flag and an optional filter id to the fragment. While the
 * flag is pending, every onResume starts UnlockContentActivity for a result. A successful unlock
 * clears the flag so the next resume does not ask again, and any other result closes the screen.
 * onStop restores the flag from the intent, so the unlock is asked for again after the screen
 * returns from the background.
 */
package com.ralrevex.horizongo.core.activity.recordings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.R
import app.base.activity.BaseActivity
import com.ralrevex.horizongo.core.activity.player.UnlockContentActivity
import app.ui.binding.TitleBinding
import app.recordings.ui.RecordingsFragment

class RecordingsActivity : BaseActivity() {

    companion object {
        private const val IS_ADULT = "isAdult"
        private const val FILTER = "filter"
        /**
         * Identifies the unlock result in onActivityResult.
         */
        private const val UNLOCK_REQUEST_CODE = 1195

        fun newIntent(context: Context, filterId: Int?, isAdult: Boolean): Intent {
            return Intent(context, RecordingsActivity::class.java).apply {
                // The filter extra is only added when filterId is non-null; onCreate reads it with
                // a default of 0, so a null filter arrives as 0.
                filterId?.let { putExtra(FILTER, it) }
                putExtra(IS_ADULT, isAdult)
            }
        }
    }

    private lateinit var binding: TitleBinding
    private lateinit var fragment: RecordingsFragment
    /**
     * True while the adult content still has to be unlocked before it is shown.
     */
    private var adultContent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val adult = intent.getBooleanExtra(IS_ADULT, false)
        val filterId = intent.getIntExtra(FILTER, 0)

        adultContent = adult
        binding = DataBindingUtil.setContentView<TitleBinding>(this, R.layout.activity_adult_recordings)!!

        binding.setTitle(if (adult) getString(R.string.general_label_erotic_content) else getString(R.string.general_label_recordings))
        binding.breadcrumbBar?.setText1(getString(R.string.menu_label_saved))
        binding.breadcrumbBar?.setFlag2(true)

        // After recreation the fragment manager already holds the fragment under this tag, so it
        // is reused instead of adding a second one.
        val existingFragment = supportFragmentManager.findFragmentByTag("recordingsFragment")
        fragment = if (existingFragment != null) {
            existingFragment as RecordingsFragment
        } else {
            val recordingsFragment = RecordingsFragment.Companion().newInstance(adult, filterId, false)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, recordingsFragment, "recordingsFragment")
            transaction.commit()
            recordingsFragment
        }

        binding.contentFrame.requestFocus()
        binding.contentFrame.setHasFocus(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == UNLOCK_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // onActivityResult arrives before the following onResume, so clearing the flag
                // here stops the unlock screen from being launched again.
                adultContent = false
            } else {
                // Any result other than RESULT_OK, including backing out of the unlock screen,
                // closes the recordings screen.
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Adult content needs to be unlocked before it is shown
        if (adultContent) {
            val intent = UnlockContentActivity.launcher.createIntent(this, true)
            startActivityForResult(intent, UNLOCK_REQUEST_CODE)
        }
    }

    override fun onStop() {
        super.onStop()
        // Re-arms the lock from the intent, so content marked adult is locked again after each
        // stop.
        adultContent = intent.getBooleanExtra(IS_ADULT, false)
    }
}
