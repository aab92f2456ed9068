/*
 * Runs a paged keyword search for KeywordsActivity. The view's touchBlocked flag stops repeat
 * searches, a loading dialog is shown, and a JSON body with pageIndex, pageSize and keyword is
 * posted. The observer is built first and subscribed last. Replies arrive on the main thread,
 * where the flag is cleared, both refresh indicators stop and the dialog is dismissed before the
 * code is handled. On 200 the activity's keywordsList is cleared or extended. The Disposable is
 * stored under KEYWORDS_ACTIVITY_GET.
 */
package app.presenter;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.KeywordsActivity;
import com.syvodor.quickstores.network.entity.KeywordsEntity;

import java.util.HashMap;

import org.json.JSONObject;

import app.mvp.presenter.BasePresenter;
import app.network.api.PayToolsApi;
import app.rx.DisposableManager;
import app.util.JsonUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

public class KeywordsPresenter extends BasePresenter<KeywordsActivity> {
    public final PayToolsApi keywordsModel;

    public KeywordsPresenter(){
        keywordsModel = new PayToolsApi();
    }

    /**
     * The keywords and pageIndex arguments go only into the request body. On reply, view.pageIndex
     * decides whether to clear the list, and the adapter's highlight word is read again from
     * etKeywords.
     */
    public void searchKeywords(final String keywords, int pageIndex){
        if(ActivityUtil.isDestroyed(view)){
            return;
        }
        // touchBlocked is a re-entry guard: a search started while one is in flight is dropped,
        // not queued, and the pull or load-more indicator it started is stopped. Every callback
        // path that returns early leaves it set.
        if (view.touchBlocked) {
            view.refreshLayout.finishRefresh();
            view.refreshLayout.finishLoadMore();
            return;
        }
        // Set before the request is built, so a second call that arrives before the reply hits the
        // guard above.
        view.touchBlocked = true;
        view.showLoading();
        Observer observer = new Observer(){
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager manager = DisposableManager.getInstance();
                if(manager.disposables.get("KEYWORDS_ACTIVITY_GET")==null){
                    manager.disposables.put("KEYWORDS_ACTIVITY_GET",d);
                }
            }

            @Override
            public void onNext(Object keywordsEntity) {
                KeywordsEntity entity = (KeywordsEntity) keywordsEntity;
                if(ActivityUtil.isDestroyed(view)){
                    return;
                }
                // Cleared before the switch, so a reply with any code, including -1 and 999, lets
                // searching start again.
                view.touchBlocked = false;
                view.refreshLayout.finishRefresh();
                view.refreshLayout.finishLoadMore();
                view.dismissDialog();
                switch (entity.code){
                    case 200://请求成功
                        KeywordsEntity.KeywordsListBean body = entity.body;
                        // The activity's pageIndex is checked here, not the argument. A value of 1
                        // means a fresh search that replaces the previous results.
                        if (view.pageIndex == 1) {
                            view.keywordsList.clear();
                        }
                        // The page advances only when rows arrive. For example, page 1 returning
                        // 15 rows moves view.pageIndex to 2, while an empty page leaves it
                        // unchanged so the next load-more asks for the same page.
                        if (body != null && body.getList() != null && body.getList().size() > 0) {
                            view.keywordsList.addAll(body.getList());
                            // The adapter's keyword comes from the text field at reply time and is
                            // updated only when new rows were added.
                            view.adapter.keyword = JsonUtils.getText(view.etKeywords);
                            view.pageIndex++;
                        }
                        view.adapter.notifyDataSetChanged();
                        break;
                    case -1://错误提示
                        ToastUtils.showShort(entity.message);
                        break;
                    case 999://登陆失效
                        ToastUtils.showShort(entity.message);
                        ActivityUtil.reLogin(view);
                        break;
                    default:
                        ToastUtils.showLong(entity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if(ActivityUtil.isDestroyed(view)){
                    return;
                }
                view.touchBlocked = false;
                view.refreshLayout.finishRefresh();
                view.refreshLayout.finishLoadMore();
                view.dismissDialog();
                ToastUtils.showLong(view.getString(R.string.network_error));
                JsonUtils.logError(e, new StringBuilder(), "", getClass().toString());
            }

            @Override
            public void onComplete() {

            }
        };
        // The body holds pageIndex as passed, a fixed pageSize of 15 and the keyword. JSONObject
        // turns the map into one JSON object, which is sent as UTF-8 JSON.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 15);
        map.put("keyword", keywords);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        // The request runs on the io scheduler and callbacks arrive on the main thread, because
        // the observer changes views.
        keywordsModel.service.postKeywords("https://api.shop.example/api/mine/keyword/list", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
