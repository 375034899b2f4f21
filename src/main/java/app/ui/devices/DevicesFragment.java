/*
 * Lists the account's registered devices in a selection dialog and reports the outcome to a
 * ResultCallback found in the fragment hierarchy. onViewCreated builds an AccountSyncViewModel
 * with this fragment as its callback, picks the header from hasCurrentDevice(), starts loadAccount
 * and switches loading on. onAccountLoaded stores the DeviceRegistrationStatusInfo in devices and
 * calls updateItems, and buildItems turns each entry of its device list into a ToggleOption whose
 * id is the list position. Picking an option calls linkAccount with that device's id. onDone then
 * reports onSuccess, onFailure logs and opens the generic error screen, and each dismissal reports
 * onFailure to the listener.
 */
package app.ui.devices;

import app.R;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import app.base2.Drawables;
import app.base2.BaseApplication;
import app.device.AllowedAction;
import app.device.Device;
import app.device.DeviceRegistrationStatusInfo;
import app.drm2.DrmDeviceInfo;
import app.log.LogFacade;
import app.player.header.PlayerHeaderViewModel;
import app.settings.ResultCallback;
import app.settings.support.AccountSyncViewModel;
import app.ui.binding.RecyclerLayoutBinding;
import app.ui.options.OptionAdapter;
import app.ui.options.ToggleOption;
import app.ui.options2.SelectableOptionFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The loading flag on getBinding() is the visible busy state: it is switched on whenever a request
 * goes to the view model and switched off in onDone, onFailure and onAccountLoaded.
 */
public final class DevicesFragment extends SelectableOptionFragment<ToggleOption> implements AccountSyncViewModel.Callback {
   /**
    * Loads and links devices and also serves as the header model. It is null until onViewCreated,
    * and every use of it here throws a NullPointerException through throw null if it is still
    * null.
    */
   public AccountSyncViewModel devicesAdapter;
   /**
    * Latest registration status, assigned in onAccountLoaded. While it is null, hasCurrentDevice()
    * returns false, buildItems returns an empty list and onItemSelected does nothing.
    */
   public DeviceRegistrationStatusInfo devices;

   /**
    * True when at least one allowed action carries a non-null replace value other than 0. For
    * actions with replace values null, 0 and 3, the loop skips the first two and returns true at
    * 3. A list of only nulls and zeros, a null action list or a null devices field gives false.
    * The result chooses the header in onViewCreated and, in buildItems, both the option label and
    * the preselection.
    */
   public final boolean hasCurrentDevice() {
      DeviceRegistrationStatusInfo info = this.devices;
      if(info != null) {
         List actions = info.getAllowedActions();
         if(actions != null) {
            for(Object item : actions) {
               AllowedAction action = (AllowedAction)item;
               if(action.getReplace() != null) {
                  Long replace = action.getReplace();
                  if(replace == null || replace.longValue() != 0L) {
                     return true;
                  }
               }
            }
         }
      }

      return false;
   }

   @Override
   public void onDone() {
      // Loading is cleared and pending bindings are executed at once, so the screen is updated
      // before the listener runs.
      this.getBinding().setLoading(false);
      this.getBinding().executePendingBindings();
      // Resolve the listener: this fragment, the activity, a parent fragment, then any added fragment or its children.
      Object listener;
      if((Object)this instanceof ResultCallback) {
         listener = this;
      } else {
         FragmentActivity activity = this.getActivity();
         // Only a host activity that implements ResultCallback is taken here; any other host
         // yields null, and the lookup moves on to the parent fragments.
         listener = (ResultCallback)(!(activity instanceof ResultCallback) ? null : activity);
         if(listener == null) {
            Fragment parent = this.getParentFragment();
            listener = parent;

            // The getParentFragment() chain is walked until an entry is a ResultCallback. Once it
            // reaches null, the fallback search below sets the listener, possibly to null, and the
            // loop ends.
            while(true) {
               if(listener == null) {
                  FragmentActivity hostActivity = this.getActivity();
                  AppCompatActivity appActivity = (AppCompatActivity)(!(hostActivity instanceof AppCompatActivity) ? null : hostActivity);
                  ResultCallback found;
                  search: {
                     // Fallback order: the first entry of
                     // appActivity.getSupportFragmentManager().getFragments() that is a
                     // ResultCallback; otherwise the first matching child of any entry whose
                     // isAdded() is true; otherwise, only when this.isAdded() is true, this
                     // fragment's own first matching child. A host that is not AppCompatActivity
                     // goes straight to the own children.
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
                        } while(!((Fragment)candidate instanceof ResultCallback));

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
                              // leaves found null, so the do-while moves on to the next entry.
                              if(fragment.isAdded()) {
                                 Iterator<Fragment> childIterator = fragment.getChildFragmentManager().getFragments().iterator();

                                 while(true) {
                                    Object child;
                                    if(childIterator.hasNext()) {
                                       child = childIterator.next();
                                       if(!((Fragment)child instanceof ResultCallback)) {
                                          continue;
                                       }
                                    } else {
                                       child = null;
                                    }

                                    found = (ResultCallback)child;
                                    break;
                                 }
                              } else {
                                 found = null;
                              }
                           } while(found == null);
                        } else {
                           found = (ResultCallback)topFragment;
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
                              if(!((Fragment)child instanceof ResultCallback)) {
                                 continue;
                              }
                           } else {
                              child = null;
                           }

                           found = (ResultCallback)child;
                           break;
                        }
                     } else {
                        found = null;
                     }

                     // Nothing matched anywhere, so the listener becomes null and the outer loop
                     // ends; the check after the loop then throws.
                     if(found == null) {
                        listener = null;
                        break;
                     }
                  }

