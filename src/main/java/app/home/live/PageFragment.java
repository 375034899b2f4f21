/*
 * Fragment that shows one home page as a list of content lanes, driven by a ContentRowFragment
 * presenter and a layout picked in Companion.newInstance. Setup data travels through the arguments
 * bundle: newInstance stores the layout, page id, type and an optional channel; onStart overwrites
 * the channel with the live player controller's title; onResume calls bindPresenter, which
 * restores saved state, reloads the lanes and consumes the channel key, and then removes the
 * ignore-state flag. Lane callbacks come back from the presenter, and detail display is debounced
 * on a main-thread handler. Focus, pause and detail requests go to the nearest PageListener or
 * HomeComponent, found by searching this fragment, its activity, ancestor fragments and then the
 * activity's fragments. Row, column and presenter cache are written in onSaveInstanceState and
 * read again in onCreate and onCreateView.
 */
package app.home.live;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.AppSection;
import app.analytics.SectionTracker;
import app.lanes.adapter.LaneListAdapter;
import app.home.rows.ContentActionListener;
import app.account.model.SessionPermissions;
import app.guide.model.Channel;
import app.channels.list.RecordingPosterViewModel;
import app.channels.list.ChannelFilterItem;
import app.frequency.rotation.ContentRowFragment;
import app.drm.status.Listing;
import app.browse.Navigator;
import app.home.menu.LivePlayerController;
import app.home.menu.MenuNavigator;
import app.home.menu.OnboardingNavigator;
import app.home.menu.TitleProvider;
import app.settings.model.ListingConfig;
import app.settings.model.MenuEntry;
import app.ui.binding.ClippingListBinding;
import app.overlay.ContentFragment;
import app.login.session.SessionManager;
import app.home.HomeComponent;
import app.state2.MuteListener;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.recycler.ExtraSpaceLinearLayoutManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Iterator;
import java.util.List;

/**
 * Acts as the presenter's listener, lane listener, mute listener and title provider; the presenter
 * receives this instance through its constructor and through getStateStore.
 */
