/*
 * Marker interface; the presenter's view field is typed with it.
 */
package app.mvp.view;

public interface BaseView {
}
