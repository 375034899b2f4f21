/*
 * Abstract binding for a list screen. It holds the RecyclerView, empty-text view, progress
 * container and error-message view from its constructor, plus header text, footer text and an
 * observable loading state, whose setters subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ResultsListBinding extends ViewDataBinding {

    public final RecyclerView mListView;
    public final TextView mEmptyView;
    public final FrameLayout mProgressContainer;
    public final TextView mMessageView;

    public ObservableBoolean mLoadingState;
    public String mHeaderText;
    public String mFooterText;

    public ResultsListBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView rvListView, FrameLayout flListHeader, RelativeLayout rlListFooter, TextView tvEmptyText, FrameLayout flListProgress, TextView tvListErrorMessage) {
        super(bindingComponent, view, localFieldCount);
        this.mListView = rvListView;
        this.mEmptyView = tvEmptyText;
        this.mProgressContainer = flListProgress;
        this.mMessageView = tvListErrorMessage;
    }

    public abstract void setHeaderText(String headerText);
    public abstract void setFooterText(String footerText);

    /**
     * Takes the ObservableBoolean itself rather than a boolean, so an implementation can follow
     * later changes instead of copying one value.
     */
    public abstract void setLoadingState(ObservableBoolean state);
}
