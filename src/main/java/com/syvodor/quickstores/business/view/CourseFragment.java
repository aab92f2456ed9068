/*
 * Shows a two-column grid of courses with pull-to-refresh. onAttach throws unless the host
 * activity implements OnFragmentInteractionListener. initViews styles the action bar and builds
 * the adapter over the courses list. It attaches item decoration, click and refresh listeners that
 * each receive this fragment, and adds a badge on the right icon. Finally it runs the shown-state
 * hook and asks CoursePresenter to load courses. The list and the adapter share the same courses
 * object.
 */
package com.syvodor.quickstores.business.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.udesk.AndroidBarUtils;

import com.syvodor.quickstores.R;
import app.base.BaseFragment;
import app.mvp.presenter.BasePresenter;
import app.ui.adapter.CourseAdapter;
import app.business.goods.listener.CourseItemDecoration;
import app.business.goods.listener.CourseListItemClickListener;
import app.business.goods.listener.CourseRefreshListener;
import app.presenter.CoursePresenter;
import com.syvodor.quickstores.network.entity.CourseBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * Activities that contain this fragment must implement the
 * {@link CourseFragment.OnFragmentInteractionListener} interface.
 */
public class CourseFragment extends BaseFragment {

  @BindView(R.id.action_bar) public RelativeLayout actionBar;
  @BindView(R.id.iv_left) public ImageView ivLeft;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.iv_right) public ImageView ivRight;
  @BindView(R.id.swipe_target) public RecyclerView swipeTarget;
  /**
   * Used for pull-to-refresh only; initViews turns load-more off.
   */
  @BindView(R.id.swipeToLoadLayout) public SmartRefreshLayout refreshLayout;
  public CourseAdapter adapter;
  /**
   * Handed to CourseAdapter in initViews, so its contents are what the grid shows.
   */
  public List<CourseBean> courses;


  @Override
  public int getLayoutId() {
    return R.layout.fragment_course;
  }

  @Override
  public void initViews(View rootView) {
    AndroidBarUtils.setBarPaddingTop(activity, actionBar);
    actionBar.setBackgroundColor(
        ContextCompat.getColor(activity, R.color.white));
    tvTitle.setText("工具");
    tvTitle.setTextColor(
        ContextCompat.getColor(getContext(),
            R.color.black));
    ivRight.setImageResource(R.mipmap.icon_mine_msg);
    // The right icon gets an image and a badge but starts hidden, and the left icon is hidden too.
    ivRight.setVisibility(View.GONE);
    ivLeft.setVisibility(View.GONE);

    courses = new ArrayList<>();
    // Two columns per row, laid out by the fragment's activity context.
    swipeTarget.setLayoutManager(new GridLayoutManager(activity, 2));
    swipeTarget.addItemDecoration(new CourseItemDecoration(this));
    adapter = new CourseAdapter(R.layout.item_course, courses);
    // Click, decoration and refresh helpers each receive this fragment instead of being inner
    // classes.
    adapter.setOnItemClickListener(new CourseListItemClickListener(this));
    swipeTarget.setAdapter(adapter);

    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshListener(new CourseRefreshListener(this));
    // The badge is anchored to the top-end corner of ivRight, and its padding of 5 is given in dp,
    // as the true flag requests.
    QBadgeView badgeView = new QBadgeView(activity);
    badgeView.bindTarget(ivRight);
    badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
    badgeView.setBadgeTextColor(ContextCompat.getColor(activity, R.color.colorFont));
    badgeView.setBadgeBackgroundColor(ContextCompat.getColor(activity, R.color.colorBadge));
    badgeView.setBadgePadding(5.0F, true);
    // Calls the hidden-state hook with false once during setup, since the system only calls it on
    // later show or hide changes.
    onHiddenChanged(false);
    ((CoursePresenter) presenter).loadCourses();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Any host lacking the interface gets a RuntimeException at attach time, so every host must
    // declare it even though it has no methods.
    if (context instanceof OnFragmentInteractionListener) {
      OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public BasePresenter createPresenter() {
    return new CoursePresenter();
  }

  /**
   * Must be implemented by activities that contain this fragment.
   */
  public interface OnFragmentInteractionListener {
  }

  @Override
  public ArrayList<String> getSubscribedTags() {
    ArrayList<String> tags = new ArrayList<>();
    // The single event tag this fragment subscribes to.
    tags.add("COURSE_FRAGMENT_GET_COURSE");
    return tags;
  }
}
