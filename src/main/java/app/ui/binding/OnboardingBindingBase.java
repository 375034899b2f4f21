/*
 * Declares an abstract binding for an onboarding list screen. It keeps the empty-state text,
 * loading bar, action text and RecyclerView from the mapped views. It also holds presenter, title
 * and subtitle variables, and a concrete subclass implements the title and subtitle setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.onboarding3.OnboardingPresenter;

public abstract class OnboardingBindingBase
    extends ViewDataBinding
{
    public final TextView emptyText;
    public final ProgressBar loadingBar;
    public final TextView actionText;
    public final RecyclerView recyclerView;
    public OnboardingPresenter viewModel;
    public String title;
    public String subtitle;

    public OnboardingBindingBase(Object obj, View view, int i, RelativeLayout relativeLayout, TextView textView, TextView textView2, ProgressBar progressBar, FrameLayout frameLayout, TextView textView3, RecyclerView recyclerView, FrameLayout frameLayout2) {
        super(obj, view, i);
        this.emptyText = textView;
        this.loadingBar = progressBar;
        this.actionText = textView3;
        this.recyclerView = recyclerView;
    }

    public abstract void setTitle(final String p0);

    public abstract void setSubtitle(final String p0);
}
