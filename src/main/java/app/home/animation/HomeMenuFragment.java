/*
 * Runs a side menu that expands and collapses with animation, moves focus between regions on arrow
 * keys, and reports focus results to an AnimationHost. The key handlers change focusPart and the
 * containers' selected state. refreshMenuState pushes expanded and previousFocusPart into the
 * views, then copies previousFocusPart into focusPart. updateFocus reports the current region to
 * the callbacks and collapses the menu. setExpanded animates only on a real change, and cancels
 * any animation still running. A focus request made before the view exists waits in
 * pendingFocusId, and callbacks must be set before any key or focus handling.
 */
package app.home.animation;

import app.R;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.overlay.ContentFragment;
import app.home.menu.MenuViewModel;
import app.ui.binding.MenuBindingBase;
import app.ui.menu.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ralrevex.horizongo.core.view.component.menu.MenuView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HomeMenuFragment extends ContentFragment {

    /**
     * Regions: 0 is outside the menu with the right container selected, 1 is the menu list, and 2
     * is settings with the left container selected. The value -1 means no region has been set and
     * falls to the error branch in updateFocus.
     */
    private static final int SETTINGS_MENU_FOCUS = 2;
    private static final int MENU_FOCUS = 1;
    private static final int NO_FOCUS = 0;
    private static final int INVALID_FOCUS = -1;
    /**
     * Shared by the animator sets and every text fade, so all parts of one transition end
     * together.
     */
    private static final long ANIMATION_DURATION_MILLIS = 300L;

    /**
     * True once onCreateView has inflated binding; the key handlers and animate methods read
     * binding without checking it.
     */
    public boolean bound;
    public boolean expanded;
    public int nightColor;
    public int nightColorTranslucent;
    public int expandedWidth;
    public int collapsedWidth;
    /**
     * The region that key handling works on; refreshMenuState overwrites it with
     * previousFocusPart.
     */
    public int focusPart = INVALID_FOCUS;
    /**
     * The region that refreshMenuState restores in the views; updateFocus records the region it
     * reported here.
     */
    public int previousFocusPart = INVALID_FOCUS;
    /**
     * The last item passed to the callbacks; updateFocus compares against it to tell a repeat
     * press from a new choice.
     */
    public MenuItem focusedItem;
    /**
     * The transition in progress, kept so the next one can cancel it and width and colour are
     * never driven by two sets at once.
     */
    public AnimatorSet animatorSet;
    public String pendingFocusId;
    public AnimationHost callbacks;
    public MenuViewModel viewModel;
    public MenuBindingBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();

        MenuViewModel menuViewModel = new MenuViewModel(context);
        track(menuViewModel);
        viewModel = menuViewModel;
        // The two colours and two widths are the fixed endpoints for the expand and collapse
        // animations.
        nightColor = ContextCompat.getColor(context, R.color.night);
        nightColorTranslucent = ContextCompat.getColor(context, R.color.night_80);
        expandedWidth = context.getResources().getDimensionPixelSize(R.dimen.home_menu_open_width);
        collapsedWidth = context.getResources().getDimensionPixelSize(R.dimen.home_menu_closed_width);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.loadMenu(getLifecycleOwner(), getContext());
        // Runs after the load call, so the restored focus is applied against the menu as it stands
        // at that moment.
        refreshMenuState();
    }

    @Override
    public boolean canSelect() {
        // A select key goes through updateFocus as well, and is always reported as handled.
        return canMenu();
    }

    @Override
    public boolean canMenu() {
        updateFocus();
        return true;
    }

    @Override
    public boolean canMoveUp() {
        // While collapsed, every arrow handler returns false and leaves the key unhandled.
        if (!expanded) {
            return false;
        }
        // Up from settings (2) goes to the list (1). In the list, up moves to the previous item,
        // and at the top it leaves to region 0 and selects the right container. The method returns
        // false only from region 0 or -1.
        if (focusPart == SETTINGS_MENU_FOCUS) {
            focusPart = MENU_FOCUS;
            binding.menuView.allowsSeek();
            binding.leftContainer.setSelected(false);
            return true;
        } else if (focusPart == MENU_FOCUS) {
            boolean moved = binding.menuView.selectPrevious();
            if (moved) {
                return true;
            } else {
                focusPart = NO_FOCUS;
                binding.rightContainer.setSelected(true);
                binding.menuView.allowsCasting();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canMoveRight() {
        if (!expanded) {
            return false;
        }
        if (focusPart == SETTINGS_MENU_FOCUS) {
            return false;
        }
        if (focusPart == MENU_FOCUS) {
            // At the end of the list, focus moves to settings only when getEvents().get() is true.
            // Either way the key is consumed.
            if (!binding.menuView.selectNext()) {
                if (viewModel.getEvents().get()) {
                    focusPart = SETTINGS_MENU_FOCUS;
                    binding.leftContainer.setSelected(true);
                    binding.menuView.allowsCasting();
                } else {
                    return true;
                }
            }
            return true;
        } else {
            // From region 0 or -1, right enters the list if the menu view accepts it, otherwise
            // settings if the events flag is true. Every path here returns true.
            binding.rightContainer.setSelected(false);
            if (binding.menuView.allowsSeek()) {
                focusPart = MENU_FOCUS;
                return true;
            } else if (viewModel.getEvents().get()) {
                focusPart = SETTINGS_MENU_FOCUS;
                binding.leftContainer.setSelected(true);
                return true;
            }
            return true;
        }
    }

    @Override
    public boolean canMoveLeft() {
        if (!expanded) {
            return false;
        }

        // Only in the list does the menu view see the left key, but the key counts as handled in
        // every region while expanded.
        if (focusPart == MENU_FOCUS) {
            binding.menuView.allowsDownload();
        }
        return true;
    }

    @Override
    public boolean canMoveDown() {
        if (!expanded) {
            return false;
        }
        // Only the list region can keep the down key, and only when the menu view takes it.
        if (focusPart == MENU_FOCUS && binding.menuView.allowsPip()) {
            return true;
        }
        // The open menu is drawn over the page and gets the key first: what the menu view leaves
        // closes the menu and hands the page its focus back, as the activity's right key does,
        // before the page under it can take the key.
        callbacks.hide();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (MenuBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_home_menu, container, false);
        bound = true;
        binding.setMenuViewModel(viewModel);
        // Copying the current region first makes refreshMenuState restore the focus set before the
        // view existed. For example, focusPart 2 selects the left container and focuses the last
        // item.
        previousFocusPart = focusPart;
        refreshMenuState();
        // bound is already true here, so focusItem takes the bound branch and clears the pending
        // id.
        if (pendingFocusId != null) {
            focusItem(pendingFocusId);
        }
        // Applies the view model to the views before the root is returned, instead of on the next
        // frame.
        binding.executePendingBindings();
        return binding.getRoot();
    }


    public final boolean isExpanded() {
        return expanded;
    }

    public final void setCallbacks(AnimationHost callbacks) {
        this.callbacks = callbacks;
    }

    public final boolean open() {
        setExpanded(true);
        return true;
    }

    public final void collapse() {
        setExpanded(false);
    }

    public final void setExpanded(boolean expanded) {
        // Setting the same value again starts no animation, so open() can be called repeatedly.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            animateStateChange();
        }
    }

    public final void focusItem(String itemId) {
        if (bound) {
            pendingFocusId = null;
            binding.menuView.setFocus(itemId);
            // focusedItem is read back from the menu view rather than set from itemId.
            focusedItem = binding.menuView.getCurrentFocus();
        } else {
            pendingFocusId = itemId;
        }
        // Runs in both branches, so even an unbound request resets focusPart to previousFocusPart.
        refreshMenuState();
    }

    public final MenuItem getItemAt(int position) {
        return bound ? binding.menuView.getMenuItem(position) : null;
    }

    public final MenuItem findItemById(String page) {
        if (bound) {
            MenuViewModel menuViewModel = binding.getMenuViewModel();
            if (menuViewModel != null) {
                ObservableField<List<MenuItem>> menuItems = menuViewModel.getMenuItems();
                if (menuItems != null) {
                    List<MenuItem> items = menuItems.get();
                    if (items != null) {
                        for (MenuItem item : items) {
                            // Matches on the item's page id; the first match wins, and null comes
                            // back at any missing step.
                            if (Intrinsics.areEqual(item.getPage().getId(), page)) {
                                return item;
                            }
                        }
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public final void animateCollapse() {
        binding.menuContainer.setHasFocus(false);
        refreshMenuState();
        ValueAnimator backgroundAnimator = ValueAnimator.ofArgb(nightColor, nightColorTranslucent);
        backgroundAnimator.addUpdateListener(new BackgroundColorListener(this));
        ValueAnimator widthAnimator = ValueAnimator.ofInt(expandedWidth, collapsedWidth);
        widthAnimator.addUpdateListener(new WidthAnimationListener(this));
        Animator titleOutAnimator = createCloseAnimation(binding.titleView);
        Animator subtitleOutAnimator = createCloseAnimation(binding.subtitleView);
        // Each TextView in the menu gets its own fade-out, built through the function reference.
        List<Animator> menuOutAnimators = binding.menuView.mapTextViews(new CloseAnimationReference(this));

        List<Animator> animators = CollectionsKt.mutableListOf(new Animator[]{backgroundAnimator, widthAnimator, titleOutAnimator, subtitleOutAnimator});
        animators.addAll(menuOutAnimators);

        // Cancels the old set first, so the new set alone drives the shared properties.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // On a set, this duration is applied to every child animator.
        animatorSet.setDuration(ANIMATION_DURATION_MILLIS);
        animatorSet.start();
        this.animatorSet = animatorSet;
    }

    public final void animateExpand() {
        binding.menuContainer.setHasFocus(true);
        refreshMenuState();
        // Same structure as animateCollapse with each range reversed and fade-ins in place of
        // fade-outs; each range starts at its fixed endpoint, not at the current value.
        ValueAnimator backgroundAnimator = ValueAnimator.ofArgb(nightColorTranslucent, nightColor);
        backgroundAnimator.addUpdateListener(new ColorUpdateListener(this));

        ValueAnimator widthAnimator = ValueAnimator.ofInt(collapsedWidth, expandedWidth);
        widthAnimator.addUpdateListener(new LayoutWidthListener(this));

        Animator titleOutAnimator = createOpenAnimation(binding.titleView);
        Animator subtitleOutAnimator = createOpenAnimation(binding.subtitleView);

        List<Animator> menuInAnimators = binding.menuView.mapTextViews(new OpenAnimationRef(this));

        List<Animator> animators = CollectionsKt.mutableListOf(new Animator[]{backgroundAnimator, widthAnimator, titleOutAnimator, subtitleOutAnimator});
        animators.addAll(menuInAnimators);

        if (animatorSet != null) {
            animatorSet.cancel();
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(ANIMATION_DURATION_MILLIS);
        animatorSet.start();
        this.animatorSet = animatorSet;
    }

    public final void updateFocus() {
        // Region 0 clears focusedItem and hides. In region 1 the same item shows again, while a
        // new item closes (settings item) or binds (other items) and then collapses. With no
        // current item, nothing happens. Region 2 opens and collapses.
        switch (focusPart) {
            case NO_FOCUS:
                focusedItem = null;
                previousFocusPart = focusPart;
                callbacks.hide();
                break;
            case MENU_FOCUS:
                MenuItem currentFocus = binding.menuView.getCurrentFocus();
                if (currentFocus != null) {
                    if (Intrinsics.areEqual(currentFocus, focusedItem)) {
                        callbacks.show();
                    } else {
                        focusedItem = currentFocus;
                        if (currentFocus.isSettingsMenuItem()) {
                            callbacks.close();
                        } else {
                            callbacks.bind(currentFocus);
                        }
                        previousFocusPart = focusPart;
                        animateCollapse();
                    }
                }
                break;
            case SETTINGS_MENU_FOCUS:
                previousFocusPart = focusPart;
                callbacks.open();
                animateCollapse();
                break;
            default:
                app.log.LogFacade.error(new IllegalStateException("Unknown focus part: " + focusPart));
                break;
        }
    }

    public final void animateStateChange() {
        // Reads the field after setExpanded has changed it, so the animation goes toward the new
        // state.
        if (expanded) {
            animateExpand();
        } else {
            animateCollapse();
        }
    }

    public final void refreshMenuState() {
        if (bound) {
            binding.menuView.setCollapsed(!expanded);
            binding.leftContainer.setEnabled(expanded);
            binding.rightContainer.setEnabled(expanded);
            // Restores focus in the list from the last reported item's id, or from null if none
            // has been reported yet.
            if (previousFocusPart == MENU_FOCUS) {
                MenuView menuView = binding.menuView;
                menuView.setFocus(menuView.resolveFocus(focusedItem != null ? focusedItem.getId() : null));
                focusedItem = binding.menuView.getCurrentFocus();
                binding.leftContainer.setSelected(false);
                binding.rightContainer.setSelected(false);
            } else if (previousFocusPart == SETTINGS_MENU_FOCUS) {
                binding.leftContainer.setSelected(true);
                binding.rightContainer.setSelected(false);
                // Settings focus lands on the label of the last menu item.
                binding.menuView.setFocus(binding.menuView.getItemLabel(binding.menuView.getItemCount() - 1));
                binding.menuView.allowsCasting();
            }
        }
        // Runs even when unbound. For example, after a key moves focusPart to 2, a refresh with
        // previousFocusPart 1 puts it back to 1.
        focusPart = previousFocusPart;
    }

    /**
     * Lets outside code choose which region the next refresh restores, and applies it at once.
     */
    public final void setPreviousFocusPart(int focusPart) {
        this.previousFocusPart = focusPart;
        refreshMenuState();
    }

    /**
     * Static bridge called by CloseAnimationReference.invoke.
     */
    public static final Animator access$createCloseAnimation(HomeMenuFragment fragment, TextView textView) {
        return fragment.createCloseAnimation(textView);
    }

    public final Animator createCloseAnimation(TextView textView) {
        com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator animatorBuilder = com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator.animate(textView);
        // Fades the text to fully transparent over the shared duration, with a HideViewOnEnd
        // listener attached for the view.
        animatorBuilder.alpha(0.0F);
        animatorBuilder.setDuration(ANIMATION_DURATION_MILLIS);
        animatorBuilder.addListener(new HideViewOnEnd(textView));
        return animatorBuilder.get();
    }

    public static final Animator access$createOpenAnimation(HomeMenuFragment fragment, TextView textView) {
        return fragment.createOpenAnimation(textView);
    }

    public final Animator createOpenAnimation(TextView textView) {
        com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator animatorBuilder = com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator.animate(textView);
        // The opposite of createCloseAnimation: fades to fully opaque, with a ShowViewOnStart
        // listener attached.
        animatorBuilder.alpha(1.0F);
        animatorBuilder.setDuration(ANIMATION_DURATION_MILLIS);
        animatorBuilder.addListener(new ShowViewOnStart(textView));
        return animatorBuilder.get();
    }

    public static final class Companion {

        public Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static accessor for binding; it returns null before onCreateView.
     */
    public static final MenuBindingBase getBinding(HomeMenuFragment fragment) {
        return fragment.binding;
    }

    static {
        // Creates a Companion instance and keeps no reference to it.
        new Companion(null);
    }
}
