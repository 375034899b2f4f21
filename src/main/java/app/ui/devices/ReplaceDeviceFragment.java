/*
 * Asks whether this device should replace a registered one, offering Replace and Cancel under a
 * header that names this device. Choosing Replace unbinds the header and adds a DevicesFragment as
 * a child. That child reports through ResultCallback, and unless it or the host activity is itself
 * a ResultCallback, its parent walk reaches this fragment. onSuccess then forwards confirm() and
 * onFailure rebinds the header that Replace cleared. Choosing Cancel forwards cancel(); both
 * forwards go to a Callbacks listener found by the same hierarchy search that DevicesFragment
 * uses.
 */
package app.ui.devices;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.drm2.DrmDeviceInfo;
import app.player.header.PlayerHeaderViewModel;
import app.settings.ResultCallback;
import app.ui.binding.RecyclerLayoutBinding;
import app.ui.options.SimpleOption;
import app.ui.options2.OptionSelectorDialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

/**
 * ResultCallback is implemented so that the child DevicesFragment's parent walk can stop at this
 * fragment.
 */
public final class ReplaceDeviceFragment extends OptionSelectorDialog<SimpleOption> implements ResultCallback {
   /**
    * Header model built in onViewCreated and kept so onFailure can bind it again after
    * onItemSelected cleared it. Before onViewCreated it is null, and onFailure then throws a
    * NullPointerException through throw null.
    */
   public PlayerHeaderViewModel optionsAdapter;

   static {
      new ReplaceDeviceFragment.Companion((DefaultConstructorMarker)null);
   }

   /**
    * Reached from DevicesFragment.onDismiss when this fragment is the listener it finds. The
    * header removed when Replace was chosen is bound again and applied at once.
    */
   @Override
   public void onFailure() {
      RecyclerLayoutBinding layoutBinding = this.getBinding();
      PlayerHeaderViewModel header = this.optionsAdapter;
      if(header == null) {
         throw null;
      }

      layoutBinding.setViewModel(header);
      this.getBinding().executePendingBindings();
   }

   /**
    * Reached from DevicesFragment.onDone when this fragment is its listener; the success is passed
    * on as confirm() to a Callbacks listener.
    */
   @Override
   public void onSuccess() {
      // Resolve the listener: this fragment, the activity, a parent fragment, then any added fragment or its children.
      Object listener;
      if((Object)this instanceof ReplaceDeviceFragment.Callbacks) {
         listener = this;
      } else {
         FragmentActivity activity = this.getActivity();
         // A host activity that implements Callbacks is chosen ahead of any parent fragment.
         listener = (ReplaceDeviceFragment.Callbacks)(!(activity instanceof ReplaceDeviceFragment.Callbacks) ? null : activity);
         if(listener == null) {
            Fragment parent = this.getParentFragment();
            listener = parent;

            // The getParentFragment() chain is walked until an entry implements Callbacks. On
            // reaching null, the fallback search below sets the listener, possibly to null, and
            // ends the loop.
            while(true) {
               if(listener == null) {
                  FragmentActivity hostActivity = this.getActivity();
                  AppCompatActivity appActivity = (AppCompatActivity)(!(hostActivity instanceof AppCompatActivity) ? null : hostActivity);
                  ReplaceDeviceFragment.Callbacks found;
                  search: {
                     // Fallback order: the first entry of
                     // appActivity.getSupportFragmentManager().getFragments() implementing
                     // Callbacks; otherwise the first such child of any entry whose isAdded() is
                     // true; otherwise, only when this.isAdded() is true, this fragment's own first
                     // such child. A host that is not AppCompatActivity skips to the own children.
                     if(appActivity != null) {
                        Iterable fragments = appActivity.getSupportFragmentManager().getFragments();
                        Iterator fragmentIterator = fragments.iterator();

                        Object candidate;
                        do {
                           if(!fragmentIterator.hasNext()) {
                              candidate = null;
                              break;
                           }

                           candidate = fragmentIterator.next();
                        } while(!((Fragment)candidate instanceof ReplaceDeviceFragment.Callbacks));

                        Fragment topFragment = (Fragment)candidate;
                        if(topFragment == null) {
                           Iterator addedIterator = fragments.iterator();

                           do {
                              if(!addedIterator.hasNext()) {
                                 found = null;
                                 break;
                              }

                              Fragment fragment = (Fragment)addedIterator.next();
                              // An entry that is not added, or is added but has no matching child,
                              // leaves found null, so the scan continues with the next entry.
                              if(fragment.isAdded()) {
                                 Iterator<Fragment> childIterator = fragment.getChildFragmentManager().getFragments().iterator();

                                 while(true) {
                                    Object child;
                                    if(childIterator.hasNext()) {
                                       child = childIterator.next();
                                       if(!((Fragment)child instanceof ReplaceDeviceFragment.Callbacks)) {
                                          continue;
                                       }
                                    } else {
                                       child = null;
                                    }

                                    found = (ReplaceDeviceFragment.Callbacks)child;
                                    break;
                                 }
                              } else {
                                 found = null;
                              }
                           } while(found == null);
                        } else {
                           found = (ReplaceDeviceFragment.Callbacks)topFragment;
                        }

                        if(found != null) {
                           break search;
                        }
                     }

                     // When this fragment is not added, its own children are not searched and
                     // found stays null.
                     if(this.isAdded()) {
                        Iterator<Fragment> ownChildIterator = this.getChildFragmentManager().getFragments().iterator();

                        while(true) {
                           Object child;
                           if(ownChildIterator.hasNext()) {
                              child = ownChildIterator.next();
                              if(!((Fragment)child instanceof ReplaceDeviceFragment.Callbacks)) {
                                 continue;
                              }
                           } else {
                              child = null;
                           }

                           found = (ReplaceDeviceFragment.Callbacks)child;
                           break;
                        }
                     } else {
                        found = null;
                     }

                     // No match anywhere: the listener is null and the loop ends, which leads to
                     // the throw below.
                     if(found == null) {
                        listener = null;
                        break;
                     }
                  }

                  listener = found;
                  break;
               }

               // A parent that implements Callbacks ends the walk.
               if(listener instanceof ReplaceDeviceFragment.Callbacks) {
                  break;
               }

               // Otherwise the walk climbs one level; a null at the top starts the fallback search
               // on the next pass.
               parent = parent.getParentFragment();
               listener = parent;
            }
         }
      }

      // Without a listener, a NullPointerException is thrown and confirm() is not called.
      if(listener == null) {
         Intrinsics.throwNpe();
      }

      ((ReplaceDeviceFragment.Callbacks)listener).confirm();
   }