                  listener = found;
                  break;
               }

               // A parent that implements ResultCallback ends the walk and becomes the listener.
               if(listener instanceof ResultCallback) {
                  break;
               }

               // Otherwise the walk climbs one level. At the top, getParentFragment() returns
               // null, which the next pass hands to the fallback search.
               parent = parent.getParentFragment();
               listener = parent;
            }
         }
      }

      // With no ResultCallback found, Intrinsics.throwNpe() throws a NullPointerException and
      // onSuccess is never delivered.
      if(listener == null) {
         Intrinsics.throwNpe();
      }

      ((ResultCallback)listener).onSuccess();
   }

   /**
    * Loading is switched off and the error logged before the generic error screen starts. If
    * getContext() returns null, a NullPointerException is thrown and no error screen is shown.
    */
   @Override
   public void onFailure(Throwable error) {
      this.getBinding().setLoading(false);
      this.getBinding().executePendingBindings();
      LogFacade.error(error);
      BaseApplication.Companion application = BaseApplication.Companion;
      Context context = this.getContext();
      if(context == null) {
         Intrinsics.throwNpe();
      }

      GenericErrorActivity.IntentBuilder intentBuilder = GenericErrorActivity.Companion;
      Context intentContext = this.getContext();
      if(intentContext == null) {
         Intrinsics.throwNpe();
      }

      // Mask 6 leaves the title and message at their defaults.
      application.startActivityInContext(context, GenericErrorActivity.IntentBuilder.createIntent$default(intentBuilder, intentContext, null, null, error, 6, null));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Cancelability is set before super.onCreate() runs, so the setting is already in place
      // during the superclass's creation step.
      this.setCancelable(false);
      super.onCreate(savedInstanceState);
   }

   /**
    * super.onDismiss runs first; the listener is then found the same way as in onDone. Every
    * dismissal reports onFailure() to it, including one that follows an onDone that already
    * reported onSuccess().
    */
   @Override
   public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // Resolve the listener: this fragment, the activity, a parent fragment, then any added fragment or its children.
      Object listener;
      if((Object)this instanceof ResultCallback) {
         listener = this;
      } else {
         FragmentActivity activity = this.getActivity();
         listener = (ResultCallback)(!(activity instanceof ResultCallback) ? null : activity);
         if(listener == null) {
            Fragment parent = this.getParentFragment();
            listener = parent;

            while(true) {
               if(listener == null) {
                  FragmentActivity hostActivity = this.getActivity();
                  AppCompatActivity appActivity = (AppCompatActivity)(!(hostActivity instanceof AppCompatActivity) ? null : hostActivity);
                  ResultCallback found;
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
                        } while(!((Fragment)candidate instanceof ResultCallback));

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
                                       if(!((Fragment)child instanceof ResultCallback)) {
                                          continue;
                                       }
                                    } else {
                                       child = null;
                                    }

                                    found = (ResultCallback)child;
                                    break;
                                 }
                              } else {
                                 found = null;
                              }
                           } while(found == null);
                        } else {
                           found = (ResultCallback)topFragment;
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
                              if(!((Fragment)child instanceof ResultCallback)) {
                                 continue;
                              }
                           } else {
                              child = null;
                           }

                           found = (ResultCallback)child;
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

               if(listener instanceof ResultCallback) {
                  break;
               }

               parent = parent.getParentFragment();
               listener = parent;
            }
         }
      }

      // No listener found: a NullPointerException is thrown after super.onDismiss has already run.
      if(listener == null) {
         Intrinsics.throwNpe();
      }

      ((ResultCallback)listener).onFailure();
   }

   /**
    * Builds one ToggleOption per device, in list order, with the device's position as its id so
    * that onItemSelected can index back into devices. Example: devices A and B with
    * hasCurrentDevice() true give (0, A, replace label, true) and (1, B, replace label, true), and
    * option 0 is preselected. With it false, both get an empty label and false, and nothing is
    * preselected. A null devices field or device list gives an empty list.
    */
   @Override
   public List<ToggleOption> buildItems() {
      List items = new ArrayList();
      // Computed once before the loop, so every option shares the same label and flag.
      boolean hasCurrent = this.hasCurrentDevice();
      DeviceRegistrationStatusInfo info = this.devices;
      if(info != null) {
         List deviceList = info.getDevices();
         if(deviceList != null) {
            int index = 0;
            Iterator deviceIterator = deviceList.iterator();

            while(deviceIterator.hasNext()) {
               Object device = deviceIterator.next();
               int nextIndex = index + 1;
               // index turns negative only after int overflow. Then
               // CollectionsKt.throwIndexOverflow() runs and, if it returns, throw null raises a
               // NullPointerException.
               if(index < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               String deviceName = ((Device)device).getDeviceName();
               String actionLabel;
               if(hasCurrent) {
                  actionLabel = this.getString(R.string.settings_devices_replace_option_replace);
               } else {
                  actionLabel = "";
               }

               // Mask 16 leaves the fifth argument at its default.
               items.add(new ToggleOption(index, deviceName, actionLabel, hasCurrent, null, 16, null));
               index = nextIndex;
            }
         }
      }

      // The empty check keeps CollectionsKt.first from throwing NoSuchElementException when there
      // are no devices.
      if(!items.isEmpty() && hasCurrent) {
         this.setSelectedItem((ToggleOption)CollectionsKt.first(items));
      }

      return items;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Context context = this.getContext();
      // A detached fragment has no context, so the view model cannot be built and the method fails
      // with IllegalStateException.
      if(context == null) {
         throw new IllegalStateException("Context is not available");
      } else {
         // The fragment passes itself as the AccountSyncViewModel.Callback it implements, which is
         // how the view model's results reach this class.
         AccountSyncViewModel viewModel = new AccountSyncViewModel(context, this);
         this.track(viewModel);
         this.devicesAdapter = viewModel;
         // In this class, devices is assigned only by onAccountLoaded. Unless it was set from
         // outside beforehand, it is still null here and the settings_devices_maximum header is
         // used; the other header names this device through DrmDeviceInfo.
         if(this.hasCurrentDevice()) {
            PlayerHeaderViewModel header = this.devicesAdapter;
            if(header == null) {
               throw null;
            }

            header.initValues(R.string.settings_devices_current_title, Drawables.ic_lg_icon_tv_default, R.string.settings_devices_current_subtitle, DrmDeviceInfo.INSTANCE.getDeviceName());
         } else {
            AccountSyncViewModel header = this.devicesAdapter;
            if(header == null) {
               throw null;
            }

            // Mask 8 leaves the last header value at its default.
            PlayerHeaderViewModel.initValues$default(header, R.string.settings_devices_maximum_title, 0, R.string.settings_devices_maximum_subtitle, null, 8, null);
         }

         AccountSyncViewModel loader = this.devicesAdapter;
         if(loader == null) {
            throw null;
         }

         // loadAccount gets the fragment's lifecycle owner. Loading is switched on below and stays
         // on until onAccountLoaded, onDone or onFailure clears it.
         loader.loadAccount(this.getLifecycleOwner());
         AccountSyncViewModel registered = this.devicesAdapter;
         if(registered == null) {
            throw null;
         }

         this.track(registered);
         this.getBinding().setLoading(true);
         RecyclerLayoutBinding layoutBinding = this.getBinding();
         AccountSyncViewModel shown = this.devicesAdapter;
         if(shown == null) {
            throw null;
         }

         // The same view model is bound to the layout, so the header values given above are the
         // ones shown.
         layoutBinding.setViewModel(shown);
         this.getBinding().executePendingBindings();
      }
   }

   /**
    * Links the account with the chosen device's id and shows loading until one of the callbacks
    * clears it. The option id is the device's position from buildItems, so the device list must
    * still match the one the options were built from. A null devices field makes the selection a
    * no-op.
    */
   @Override
   public void onItemSelected(ToggleOption option) {
      DeviceRegistrationStatusInfo info = this.devices;
      if(info != null) {
         Device device = (Device)info.getDevices().get(option.getId());
         AccountSyncViewModel adapter = this.devicesAdapter;
         if(adapter == null) {
            throw null;
         }

         adapter.linkAccount(this.getLifecycleOwner(), device.getDeviceId());
         this.getBinding().setLoading(true);
         this.getBinding().executePendingBindings();
      }

   }

   /**
    * This is the only place in the class that assigns devices, so hasCurrentDevice() and
    * buildItems see loaded data only after this runs.
    */
   @Override
   public void onAccountLoaded(DeviceRegistrationStatusInfo info) {
      this.getBinding().setLoading(false);
      this.getBinding().executePendingBindings();
      this.devices = info;
      this.updateItems();
   }
}
