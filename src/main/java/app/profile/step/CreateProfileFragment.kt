/*
 * Hosts the profile-name step: it shares a ProfileViewModel with its activity, binds a name field
 * to it and keeps the soft keyboard up while the step is showing. onCreate must obtain the view
 * model before onCreateView, which hands the model to the binding and seeds the field from its
 * name. onStart then observes that name. The keyboard is requested in onResume and in canMenu, and
 * hidden again in onPause.
 */
package app.profile.step

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.R
import app.ui.binding.ProfileEditBinding
import app.ui.observe.LiveDataObserveKt.observe
import app.overlay.ContentFragment
import app.profile.create.ProfileViewModel

class CreateProfileFragment : ContentFragment() {

    // Also read by the editor action and keyboard helpers of this screen
    internal lateinit var binding: ProfileEditBinding
    internal lateinit var viewModel: ProfileViewModel

    override fun onPause() {
        super.onPause()
        val binding = this.binding
        val imm = binding.nameInput.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.nameInput.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        showKeyboard()
    }

    override fun onStart() {
        super.onStart()
        val viewModel = this.viewModel
        observe(viewModel.name, viewLifecycleOwner, ProfileNameWatcher(this) as (String?) -> Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is scoped to the activity, with presenter.owner as the factory, so anything
        // else asking this activity for a ProfileViewModel gets this same instance; it is also
        // registered with the presenter.
        val presenter = getPresenter()
        val activity2 = getActivity()!!
        val viewModel = ViewModelProviders.of(activity2, presenter.owner)
            .get(ProfileViewModel::class.java)
        presenter.store(viewModel, ProfileViewModel::class, null)
        this.viewModel = viewModel
    }

    fun showKeyboard() {
        binding.nameInput.requestFocus()
        // Focus is requested first, and the keyboard toggle is posted to run 200 ms later on the
        // field's message queue instead of being called right away.
        binding.nameInput.postDelayed(
            KeyboardToggler(this), 200L
        )
    }

    override fun canMenu(): Boolean {
        showKeyboard()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ProfileEditBinding>(
            inflater, R.layout.fragment_create_profile_step, container, false
        )!!
        this.binding = binding
        binding.setProfile(viewModel)

        // Seeding from the model keeps an already typed name when the view is rebuilt, because the
        // activity-scoped model outlives the view.
        val text = viewModel.name.get() as CharSequence?
        binding.nameInput.setText(text)
        binding.nameInput.setOnEditorActionListener(EditorActionHandler(this))
        binding.nameInput.setOnKeyListener(DpadKeyListener(this))
        return binding.root
    }

    override fun canBack(): Boolean {
        viewModel.onBack()
        return true
    }

    companion object {
        @JvmStatic fun getBinding(fragment: CreateProfileFragment) = fragment.binding
    }
}
