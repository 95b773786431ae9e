/*
 * Empty interface that StopwatchPresenter implements; it declares no methods.
 */
package app.stopwatch.timer;

public interface Presenter {
}
