/*
 * Shows API call counts per key in three text columns: keys, success counts and failure counts.
 * While attached to a window it listens to an ApiCallCounter. Each attach and each change
 * notification reads a fresh snapshot and passes it to setData. setData rebuilds all three columns
 * unless the list equals the one already shown. The counter and the three TextViews are read
 * without null checks, so they must be set before the view is attached.
 */
package app.dashboard;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.network2.ApiCallCounter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DashboardStatusView extends LinearLayout implements ApiCallCounter.Listener {
    public ApiCallCounter apiDashboardInterceptor;
    public List<ApiCallCounter.ApiCount> data;
    public TextView successView;
    public TextView failureView;
    public TextView dataView;

    static {
        new Marker(null);
    }

    @Override
    public void onApiCountsChanged(ApiCallCounter counter) {
        // The counter passed in is ignored, and the snapshot is re-read from the stored counter.
        setData(getApiDashboardInterceptor().snapshot());
    }

    public final ApiCallCounter getApiDashboardInterceptor() {
        return this.apiDashboardInterceptor;
    }

    public final List<ApiCallCounter.ApiCount> getData() {
        return this.data;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getApiDashboardInterceptor().addListener(this);
        // Fills the columns at once, so current counts show without waiting for the first change.
        setData(getApiDashboardInterceptor().snapshot());
    }

    @Override
    public void onDetachedFromWindow() {
        // Pairs with the addListener in onAttachedToWindow, and runs before super.
        getApiDashboardInterceptor().removeListener(this);
        super.onDetachedFromWindow();
    }

    public final void setApiDashboardInterceptor(ApiCallCounter apiCallCounter) {
        this.apiDashboardInterceptor = apiCallCounter;
    }

    public final void setData(List<ApiCallCounter.ApiCount> list) {
        // Intrinsics.areEqual is a null-safe equals, so an equal list, or null followed by null,
        // skips the rebuild.
        if (Intrinsics.areEqual(this.data, list)) {
            return;
        }
        this.data = list;
        TextView textView = this.dataView;
        StringBuilder keys = new StringBuilder();
        if (list != null) {
            for (ApiCallCounter.ApiCount apiCount : list) {
                // Each key is preceded by a newline, so the key column starts with an empty line.
                // Keys a and b give "\na\nb", which lines up with the header rows of the other two
                // columns.
                keys.append('\n');
                keys.append(apiCount.getKey());
            }
        }
        textView.setText(keys.toString());
        TextView textView2 = this.successView;
        StringBuilder successes = new StringBuilder().append("Success");
        if (list != null) {
            for (ApiCallCounter.ApiCount apiCount2 : list) {
                // The builder starts with the header, so each count lands on its own line: counts
                // 3 and 0 give "Success\n3\n0".
                if (successes.length() > 0) {
                    successes.append('\n');
                }
                successes.append(apiCount2.getSuccess());
            }
        }
        textView2.setText(successes.toString());
        TextView textView3 = this.failureView;
        StringBuilder failures = new StringBuilder().append("Failure");
        if (list != null) {
            for (ApiCallCounter.ApiCount apiCount3 : list) {
                if (failures.length() > 0) {
                    failures.append('\n');
                }
                failures.append(apiCount3.getFailure());
            }
        }
        textView3.setText(failures.toString());
    }

    protected DashboardStatusView() {
        super(null);
    }

    private static final class Marker {
        public Marker() {
        }

        public Marker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
