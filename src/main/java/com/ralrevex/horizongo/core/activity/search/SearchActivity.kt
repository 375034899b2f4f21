/*
 * Runs a search screen driven by D-pad and remote keys. The screen has a text input, a microphone
 * button, a catalog selector, horizontal lists of recent searches and suggestions, a filter
 * toggle, and a vertical list of result lanes. One integer, focusState, records which of these
 * targets holds focus; the can* key callbacks read it and move between targets through
 * setFocusMode. Queries reach the view model through runSearch or submitQuery, whether typed,
 * picked from a list or spoken to a SpeechRecognizer. Result-lane clicks come back through handler
 * objects and the companion's static entry points. These route to detail screens, players, or a
 * channel result that finishes the activity.
 */
package com.ralrevex.horizongo.core.activity.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseApplication
import app.R
import app.base.activity.BaseActivity
import com.ralrevex.horizongo.core.activity.detail.DetailActivity
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity
import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity
import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity
import com.ralrevex.horizongo.core.activity.player.VodActivity
import app.ui.search.PopularSearchAdapter
import app.ui.search.RecentSearchesAdapter
import app.ui.search.SearchLanesAdapter
import app.analytics.AppSection
import app.analytics.SectionTracker
import app.analytics.events.SearchEvents
import app.analytics.events.SpeechActionEvents
import app.ui.binding.SearchBindingBase
import app.learn.LearnActions
import app.cache.action.ActionRequest
import app.cache.action.ResourceId
import app.content.SearchResult
import app.content.TVProgramSearchResult
import app.media.detail.DetailMediaGroup
import app.guide.model.Image
import app.channels.list.ChannelFilterItem
import app.channels.list.ChannelIdItem
import app.catalog.search.SearchResultItem
import app.catalog.screens.search.SearchViewModel
import app.catalog.search.VoiceSearchListener
import app.recycler.SpacingDecoration
import app.json2.NumericTextMatchers.matchesNumber as isSourceType
import app.common.data.ParcelableList
import app.common.data.StringList
import app.keys.KeyHandler
import app.network2.isConnected
import app.settings.handlers.CatalogSelectedFunction
import app.settings.handlers.ChannelClickedFunction
import app.settings.handlers.FrequencyResultClickedFunction
import app.settings.handlers.ListingClickedFunction
import app.settings.handlers.SearchEditorActionListener
import app.settings.handlers.SearchResultClickedFunction
import app.settings.handlers.SearchSavedStateAction
import app.settings.handlers.SearchScrollFadeListener
import app.settings.handlers.SearchSwitchUpdateAction
import app.settings.handlers.SearchTabSelectHandler
import app.settings.handlers.SearchTabToggleHandler
import app.settings.handlers.SearchTextWatcher
import app.settings.handlers.ShowKeyboardRunnable
import app.settings.handlers.VodClickedFunction
import app.settings.handlers.VoiceSearchAction
import java.net.UnknownHostException
import java.util.Locale

/**
 * The can* overrides come from KeyHandler. Each one either changes focus and returns its own
 * value, or falls through to the BaseActivity result for the same key.
 */
class SearchActivity : BaseActivity(), KeyHandler {
    /**
     * Starts at FOCUS_INPUT. The activity changes it only through setFocusMode, which applies the
     * matching view state before storing the new value. The companion's setMode also goes through
     * setFocusMode.
     */
    private var focusState = FOCUS_INPUT
    private lateinit var viewModel: SearchViewModel
    /**
     * Set to true when a recent search or suggestion is copied into the input. Java handlers read
     * and write it through isVoiceRequested and setVoiceRequested; this file never sets it back to
     * false.
     */
    private var selectedFromList = false
    lateinit var binding: SearchBindingBase
    private lateinit var recentSearchesAdapter: RecentSearchesAdapter
    private lateinit var popularSearchAdapter: PopularSearchAdapter
    private lateinit var searchLanesAdapter: SearchLanesAdapter
    /**
     * Null until the first voice recognition. It is cancelled, destroyed and nulled both in onStop
     * and before each new recognition starts, so at most one recognizer is alive at a time.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    private lateinit var voiceSearchListener: VoiceSearchListener
    /**
     * Holds the bundle passed to onCreate. onStart reads the catalog index from it, and every
     * submitQuery restores the view model from it while it is non-null. Handlers can replace or
     * clear it through setSavedState.
     */
    private var savedBundle: Bundle? = null
    /**
     * Decided once in setupSearchInput. When false, the microphone is hidden and left from the
     * input is not consumed.
     */
    private var voiceAvailable = true
    /**
     * Read from the launching intent only on a fresh start, so a recreated activity does not
     * retype it. onStart applies it once and then clears it.
     */
    private var initialSearch: String? = null
    /**
     * These four public lateinit fields are never assigned in this file. They are read from
     * onCreate onward (searchEvents at the end of onCreate, speechActionEvents in
     * setupSearchInput, tracker in onStart), so they must be set before then or the access throws.
     */
    lateinit var tracker: SectionTracker
    lateinit var speechActionEvents: SpeechActionEvents
    lateinit var searchEvents: SearchEvents
    lateinit var learnActions: LearnActions

