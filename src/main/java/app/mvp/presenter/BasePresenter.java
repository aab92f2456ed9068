/*
 * Base for presenters; BaseActivity sets and clears its public view field.
 */
package app.mvp.presenter;

import app.mvp.view.BaseView;

public abstract class BasePresenter<V extends BaseView> {
    public V view;
}