public final class PageFragment extends ContentFragment implements ContentRowFragment.Listener, LaneListAdapter.LaneListener, MuteListener, TitleProvider {
   /**
    * Holds the reference to the single lazily delegated pageId property, filled in by the static
    * block.
    */
   public static final KProperty[] $$delegatedProperties;
   public static final Companion Companion;
   /**
    * Not assigned in this class; getSessionManager throws a NullPointerException while it is still
    * null.
    */
   public SessionManager sessionManager;
   /**
    * Null until onCreateView; the animation and focus methods check it, so calling them before the
    * view exists does nothing.
    */
   public ClippingListBinding binding;
   /**
    * Must be set before bindPresenter runs, which throws a NullPointerException when it is null.
    */
   public SectionTracker sectionTracker;
   /**
    * Built once in onCreate and kept when the view is recreated; each new list from onCreateView
    * gets its adapter attached again.
    */
   public ContentRowFragment presenter;
   /**
    * Read from the arg_layout argument in onCreate; bindPresenter throws when it is still null.
    */
   public ListingConfig layout;
   /**
    * Computed once on the first getTitle call; NONE mode uses no locking, so the value must only
    * be read from one thread.
    */
   public final Lazy pageId$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ArgPageIdProvider(this));
   /**
    * Bundle given to the presenter in bindPresenter. onCreateView sets it, to null when there is
    * no bundle or state is ignored, and onSaveInstanceState replaces it with outState.
    */
   public Bundle savedState;
   /**
    * Last lane position reported by onLaneChanged and saved under state_row and state_col; -1 in
    * both means no position is known.
    */
   public int row = -1;
   public int col = -1;
   /**
    * Last value passed to onMutedChanged, kept so onCreateView can apply it to the header of a
    * fresh view.
    */
   public boolean hasFocus;
   /**
    * Selection waiting out the 500 ms delay in onItemSelected; takePendingDetail, a new selection
    * and onMoreClicked each clear it.
    */
   public Channel pendingDetail;
   /**
    * When false, the next onItemSelected shows its channel at once instead of delaying.
    * bindPresenter sets it false; onItemSelected and onMoreClicked set it back to true.
    */
   public boolean detailReady = true;
   /**
    * Main-looper handler for the delayed selection; removeCallbacksAndMessages(null) drops every
    * pending post on it, not only the last one.
    */
   public Handler handler = new Handler(Looper.getMainLooper());

   static {
      // Runs once when the class loads, building the one-element property array and the companion
      // instance.
      KProperty[] properties = new KProperty[1];
      PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PageFragment.class), "pageId", "getPageId()Ljava/lang/String;");
      Reflection.property1(reference);
      properties[0] = reference;
      $$delegatedProperties = properties;
      Companion = new Companion(null);
   }

   /**
    * Static entry that only forwards to openDetail.
    */
   public static final void access$openDetail(PageFragment fragment, Listing item) {
      fragment.openDetail(item);
   }

   /**
    * Static entry that only forwards to showPendingDetail.
    */
   public static final void access$showPendingDetail(PageFragment fragment, Channel pendingDetail) {
      fragment.showPendingDetail(pendingDetail);
   }

   /**
    * Hands over a waiting selection once: it clears the field and cancels the posted delay, so the
    * same channel is not delivered again when the delay ends. Returns null when nothing is
    * waiting.
    */
   public final Channel takePendingDetail() {
      Channel pendingDetail = this.pendingDetail;
      if(pendingDetail != null) {
         this.pendingDetail = null;
         this.handler.removeCallbacksAndMessages(null);
         return pendingDetail;
      }
      return null;
   }

   /**
    * Forwards the channel to the PageListener found by the search below; if the search finds none,
    * the call does nothing.
    */
   public final void showPendingDetail(Channel pendingDetail) {
      // Nearest PageListener: this fragment, its activity, an ancestor fragment, else one found among the activity's or this fragment's fragments
      PageListener pageListener;
      if((Object)this instanceof PageListener) {
         pageListener = (PageListener)(Object)this;
      } else {
         FragmentActivity activity = this.getActivity();
         if(activity instanceof PageListener) {
            pageListener = (PageListener)activity;
         } else {
            Fragment parent = this.getParentFragment();
            // Walks up the parents until one implements PageListener or the top is passed, leaving
            // parent null.
            while(parent != null && !(parent instanceof PageListener)) {
               parent = parent.getParentFragment();
            }

            if(parent != null) {
               pageListener = (PageListener)parent;
            } else {
               pageListener = null;
               FragmentActivity host = this.getActivity();
               if(host instanceof AppCompatActivity) {
                  // Only AppCompatActivity hosts are searched here, and the first top-level
                  // fragment that matches wins.
                  List<Fragment> fragments = host.getSupportFragmentManager().getFragments();
                  for(Fragment fragment : fragments) {
                     if(fragment instanceof PageListener) {
                        pageListener = (PageListener)fragment;
                        break;
                     }
                  }

                  if(pageListener == null) {
                     // The second pass looks one level down, and only inside added fragments,
                     // because getChildFragmentManager throws on a fragment that is not attached.
                     for(Fragment fragment : fragments) {
                        if(fragment.isAdded()) {
                           for(Fragment child : fragment.getChildFragmentManager().getFragments()) {
                              if(child instanceof PageListener) {
                                 pageListener = (PageListener)child;
                                 break;
                              }
                           }
                        }

                        if(pageListener != null) {
                           break;
                        }
                     }
                  }
               }

               // Last resort: this fragment's own children, again only while it is added.
               if(pageListener == null && this.isAdded()) {
                  for(Fragment child : this.getChildFragmentManager().getFragments()) {
                     if(child instanceof PageListener) {
                        pageListener = (PageListener)child;
                        break;
                     }
                  }
               }
            }
         }
      }

      if(pageListener != null) {
         pageListener.showDetail(pendingDetail);
      }
   }

   /**
    * Builds a detail intent from the listing's id and the listing itself, then starts it. A null
    * item is ignored; a detached fragment throws, because the intent needs a context.
    */
   public final void openDetail(Listing item) {
      if(item == null) {
         return;
      }
      Context context = this.getContext();
      if(context == null) {
         throw new IllegalStateException("Create detail page called on detached fragment");
      }
      this.startActivity(DetailActivity.IntentBuilder.intentForListing$default(DetailActivity.Companion, context, item.getListingId(), item, false, 8, null));
   }

   /**
    * Throws a NullPointerException when the manager was never set.
    */
   public final SessionManager getSessionManager() {
      SessionManager sessionManager = this.sessionManager;
      if(sessionManager == null) {
         throw null;
      }
      return sessionManager;
   }

   /**
    * Cancels any running show or hide animation on both the list and the root view; does nothing
    * before the view exists.
    */
   public final void clearAnimations() {
      ClippingListBinding binding = this.binding;
      if(binding != null) {
         binding.clippingList.clearAnimation();
         binding.getRoot().clearAnimation();
      }
   }

   /**
    * Does nothing until onCreate has built the presenter and onCreateView its view. Called from
    * onResume, so it runs again on every resume.
    */
   public final void bindPresenter() {
      ContentRowFragment presenter = this.presenter;
      if(presenter != null && this.getView() != null) {
         // Arms immediate display: the first selection after binding shows its detail without the
         // 500 ms wait (see onItemSelected).
         this.detailReady = false;
         // Registers this fragment as the presenter's listener; onDestroyView passes null to undo
         // this.
         presenter.getStateStore(this);
         Bundle arguments = this.getArguments();
         // Saved state is restored unless arg_ignoreState is set. onResume removes that flag after
         // this call, so only the first bind skips the state.
         if(arguments == null || !arguments.getBoolean("arg_ignoreState")) {
            Bundle savedState = this.savedState;
            if(savedState != null) {
               presenter.setSavedState(savedState);
            }
         }

         arguments = this.getArguments();
         // Each argument is read again from getArguments, so a missing bundle gives null for the
         // channel, the id and the title alike.
         String ensureChannel = arguments != null ? arguments.getString("arg_ensure_channel") : null;
         arguments = this.getArguments();
         String pageId;
         if(arguments != null) {
            pageId = arguments.getString("arg_pageId");
         } else {
            pageId = null;
         }

         arguments = this.getArguments();
         String pageTitle = arguments != null ? arguments.getString("arg_pageTitle") : null;
         arguments = this.getArguments();
         if(arguments != null) {
            // Consumes the channel key, so a later resume with no onStart in between reloads with
            // a null channel; onStart writes the key again each time it runs.
            arguments.remove("arg_ensure_channel");
         }

         // getViewLifecycleOwner throws when there is no view; the getView check above ensures one
         // exists.
         LifecycleOwner owner = this.getViewLifecycleOwner();
         ListingConfig layout = this.layout;
         if(layout == null) {
            throw null;
         }
         // Reloads the lanes with the view lifecycle owner, the layout and the channel read above,
         // which may be null.
         presenter.reloadRow(owner, layout, ensureChannel);
         SectionTracker tracker = this.sectionTracker;
         if(tracker == null) {
            throw null;
         }
         // The section is removed only when a page id exists; its title may still be null.
         if(pageId != null) {
            tracker.removeSection(new AppSection(pageId, pageTitle, null, null, null, 28, null));
         }
      }
   }

   /**
    * Drops header focus, starts slide-out on the list and fade-out on the root, and returns 500 ms
    * for the caller to wait. That value is returned even when nothing started because the view or
    * context is missing.
    */
   public final long hideWithAnimation() {
      ClippingListBinding binding = this.binding;
      if(binding != null) {
         Context context = this.getContext();
         if(context != null) {
            this.onMutedChanged(false);
            binding.clippingList.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom));
            binding.getRoot().startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
         }
      }

      return 500L;
   }

   /**
    * Cancels any running hide animation before starting slide-in on the list and fade-in on the
    * root; does nothing without a view or a context.
    */
   public final void showWithAnimation() {
      ClippingListBinding binding = this.binding;
      if(binding != null) {
         Context context = this.getContext();
         if(context != null) {
            binding.clippingList.clearAnimation();
            binding.getRoot().clearAnimation();
            binding.clippingList.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom));
            binding.getRoot().startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
         }
      }
   }

   @Override
   public String getTitle() {
      Lazy pageIdDelegate = this.pageId$delegate;
      return (String)pageIdDelegate.getValue();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = this.getArguments();
      // With arg_ignoreState the lane position and saved state are discarded; otherwise row and
      // col come from the saved bundle, defaulting to -1 when it or the key is absent.
      if(arguments != null && arguments.getBoolean("arg_ignoreState")) {
         this.row = -1;
         this.col = -1;
         this.savedState = null;
      } else {
         this.row = savedInstanceState != null ? savedInstanceState.getInt("state_row", -1) : -1;
         this.col = savedInstanceState != null ? savedInstanceState.getInt("state_col", -1) : -1;
      }

      Bundle layoutArguments = this.getArguments();
      // arg_layout is required: a missing argument bundle or a missing layout throws a
      // NullPointerException.
      if(layoutArguments == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      Parcelable parcelable = layoutArguments.getParcelable("arg_layout");
      if(parcelable == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      this.layout = (ListingConfig)parcelable;
      Context context = this.getContext();
      // The presenter and the navigator are built from this context, so onCreate throws when there
      // is none.
      if(context == null) {
         throw new IllegalStateException("Context can't be null upon createMediaGroup");
      }

      // Nearest OnboardingNavigator, searched like the PageListener; here a null fragment in a list also ends a search
      OnboardingNavigator onboardingNavigator;
      if((Object)this instanceof OnboardingNavigator) {
         onboardingNavigator = (OnboardingNavigator)(Object)this;
      } else {
         FragmentActivity activity = this.getActivity();
         if(activity instanceof OnboardingNavigator) {
            onboardingNavigator = (OnboardingNavigator)activity;
         } else {
            Fragment parent = this.getParentFragment();
            while(parent != null && !(parent instanceof OnboardingNavigator)) {
               parent = parent.getParentFragment();
            }

            if(parent != null) {
               onboardingNavigator = (OnboardingNavigator)parent;
            } else {
               onboardingNavigator = null;
               FragmentActivity host = this.getActivity();
               if(host instanceof AppCompatActivity) {
                  List<Fragment> fragments = host.getSupportFragmentManager().getFragments();
                  for(Fragment fragment : fragments) {
                     if(fragment == null || fragment instanceof OnboardingNavigator) {
                        onboardingNavigator = (OnboardingNavigator)fragment;
                        break;
                     }
                  }

                  if(onboardingNavigator == null) {
                     for(Fragment fragment : fragments) {
                        if(fragment.isAdded()) {
                           for(Fragment child : fragment.getChildFragmentManager().getFragments()) {
                              if(child == null || child instanceof OnboardingNavigator) {
                                 onboardingNavigator = (OnboardingNavigator)child;
                                 break;
                              }
                           }
                        }

                        if(onboardingNavigator != null) {
                           break;
                        }
                     }
                  }
               }

               if(onboardingNavigator == null && this.isAdded()) {
                  for(Fragment child : this.getChildFragmentManager().getFragments()) {
                     if(child == null || child instanceof OnboardingNavigator) {
                        onboardingNavigator = (OnboardingNavigator)child;
                        break;
                     }
                  }
               }
            }
         }
      }

      // The found OnboardingNavigator may be null and is passed to the navigator as it is.
      Navigator navigator = new Navigator(context, onboardingNavigator);
      LiveVideoClickHandler videoClickHandler = new LiveVideoClickHandler(this);
      // One Navigator fills most of the presenter's handler slots, directly and through its
      // deeplink handler and item flow.
      Function1<ChannelFilterItem, Unit> itemClickAction = navigator.getDeeplinkHandler();
      ContentActionListener<RecordingPosterViewModel> rowEventHandler = navigator.getItemFlow();
      // Each helper object holds this fragment; the presenter below also gets the fragment itself
      // as its listener.
      StopPlayerAction stopPlayerAction = new StopPlayerAction(this);
      BindItemAction bindItemAction = new BindItemAction(this);
      ContentRowFragment presenter = new ContentRowFragment(context, videoClickHandler, stopPlayerAction, navigator, navigator, rowEventHandler, itemClickAction, navigator, navigator, navigator, this, navigator, bindItemAction);
      this.track(presenter);
      // The presenter is built in onCreate rather than with the view, so it outlives view
      // recreation.
      this.presenter = presenter;
      ContentRowFragment current = this.presenter;
      if(current == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      // The field was set two lines above, so the null branch is not reached; inject then runs
      // with the same context.
      current.inject(context);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // savedState ends up null when there is no bundle or arg_ignoreState is set; otherwise it
      // keeps the bundle for bindPresenter.
      if(savedInstanceState != null) {
         Bundle arguments = this.getArguments();
         if(arguments != null && arguments.getBoolean("arg_ignoreState")) {
            savedInstanceState = null;
         }
      } else {
         savedInstanceState = null;
      }

      this.savedState = savedInstanceState;
      // Inflates with attachToRoot false; the fragment manager adds the returned root to the
      // container.
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
      if(inflated == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      ClippingListBinding binding = (ClippingListBinding)inflated;
      // 40 dp converted to pixels and truncated: a density of 2.0 gives 80 px, a density of 1.5
      // gives 60 px.
      int extraSpace = (int)(40 * this.getResources().getDisplayMetrics().density);
      binding.clippingList.setLayoutManager(new ExtraSpaceLinearLayoutManager(this.getContext(), 0, false, extraSpace, 6, null));
      ContentRowFragment presenter = this.presenter;
      // Each recreated list is attached to the same presenter built in onCreate.
      if(presenter != null) {
         presenter.attachAdapter(binding.clippingList);
      }

      this.binding = binding;
      // Reapplies header focus that was set while no view existed.
      if(this.hasFocus) {
         this.onMutedChanged(true);
      }

      return binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      ContentRowFragment presenter = this.presenter;
      if(presenter != null) {
         // Unregisters this fragment as the presenter's listener, reversing bindPresenter, and
         // then cancels any delayed selection so neither outlives the view.
         presenter.getStateStore((ContentRowFragment.Listener)null);
      }

      this.handler.removeCallbacksAndMessages(null);
      super.onDestroyView();
   }

   @Override
   public void onItemSelected(Channel item) {
      this.pendingDetail = null;
      this.handler.removeCallbacksAndMessages(null);
      if(this.detailReady) {
         this.pendingDetail = item;
         this.handler.postDelayed(new PlayRunnable(this, item), 500L);
      } else {
         this.detailReady = true;
         this.showPendingDetail(item);
      }
   }

   @Override
   public void onLaneChanged(int row, int col) {
      this.row = row;
      this.col = col;
      // Nearest PageListener, searched as in showPendingDetail
      PageListener pageListener;
      if((Object)this instanceof PageListener) {
         pageListener = (PageListener)(Object)this;
      } else {
         FragmentActivity activity = this.getActivity();
         if(activity instanceof PageListener) {
            pageListener = (PageListener)activity;
         } else {
            Fragment parent = this.getParentFragment();
            while(parent != null && !(parent instanceof PageListener)) {
               parent = parent.getParentFragment();
            }

            if(parent != null) {
               pageListener = (PageListener)parent;
            } else {
               pageListener = null;
               FragmentActivity host = this.getActivity();
               if(host instanceof AppCompatActivity) {
                  List<Fragment> fragments = host.getSupportFragmentManager().getFragments();
                  for(Fragment fragment : fragments) {
                     if(fragment instanceof PageListener) {
                        pageListener = (PageListener)fragment;
                        break;
                     }
                  }

                  if(pageListener == null) {
                     for(Fragment fragment : fragments) {
                        if(fragment.isAdded()) {
                           for(Fragment child : fragment.getChildFragmentManager().getFragments()) {
                              if(child instanceof PageListener) {
                                 pageListener = (PageListener)child;
                                 break;
                              }
                           }
                        }

                        if(pageListener != null) {
                           break;
                        }
                     }
                  }
               }

               if(pageListener == null && this.isAdded()) {
                  for(Fragment child : this.getChildFragmentManager().getFragments()) {
                     if(child instanceof PageListener) {
                        pageListener = (PageListener)child;
                        break;
                     }
                  }
               }
            }
         }
      }

      if(pageListener != null) {
         pageListener.onFocusChanged(row == 0);
      }
   }

   @Override
   public void onMoreClicked() {
      this.detailReady = true;
      this.pendingDetail = null;
      this.handler.removeCallbacksAndMessages(null);
      // Nearest PageListener, searched as in showPendingDetail
      PageListener pageListener;
      if((Object)this instanceof PageListener) {
         pageListener = (PageListener)(Object)this;
      } else {
         FragmentActivity activity = this.getActivity();
         if(activity instanceof PageListener) {
            pageListener = (PageListener)activity;
         } else {
            Fragment parent = this.getParentFragment();
            while(parent != null && !(parent instanceof PageListener)) {
               parent = parent.getParentFragment();
            }

            if(parent != null) {
               pageListener = (PageListener)parent;
            } else {
               pageListener = null;
               FragmentActivity host = this.getActivity();
               if(host instanceof AppCompatActivity) {
                  List<Fragment> fragments = host.getSupportFragmentManager().getFragments();
                  for(Fragment fragment : fragments) {
                     if(fragment instanceof PageListener) {
                        pageListener = (PageListener)fragment;
                        break;
                     }
                  }

                  if(pageListener == null) {
                     for(Fragment fragment : fragments) {
                        if(fragment.isAdded()) {
                           for(Fragment child : fragment.getChildFragmentManager().getFragments()) {
                              if(child instanceof PageListener) {
                                 pageListener = (PageListener)child;
                                 break;
                              }
                           }
                        }

                        if(pageListener != null) {
                           break;
                        }
                     }
                  }
               }

               if(pageListener == null && this.isAdded()) {
                  for(Fragment child : this.getChildFragmentManager().getFragments()) {
                     if(child instanceof PageListener) {
                        pageListener = (PageListener)child;
                        break;
                     }
                  }
               }
            }
         }
      }

      if(pageListener != null) {
         pageListener.pausePlayer();
      }

      // Nearest HomeComponent, searched the same way
      HomeComponent homeComponent;
      if((Object)this instanceof HomeComponent) {
         homeComponent = (HomeComponent)(Object)this;
      } else {
         FragmentActivity activity = this.getActivity();
         if(activity instanceof HomeComponent) {
            homeComponent = (HomeComponent)activity;
         } else {
            Fragment parent = this.getParentFragment();
            while(parent != null && !(parent instanceof HomeComponent)) {
               parent = parent.getParentFragment();
            }

            if(parent != null) {
               homeComponent = (HomeComponent)parent;
            } else {
               homeComponent = null;
               FragmentActivity host = this.getActivity();
               if(host instanceof AppCompatActivity) {
                  List<Fragment> fragments = host.getSupportFragmentManager().getFragments();
                  for(Fragment fragment : fragments) {
                     if(fragment instanceof HomeComponent) {
                        homeComponent = (HomeComponent)fragment;
                        break;
                     }
                  }

                  if(homeComponent == null) {
                     for(Fragment fragment : fragments) {
                        if(fragment.isAdded()) {
                           for(Fragment child : fragment.getChildFragmentManager().getFragments()) {
                              if(child instanceof HomeComponent) {
                                 homeComponent = (HomeComponent)child;
                                 break;
                              }
                           }
                        }

                        if(homeComponent != null) {
                           break;
                        }
                     }
                  }
               }

               if(homeComponent == null && this.isAdded()) {
                  for(Fragment child : this.getChildFragmentManager().getFragments()) {
                     if(child instanceof HomeComponent) {
                        homeComponent = (HomeComponent)child;
                        break;
                     }
                  }
               }
            }
         }
      }

      // Playback and its state holder may each be null, and either null skips the deactivation.
      if(homeComponent != null) {
         MenuNavigator playback = homeComponent.getPlayback();
         if(playback != null) {
            LivePlayerController controller = playback.getStateHolder();
            if(controller != null) {
               controller.setActive(false);
            }
         }
      }
   }

   @Override
   public void onMutedChanged(boolean hasFocus) {
      ClippingListBinding binding = this.binding;
      if(binding != null) {
         HorizonFrameLayout header = binding.headerContainer;
         if(header != null) {
            header.setHasFocus(hasFocus);
         }
      }

      this.hasFocus = hasFocus;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Nearest HomeComponent, searched as in showPendingDetail
      HomeComponent homeComponent;
      if((Object)this instanceof HomeComponent) {
         homeComponent = (HomeComponent)(Object)this;
      } else {
         FragmentActivity activity = this.getActivity();
         if(activity instanceof HomeComponent) {
            homeComponent = (HomeComponent)activity;
         } else {
            Fragment parent = this.getParentFragment();
            while(parent != null && !(parent instanceof HomeComponent)) {
               parent = parent.getParentFragment();
            }

            if(parent != null) {
               homeComponent = (HomeComponent)parent;
            } else {
               homeComponent = null;
               FragmentActivity host = this.getActivity();
               if(host instanceof AppCompatActivity) {
                  List<Fragment> fragments = host.getSupportFragmentManager().getFragments();
                  for(Fragment fragment : fragments) {
                     if(fragment instanceof HomeComponent) {
                        homeComponent = (HomeComponent)fragment;
                        break;
                     }
                  }

                  if(homeComponent == null) {
                     for(Fragment fragment : fragments) {
                        if(fragment.isAdded()) {
                           for(Fragment child : fragment.getChildFragmentManager().getFragments()) {
                              if(child instanceof HomeComponent) {
                                 homeComponent = (HomeComponent)child;
                                 break;
                              }
                           }
                        }

                        if(homeComponent != null) {
                           break;
                        }
                     }
                  }
               }

               if(homeComponent == null && this.isAdded()) {
                  for(Fragment child : this.getChildFragmentManager().getFragments()) {
                     if(child instanceof HomeComponent) {
                        homeComponent = (HomeComponent)child;
                        break;
                     }
                  }
               }
            }
         }
      }

      if(homeComponent != null) {
         MenuNavigator playback = homeComponent.getPlayback();
         if(playback != null) {
            playback.setMainFragment(this);
         }
      }

      this.bindPresenter();
      Bundle arguments = this.getArguments();
      if(arguments != null) {
         arguments.remove("arg_ignoreState");
      }
      // Sets the same bundle back, or null when there was none.
      this.setArguments(arguments);
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putInt("state_row", this.row);
      outState.putInt("state_col", this.col);
      ContentRowFragment presenter = this.presenter;
      if(presenter != null) {
         presenter.getDataCache().saveState(outState);
      }

      this.savedState = outState;
   }

   @Override
   public void onStart() {
      super.onStart();
      // Nearest HomeComponent, searched as in showPendingDetail
      HomeComponent homeComponent;
      if((Object)this instanceof HomeComponent) {
         homeComponent = (HomeComponent)(Object)this;
      } else {
         FragmentActivity activity = this.getActivity();
         if(activity instanceof HomeComponent) {
            homeComponent = (HomeComponent)activity;
         } else {
            Fragment parent = this.getParentFragment();
            while(parent != null && !(parent instanceof HomeComponent)) {
               parent = parent.getParentFragment();
            }

            if(parent != null) {
               homeComponent = (HomeComponent)parent;
            } else {
               homeComponent = null;
               FragmentActivity host = this.getActivity();
               if(host instanceof AppCompatActivity) {
                  List<Fragment> fragments = host.getSupportFragmentManager().getFragments();
                  for(Fragment fragment : fragments) {
                     if(fragment instanceof HomeComponent) {
                        homeComponent = (HomeComponent)fragment;
                        break;
                     }
                  }

                  if(homeComponent == null) {
                     for(Fragment fragment : fragments) {
                        if(fragment.isAdded()) {
                           for(Fragment child : fragment.getChildFragmentManager().getFragments()) {
                              if(child instanceof HomeComponent) {
                                 homeComponent = (HomeComponent)child;
                                 break;
                              }
                           }
                        }

                        if(homeComponent != null) {
                           break;
                        }
                     }
                  }
               }

               if(homeComponent == null && this.isAdded()) {
                  for(Fragment child : this.getChildFragmentManager().getFragments()) {
                     if(child instanceof HomeComponent) {
                        homeComponent = (HomeComponent)child;
                        break;
                     }
                  }
               }
            }
         }
      }

      MenuNavigator playback;
      LivePlayerController controller;
      String ensureChannel;
      // A missing HomeComponent, playback or controller leaves the channel null.
      if(homeComponent != null && (playback = homeComponent.getPlayback()) != null && (controller = playback.getStateHolder()) != null) {
         ensureChannel = controller.getTitle();
      } else {
         ensureChannel = null;
      }

      Bundle bundle = null;
      Bundle arguments = this.getArguments();
      if(arguments != null) {
         arguments.putString("arg_ensure_channel", ensureChannel);
         bundle = arguments;
      }
      // Sets the same bundle back, or null when there were no arguments.
      this.setArguments(bundle);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Uses the first layout whose matches accepts the permissions and returns null when the
       * entry has no layouts or none matches. The page id and the entry's type go into the
       * arguments, and the channel only when given.
       */
      public static final PageFragment newInstance(MenuEntry configItem, SessionPermissions item, String ensureChannel) {
         Iterable layouts = configItem.getLayouts();
         if(layouts != null) {
            Iterator iterator = layouts.iterator();
            Object match;
            do {
               if(!iterator.hasNext()) {
                  match = null;
                  break;
               }
               match = iterator.next();
            } while(!((ListingConfig)match).matches(item));

            ListingConfig layout = (ListingConfig)match;
            if(layout != null) {
               PageFragment fragment = new PageFragment();
               Bundle arguments = new Bundle();
               arguments.putParcelable("arg_layout", layout);
               arguments.putString("arg_pageId", configItem.getId());
               arguments.putString("arg_pageTitle", configItem.getType());
               if(ensureChannel != null) {
                  arguments.putString("arg_ensure_channel", ensureChannel);
               }
               fragment.setArguments(arguments);
               return fragment;
            }
            return null;
         }
         return null;
      }
   }

   /**
    * Host callbacks for top-row focus, pausing playback, fullscreen and showing a channel's
    * detail; this fragment finds an implementer by the search in its methods.
    */
   public interface PageListener {
      void onFocusChanged(boolean focused);

      void pausePlayer();

      void setFullscreen(boolean fullscreen);

      void showDetail(Channel channel);

      final class DefaultImpls {
         /**
          * Default-argument bridge: bit 1 of mask means the caller left the flag out, so true is
          * used, while mask 0 passes fullscreen through. A non-null marker throws.
          */
         public static void setFullscreen$default(PageFragment.PageListener listener, boolean fullscreen, int mask, Object marker) {
            if(marker != null) {
               throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSwitchToFullscreen");
            }
            listener.setFullscreen((mask & 1) != 0 ? true : fullscreen);
         }
      }
   }
}