    /**
     * Reads the view model's observable loading flag at the moment of the call; nothing is cached.
     */
    private fun isNotLoading() = !viewModel.getIsLoading().get()

    /**
     * True only for a non-null, non-empty list; a null list counts the same as an empty one.
     */
    private fun hasMatchedTerms(): Boolean {
        val matchedTerms = viewModel.getMatchedTerms().get()
        return matchedTerms != null && matchedTerms.isNotEmpty()
    }

    /**
     * The suggestions observable is also the data source of the recent-searches list, so this
     * decides whether that list is worth focusing.
     */
    private fun hasSuggestions(): Boolean {
        val suggestions = viewModel.getSuggestions().get()
        return suggestions != null && suggestions.isNotEmpty()
    }

    /**
     * Handles the confirm or right key from the input, microphone or catalog. When idle, an empty
     * state sends focus to the catalog or input; otherwise the typed text is searched and focus
     * moves to the result lanes. While loading, focus prefers the recent-searches list, then the
     * suggestions list, then the catalog or input. Example: loading, no suggestions, two matched
     * terms, so focus goes to FOCUS_SUGGESTIONS.
     */
    private fun onSearchAction() {
        if (isNotLoading()) {
            if (viewModel.getEmptyState().get()) {
                focusEmptyOrInput()
            } else {
                viewModel.runSearch(binding.searchInput.text.toString())
                setFocusMode(FOCUS_LIST)
            }
        } else if (hasSuggestions()) {
            setFocusMode(FOCUS_RECENT_SEARCHES)
        } else if (hasMatchedTerms()) {
            setFocusMode(FOCUS_SUGGESTIONS)
        } else {
            focusEmptyOrInput()
        }
    }

    /**
     * The catalog selector is only worth focusing when the last search reported empty results; in
     * every other case focus returns to the input.
     */
    private fun focusEmptyOrInput() {
        if (viewModel.getHasEmptyResults().get()) {
            setFocusMode(FOCUS_CATALOG)
        } else {
            setFocusMode(FOCUS_INPUT)
        }
    }

    /**
     * Moving up: recent searches and result lanes go back to the input or catalog, the catalog
     * goes to the input, and the filter goes to recent searches. From suggestions, focus goes to
     * the filter when suggestions exist. That branch does not return true, so the result there is
     * still super.canMoveUp() after focus has moved.
     */
    override fun canMoveUp(): Boolean {
        when (focusState) {
            FOCUS_INPUT -> {
            }
            FOCUS_RECENT_SEARCHES, FOCUS_LIST -> {
                focusEmptyOrInput()
                return true
            }
            FOCUS_CATALOG -> {
                setFocusMode(FOCUS_INPUT)
                return true
            }
            FOCUS_FILTER -> {
                setFocusMode(FOCUS_RECENT_SEARCHES)
                return true
            }
            FOCUS_SUGGESTIONS -> {
                if (hasSuggestions()) {
                    setFocusMode(FOCUS_FILTER)
                } else {
                    focusEmptyOrInput()
                }
            }
        }
        return super.canMoveUp()
    }

    /**
     * Moving right from the input, microphone or catalog acts as a search request. Recent searches
     * step to the filter and the filter steps to suggestions, with the super result returned. The
     * lanes and suggestions keep focus here.
     */
    override fun canMoveRight(): Boolean {
        when (focusState) {
            FOCUS_INPUT, FOCUS_MICROPHONE, FOCUS_CATALOG -> {
                onSearchAction()
                return true
            }
            FOCUS_RECENT_SEARCHES -> setFocusMode(FOCUS_FILTER)
            FOCUS_FILTER -> setFocusMode(FOCUS_SUGGESTIONS)
        }
        return super.canMoveRight()
    }

