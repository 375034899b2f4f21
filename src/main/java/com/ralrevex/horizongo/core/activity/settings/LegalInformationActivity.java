/*
 * Shows legal information on two tabs, privacy and terms and conditions. onCreate binds the
 * layout, fills the tab bar, builds a tracked presenter over the legal repository, starts its load
 * and binds it. It then installs a selection listener built on this activity and selects the first
 * tab. The static getters expose the binding and the presenter to other classes.
 */
package com.ralrevex.horizongo.core.activity.settings;

import app.R;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.TabsBinding;
import app.settings.support.TitleDescriptionViewModel;
import app.jalreto.LegalRepository;
import app.overlay.TabItem;
import app.base.activity.BaseActivity;
import app.settings.LegalInformationSelectAction;

import com.ralrevex.horizongo.core.view.component.tabs.TabsView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LegalInformationActivity extends BaseActivity {
    /**
     * Read in onCreate to build the presenter, so it must hold its value before onCreate runs.
     */
    public LegalRepository model;
    public TabsBinding binding;
    public TitleDescriptionViewModel presenter;

    static {
        new Companion(null);
    }

    public static final TabsBinding getBinding(LegalInformationActivity activity) {
        return activity.binding;
    }

    public static final TitleDescriptionViewModel getPresenter(LegalInformationActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any result for request code 1863 closes this screen, whatever the result code. The
        // superclass still sees every result.
        if (requestCode == 1863) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_legal_information);
        if (contentView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        binding = (TabsBinding) contentView;

        // Tab ids 0 and 1 follow the order of the strings: privacy first, then terms and
        // conditions.
        binding.tabs.populate(CollectionsKt.listOf(new TabItem[]{
                new TabItem(0, getString(R.string.settings_title_privacy)),
                new TabItem(1, getString(R.string.settings_title_terms_conditions))
        }));

        presenter = track(new TitleDescriptionViewModel(this, model));
        // The load is tied to this activity's lifecycle owner and starts before the presenter is
        // bound to the layout.
        presenter.loadAll(getLifecycleOwner());
        binding.setViewModel(presenter);
        // The listener is installed before tab 0 is selected. So if selecting a tab notifies the
        // listener, the listener also sees this first selection of the privacy tab.
        binding.tabs.setSelectionListener(new LegalInformationSelectAction(this));
        // Mask 2 keeps the default for the second argument.
        TabsView.selectIndex$default(binding.tabs, 0, false, 2, null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
