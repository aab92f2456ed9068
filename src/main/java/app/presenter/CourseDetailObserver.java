package app.presenter;

import android.util.Log;

import app.rx.DisposableManager;

import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.network.entity.CourseDetailEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the course detail response for its presenter's screen and keeps its subscription in the
 * shared registry under one key. It closes the loading dialog on both success and failure, and
 * routes the server code to data, a toast or a re-login.
 */
public class CourseDetailObserver implements Observer {
    public final CourseDetailPresenter presenter;

    public CourseDetailObserver(CourseDetailPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        // The disposable is stored only if no entry exists under this key, so an earlier one is
        // kept.
        if (manager.disposables.get("COURSE_FRAGMENT_GET_COURSE_DETAIL") == null) {
            manager.disposables.put("COURSE_FRAGMENT_GET_COURSE_DETAIL", d);
        }
    }

    @Override
    public void onNext(Object o) {
        CourseDetailEntity entity = (CourseDetailEntity) o;
        // A response after the screen has closed is dropped, before the view is touched.
        if (ActivityUtil.isDestroyed(presenter.view)) return;
        presenter.view.dismissDialog();
        // For example, code 200 hands body to setData, -1 shows the message briefly, 999 shows it
        // and calls reLogin, and anything else shows it as a long toast.
        switch (entity.code){
            case 200:
                presenter.view.setData(entity.body);
                break;
            case -1:
                ToastUtils.showShort(entity.message);
                break;
            case 999:
                ToastUtils.showShort(entity.message);
                ActivityUtil.reLogin(presenter.view);
                break;
            default:
                ToastUtils.showLong(entity.message);
                break;
        }
    }


    @Override
    public void onError(Throwable e) {
        // On failure the dialog and error string use the view, while the screen is open.
        if (ActivityUtil.isDestroyed(presenter.view)) return;
        presenter.view.dismissDialog();
        ToastUtils.showLong(presenter.view.getString(R.string.network_error));
        // Prefixing with an empty string keeps the log call valid when getMessage returns null,
        // which then logs the text null.
        Log.e(getClass().toString(), "" + e.getMessage());
    }

    @Override
    public void onComplete() {

    }

}
