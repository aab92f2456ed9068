/*
 * Loads the three parts of a home screen fragment: banners, categories and a page of goods. It
 * does this through one GoodsListApi and writes each result straight into the fragment's public
 * fields and adapters. Each request runs on the RxJava io scheduler and delivers on the Android
 * main thread, so every callback touches the view on the UI thread. Each observer stores its
 * Disposable in the shared DisposableManager map under its own key. Each reply is switched on its
 * code: 200 fills the view, -1 and unknown codes show the server message, and 999 also starts a
 * re-login. The three loads are independent and can be called in any order.
 */
package app.presenter;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.HomeFragment;
import com.syvodor.quickstores.network.entity.BannerEntity;
import com.syvodor.quickstores.network.entity.GoodsListEntity;
import com.syvodor.quickstores.network.entity.HomeCategoryEntity;

import java.util.ArrayList;
import java.util.List;

import app.mvp.presenter.BasePresenter;
import app.network.api.GoodsListApi;
import app.rx.DisposableManager;
import app.util.JsonUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

public class HomePresenter extends BasePresenter<HomeFragment> {

    /**
     * Shared by all three loads. Banners and categories call its service directly, while goods go
     * through getGoodsList.
     */
    public final GoodsListApi homeModel;
    public HomePresenter(){
        homeModel = new GoodsListApi();
    }
    public void loadBanners() {
        // Fetches the banner list and turns each banner's image path into a full URL for the
        // fragment's banner widget.
        homeModel.service.getBanners("https://api.shop.example/api/home/banner/list")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager manager = DisposableManager.getInstance();
                // Only the first Disposable is stored. If the key already has an entry, this new
                // one is not stored and the existing entry stays.
                if (manager.disposables.get("HOME_FRAGMENT_GET_BAMMER_LIST")==null){
                    manager.disposables.put("HOME_FRAGMENT_GET_BAMMER_LIST",d);
                }
            }

