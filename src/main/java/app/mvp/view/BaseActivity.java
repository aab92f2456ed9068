/*
 * Activity base that builds its presenter in onCreate through createPresenter and points the
 * presenter's view at itself. In onDestroy it clears that link, so the presenter no longer holds
 * the finished activity. A null presenter skips both steps, so subclasses may return null when
 * they need no presenter.
 */
package app.mvp.view;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.mvp.presenter.BasePresenter;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {


    public P presenter;
    
    
    /**
     * 创建 {@link P}
     */
    public abstract P createPresenter();
    
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter!=null){
            presenter.view = this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null && presenter.view != null) {
            presenter.view = null;
        }
    }
}
