/*
 * Opens a course video when a course item is tapped, but only after three checks pass: a logged-in
 * user is stored, the user's version level is at least the video's, and the video URL is usable.
 * If any check fails, a tip dialog is shown instead of navigating. On success the video screen
 * receives the URL and title as extras.
 */
package app.business.goods.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util.JsonUtils;
import app.util.ActivityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvodor.quickstores.business.view.CourseDetailActivity;
import com.syvodor.quickstores.business.view.VideoWebViewActivity;
import com.syvodor.quickstores.network.entity.CourseDetailEntity;
import com.syvodor.quickstores.network.entity.UserEntity;

public class CourseItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CourseDetailActivity activity;

    public CourseItemClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty stored USER_INFO string means no user is logged in, so the tip dialog is shown
        // with a null message.
        String userInfoText = ActivityUtil.getString("USER_INFO", "");
        if (TextUtils.isEmpty(userInfoText)) {
            ActivityUtil.showTipDialog(activity, null);
            return;
        }
        UserEntity.UserBean userBean = JsonUtils.fromJson(userInfoText, UserEntity.UserBean.class);
        // Returns without feedback if the course list has not loaded; position indexes into this
        // same list.
        if (activity.courseDetails == null) return;
        //检查版本权限
        CourseDetailEntity.CourseDetailBean detailBean = activity.courseDetails.get(position);
        // A higher status marks a more restricted video. For example, a level-2 video tapped by a
        // level-1 user is blocked with a message naming the required level.
        if (detailBean.getVersionStatus() > userBean.getVersionStatus()) {
            ActivityUtil.showTipDialog(activity, JsonUtils.newBuilder("该视频仅限")
                    .append(detailBean.getVerStaName())
                    .append("观看")
                    .toString());
            return;
        }
        // A missing URL, or one starting with "###", counts as unavailable.
        if (TextUtils.isEmpty(detailBean.getVedioUrl()) || detailBean.getVedioUrl().startsWith("###")) {
            ActivityUtil.showTipDialog(activity, null);
            return;
        }
        activity.startActivity(new Intent(activity, VideoWebViewActivity.class)
                .putExtra("url", activity.courseDetails.get(position).getVedioUrl())
                .putExtra("title", activity.courseDetails.get(position).getTitle()));
    }
}
