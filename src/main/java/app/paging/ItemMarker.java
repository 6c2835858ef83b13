/*
 * Declares an empty generic marker interface, so implementers provide no methods.
 */
package app.paging;

public interface ItemMarker<T> {
}
