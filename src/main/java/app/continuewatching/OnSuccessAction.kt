package app.continuewatching

import com.ralrevex.horizongo.core.activity.settings.SuccessListener

class OnSuccessAction(
    private val fragment: WatchlistDeleteFragment
) : Function1<Unit, Unit> {

    private fun notifySuccess() {
        // If the fragment is detached or the activity is not a SuccessListener, this cast throws.
        val listener = fragment.getActivity() as SuccessListener
        listener.onSuccess()
    }

    override fun invoke(x: Unit) {
        notifySuccess()
    }
}
