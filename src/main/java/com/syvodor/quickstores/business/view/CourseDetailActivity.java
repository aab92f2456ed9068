/*
 * Shows the detail items of one course in a vertical list, titled with the course name from the
 * launching intent. initView styles the action bar and builds the adapter over the courseDetails
 * list. It then starts a request whose result goes to CourseDetailObserver on the main thread, and
 * setData swaps the list contents and refreshes the adapter. initView casts presenter to
 * CourseDetailPresenter, so it relies on createPresenter having supplied that type.
 */
package com.syvodor.quickstores.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.udesk.AndroidBarUtils;

import com.syvodor.quickstores.R;
import app.base.BaseActivity;
import app.mvp.presenter.BasePresenter;
import app.ui.adapter.CourseDetailAdapter;
import app.business.goods.listener.CourseItemClickListener;
import app.network.api.CourseDetailApi;
import app.presenter.CourseDetailObserver;
import app.presenter.CourseDetailPresenter;
import com.syvodor.quickstores.network.entity.CourseDetailEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailActivity extends BaseActivity {

  @BindView(R.id.action_bar) public RelativeLayout actionBar;
  @BindView(R.id.iv_left) public ImageView ivLeft;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.iv_right) public ImageView ivRight;
  @BindView(R.id.swipe_target) public RecyclerView swipeTarget;
  public CourseDetailAdapter adapter;
  /**
   * The adapter is built over this very list, so setData changes it in place instead of replacing
   * it.
   */
  public List<CourseDetailEntity.CourseDetailBean> courseDetails;

  @Override
  public int getLayoutId() {
    return R.layout.activity_course_detail;
  }

  @Override
  public void initView() {
    AndroidBarUtils.setBarTranslucent(this);
    AndroidBarUtils.setBarPaddingTop(this, actionBar);
    AndroidBarUtils.setBarDarkMode(this, true);
    actionBar.setBackgroundColor(
        ContextCompat.getColor(this, R.color.white));
    tvTitle.setTextColor(
        ContextCompat.getColor(this, R.color.black));
    ivRight.setVisibility(View.GONE);
    ivLeft.setImageResource(R.mipmap.ic_back_black);

    // A missing id extra yields 0, and a missing name extra yields null.
    int courseId = getIntent().getIntExtra("course_id", 0);
    String courseName = getIntent().getStringExtra("course_name");
    tvTitle.setText(courseName);

    courseDetails = new ArrayList<>();
    swipeTarget.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    adapter = new CourseDetailAdapter(R.layout.item_course_detail, courseDetails);
    adapter.setOnItemClickListener(new CourseItemClickListener(this));
    swipeTarget.setAdapter(adapter);

    // Load the details of the selected course
    CourseDetailPresenter courseDetailPresenter = (CourseDetailPresenter) presenter;
    // Shows the loading indicator on the presenter's view before the request is subscribed.
    courseDetailPresenter.view.showLoading();
    CourseDetailApi model = courseDetailPresenter.model;
    CourseDetailObserver observer = new CourseDetailObserver(courseDetailPresenter);
    // The network call runs on the io scheduler, and the observer receives results on the main
    // thread, where the adapter may be touched.
    model.service.getCourseDetail("https://api.service.example/api/course/info/list", courseId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * Replaces the shown videos with the loaded ones.
   */
  public void setData(List<CourseDetailEntity.CourseDetailBean> data) {
    // Clearing first means a null argument leaves an empty list instead of the old items;
    // notifyDataSetChanged then redraws every row.
    courseDetails.clear();
    if (data != null) {
      courseDetails.addAll(data);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public BasePresenter createPresenter() {
    return new CourseDetailPresenter();
  }

  @Override
  public ArrayList<String> getSubscribedTags() {
    ArrayList<String> tags = new ArrayList<>();
    // The single event tag this screen subscribes to.
    tags.add("COURSE_FRAGMENT_GET_COURSE_DETAIL");
    return tags;
  }
}
