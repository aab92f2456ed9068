/*
 * Loads the tool list for ToolsBoxActivity from the pay-tools service. A loading indicator is
 * shown before the request, the call runs on an IO thread, and the result is handled on the main
 * thread. Both the response and a network error dismiss that dialog first, unless the activity has
 * been destroyed. Code 200 replaces the activity's tool list and refreshes its adapter; -1 and
 * unknown codes toast the server message, and 999 also calls ActivityUtil.reLogin with the
 * activity.
 */
package app.presenter;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.ToolsBoxActivity;
import com.syvodor.quickstores.network.entity.ToolsEntity;

import app.util.JsonUtils;
import app.mvp.presenter.BasePresenter;
import app.network.api.PayToolsApi;
import app.rx.DisposableManager;
import app.util.ActivityUtil;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ToolsPresenter extends BasePresenter<ToolsBoxActivity> {
    public final PayToolsApi model = new PayToolsApi();

    public void loadTools() {
        // If the activity is already destroyed, no loading indicator is shown and no request is
        // made.
        if (ActivityUtil.isDestroyed(view)) {
            return;
        }
        view.showLoading();
        model.service.getTools("https://api.store.example/Api/Tools/GetTools")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ToolsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager manager = DisposableManager.getInstance();
                // The disposable is recorded under this key only when none is stored for it yet.
                if (manager.disposables.get("TOOLS_BOX_ACTIVITY_GET_TOOLS") == null) {
                    manager.disposables.put("TOOLS_BOX_ACTIVITY_GET_TOOLS", d);
                }
            }

            @Override
            public void onNext(ToolsEntity toolsEntity) {
                if (ActivityUtil.isDestroyed(view)) {
                    return;
                }
                view.dismissDialog();
                switch (toolsEntity.code) {
                    case 200:
                        ToolsBoxActivity activity = view;
                        // The tools are read from the entity's Body field.
                        List<ToolsEntity.ToolsBean> tools = toolsEntity.Body;
                        // The list is cleared even when the body is null or empty. The adapter is
                        // notified either way.
                        activity.toolsList.clear();
                        if (tools != null && tools.size() > 0) {
                            activity.toolsList.addAll(tools);
                        }
                        activity.toolsAdapter.notifyDataSetChanged();
                        break;
                    case -1:
                        com.blankj.utilcode.util.ToastUtils.showShort(toolsEntity.message);
                        break;
                    case 999:
                        com.blankj.utilcode.util.ToastUtils.showShort(toolsEntity.message);
                        // For 999, the activity itself is handed to reLogin after the message
                        // toast.
                        ActivityUtil.reLogin(view);
                        break;
                    default:
                        com.blankj.utilcode.util.ToastUtils.showLong(toolsEntity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtil.isDestroyed(view)) {
                    return;
                }
                view.dismissDialog();
                // Network errors show a fixed string resource and log the throwable with this
                // anonymous observer's class name.
                com.blankj.utilcode.util.ToastUtils.showLong(view.getString(R.string.network_error));
                JsonUtils.logError(e, new StringBuilder(), "", getClass().toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
