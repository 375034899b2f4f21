/*
 * Contract for handing one value of type T to a consumer.
 */
package app.recycler;

public interface DataConsumer<T> {
    void setData(T data);
}
