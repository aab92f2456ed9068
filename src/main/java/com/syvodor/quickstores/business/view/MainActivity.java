package com.syvodor.quickstores.business.view;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.blankj.utilcode.util.ToastUtils;
import com.syvodor.quickstores.R;

import java.util.ArrayList;
import java.util.Stack;
import java.util.Timer;

import app.base.BaseActivity;
import app.business.goods.listener.MainBackPressResetTask;
import app.business.goods.listener.MainTabSelectedListener;
import app.presenter.MainPresenter;
import app.util.ActivityUtil;

/**
 * 主页面：底部五个标签（首页、货源、消息、课程、我的），切换由 MainTabSelectedListener 完成
 */
public class MainActivity extends BaseActivity<MainPresenter> implements HomeFragment.OnFragmentInteractionListener,
        CourseFragment.OnFragmentInteractionListener {

    @BindView(R.id.bottom_navigation_bar)
    public BottomNavigationBar bottomNavigationBar;

    public HomeFragment homeFragment;
    public SourceFragment sourceFragment;
    public MessageCenter1Fragment messageFragment;
    public CourseFragment courseFragment;
    public MyFragment myFragment;
    public Stack<Fragment> fragmentStack = new Stack<>();
    public Fragment currentFragment;
    public int selectedIndex = 0;
    public boolean backPressPending = false;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        return null;
    }

    @Override
    public void initView() {
        MainTabSelectedListener listener = new MainTabSelectedListener(this);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setActiveColor(R.color.colorPrimary)
                .setInActiveColor(R.color.colorGray)
                .addItem(new BottomNavigationItem(R.mipmap.ic_launcher, "首页"))
                .addItem(new BottomNavigationItem(R.mipmap.ic_launcher, "货源"))
                .addItem(new BottomNavigationItem(R.mipmap.ic_launcher, "消息"))
                .addItem(new BottomNavigationItem(R.mipmap.ic_launcher, "课程"))
                .addItem(new BottomNavigationItem(R.mipmap.ic_launcher, "我的"))
                .setFirstSelectedPosition(selectedIndex)
                .setTabSelectedListener(listener)
                .initialise();
        // initialise 不回调监听器，首个标签在这里打开
        listener.onTabSelected(selectedIndex);

        //获取客服信息
        presenter.loadIdentity();
    }

    /**
     * 切换到指定标签，底部栏与页面一起切换
     */
    public void selectTab(int index) {
        bottomNavigationBar.selectTab(index);
    }

    @Override
    public void onBackPressed() {
        // 两秒内再按一次返回键退出程序
        if (!backPressPending) {
            backPressPending = true;
            ToastUtils.showShort("再按一次退出程序");
            Timer timer = new Timer();
            timer.schedule(new MainBackPressResetTask(this), 2000);
        } else {
            ActivityUtil.finishAll();
            finish();
        }
    }
}
