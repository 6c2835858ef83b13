/*
 * An empty marker interface; PlayBinder implements it and it declares no methods.
 */
package app.play.binder;

public interface BinderContract {
}
