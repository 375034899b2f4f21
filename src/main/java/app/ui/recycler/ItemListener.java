package app.ui.recycler;

/**
 * Receives an item when it gains selection and when it is clicked.
 */
public interface ItemListener<T> {
    void onItemSelected(T item);

    void onItemClicked(T item);

}