    /**
     * From the catalog, the down key is forwarded to the selector as a right key, so it steps the
     * selected catalog instead of leaving the selector.
     */
    override fun canMoveDown(): Boolean {
        when (focusState) {
            FOCUS_INPUT -> {
            }
            FOCUS_MICROPHONE -> {
                setFocusMode(FOCUS_INPUT)
                return true
            }
            FOCUS_CATALOG -> return binding.catalogSelector.handleKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT)
        }
        return super.canMoveDown()
    }

    /**
     * From the input, left reaches the microphone only when recognition is available; otherwise it
     * returns false without asking the base class. In the catalog, left is forwarded to the
     * selector.
     */
    override fun canMoveLeft(): Boolean {
        when (focusState) {
            FOCUS_INPUT -> {
                if (voiceAvailable) {
                    setFocusMode(FOCUS_MICROPHONE)
                    return true
                } else {
                    return false
                }
            }
            FOCUS_CATALOG -> return binding.catalogSelector.handleKeyDown(KeyEvent.KEYCODE_DPAD_LEFT)
        }
        return super.canMoveLeft()
    }

    /**
     * Confirm key, chosen by focus. The catalog activates its selected entry, and the input
     * re-applies input mode (styling, focus, delayed keyboard). The microphone starts the
     * permission check, and the filter resets the suggestions. Recent searches and suggestions act
     * on their selected item. If those lists have no selected item, or focus is on the lanes, it
     * returns false.
     */
    override fun canMenu(): Boolean {
        when (focusState) {
            FOCUS_CATALOG -> {
                binding.catalogSelector.activateSelected()
                return true
            }
            FOCUS_INPUT -> {
                setFocusMode(FOCUS_INPUT)
                return true
            }
            FOCUS_MICROPHONE -> {
                checkAudioPermission()
                return true
            }
            FOCUS_RECENT_SEARCHES -> {
                // A null query means no item in the list is selected, so the branch falls through
                // to return false.
                val query = recentSearchesAdapter.query
                if (query != null) {
                    // A focused recent-search item is copied into the input and submitted.
                    // Otherwise its remove icon is focused: its query leaves the history.
                    if (recentSearchesAdapter.isItemFocused) {
                        binding.searchInput.showSoftInputOnFocus = false
                        binding.searchInput.setText(query)
                        // The cursor is placed after the last character; query.length is always a
                        // valid selection index for the text just set.
                        binding.searchInput.setSelection(query.length)
                        setFocusMode(FOCUS_INPUT)
                        // Set before submitQuery, so the flag is already true while that search is
                        // started.
                        selectedFromList = true
                        submitQuery()
                    } else {
                        viewModel.loadSuggestions(this, query)
                    }
                    return true
                }
            }
            FOCUS_SUGGESTIONS -> {
                // A null value means no suggestion is selected; the key then falls through to
                // return false.
                val matchedTerm = popularSearchAdapter.selectedQuery
                if (matchedTerm != null) {
                    binding.searchInput.showSoftInputOnFocus = false
                    binding.searchInput.setText(matchedTerm)
                    binding.searchInput.setSelection(matchedTerm.length)
                    setFocusMode(FOCUS_INPUT)
                    selectedFromList = true
                    submitQuery()
                    return true
                }
            }
            FOCUS_FILTER -> {
                viewModel.resetSuggestions()
                return true
            }
        }
        return false
    }

    /**
     * If the record-audio permission is missing, it is requested here and recognition starts later
     * from onRequestPermissionsResult. If the permission is already granted, recognition starts at
     * once.
     */
    private fun checkAudioPermission() {
        val recordAudioPermission = RECORD_AUDIO
        if (ContextCompat.checkSelfPermission(
                this,
                recordAudioPermission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(recordAudioPermission),
                    REQ_CODE_PERMISSION_RECORD
            )
        } else {
            startVoiceRecognition()
        }
    }

    /**
     * Only this activity's record request code and the first grant result are checked. If the user
     * denies, or the result array is empty because the request was interrupted, recognition stays
     * off and focus does not change.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_CODE_PERMISSION_RECORD &&
            grantResults
                    .isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            startVoiceRecognition()
        }
    }

    /**
     * Tears down any earlier recognizer, detaching the listener before cancel so no late callback
     * reaches VoiceSearchListener. It then puts the microphone into its listening state and
     * records the voice search type and a repeat speech action. Last, it creates a fresh
     * recognizer wired to voiceSearchListener and starts it.
     */
    private fun startVoiceRecognition() {
        val recognizer = speechRecognizer
        if (recognizer != null) {
            recognizer.setRecognitionListener(null)
            recognizer.cancel()
            recognizer.destroy()
            speechRecognizer = null
        }
        binding.microphone.startListening()
        searchEvents.setSearchType(VOICE_SEARCH_TYPE)
        speechActionEvents.sendSpeechActionEvent(REPEAT_ACTION, null)
        speechRecognizer?.let {
            it.stopListening()
            it.cancel()
        }
        // A new recognizer is created on every call; onStop is where the current one is released.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this).apply {
            setRecognitionListener(voiceSearchListener)
            val intent =
                    Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                        putExtra(
                                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                        )
                        // Asks for a single hypothesis, so the listener gets only the best match.
                        putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                        // Partial results are requested as well, so interim hypotheses arrive
                        // before the final one.
                        putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                        // Locale.language gives the bare language code of the device locale,
                        // without the region part.
                        putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().language)
                    }
            startListening(intent)
        }
    }

    /**
     * These overrides only delegate to BaseActivity, keeping its default handling for select, back
     * and media keys.
     */
    override fun canSelect(): Boolean = super.canSelect()

    override fun canBack(): Boolean = super.canBack()

    override fun canPlay(): Boolean = super.canPlay()

    override fun canPause(): Boolean = super.canPause()

    override fun canStop(): Boolean = super.canStop()

    override fun canRewind(): Boolean = super.canRewind()

    override fun canFastForward(): Boolean = super.canFastForward()

    /**
     * If a visible soft keyboard was hidden by this call, nothing else happens; otherwise the
     * activity's back handling runs. Both paths return true.
     */
    override fun isFocusable(): Boolean {
        if (closeKeyboard()) {
            return true
        } else {
            onBackPressed()
            return true
        }
    }

    /**
     * hideSoftInputFromWindow returns true only when this call actually hid a shown keyboard;
     * flags 0 means no special hide options.
     */
    private fun closeKeyboard(): Boolean {
        val inputMethodManager =
                binding.searchInput.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
        return inputMethodManager.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    }

    override fun handlesKeyCode(keyCode: Int): Boolean = super.handlesKeyCode(keyCode)

    override fun isRepeatableKey(keyCode: Int): Boolean {
        // Back keys run the typed search before the default handling
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B) {
            // Only when the input holds focus and no load is running; the key's result is still
            // decided by the base class.
            if (focusState == FOCUS_INPUT && isNotLoading()) {
                viewModel.runSearch(binding.searchInput.text.toString())
            }
        }
        return super.isRepeatableKey(keyCode)
    }

    /**
     * Every key press is routed through isRepeatableKey, and its return value becomes the result;
     * the platform onKeyDown of the superclass is not called here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = isRepeatableKey(keyCode)

    /**
     * Only a successful result for REQUEST_CODE_SPEECH_INPUT is used, and its first hypothesis
     * replaces the input text. Missing data or an empty list passes null, which TextView treats as
     * empty text, so the input is cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SPEECH_INPUT && resultCode == Activity.RESULT_OK) {
            binding.searchInput.setText(
                    data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
            )
        }
    }

    /**
     * The order matters. The view model is created before the binding, because setViewModel and
     * every setup step read it. The lists are built before observeSearchState, because the
     * registered handlers act on the activity's views and adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedBundle = savedInstanceState
        viewModel = SearchViewModel(this)
        track(viewModel)
        binding =
                DataBindingUtil.setContentView<SearchBindingBase>(
                        this,
                        R.layout.activity_search
                )
        binding.setViewModel(viewModel)
        setupSearchInput()
        setupResultsList()
        setupRecentSearchesList()
        setupSuggestionsList()
        observeSearchState()
        // Each creation starts with search marked inactive; submitQuery turns it on for a
        // non-empty query.
        searchEvents.setSearchActive(false)
        initialSearch = if (savedInstanceState == null) intent.getStringExtra(SEARCH_EXTRA) else null
    }

    /**
     * Wires the input and microphone. The availability check decides whether the microphone is
     * shown at all. The text watcher and editor-action listener hold the activity. The voice
     * listener gets the microphone, the input and a callback object. The catalog selector's choice
     * reaches the view model through applySearchMode. Each handler is cast to a Kotlin function
     * type, and the cast throws at runtime if the handler does not implement that type.
     */
    private fun setupSearchInput() {
        voiceAvailable = SpeechRecognizer.isRecognitionAvailable(this)
        if (!voiceAvailable) {
            binding.microphone.visibility = View.GONE
        }
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))
        voiceSearchListener =
                VoiceSearchListener(
                        binding.microphone,
                        binding.searchInput,
                        speechActionEvents,
                        VoiceSearchAction(this) as () -> Unit
                )
        binding.catalogSelector.setSelectionListener(CatalogSelectedFunction(this) as (Int) -> Unit)
    }

    /**
     * The lanes adapter receives five click callbacks, one per result type, each built from a
     * handler holding this activity. It is also handed to the view model through setSearchView, so
     * search output goes to this adapter.
     */
    private fun setupResultsList() {
        // The result list starts without its focus marker; only FOCUS_LIST sets it to true.
        binding.searchResultsList.hasFocus = false
        searchLanesAdapter =
                SearchLanesAdapter(
                        this,
                        layoutInflater,
                        VodClickedFunction(
                                this
                        ) as (ChannelFilterItem) -> Unit,
                        ListingClickedFunction(
                                this
                        ) as (ChannelFilterItem) -> Unit,
                        ChannelClickedFunction(
                                this
                        ) as (ChannelIdItem) -> Unit,
                        SearchResultClickedFunction(
                                this
                        ) as (ChannelFilterItem) -> Unit,
                        FrequencyResultClickedFunction(
                                this
                        ) as (SearchResultItem) -> Unit
                )
        binding.searchResultsList.layoutManager = LinearLayoutManager(this)
        binding.searchResultsList.adapter = searchLanesAdapter
        viewModel.setSearchView(searchLanesAdapter)
        binding.searchResultsList.addOnScrollListener(SearchScrollFadeListener(this))
    }

    /**
     * Horizontal list backed by the view model's suggestions observable. Only the third of the
     * four spacing values is non-zero, using the shared item-spacing dimension.
     */
    private fun setupRecentSearchesList() {
        recentSearchesAdapter = RecentSearchesAdapter(this, 1, viewModel.getSuggestions())
        binding.recentSearchesList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recentSearchesList.adapter = recentSearchesAdapter
        binding.recentSearchesList.addItemDecoration(
                SpacingDecoration(
                        0,
                        0,
                    resources.getDimensionPixelSize(R.dimen.best_of_web_item_spacing),
                        0
                )
        )
    }

    /**
     * Horizontal list backed by the matched-terms observable; its selectedQuery is what confirm
     * submits from FOCUS_SUGGESTIONS.
     */
    private fun setupSuggestionsList() {
        popularSearchAdapter = PopularSearchAdapter(this, 1, viewModel.getMatchedTerms())
        binding.suggestionsList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.suggestionsList.adapter = popularSearchAdapter
        binding.suggestionsList.addItemDecoration(
                SpacingDecoration(
                        0,
                        0,
                        resources.getDimensionPixelSize(R.dimen.best_of_web_item_spacing),
                        0
                )
        )
    }

    /**
     * Changes to the suggestions go to SearchTabSelectHandler, and changes to the loading flag go
     * to SearchTabToggleHandler. Both are registered once per creation and are not removed in this
     * file.
     */
    private fun observeSearchState() {
        viewModel.getSuggestions().addOnPropertyChangedCallback(SearchTabSelectHandler(this))
        val mutable = viewModel.getIsLoading()
        mutable.addOnPropertyChangedCallback(SearchTabToggleHandler(this))
    }

    /**
     * The catalog index comes from the selector's selection callback.
     */
    private fun applySearchMode(type: Int) {
        viewModel.setSearchMode(type)
    }

    /**
     * On every start it refreshes search data with the catalog index saved in the creation bundle,
     * then loads default content. When offline, it opens the generic error screen with an
     * UnknownHostException. When online, it applies the initial search once and removes the Search
     * section from the tracker. Offline, initialSearch is kept for the next start.
     */
    override fun onStart() {
        super.onStart()
        // No bundle, or no saved index, gives catalog 0.
        val selectedCatalog = savedBundle?.getInt(SELECTED_CATALOG_KEY, 0) ?: 0
        viewModel.refreshSearchData(this, SearchSwitchUpdateAction(this, selectedCatalog) as (Boolean) -> Unit)
        viewModel.loadDefaultContent(this)
        if (!isConnected(this)) {
            BaseApplication.startActivityInContext(
                    this,
                    GenericErrorActivity.Companion.createIntent(this, null, null, UnknownHostException("<No internet>"))
            )
        } else {
            initialSearch?.let {
                // setText fires the SearchTextWatcher added in setupSearchInput, just as typing
                // does.
                binding.searchInput.setText(it)
                initialSearch = null
            }
            val searchName = getString(R.string.menu_label_search)
            tracker.removeSection(AppSection("Search", searchName, null, null, null))
        }
    }

    /**
     * Releases the recognizer before the base stop: listener detached first, then cancel and
     * destroy. It is nulled so the next recognition builds a new one.
     */
    override fun onStop() {
        speechRecognizer?.let {
            it.setRecognitionListener(null)
            it.cancel()
            it.destroy()
            speechRecognizer = null
        }
        super.onStop()
    }

    /**
     * Saves adapter and view-model state plus focus target, input alpha and active catalog index.
     * onStart reads the catalog index back from the creation bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        searchLanesAdapter.saveState(outState)
        viewModel.saveState(outState)
        outState.putInt(FOCUS_KEY, focusState)
        outState.putFloat(INPUT_ALPHA, binding.searchInput.alpha)
        outState.putInt(SELECTED_CATALOG_KEY, binding.catalogSelector.activeIndex)
    }

    /**
     * Close events are sent with the lane item count as it stands before the base class tears down
     * the activity.
     */
    override fun onDestroy() {
        speechActionEvents.sendSpeechActionEvent(CLOSE_ACTION, null)
        searchEvents.sendSearchEvent(searchLanesAdapter.countItems(), CLOSE_ACTION, null)
        super.onDestroy()
    }

    /**
     * The query is taken from the input, and null text counts as an empty string. While a saved
     * bundle is held, every submit first restores the view model from it. Search is marked active
     * only for a non-empty query, and a repeat event is sent with the current lane item count.
     */
    private fun submitQuery() {
        val query = binding.searchInput.text?.toString() ?: ""
        searchEvents.setSearchQuery(query)
        savedBundle?.let {
            viewModel.restoreState(it)
        }
        viewModel.search(this, query, SearchSavedStateAction(this) as () -> Unit)
        searchEvents.setSearchActive(query.isNotEmpty())
        searchEvents.sendSearchEvent(searchLanesAdapter.countItems(), "repeat", null)
    }

    /**
     * Styling first: the active background and dark text are used only for FOCUS_INPUT; every
     * other target gets the inactive look. Then each branch marks one area as focused and sets
     * allowsSeek on that area's adapter and allowsCasting on the rest. An unknown type changes
     * only the styling, but is still stored.
     */
    private fun setFocusMode(type: Int) {
        val focusBg =
                if (type == FOCUS_INPUT)
                    R.drawable.login_edit_text_background_active
                else R.drawable.login_edit_text_background_inactive
        binding.searchInput.setBackgroundResource(focusBg)
        val inputColor =
                if (type == FOCUS_INPUT) ContextCompat.getColor(
                        this,
                        R.color.darkness
                ) else ContextCompat.getColor(this, R.color.moonlight)
        binding.searchInput.setTextColor(inputColor)
        when (type) {
            FOCUS_INPUT -> {
                binding.microphone.isSelected = false
                binding.searchInput.isEnabled = true
                binding.searchInput.showSoftInputOnFocus = true
                searchLanesAdapter.allowsCasting()
                binding.searchResultsList.hasFocus = false
                binding.recentSearchesList.hasFocus = false
                recentSearchesAdapter.allowsCasting()
                popularSearchAdapter.allowsCasting()
                binding.suggestionsList.hasFocus = false
                binding.filterToggle.isSelected = false
                binding.catalogSelector.setFocus(false)
                binding.searchInput.requestFocus()
                // The keyboard is shown by a runnable posted DELAY_MS_KEYBOARD_OPEN (200 ms) later
                // rather than straight away.
                binding.searchInput.postDelayed(ShowKeyboardRunnable(this), DELAY_MS_KEYBOARD_OPEN)
            }
            FOCUS_MICROPHONE -> {
                binding.microphone.isSelected = true
                binding.searchInput.clearFocus()
                binding.searchInput.isEnabled = false
                searchLanesAdapter.allowsCasting()
                binding.searchResultsList.hasFocus = false
                binding.recentSearchesList.hasFocus = false
                recentSearchesAdapter.allowsCasting()
                popularSearchAdapter.allowsCasting()
                binding.suggestionsList.hasFocus = false
                binding.filterToggle.isSelected = false
                binding.catalogSelector.setFocus(false)
            }
            FOCUS_CATALOG -> {
                binding.microphone.isSelected = false
                binding.searchInput.clearFocus()
                binding.searchInput.isEnabled = false
                searchLanesAdapter.allowsCasting()
                binding.searchResultsList.hasFocus = false
                binding.recentSearchesList.hasFocus = false
                recentSearchesAdapter.allowsCasting()
                popularSearchAdapter.allowsCasting()
                binding.suggestionsList.hasFocus = false
                binding.filterToggle.isSelected = false
                binding.catalogSelector.setFocus(true)
            }
            FOCUS_LIST -> {
                binding.microphone.isSelected = false
                binding.searchInput.clearFocus()
                binding.searchInput.isEnabled = false
                binding.searchResultsList.requestFocus()
                searchLanesAdapter.allowsSeek()
                binding.searchResultsList.hasFocus = true
                binding.recentSearchesList.hasFocus = false
                recentSearchesAdapter.allowsCasting()
                popularSearchAdapter.allowsCasting()
                binding.suggestionsList.hasFocus = false
                binding.filterToggle.isSelected = false
                // Only this target sends an event, a navigate action carrying the lane item count.
                searchEvents.sendSearchEvent(searchLanesAdapter.countItems(), NAVIGATE_ACTION, null)
                binding.catalogSelector.setFocus(false)
            }
            FOCUS_RECENT_SEARCHES -> {
                binding.microphone.isSelected = false
                binding.searchInput.clearFocus()
                binding.searchInput.isEnabled = false
                searchLanesAdapter.allowsCasting()
                binding.searchResultsList.hasFocus = false
                binding.recentSearchesList.hasFocus = true
                binding.recentSearchesList.requestFocus()
                recentSearchesAdapter.allowsSeek()
                popularSearchAdapter.allowsCasting()
                binding.suggestionsList.hasFocus = false
                binding.filterToggle.isSelected = false
                binding.catalogSelector.setFocus(false)
            }
            FOCUS_SUGGESTIONS -> {
                binding.microphone.isSelected = false
                binding.searchInput.clearFocus()
                binding.searchInput.isEnabled = false
                searchLanesAdapter.allowsCasting()
                binding.searchResultsList.hasFocus = false
                binding.recentSearchesList.hasFocus = false
                recentSearchesAdapter.allowsCasting()
                popularSearchAdapter.allowsSeek()
                binding.suggestionsList.hasFocus = true
                binding.suggestionsList.requestFocus()
                binding.filterToggle.isSelected = false
                binding.catalogSelector.setFocus(false)
            }
            // Unlike the other non-input targets, the input is disabled here but clearFocus is not
            // called.
            FOCUS_FILTER -> {
                binding.microphone.isSelected = false
                binding.searchInput.isEnabled = false
                searchLanesAdapter.allowsCasting()
                binding.searchResultsList.hasFocus = false
                binding.recentSearchesList.hasFocus = false
                recentSearchesAdapter.allowsCasting()
                popularSearchAdapter.allowsCasting()
                binding.suggestionsList.hasFocus = false
                binding.filterToggle.isSelected = true
                binding.catalogSelector.setFocus(false)
            }
        }
        focusState = type
    }

    /**
     * Channel lanes finish with the "search_channelId" result key.
     */
    private fun onChannelIdClicked(model: ChannelIdItem) {
        finishWithChannel(model.channelId, true)
    }

    /**
     * Logs a Titlecard navigation on both trackers, then opens detail by channel id.
     */
    private fun openContentDetail(model: ChannelFilterItem) {
        speechActionEvents.sendSpeechActionEvent(NAVIGATE_ACTION, "Titlecard")
        searchEvents.sendSearchEvent(searchLanesAdapter.countItems(), NAVIGATE_ACTION, "Titlecard")
        startActivity(DetailActivity.createIntent(this, model.channelId, null, null))
    }

    private fun openProgramDetail(model: ChannelFilterItem) {
        speechActionEvents.sendSpeechActionEvent(NAVIGATE_ACTION, "Titlecard")
        searchEvents.sendSearchEvent(searchLanesAdapter.countItems(), NAVIGATE_ACTION, "Titlecard")
        // The episode match id is used when present; otherwise the item's channel id is the key.
        // The program hint is null when sortOrder is null.
        val channelKey = model.sortOrder?.episodeMatch?.id ?: model.channelId
        startActivity(
                DetailActivity.intentForListing(
                        this,
                        channelKey,
                        model.sortOrder?.toProgram()
                )
        )
    }

    /**
     * Kind 0 opens a program and kind 1 opens a channel. Other kinds, or a missing program or
     * channel, do nothing.
     */
    private fun openSearchResult(result: SearchResultItem) {
        when (result.kind) {
            0 -> {
                val program = result.program ?: return
                startActivity(FrequencyVideoActivity.createIntent(this, program, null, false))
            }
            1 -> {
                val channel = result.channel ?: return
                startActivity(FrequencyChannelDetailActivity.companion.createIntent(this, channel))
            }
        }
    }

    /**
     * The flag picks the result key. True gives "search_channelId" (channel lanes), false gives
     * "search_stationServiceId" (title cards of source 101). Both trackers log a Provider
     * navigation before the result is set and the activity finishes.
     */
    private fun finishWithChannel(channelId: String, setResultOnly: Boolean) {
        speechActionEvents.sendSpeechActionEvent(NAVIGATE_ACTION, "Provider")
        searchEvents.sendSearchEvent(searchLanesAdapter.countItems(), NAVIGATE_ACTION, "Provider")
        setResult(
                Activity.RESULT_OK,
                Intent().putExtra(
                        if (setResultOnly) "search_channelId" else "search_stationServiceId",
                        channelId
                )
        )
        finish()
    }

    /**
     * Sends a learn action whose resource id carries href in its second field, along with the
     * current query and the client type resource. It then opens listing detail for href, with the
     * optional program hint.
     */
    private fun openTvProgram(href: String, hint: TVProgramSearchResult?, kohortCode: Int) {
        val contentType = 12
        val resourceId = ResourceId(null, href)
        val clientType = resources.getInteger(R.integer.client_type)
        val searchQuery = binding.searchInput.text.toString()
        learnActions.submit(
                ActionRequest(
                        kohortCode,
                        contentType,
                        "learnAction",
                        resourceId,
                        searchQuery,
                        clientType,
                        null, null, null, 0L, 960, null
                )
        )
        startActivity(
                DetailActivity.intentForListing(
                        this,
                        href,
                        hint?.toProgram()
                )
        )
    }

    /**
     * Sends a learn action keyed by content id in the first resource-id field, then opens
     * media-group detail as a "movie". The href comes from res.name. The image list is built only
     * when associatedPicture is non-null, and its type list only when associatedPictureType is
     * non-null.
     */
    private fun openMovie(
            s: String,
            title: String,
            code: Int,
            res: SearchResult
    ) {
        val contentType = 12
        val resourceId = ResourceId(s, null)
        val clientType = resources.getInteger(R.integer.client_type)
        val searchQuery = binding.searchInput.text.toString()
        learnActions.submit(
                ActionRequest(
                        code,
                        contentType,
                        "learnAction",
                        resourceId,
                        searchQuery,
                        clientType,
                        null, null, null, 0L, 960, null
                )
        )
        val href = res.name
        val imageUrl = res.associatedPicture
        startActivity(
                DetailActivity.intentForDetailMediaGroup(
                        this,
                        DetailMediaGroup(
                                title,
                                href,
                                imageUrl?.let {
                                    ParcelableList(
                                            Image(
                                                    res.associatedPictureType,
                                                    res.associatedPictureType?.let { c ->
                                                        StringList(
                                                                c
                                                        )
                                                    },
                                                    it, null, null
                                            )
                                    )
                                },
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                "movie",
                                false,
                                false,
                                false
                        )
                )
        )
    }

    /**
     * Sends a learn action for the listing id, then picks a screen. A series with more than one
     * episode and a listing id opens listing detail; otherwise the player opens with s as
     * recording id. Example: 3 episodes with a listing id gives detail; a null series counts as 0
     * and gives the player.
     */
    private fun openVod(s: String, kohortCode: Int, item: SearchResult) {
        val contentType = 12
        val resourceId = ResourceId(null, item.listingId)
        val clientType = resources.getInteger(R.integer.client_type)
        val searchQuery = binding.searchInput.text.toString()
        learnActions.submit(
                ActionRequest(
                        kohortCode,
                        contentType,
                        "learnAction",
                        resourceId,
                        searchQuery,
                        clientType,
                        null, null, null, 0L, 960, null
                )
        )
        val episodeCount = item.series?.numberOfEpisodeTitles ?: 0
        if (episodeCount > 1 && item.listingId != null) {
            startActivity(
                    DetailActivity.intentForListing(
                            this,
                            item.listingId,
                            null
                    )
            )
        } else {
            startActivity(VodActivity.createRecordingIdIntent(this, s))
        }
    }

    /**
     * Dispatches on the content source. Source 1 with an event id opens a TV program and returns.
     * Source 2 opens a movie when there is no event id, or a TV program when there is one. Source
     * 101 finishes with its channel, and source 3 with an event id opens VOD. The Titlecard events
     * are sent first, even when no branch opens anything.
     */
    private fun openTitleCard(model: ChannelFilterItem) {
        speechActionEvents.sendSpeechActionEvent(NAVIGATE_ACTION, "Titlecard")
        searchEvents.sendSearchEvent(searchLanesAdapter.countItems(), NAVIGATE_ACTION, "Titlecard")
        if (isSourceType(model.sortOption?.contentSource, 1)) {
            if (model.sortOption?.eventId != null) {
                openTvProgram(
                        model.sortOption.eventId,
                        model.sortOrder,
                        model.sortOption
                                .contentSource
                                .number
                )
                return
            }
        }
        if (isSourceType(model.sortOption?.contentSource, 2)) {
            model.sortOption ?: return
            if (model.sortOption.eventId == null) {
                // Both content id and title id are needed; if either is missing, nothing opens.
                val contentId = model.sortOption.contentId ?: return
                val titleId = model.sortOption.titleId ?: return
                openMovie(
                        contentId,
                        titleId,
                        model.sortOption.contentSource.number,
                        model.sortOption
                )
            } else {
                openTvProgram(
                        model.sortOption.eventId,
                        model.sortOrder,
                        model.sortOption
                                .contentSource
                                .number
                )
            }
        } else if (isSourceType(model.sortOption?.contentSource, 101)) {
            val channelId = model.sortOption?.channelId ?: return
            finishWithChannel(channelId, false)
        } else if (isSourceType(model.sortOption?.contentSource, 3)) {
            if (model.sortOption?.eventId != null) {
                openVod(
                        model.sortOption.eventId,
                        model.sortOption
                                .contentSource
                                .number,
                        model.sortOption
                )
            }
        }
    }

    /**
     * True only while focus is on the input.
     */
    fun isSearchFocused() = focusState == FOCUS_INPUT

    fun showSuggestions() = setFocusMode(FOCUS_SUGGESTIONS)

    fun onSearchSubmitted() = submitQuery()

    /**
     * The focus target values are only compared for equality, never ordered or summed. The
     * speech-input and permission request codes differ, so their callbacks cannot match each
     * other's requests.
     */
    companion object {
        private const val FOCUS_KEY = "focus"
        private const val SEARCH_EXTRA = "initial_search"
        private const val SELECTED_CATALOG_KEY = "selectedCatalog"
        private const val INPUT_ALPHA = "inputAlpha"
        // Focus targets of the D-pad navigation
        private const val FOCUS_INPUT = 1
        private const val FOCUS_MICROPHONE = 2
        private const val FOCUS_CATALOG = 3
        private const val FOCUS_LIST = 4
        private const val FOCUS_RECENT_SEARCHES = 5
        private const val FOCUS_FILTER = 6
        private const val FOCUS_SUGGESTIONS = 7
        private const val REQUEST_CODE_SPEECH_INPUT = 1
        private const val REQ_CODE_PERMISSION_RECORD = 2
        private const val DELAY_MS_KEYBOARD_OPEN = 200L
        private const val CLOSE_ACTION = "close"
        private const val NAVIGATE_ACTION = "navigate"
        private const val REPEAT_ACTION = "repeat"
        private const val VOICE_SEARCH_TYPE = "voice"
        private const val RECORD_AUDIO = "android.permission.RECORD_AUDIO"

        // The extra is read in onCreate only when there is no saved state.
        fun intentFor(context: Context, initialSearch: String): Intent =
                Intent(context, SearchActivity::class.java).putExtra(SEARCH_EXTRA, initialSearch)

        // Entry points of the handlers in app.settings.handlers, which are Java.
        @JvmStatic fun getBinding(activity: SearchActivity) = activity.binding
        @JvmStatic fun getSectionTracker(activity: SearchActivity) = activity.tracker
        @JvmStatic fun getSavedState(activity: SearchActivity) = activity.savedBundle
        @JvmStatic fun setSavedState(activity: SearchActivity, state: Bundle?) { activity.savedBundle = state }
        // This pair reads and writes selectedFromList.
        @JvmStatic fun isVoiceRequested(activity: SearchActivity) = activity.selectedFromList
        @JvmStatic fun setVoiceRequested(activity: SearchActivity, requested: Boolean) { activity.selectedFromList = requested }
        @JvmStatic fun isVoiceAvailable(activity: SearchActivity) = activity.voiceAvailable
        @JvmStatic fun getMode(activity: SearchActivity) = activity.focusState
        // Goes through setFocusMode, so the views and focusState stay in step.
        @JvmStatic fun setMode(activity: SearchActivity, mode: Int) = activity.setFocusMode(mode)
        // Null or empty text gives false.
        @JvmStatic fun hasSearchText(activity: SearchActivity) = !activity.binding.searchInput.text.isNullOrEmpty()
        @JvmStatic fun isInputFocused(activity: SearchActivity) = activity.binding.searchInput.isFocused
        // Submits whatever text the input holds, through the same path as a list pick.
        @JvmStatic fun startVoiceSearch(activity: SearchActivity) = activity.submitQuery()
        @JvmStatic fun onCatalogSelected(activity: SearchActivity, catalog: Int) = activity.applySearchMode(catalog)
        @JvmStatic fun onChannelClicked(activity: SearchActivity, item: ChannelIdItem) = activity.onChannelIdClicked(item)
        @JvmStatic fun onFrequencyResultClicked(activity: SearchActivity, item: SearchResultItem) = activity.openSearchResult(item)
        @JvmStatic fun onListingClicked(activity: SearchActivity, item: ChannelFilterItem) = activity.openProgramDetail(item)
        @JvmStatic fun onSearchResultClicked(activity: SearchActivity, item: ChannelFilterItem) = activity.openTitleCard(item)
        @JvmStatic fun onVodClicked(activity: SearchActivity, item: ChannelFilterItem) = activity.openContentDetail(item)
    }
}
