/*
 * Callbacks for a changed row, given by position, id and flag, and for a full refresh.
 */
package app.home.rows;

public interface RowUpdateListener {
    void onRowChanged(int position, String id, boolean state);

    void onRefresh();
}
