/*
 * Runs a live TV channel screen that hosts a six-column channel grid and two header views, and
 * routes remote keys among three focus areas. The areas are 0 (the subtitle view), 1 (the title
 * view) and 2 (the grid), tracked in currentFocus, with -1 meaning none. onCreateView builds the
 * ChannelListViewModel and LiveTvAdapter. onStart loads stations and channels through the view
 * model into the adapter, and the filter dialog's callbacks reload them with filter 0 or 1. Digit
 * keys feed a numeric entry view. Program focus and refresh events reach the highlighter of the
 * nearest ScreenHost. currentFocus and both adapters' state survive recreation through the
 * saved-state bundle.
 */
package app.livetv.grid;

import app.R;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channels.view.ChannelListViewModel;
import app.drm.status.Listing;
import app.guide.model.Station;
import app.inline.player.ScreenHighlighter;
import app.inline.player.ScreenHost;
import app.keys2.KeyCodes;
import app.livetv.adapter.LiveTvAdapter;
import app.login.session.SessionManager;
import app.overlay.BackHandlerFragment;
import app.overlay.BackHandler;
import app.overlay.FocusFragment;
import app.state2.MuteListener;
import app.ui.binding.NumericChannelListBinding;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LiveTvFragment extends FocusFragment implements BackHandler, ChannelFilterFragment.ChannelFilterListener, LiveTvAdapter.LiveTvListener, MuteListener {
   /**
    * Shared factory whose createArguments builds the bundle that onCreate reads.
    */
   public static final Companion companion = new Companion(null);
   /**
    * Channel list view model, created in onCreateView and used from onStart onward; it loads
    * stations and channels and exposes the filter, search-active and no-results flags that drive
    * focus moves.
    */
   public ChannelListViewModel adapter;
   public NumericChannelListBinding binding;
   /**
    * Active focus area: -1 none, 0 subtitle, 1 title, 2 grid; onCreate sets it to the saved value
    * or to 2.
    */
   public int currentFocus = -1;
   /**
    * One-shot request to focus all channels, read from the arguments in onCreate and cleared in
    * onStart after the first channel load or on restore.
    */
   public boolean focusAllChannels;
   public LiveTvAdapter liveTvAdapter;
   /**
    * Bundle passed to onCreateView; a non-null value tells onStart that this is a recreation, so
    * focusAll is not requested.
    */
   public Bundle savedState;
   public SessionManager viewModel;
   /**
    * Set once the binding and adapters exist in onCreateView; onMutedChanged checks it before
    * touching liveTvAdapter.
    */
   public boolean viewCreated;

   /**
    * Static entry that returns the view model to code outside this class.
    */
   public static final ChannelListViewModel access$getAdapter$p(LiveTvFragment fragment) {
      return fragment.adapter;
   }

   /**
    * Moves focus to an area, marks at most one header view as selected, and reports whether the
    * move was taken.
    */
   public final boolean setFocusArea(int focus) {
      boolean handled;
      switch(focus) {
      case 0:
         this.binding.subtitle.setSelected(true);
         this.binding.title.setSelected(false);
         // The adapter's return value is ignored here, so areas 0 and 1 always report handled.
         this.liveTvAdapter.allowsCasting();
         handled = true;
         break;
      case 1:
         this.binding.subtitle.setSelected(false);
         this.binding.title.setSelected(true);
         this.liveTvAdapter.allowsCasting();
         handled = true;
         break;
      case 2:
         this.binding.subtitle.setSelected(false);
         this.binding.title.setSelected(false);
         // Only the grid area depends on the adapter; its allowsSeek result becomes the return
         // value.
         handled = this.liveTvAdapter.allowsSeek();
         break;
      default:
         handled = false;
      }

      // Stored for any value, so an unknown area such as 5 still replaces the old focus while the
      // method returns false.
      this.currentFocus = focus;
      return handled;
   }

   @Override
   public boolean allowsCasting() {
      // Drops all focus: the fragment is unfocused, currentFocus goes to -1, neither header stays
      // selected, and the adapter's answer is returned.
      super.allowsCasting();
      this.setFocused(false);
      this.currentFocus = -1;
      this.binding.subtitle.setSelected(false);
      this.binding.title.setSelected(false);
      return this.liveTvAdapter.allowsCasting();
   }

   @Override
   public boolean allowsSeek() {
      boolean handled = true;
      super.allowsSeek();
      // Focus enters the grid only when no area or the grid already has it; with a header focused
      // the call returns true and leaves focus where it is.
      if(this.currentFocus == -1 || this.currentFocus == 2) {
         this.setFocusArea(2);
         // The grid area is still set, but an empty adapter makes the call report unhandled.
         if(this.liveTvAdapter.getItemCount() == 0) {
            handled = false;
         }
      }

      return handled;
   }

   @Override
   public boolean canMenu() {
      boolean handled;
      switch(this.currentFocus) {
      case 0:
         handled = true;
         break;
      case 1:
         // On the title area, menu opens the channel filter dialog as a child fragment,
         // preselected with the current filter.
         FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
         ChannelFilterFragment.Companion filterFactory = ChannelFilterFragment.Companion;
         int filter = 0;
         // Any filter value other than 1 opens the dialog with 0, matching showAllChannels (0) and
         // showMyChannels (1).
         if(this.adapter.getFilter() == 1) {
            filter = 1;
         }

         // The tag must match the one hideOptionFragment looks up, or back would not close the
         // dialog.
         transaction.add(filterFactory.newInstance(filter), "optionFragment");
         transaction.commit();
         handled = true;
         break;
      case 2:
         // On the grid, menu handling is left to the adapter's isPlaying result.
         handled = this.liveTvAdapter.isPlaying();
         break;
      default:
         handled = false;
      }

      return handled;
   }

   @Override
   public boolean canMoveDown() {
      boolean handled;
      if(this.currentFocus == 0) {
         // Down moves from the subtitle to the title only while search is active; otherwise area 0
         // reports unhandled.
         if(this.adapter.getSearchActive().get()) {
            handled = this.setFocusArea(1);
            return handled;
         }
      }

      if(this.currentFocus == 2) {
         // Inside the grid, down is answered by the adapter.
         handled = this.liveTvAdapter.allowsPip();
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public boolean canMoveLeft() {
      boolean handled = false;
      if(this.currentFocus == 1) {
         // Left moves from the title back to the subtitle only when the view model reports no
         // results.
         if(this.adapter.getNoResults().get()) {
            handled = this.setFocusArea(0);
            return handled;
         }
      }

      if(this.currentFocus == 2) {
         // Inside the grid, left is answered by the adapter, so a false result lets the key leave
         // the grid.
         handled = this.liveTvAdapter.allowsDownload();
      }

      return handled;
   }

   @Override
   public boolean canMoveRight() {
      boolean handled;
      // Right always marks the fragment focused before it decides, even when the move is then
      // refused.
      if(!this.isFocused()) {
         this.setFocused(true);
      }

      if(this.currentFocus == 2) {
         handled = this.liveTvAdapter.isExpandable();
      } else {
         // From no area or either header, right enters the grid. For example, with currentFocus 1,
         // setFocusArea(2) returns the adapter's allowsSeek result.
         handled = this.setFocusArea(2);
      }

      return handled;
   }

   @Override
   public boolean canMoveUp() {
      boolean handled;
      if(this.currentFocus == 2) {
         // A collapsible grid consumes up itself, and focus stays in area 2.
         if(this.liveTvAdapter.isCollapsible()) {
            handled = true;
            return handled;
         }

         // With no results, up from the grid goes to the subtitle. With search active it goes to
         // the title, and the no-results check wins when both hold.
         if(this.adapter.getNoResults().get()) {
            handled = this.setFocusArea(0);
            return handled;
         }

         if(this.adapter.getSearchActive().get()) {
            handled = this.setFocusArea(1);
            return handled;
         }

         // In every other case the fragment gives up focus and returns false, so the key is left
         // to whoever offered it.
         this.setFocused(false);
         this.liveTvAdapter.allowsCasting();
      } else {
         this.setFocused(false);
         this.liveTvAdapter.allowsCasting();
      }

      handled = false;
      return handled;
   }

   public final SessionManager getViewModel() {
      return this.viewModel;
   }

   public final boolean hideOptionFragment() {
      // Looks for the filter dialog added by canMenu, by its tag.
      Fragment optionFragment = this.getChildFragmentManager().findFragmentByTag("optionFragment");
      boolean hidden;
      if(optionFragment != null) {
         FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
         transaction.remove(optionFragment);
         // commitNow removes the dialog before this method returns, so a later lookup for the tag
         // no longer finds it.
         transaction.commitNow();
         hidden = true;
      } else {
         hidden = false;
      }

      return hidden;
   }

   @Override
   public boolean offerBack() {
      boolean handled;
      // An open option dialog is closed first and the event consumed, so only a second press
      // reaches scrollToTopAndGoBack.
      if(this.hideOptionFragment()) {
         handled = true;
      } else {
         handled = this.scrollToTopAndGoBack();
      }

      return handled;
   }

   public boolean scrollToTopAndGoBack() {
      boolean handled;
      // Acts only while this fragment has focus; an unfocused fragment returns false without
      // scrolling.
      if(this.isFocused()) {
         RecyclerView recycler = this.binding.recycler;
         // The grid is stopped and reset to its first item before back is passed on, even when no
         // parent then handles it.
         recycler.stopScroll();
         recycler.scrollToPosition(0);
         Fragment parent = this.getParentFragment();
         BackHandlerFragment backHandler;
         // Back is handed to the direct parent only when that parent is a BackHandlerFragment;
         // otherwise the result is false.
         if(parent instanceof BackHandlerFragment) {
            backHandler = (BackHandlerFragment)parent;
         } else {
            backHandler = null;
         }

         if(backHandler != null) {
            handled = backHandler.handleBack();
         } else {
            handled = false;
         }
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void onStart() {
      super.onStart();
      // Channels are loaded on every start, with focusAll requested only on a fresh start. For
      // example, arguments from createArguments and no saved state give true, and a recreated
      // fragment gives false.
      boolean focusAll = true;
      this.adapter.loadStations(this.getViewLifecycleOwner());
      LifecycleOwner owner = this.getViewLifecycleOwner();
      LiveTvAdapter channelAdapter = this.liveTvAdapter;
      if(this.savedState != null || !this.focusAllChannels) {
         focusAll = false;
      }

      this.adapter.loadChannels(owner, channelAdapter, focusAll, this.binding.recycler);
      // Cleared after the first load so later starts and filter changes do not focus all channels
      // again.
      this.focusAllChannels = false;
      this.refocusIfNeeded();
      // The numeric entry stays hidden until selectItemAt accepts a digit.
      this.binding.numericInput.setVisibility(View.GONE);
      // The zap listener is set again on every start, on the same numeric entry view.
      this.binding.numericInput.setValueListener(new PerformZapReference(this));
   }

   @Override
   public void onMutedChanged(boolean muted) {
      // When muted, the adapter's allowsSeek is called; when unmuted, its state is released and
      // any screen highlight is cleared. Both adapter calls wait until the view exists.
      if(muted) {
         if(this.viewCreated) {
            this.liveTvAdapter.allowsSeek();
         }
      } else {
         if(this.viewCreated) {
            this.liveTvAdapter.releaseState();
         }

         // look for the screen host: this fragment, its activity, its parents,
         // then the fragments of the activity and this fragment's children
         ScreenHost host = null;
         // The cast through Object lets the instanceof check compile against this final class; the
         // first host found in the order below is used.
         if((Object)this instanceof ScreenHost) {
            host = (ScreenHost)(Object)this;
         } else {
            FragmentActivity activity = this.getActivity();
            if(activity instanceof ScreenHost) {
               host = (ScreenHost)activity;
            } else {
               Fragment parent = this.getParentFragment();
               // Walks up through every ancestor fragment and stops at the first ScreenHost.
               while(parent != null && !(parent instanceof ScreenHost)) {
                  parent = parent.getParentFragment();
               }

               if(parent != null) {
                  host = (ScreenHost)parent;
               } else {
                  FragmentActivity hostActivity = this.getActivity();
                  // The activity's fragments are searched only for an AppCompatActivity; otherwise
                  // the search goes straight to this fragment's children.
                  if(hostActivity instanceof AppCompatActivity) {
                     Iterable<Fragment> fragments = ((AppCompatActivity)hostActivity).getSupportFragmentManager().getFragments();
                     for(Fragment fragment : fragments) {
                        if(fragment instanceof ScreenHost) {
                           host = (ScreenHost)fragment;
                           break;
                        }
                     }

                     if(host == null) {
                        for(Fragment fragment : fragments) {
                           // Only added fragments are asked for their child manager, because
                           // getChildFragmentManager throws for a fragment that is not attached.
                           if(fragment.isAdded()) {
                              for(Fragment child : fragment.getChildFragmentManager().getFragments()) {
                                 if(child instanceof ScreenHost) {
                                    host = (ScreenHost)child;
                                    break;
                                 }
                              }

                              if(host != null) {
                                 break;
                              }
                           }
                        }
                     }
                  }

                  // isAdded keeps this fragment from asking for its own child manager after it has
                  // been detached.
                  if(host == null && this.isAdded()) {
                     for(Fragment child : this.getChildFragmentManager().getFragments()) {
                        if(child instanceof ScreenHost) {
                           host = (ScreenHost)child;
                           break;
                        }
                     }
                  }
               }
            }
         }

         // With no host or no highlighter, the event has no visible effect.
         if(host != null) {
            ScreenHighlighter highlighter = host.getHighlighter();
            if(highlighter != null) {
               highlighter.clear();
            }
         }
      }

   }

   @Override
   public void onProgramFocused(Station station, Rect rect) {
      // look for the screen host: this fragment, its activity, its parents,
      // then the fragments of the activity and this fragment's children
      ScreenHost host = null;
      // Same host search as onMutedChanged; the found host's highlighter marks the focused
      // station's card at the given rectangle.
      if((Object)this instanceof ScreenHost) {
         host = (ScreenHost)(Object)this;
      } else {
         FragmentActivity activity = this.getActivity();
         if(activity instanceof ScreenHost) {
            host = (ScreenHost)activity;
         } else {
            Fragment parent = this.getParentFragment();
            while(parent != null && !(parent instanceof ScreenHost)) {
               parent = parent.getParentFragment();
            }

            if(parent != null) {
               host = (ScreenHost)parent;
            } else {
               FragmentActivity hostActivity = this.getActivity();
               if(hostActivity instanceof AppCompatActivity) {
                  Iterable<Fragment> fragments = ((AppCompatActivity)hostActivity).getSupportFragmentManager().getFragments();
                  for(Fragment fragment : fragments) {
                     if(fragment instanceof ScreenHost) {
                        host = (ScreenHost)fragment;
                        break;
                     }
                  }

                  if(host == null) {
                     for(Fragment fragment : fragments) {
                        if(fragment.isAdded()) {
                           for(Fragment child : fragment.getChildFragmentManager().getFragments()) {
                              if(child instanceof ScreenHost) {
                                 host = (ScreenHost)child;
                                 break;
                              }
                           }

                           if(host != null) {
                              break;
                           }
                        }
                     }
                  }
               }

               if(host == null && this.isAdded()) {
                  for(Fragment child : this.getChildFragmentManager().getFragments()) {
                     if(child instanceof ScreenHost) {
                        host = (ScreenHost)child;
                        break;
                     }
                  }
               }
            }
         }
      }

      if(host != null) {
         ScreenHighlighter highlighter = host.getHighlighter();
         if(highlighter != null) {
            // The station is identified by its ID, together with the card's on-screen rectangle.
            highlighter.highlight(station.getStationId(), rect);
         }
      }
   }

   @Override
   public void onRefreshRequested() {
      // look for the screen host: this fragment, its activity, its parents,
      // then the fragments of the activity and this fragment's children
      ScreenHost host = null;
      // Same host search as onMutedChanged; a refresh request only clears any current highlight.
      if((Object)this instanceof ScreenHost) {
         host = (ScreenHost)(Object)this;
      } else {
         FragmentActivity activity = this.getActivity();
         if(activity instanceof ScreenHost) {
            host = (ScreenHost)activity;
         } else {
            Fragment parent = this.getParentFragment();
            while(parent != null && !(parent instanceof ScreenHost)) {
               parent = parent.getParentFragment();
            }

            if(parent != null) {
               host = (ScreenHost)parent;
            } else {
               FragmentActivity hostActivity = this.getActivity();
               if(hostActivity instanceof AppCompatActivity) {
                  Iterable<Fragment> fragments = ((AppCompatActivity)hostActivity).getSupportFragmentManager().getFragments();
                  for(Fragment fragment : fragments) {
                     if(fragment instanceof ScreenHost) {
                        host = (ScreenHost)fragment;
                        break;
                     }
                  }

                  if(host == null) {
                     for(Fragment fragment : fragments) {
                        if(fragment.isAdded()) {
                           for(Fragment child : fragment.getChildFragmentManager().getFragments()) {
                              if(child instanceof ScreenHost) {
                                 host = (ScreenHost)child;
                                 break;
                              }
                           }

                           if(host != null) {
                              break;
                           }
                        }
                     }
                  }
               }

               if(host == null && this.isAdded()) {
                  for(Fragment child : this.getChildFragmentManager().getFragments()) {
                     if(child instanceof ScreenHost) {
                        host = (ScreenHost)child;
                        break;
                     }
                  }
               }
            }
         }
      }

      if(host != null) {
         ScreenHighlighter highlighter = host.getHighlighter();
         if(highlighter != null) {
            highlighter.clear();
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Bundle.getBoolean yields false when the key is absent, so only arguments from
      // createArguments turn focusAllChannels on.
      Bundle arguments = this.getArguments();
      boolean focusAll;
      if(arguments != null) {
         focusAll = arguments.getBoolean("focusAllChannels");
      } else {
         focusAll = false;
      }

      this.focusAllChannels = focusAll;
      int focus;
      if(savedInstanceState != null) {
         // The key is written by onSaveInstanceState. A missing key gives 0, which is the subtitle
         // area.
         focus = savedInstanceState.getInt("currentFocus");
      } else {
         // A fresh fragment starts with the grid as its focus area.
         focus = 2;
      }

      this.currentFocus = focus;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // These keys and the adapters' state are read back in onCreate and onCreateView; renaming
      // one side breaks restoration.
      outState.putInt("currentFocus", this.currentFocus);
      this.liveTvAdapter.saveState(outState);
      this.adapter.saveState(outState);
   }

   @Override
   public void showAllChannels() {
      LifecycleOwner owner = this.getViewLifecycleOwner();
      boolean focusAll = this.focusAllChannels;
      // Filter 0 is all channels. focusAllChannels is normally false here because onStart has
      // already cleared it.
      this.adapter.loadChannelsWithFilter(owner, 0, this.liveTvAdapter, focusAll, this.binding.recycler);
   }

   @Override
   public void showMyChannels() {
      LifecycleOwner owner = this.getViewLifecycleOwner();
      boolean focusAll = this.focusAllChannels;
      // Filter 1 is the user's own channels, the same value canMenu preselects in the filter
      // dialog.
      this.adapter.loadChannelsWithFilter(owner, 1, this.liveTvAdapter, focusAll, this.binding.recycler);
   }

   @Override
   public void onStop() {
      super.onStop();
      // Adapter state is released and the numeric entry faded out on every stop, so a half-typed
      // number does not survive a trip to the background.
      this.liveTvAdapter.releaseState();
      this.binding.numericInput.fadeOut();
   }

   // digit keys of the number row (7-16) and of the numeric keypad (144-153) select a channel
   @Override
   public boolean isRepeatableKey(int keyCode) {
       // The inherited handling gets the key first; if it takes the key, no digit is entered.
       boolean handled = super.isRepeatableKey(keyCode);

       if (handled) {
           return true;
       } else {
           KeyCodes keyCodes = KeyCodes.INSTANCE;
           // Each digit maps from both its number-row and keypad codes, for example
           // KEYCODE_NUMPAD_5 and KEYCODE_5 both call selectItemAt(5).
           handled = keyCode == KeyEvent.KEYCODE_NUMPAD_0 || keyCode == KeyEvent.KEYCODE_0;
           if (handled) {
               return this.selectItemAt(0);
           } else {
               keyCodes = KeyCodes.INSTANCE;
               handled = keyCode == KeyEvent.KEYCODE_NUMPAD_1 || keyCode == KeyEvent.KEYCODE_1;
               if (handled) {
                   return this.selectItemAt(1);
               } else {
                   keyCodes = KeyCodes.INSTANCE;
                   handled = keyCode == KeyEvent.KEYCODE_NUMPAD_2 || keyCode == KeyEvent.KEYCODE_2;
                   if (handled) {
                       return this.selectItemAt(2);
                   } else {
                       keyCodes = KeyCodes.INSTANCE;
                       handled = keyCode == KeyEvent.KEYCODE_NUMPAD_3 || keyCode == KeyEvent.KEYCODE_3;
                       if (handled) {
                           return this.selectItemAt(3);
                       } else {
                           keyCodes = KeyCodes.INSTANCE;
                           handled = keyCode == KeyEvent.KEYCODE_NUMPAD_4 || keyCode == KeyEvent.KEYCODE_4;
                           if (handled) {
                               return this.selectItemAt(4);
                           } else {
                               keyCodes = KeyCodes.INSTANCE;
                               handled = keyCode == KeyEvent.KEYCODE_NUMPAD_5 || keyCode == KeyEvent.KEYCODE_5;
                               if (handled) {
                                   return this.selectItemAt(5);
                               } else {
                                   keyCodes = KeyCodes.INSTANCE;
                                   handled = keyCode == KeyEvent.KEYCODE_NUMPAD_6 || keyCode == KeyEvent.KEYCODE_6;
                                   if (handled) {
                                       return this.selectItemAt(6);
                                   } else {
                                       keyCodes = KeyCodes.INSTANCE;
                                       handled = keyCode == KeyEvent.KEYCODE_NUMPAD_7 || keyCode == KeyEvent.KEYCODE_7;
                                       if (handled) {
                                           return this.selectItemAt(7);
                                       } else {
                                           keyCodes = KeyCodes.INSTANCE;
                                           handled = keyCode == KeyEvent.KEYCODE_NUMPAD_8 || keyCode == KeyEvent.KEYCODE_8;
                                           if (handled) {
                                               return this.selectItemAt(8);
                                           } else {
                                               keyCodes = KeyCodes.INSTANCE;
                                               handled = keyCode == KeyEvent.KEYCODE_NUMPAD_9 || keyCode == KeyEvent.KEYCODE_9;
                                               // Any key that is not a digit ends here as
                                               // unhandled.
                                               return handled ? this.selectItemAt(9) : false;
                                           }
                                       }
                                   }
                               }
                           }
                       }
                   }
               }
           }

       }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Kept for onStart, which runs after this method and uses it to tell a recreation from a
      // fresh start.
      this.savedState = savedInstanceState;
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_live_tv, container, false);
      this.binding = (NumericChannelListBinding)inflated;
      Context context = this.getContext();
      if(context == null) {
         // Without a context neither the view model nor the adapter can be built, so creation
         // fails at once.
         throw new IllegalStateException("onCreateView called on detached context");
      } else {
         // The view model gets a callback object bound to this fragment; it is tracked and bound
         // to the layout before the grid is set up.
         ChannelListViewModel channelList = new ChannelListViewModel(context, new OpenListingDetailReference(this));
         this.track(channelList);
         this.adapter = channelList;
         this.binding.setChannelList(this.adapter);
         // Six columns; the view model's span lookup decides how many of them each item takes.
         GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
         layoutManager.setSpanSizeLookup(this.adapter.getSpanLookup());
         RecyclerView recycler = this.binding.recycler;
         recycler.setItemViewCacheSize(6);
         recycler.setHasFixedSize(true);
         recycler.setLayoutManager(layoutManager);
         recycler.addItemDecoration(new TileSpacingDecoration(context));
         // With no item animator, list updates are applied without animations.
         recycler.setItemAnimator(null);
         // Built after the layout manager exists and given this fragment as its listener, so
         // program focus and refresh events come back here.
         this.liveTvAdapter = new LiveTvAdapter(context, inflater, 3, this, new FocusRectLambda(this));
         // The page's focus usually comes before its channels, when the grid has no card to
         // highlight; it is applied again once they are in, so LEFT at the first column reaches the menu.
         this.liveTvAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
               LiveTvFragment.this.refocusIfNeeded();
            }
         });
         // From here on onMutedChanged may call into liveTvAdapter.
         this.viewCreated = true;
         if(savedInstanceState != null) {
            this.adapter.restoreState(savedInstanceState);
            this.liveTvAdapter.restoreState(savedInstanceState);
            this.focusAllChannels = false;
            // On recreation both models are restored first, then the saved focus area is
            // reapplied, so the grid's selection matches the restored data.
            this.setFocusArea(savedInstanceState.getInt("currentFocus"));
         }

         return this.binding.getRoot();
      }
   }

   public static final void access$openDetail(LiveTvFragment fragment, Listing listing) {
      fragment.openDetail(listing);
   }

   public static final void access$resetFocus(LiveTvFragment fragment, int channel) {
      fragment.resetFocus(channel);
   }

   public final boolean selectItemAt(int digit) {
      boolean handled;
      // The numeric entry decides whether it accepts the digit; it is shown only then, and a
      // rejected digit reports the key as unhandled.
      if(this.binding.numericInput.appendDigit(digit)) {
         this.binding.numericInput.show();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   public final void openDetail(Listing listing) {
      DetailActivity.IntentBuilder intentBuilder = DetailActivity.Companion;
      Context context = this.getContext();
      // A detached fragment has no context, and then no detail screen is opened.
      if(context != null) {
         this.startActivity(DetailActivity.IntentBuilder.intentForListing$default(intentBuilder, context, listing.getListingId(), listing, false, 8, null));
      }

   }

   /**
    * Clears and hides the numeric entry, then scrolls the grid to the given channel.
    */
   public final void resetFocus(int channel) {
      this.binding.numericInput.reset();
      this.binding.numericInput.fadeOut();
      this.liveTvAdapter.scrollToChannel(channel);
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Arguments that make the first channel load after creation focus all channels.
       */
      public final Bundle createArguments() {
         Bundle arguments = new Bundle();
         arguments.putBoolean("focusAllChannels", true);
         return arguments;
      }

      /**
       * Delegates to the no-argument constructor; the marker parameter is not used.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
