/*
 * Posts a paged goods search as a JSON body to a fixed URL. The network call runs on the io
 * scheduler, and the parsed GoodsListEntity reaches the caller's observer on the main thread.
 */
package app.network.api;

import app.mvp.model.BaseModel;
import app.net.RetrofitHolder;
import app.network.api2.HomeApi;

import com.syvodor.quickstores.network.entity.GoodsListEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GoodsListApi extends BaseModel {
    public final HomeApi service = RetrofitHolder.getInstance().retrofit.create(HomeApi.class);

    public void getGoodsList(int pageIndex, int pageSize, String keywords, int type, Observer<GoodsListEntity> observer) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("keyWords", keywords);
        map.put("type", type);
        // The map becomes a JSON object string such as
        // {"pageIndex":1,"pageSize":20,"keyWords":"tea","type":0}. Key order follows the map's
        // iteration, not the order of the put calls.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        service.postGoodsList("https://api.shop.example/api/home/goodsRecommend/list", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
