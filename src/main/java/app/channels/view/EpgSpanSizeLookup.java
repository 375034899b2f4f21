/*
 * Gives each item of the live TV grid its width in spans from the adapter's view type. Type 1
 * takes 6 spans, type 2 takes 1 and type 3 takes 2, so three type 3 items fill one type 1 width.
 */
package app.channels.view;

import androidx.recyclerview.widget.GridLayoutManager;

import app.livetv.adapter.LiveTvAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EpgSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  public LiveTvAdapter adapter;

  static {
    new EpgSpanSizeLookup.Companion(null);
  }

  public final void setAdapter(LiveTvAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public int getSpanSize(int position) {
    // setAdapter must be called before layout asks for sizes. Any other view type throws
    // IllegalArgumentException naming that type.
    switch (adapter.getItemViewType(position)) {
      case 1:
        return 6;
      case 2:
        return 1;
      case 3:
        return 2;
      default:
        String message = new StringBuilder()
          .append("Unknown item view type: ")
          .append(adapter.getItemViewType(position))
          .toString();
        throw new IllegalArgumentException(message);
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
