/*
 * Shows ListViewModel items in a six-column grid. onCreate obtains and registers the view model,
 * onCreateView inflates the binding and builds the adapter with a click callback and a focus
 * restorer, and onStart starts loading and attaches handlers to the items and error-state streams.
 * A hasFocus flag, set by allowsCasting and allowsSeek, is saved along with the adapter's state
 * and restored on recreation. Static accessors give the handler classes access to the fragment's
 * fields. Clicking an item opens a detail screen, or an error screen when the item has no usable
 * id.
 */
package app.rented.ui;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import app.home.rows2.PosterRowAdapter;
import app.ui.binding.BaseProgressListBinding;
import app.overlay.FocusFragment;
import app.catalog.view.ListViewModel;
import app.channels.list.ChannelStreamItem;
import app.ui.observe.LiveDataObserveKt;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RentedFragment extends FocusFragment {

  @Deprecated
  public static final Companion companion = new Companion(null);

  public ListViewModel viewModel;

  public BaseProgressListBinding binding;

  public PosterRowAdapter adapter;

  /**
   * Saved under "hasFocus"; FocusChangeHandler and FocusRestorer read it to decide whether to move
   * content focus.
   */
  public boolean hasFocus;

  @Override
  public boolean allowsCasting() {
    // Both overrides call the adapter's matching method, then set hasFocus (false here, true in
    // allowsSeek), and both return true.
    adapter.allowsCasting();
    hasFocus = false;
    return true;
  }

  @Override
  public boolean allowsSeek() {
    adapter.allowsSeek();
    hasFocus = true;
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The presenter supplies the owner passed to ViewModelProviders, and then stores the view
    // model together with the saved state.
    app.state.StoreRegistry presenter = getPresenter();

    app.observable.StatefulViewModel store = ViewModelProviders.of(this, presenter.getOwner())
        .get(ListViewModel.class);
    presenter.store(store, Reflection.getOrCreateKotlinClass(ListViewModel.class), savedInstanceState);

    // onCreateView binds viewModel into the layout, so this assignment has to run before it. Otherwise
    // the binding receives null.
    viewModel = (ListViewModel) store;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rented,
        container, false);
    if (binding == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    this.binding = (BaseProgressListBinding) binding;
    this.binding.setViewModel(viewModel);

    hasFocus = (savedInstanceState != null)
        ? savedInstanceState.getBoolean("hasFocus")
        : false;

    PosterRowAdapter adapter = new PosterRowAdapter(
        getLayoutInflater(),
        new ItemClickReference(this),
        new FocusRestorer(this, savedInstanceState),
        0, 6);
    // Adapter state is restored only from an existing bundle; on a first creation the adapter
    // starts fresh.
    if (savedInstanceState != null) {
      adapter.restoreState(savedInstanceState);
    }
    this.adapter = adapter;

    // GridLayoutManager's second argument is the span count, which gives six columns.
    this.binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 6));
    this.binding.recyclerView.setAdapter(this.adapter);
    return this.binding.getRoot();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Loading starts before the observers are attached, and getLifecycleOwner() serves as their
    // owner.
    viewModel.load(getLifecycleOwner());
    LiveDataObserveKt.observe(viewModel.getItems(), getLifecycleOwner(), new ListUpdateHandler(this));
    LiveDataObserveKt.observe(viewModel.getErrorState(), getLifecycleOwner(), new FocusChangeHandler(this));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("hasFocus", hasFocus);
    // Writes the adapter's state into the bundle that onCreateView later passes to restoreState.
    adapter.saveState(outState);
  }

  public final void onItemClicked(ChannelStreamItem item) {
    String id = null;
    // The error screen opens only when neither availability.mediaGroupId nor streamInfo.id is
    // present.
    if (item.getAvailability() == null || item.getAvailability().getMediaGroupId() == null) {
      if (item.getStreamInfo() == null || item.getStreamInfo().getId() == null) {
        Throwable throwable = new IllegalStateException("Trying to open a "
            + "mediaGroup without id");
        startActivity(GenericErrorActivity.IntentBuilder
            .createIntent$default(GenericErrorActivity.Companion, requireContext(), null, null, throwable, 6, null));
        return;
      }
    }
    String mediaGroupId;
    if (item.getAvailability() != null) {
      mediaGroupId = item.getAvailability().getMediaGroupId();
    } else {
      mediaGroupId = null;
    }

    // Example: with availability null and a stream id of "a1", mediaGroupId becomes "a1".
    if (mediaGroupId == null) {
      if (item.getStreamInfo() != null) {
        id = item.getStreamInfo().getId();
      }

      mediaGroupId = id;
    }

    if (mediaGroupId != null) {
      // When streamInfo exists it is passed whole, even if the id came from availability;
      // otherwise the detail screen receives only the mediaGroupId string.
      if (item.getStreamInfo() != null) {
        startActivity(DetailActivity.IntentBuilder
            .createIntent(DetailActivity.Companion, requireContext(), item.getStreamInfo(), null, null, 12, null));
      } else {
        startActivity(DetailActivity.IntentBuilder
            .createIntent(DetailActivity.Companion, requireContext(), mediaGroupId, null, null, 12, null));
      }

    }
  }

  /**
   * Static accessors that let FocusChangeHandler, FocusRestorer, ListUpdateHandler and
   * ItemClickReference reach this fragment's fields and onItemClicked.
   */
  public static final /** synthetic */ RentedFragment.Companion getCompanion() {
    return companion;
  }

  public static final /** synthetic */ ListViewModel getViewModel(RentedFragment fragment) {
    return fragment.viewModel;
  }

  public static final /** synthetic */ PosterRowAdapter getAdapter(RentedFragment fragment) {
    return fragment.adapter;
  }

  public static final /** synthetic */ boolean getHasFocus(RentedFragment fragment) {
    return fragment.hasFocus;
  }

  public static final /** synthetic */ void handleItemClick(RentedFragment fragment, ChannelStreamItem item) {
    fragment.onItemClicked(item);
  }

  static final class Companion {
    public Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
