/*
 * Shrinks each ViewPager page as it moves away from the centre and shifts it sideways toward the
 * centre. The scale is 1 - |position| but never below 0.85, so a page at position 0.1 gets 0.9 and
 * any page beyond 0.15 gets 0.85.
 */
package app.layout;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * viewPager上方的显示图片的动画
 * 实现 ViewPager.PageTransformer
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {

        if (position < -1 && position > 1) {
            return;
        }

        int width = view.getWidth();
        int height = view.getHeight();

        float scale = Math.max(0.85f, 1 - Math.abs(position));//1 ~ 0.85 view缩放
        //居中
        float vertMargin = height * (1 - scale) / 2;
        float horzMargin = width * (1 - scale) / 2;
        view.setPivotY(0.5f * height);
        view.setPivotX(0.5f * width);
        if (position < 0) {
            // Pages on the left (negative position) move right and pages on the right move left,
            // each by horzMargin - vertMargin/2. For example, a 1000x600 page at scale 0.85 gives
            // 75 - 22.5 = 52.5 px.
            view.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            view.setTranslationX(-horzMargin + vertMargin / 2);
        }
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
