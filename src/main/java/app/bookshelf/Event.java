/*
 * Wraps a non-null value with a handled flag so observers can consume it only once.
 */
package app.bookshelf;

public class Event<T> {
    public final T content;
    public boolean handled = false;

    public Event(T content) {
        if (content == null) throw new IllegalArgumentException("null values in Event are not allowed.");
        this.content = content;
    }
}
