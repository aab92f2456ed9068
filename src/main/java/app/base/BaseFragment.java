/*
 * Provides a base for fragments that inflate their layout once and reuse that root view whenever
 * the view is requested again. onCreateView inflates getLayoutId(), binds ButterKnife and calls
 * initViews only the first time, then detaches the root from any earlier parent before returning
 * it. onDestroy disposes the tags from getSubscribedTags().
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import app.mvp.presenter.BasePresenter;
import app.rx.DisposableManager;

import java.util.ArrayList;

public abstract class BaseFragment<P extends BasePresenter> extends app.mvp.view.BaseFragment<P> {
    public boolean inflated = false;
    public View rootView;
    public Activity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        activity = getActivity();

        // rootView is never cleared here, so later calls reuse the existing views and their state,
        // and initViews does not run again.
        if (rootView == null) {

            rootView = inflater.inflate(getLayoutId(), container, false);

            ButterKnife.bind(this, rootView);

            initViews(rootView);
        }

        //删除父View，防止二次使用时报错
        ViewGroup parent = (ViewGroup) rootView.getParent();

        if (parent != null) {

            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ArrayList<String> tags = getSubscribedTags();

        // A null or empty list skips disposal. Here disposal happens after super.onDestroy(),
        // whereas BaseActivity disposes before calling super.
        if (tags != null && tags.size() != 0) {

            //注销任务
            for (String subscribedTag : tags) {

                DisposableManager.getInstance().dispose(subscribedTag);
            }
        }
    }

    /**
     * Empty by default; subclasses may override it.
     */
    public void onVisibleChanged(boolean visible) {
    }

    public abstract ArrayList<String> getSubscribedTags();

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);
}