            @Override
            public void onNext(Object bannerEntity) {
                BannerEntity entity=(BannerEntity)bannerEntity;
                switch (entity.code){
                    case 200://请求成功
                        // The destroyed check guards only the 200 branch, which writes the
                        // fragment's fields. The other branches show a toast, and 999 also reads
                        // the host activity.
                        if (ActivityUtil.isDestroyed(view)){
                            return;
                        }
                        // The fragment's banner list and the image URLs are built from the same
                        // body, so index i of the images matches index i of bannerBeans.
                        List<BannerEntity.BannerBean> list = view.bannerBeans = entity.body == null ? new ArrayList<>() : entity.body;
                        ArrayList<String> images = new ArrayList<>();
                        for (BannerEntity.BannerBean bean : list) {
                            // Each URL is the fixed resource prefix followed by the bean's
                            // relative image path. For example, a path of a/b.jpg gives prefix
                            // plus a/b.jpg. A null body gives an empty list, so no URLs are built.
                            images.add(JsonUtils.newBuilder("http://res.shop.example/app/").append(bean.getImgUrl())
                                    .toString());
                        }
                        // setImages replaces the widget's image list and start begins showing it.
                        // This also runs when the list is empty.
                        view.mBanner.setImages(images).start();
                        break;
                    case -1://错误提示
                        ToastUtils.showShort(entity.message);
                        break;
                    case 999://登陆失效
                        ToastUtils.showShort(entity.message);
                        // For 999 the session is no longer valid, so reLogin is given the
                        // fragment's host activity rather than the fragment.
                        ActivityUtil.reLogin(view.getActivity());
                        break;
                    default:
                        ToastUtils.showLong(entity.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // This reads a string through the view, so it first checks that the
                // fragment is still attached.
                if (ActivityUtil.isDestroyed(view)) {
                    return;
                }
                ToastUtils.showLong(view.getString(R.string.network_error));
                // Here getClass() is the anonymous observer's class, so the log is tagged with
                // that class and not with HomePresenter.
                JsonUtils.logError(e, new StringBuilder(), "", getClass().toString());
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * top is passed unchanged as the second argument of getHomeCategories. The reply replaces the
     * fragment's category rows.
     */
    public void loadCategories(int top) {
        homeModel.service.getHomeCategories("https://api.shop.example/api/home/goodsCategory/list", top)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

                DisposableManager manager= DisposableManager.getInstance();
                if (manager.disposables.get("HOME_FRAGMENT_GET_CATEGORY")==null){
                    manager.disposables.put("HOME_FRAGMENT_GET_CATEGORY",d);
                }
            }

            @Override
            public void onNext(Object categoryEntity) {

                HomeCategoryEntity entity=(HomeCategoryEntity)categoryEntity;

                switch (entity.code){
                    case 200://操作成功
                        if(ActivityUtil.isDestroyed(view)){
                            return;
                        }
                        List<HomeCategoryEntity.HomeCategoryBean> body = entity.body;
                        List<HomeCategoryEntity.HomeCategoryBean> list = body == null ? new ArrayList<>() : body;
                        // clear followed by addAll replaces the contents in place and keeps the
                        // same list object the fragment holds in categoryBeans.
                        view.categoryBeans.clear();
                        view.categoryBeans.addAll(list);
                        // With showExtraCategory set, one more bean is added after the server's
                        // rows, with only its name set. For example, 7 server categories give 8
                        // entries.
                        if (view.showExtraCategory) {
                            HomeCategoryEntity.HomeCategoryBean bean = new HomeCategoryEntity.HomeCategoryBean();
                            bean.setCategoryName("\u8d27\u6e90\u7c7b\u76ee");
                            view.categoryBeans.add(bean);
                        }
                        // The adapter is notified after the extra entry is added, so one redraw
                        // covers both the server rows and the appended entry.
                        view.categoryAdapter.notifyDataSetChanged();
                        break;
                    case -1://错误提示
                        ToastUtils.showShort(entity.message);
                        break;
                    case 999://登陆失效
                        ToastUtils.showShort(entity.message);
                        ActivityUtil.reLogin(view.getActivity());
                        break;
                    default:
                        ToastUtils.showLong(entity.message);
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtil.isDestroyed(view)) {
                    return;
                }
                ToastUtils.showLong(view.getString(R.string.network_error));
                JsonUtils.logError(e, new StringBuilder(), "", getClass().toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void loadGoods(int page,String keywords,int sortType) {
        // Page size is fixed at 12. page, keywords and sortType are forwarded to getGoodsList
        // together with this observer.
        homeModel.getGoodsList(page, 12, keywords, sortType, new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

                DisposableManager manager=DisposableManager.getInstance();
                if (manager.disposables.get("HOME_FRAGMENT_GET_GOODS")==null){
                    manager.disposables.put("HOME_FRAGMENT_GET_GOODS",d);
                }

            }

            @Override
            public void onNext(Object goodsListEntity) {
                GoodsListEntity entity=(GoodsListEntity)goodsListEntity;
                // Unlike the other two loads, the destroyed check comes before the switch, because
                // the refresh layout is stopped for every code.
                if(ActivityUtil.isDestroyed(view)){
                    return;
                }
                //停止刷新
                view.refreshLayout.finishRefresh();
                // Both the pull-refresh and load-more indicators are stopped, since this reply
                // does not record which one started the request.
                view.refreshLayout.finishLoadMore();
                switch (entity.code){
                    case 200://请求成功
                        GoodsListEntity.GoodsListBean body = entity.body;
                        // view.page decides whether to replace or append. Page 1 clears the list
                        // first; any other page appends, so page 2 with 12 rows grows a 12-row
                        // list to 24. The page counter is not advanced here.
                        if (view.page == 1) {
                            view.goodsBeans.clear();
                        }
                        // An empty page adds nothing; the list is redrawn either way, so a cleared
                        // page 1 shows no stale cells.
                        if (body != null && body.getList().size() > 0) {
                            view.goodsBeans.addAll(body.getList());
                        }
                        view.goodsAdapter.notifyDataSetChanged();
                        break;
                    case -1://错误提示
                        ToastUtils.showShort(entity.message);
                        break;
                    case 999://登陆失效
                        ToastUtils.showShort(entity.message);
                        ActivityUtil.reLogin(view.getActivity());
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
                //停止刷新
                view.refreshLayout.finishRefresh();
                view.refreshLayout.finishLoadMore();
                ToastUtils.showLong(view.getString(R.string.network_error));
                JsonUtils.logError(e, new StringBuilder(), "", getClass().toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
