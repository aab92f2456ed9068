package app.mvp.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.mvp.presenter.BasePresenter;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    public P presenter;
    /**
     * 创建 {@link P}
     */
    public abstract P createPresenter();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter may return null; then no presenter is attached.
        presenter = createPresenter();
        if (presenter!=null){
            presenter.view = this;
        }
    }

    /**
     * Attaches again each time the view is created, also when it is recreated on a return from the
     * back stack, where onCreate does not run.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.view = this;
        }
    }

    /**
     * Detaches with the view hierarchy, which is destroyed before the fragment itself.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null && presenter.view != null) {
            presenter.view = null;
        }
    }

}
