/*
 * Receives the comment response for the goods detail screen and shows its first comment as a
 * preview: avatar loaded with Glide, total count, user name, relative posting time and text. With
 * no comments the preview container is hidden. Non-200 codes only toast the server message, and
 * 999 also calls reLogin. The subscription is stored in DisposableManager under a fixed comments
 * key.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import app.util.ActivityUtil;

import app.net.TimeUtils;
import app.rx.DisposableManager;

import com.syvodor.quickstores.R;
import com.syvodor.quickstores.business.view.GoodsDetailActivity;
import com.syvodor.quickstores.network.entity.GoodsCommentEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import app.image.GlideApp;

public class GoodsCommentObserver implements Observer<GoodsCommentEntity> {

    public final GoodsDetailPresenter presenter;

    public GoodsCommentObserver(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(GoodsCommentEntity entity) {
        switch (entity.code) {
            case 200:
                // Only the success branch checks whether the activity is destroyed; the toast
                // branches run regardless.
                if (!ActivityUtil.isDestroyed(presenter.view)) {
                    GoodsDetailActivity activity = presenter.view;
                    GoodsCommentEntity.CommentBodyBean body = entity.body;

                    // Stays 0 when body is null, though in that case the preview is hidden and the
                    // count is never shown.
                    int totalRecords = 0;

                    if (body != null) {
                        totalRecords = body.getTotalRecords();
                    }

                    // A null body, a null list or an empty list each lead to the else branch that
                    // hides the preview.
                    if (body != null && body.getList() != null && body.getList().size() > 0) {
                        GoodsCommentEntity.CommentBodyBean.CommentBean commentBean = body.getList().get(0);

                        // Placeholder and error image are both the default avatar, so a failed or
                        // missing image still leaves a picture.
                        GlideApp.with(activity)
                                .load("http://res.shop.example/app/" + commentBean.getCommentsImgUrl())
                                .placeholder(R.mipmap.default_avatar)
                                .error(R.mipmap.default_avatar)
                                .centerCrop()
                                .into(activity.rivGoodsCommentHeader);
                        // This is the total across all comments, not the list size; a total of 37
                        // reads "(37)".
                        activity.tvCommentCount.setText(String.format("(%d)", totalRecords));
                        activity.rivGoodsCommentUname.setText(commentBean.getUserName());

                        // The 'T' between date and time is replaced by a space so the string
                        // matches the pattern below.
                        String commentTime = commentBean.getCreateTime().replace("T", " ");
                        @SuppressLint("SimpleDateFormat")
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        try {
                            Date date = sdf.parse(commentTime);
                            // The parsed time in milliseconds is turned into relative text by
                            // TimeUtils.formatRelativeTime.
                            activity.rivGoodsCommentTime.setText(TimeUtils.formatRelativeTime(date.getTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();

                            // On a parse failure the time view is hidden rather than showing raw
                            // text; nothing here makes it visible again.
                            activity.rivGoodsCommentTime.setVisibility(View.GONE);
                        }

                        activity.rivGoodsCommentContent.setText(commentBean.getCommentsContent());
                        // The container is shown only after every field above is filled.
                        activity.llGoodsCommentContainer.setVisibility(View.VISIBLE);
                    } else {
                        activity.llGoodsCommentContainer.setVisibility(View.GONE);
                    }
                }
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
        if (ActivityUtil.isDestroyed(presenter.view)) return;
        ToastUtils.showLong(presenter.view.getString(R.string.network_error));

        Log.e(GoodsCommentObserver.class.toString(), e.getMessage() + "");
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableManager manager = DisposableManager.getInstance();
        if (manager.disposables.get("GOODS_DETAIL_ACTIVITY_GET_GOODS_COMMENTS") == null) {
            manager.disposables.put("GOODS_DETAIL_ACTIVITY_GET_GOODS_COMMENTS", d);
        }
    }
}