   /**
    * Two options: id 0 with the replace label, preselected, and id 1 with the cancel label. These
    * ids are the cases onItemSelected switches on. Mask 4 leaves each option's third argument at
    * its default. A detached fragment has no context for the strings and gets an
    * IllegalStateException.
    */
   @Override
   public List<SimpleOption> buildItems() {
      Context context = this.getContext();
      if(context == null) {
         throw new IllegalStateException("Create options called on detached fragment");
      } else {
         String replaceLabel = context.getString(R.string.settings_devices_replace_option_replace);
         SimpleOption replaceOption = new SimpleOption(0, replaceLabel, null, 4, null);
         // Set on each call, so the Replace option starts selected whenever the list is built.
         this.setSelectedItem(replaceOption);
         return CollectionsKt.listOf(new SimpleOption[]{replaceOption, new SimpleOption(1, context.getString(R.string.general_cancel), null, 4, null)});
      }
   }

   /**
    * Builds the header with the replace title and description, icon 0 and this device's name from
    * DrmDeviceInfo, then binds it to the layout. optionsAdapter must be set here before onFailure
    * can rebind it.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Context context = this.getContext();
      if(context == null) {
         throw new IllegalStateException("Context is not available");
      } else {
         PlayerHeaderViewModel viewModel = new PlayerHeaderViewModel(context);
         this.track(viewModel);
         this.optionsAdapter = viewModel;
         PlayerHeaderViewModel header = this.optionsAdapter;
         if(header == null) {
            throw null;
         }

         header.initValues(R.string.settings_devices_replace_title, 0, R.string.settings_devices_replace_description, DrmDeviceInfo.INSTANCE.getDeviceName());
         RecyclerLayoutBinding layoutBinding = this.getBinding();
         PlayerHeaderViewModel shown = this.optionsAdapter;
         if(shown == null) {
            throw null;
         }

         layoutBinding.setViewModel(shown);
         this.getBinding().executePendingBindings();
      }
   }

   /**
    * Dispatches on the ids from buildItems; any other id is ignored.
    */
   @Override
   public void onItemSelected(SimpleOption option) {
      switch(option.getId()) {
      case 0:
         // Unbinding the view model takes the header off the layout while the child
         // DevicesFragment is active; onFailure binds it again.
         this.getBinding().setViewModel((PlayerHeaderViewModel)null);
         this.getBinding().executePendingBindings();
         // The DevicesFragment is added through this fragment's child manager, so its
         // getParentFragment() is this fragment. It gets no arguments and loads its device list
         // itself in onViewCreated. commit() schedules the transaction rather than running it at
         // once.
         FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
         transaction.add(new DevicesFragment(), "Replace");
         transaction.commit();
         break;
      case 1:
         // Resolve the listener: this fragment, the activity, a parent fragment, then any added fragment or its children.
         Object listener;
         if((Object)this instanceof ReplaceDeviceFragment.Callbacks) {
            listener = this;
         } else {
            FragmentActivity activity = this.getActivity();
            listener = (ReplaceDeviceFragment.Callbacks)(!(activity instanceof ReplaceDeviceFragment.Callbacks) ? null : activity);
            if(listener == null) {
               Fragment parent = this.getParentFragment();
               listener = parent;

               while(true) {
                  if(listener == null) {
                     FragmentActivity hostActivity = this.getActivity();
                     AppCompatActivity appActivity = (AppCompatActivity)(!(hostActivity instanceof AppCompatActivity) ? null : hostActivity);
                     ReplaceDeviceFragment.Callbacks found;
                     search: {
                        if(appActivity != null) {
                           Iterable fragments = appActivity.getSupportFragmentManager().getFragments();
                           Iterator fragmentIterator = fragments.iterator();

                           Object candidate;
                           do {
                              if(!fragmentIterator.hasNext()) {
                                 candidate = null;
                                 break;
                              }

                              candidate = fragmentIterator.next();
                           } while(!((Fragment)candidate instanceof ReplaceDeviceFragment.Callbacks));

                           Fragment topFragment = (Fragment)candidate;
                           if(topFragment == null) {
                              Iterator addedIterator = fragments.iterator();

                              do {
                                 if(!addedIterator.hasNext()) {
                                    found = null;
                                    break;
                                 }

                                 Fragment fragment = (Fragment)addedIterator.next();
                                 if(fragment.isAdded()) {
                                    Iterator<Fragment> childIterator = fragment.getChildFragmentManager().getFragments().iterator();

                                    while(true) {
                                       Object child;
                                       if(childIterator.hasNext()) {
                                          child = childIterator.next();
                                          if(!((Fragment)child instanceof ReplaceDeviceFragment.Callbacks)) {
                                             continue;
                                          }
                                       } else {
                                          child = null;
                                       }

                                       found = (ReplaceDeviceFragment.Callbacks)child;
                                       break;
                                    }
                                 } else {
                                    found = null;
                                 }
                              } while(found == null);
                           } else {
                              found = (ReplaceDeviceFragment.Callbacks)topFragment;
                           }

                           if(found != null) {
                              break search;
                           }
                        }

                        if(this.isAdded()) {
                           Iterator<Fragment> ownChildIterator = this.getChildFragmentManager().getFragments().iterator();

                           while(true) {
                              Object child;
                              if(ownChildIterator.hasNext()) {
                                 child = ownChildIterator.next();
                                 if(!((Fragment)child instanceof ReplaceDeviceFragment.Callbacks)) {
                                    continue;
                                 }
                              } else {
                                 child = null;
                              }

                              found = (ReplaceDeviceFragment.Callbacks)child;
                              break;
                           }
                        } else {
                           found = null;
                        }

                        if(found == null) {
                           listener = null;
                           break;
                        }
                     }

                     listener = found;
                     break;
                  }

                  // A parent that implements Callbacks ends the walk; otherwise the next line
                  // climbs one level.
                  if(listener instanceof ReplaceDeviceFragment.Callbacks) {
                     break;
                  }

                  parent = parent.getParentFragment();
                  listener = parent;
               }
            }
         }

         // A found listener gets cancel(); otherwise Intrinsics.throwNpe() below throws a
         // NullPointerException.
         if(listener != null) {
            ((ReplaceDeviceFragment.Callbacks)listener).cancel();
            break;
         }

         Intrinsics.throwNpe();
         break;
      default:
         break;
      }

   }

   private static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Receives the dialog's outcome: confirm() after the child DevicesFragment reports success,
    * cancel() when the Cancel option is picked. The listener is found through the activity and
    * fragment hierarchy rather than passed in.
    */
   public interface Callbacks {
      void cancel();

      void confirm();
   }
}
