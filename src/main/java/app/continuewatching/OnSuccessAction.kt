package app.continuewatching

import app.settings.ResultCallback

class OnSuccessAction(
    private val fragment: WatchlistDeleteFragment
) : Function1<Unit, Unit> {

    private fun notifySuccess() {
        // If the fragment is detached or the activity is not a ResultCallback, this cast throws.
        val listener = fragment.getActivity() as ResultCallback
        listener.onSuccess()
    }

    override fun invoke(x: Unit) {
        notifySuccess()
    }
}
