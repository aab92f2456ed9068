// Stand-in for QBadgeView (q.rorbin:badgeview, not served here): a small count badge drawn over a
// target view, in the target's overlay so its layout and id stay as they are.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QBadgeView extends View implements Badge {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable badgeDrawable = new BadgeDrawable();
    private final float offset;
    private float padding;
    private int gravity = Gravity.END | Gravity.TOP;
    private String badgeText;
    private View targetView;

    public QBadgeView(Context context) {
        super(context);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint.setColor(0xFFE84E40);
        padding = dp(5);
        offset = dp(1);
    }

    /**
     * QBadgeView itself moves the target into a new container in its parent and throws when the
     * target has no parent, but this stub takes any target, and a null target only unbinds the
     * badge from the previous one.
     */
    @Override
    public Badge bindTarget(final View target) {
        if (targetView != null) {
            targetView.getOverlay().remove(badgeDrawable);
        }
        targetView = target;
        if (target != null) {
            badgeDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
            target.getOverlay().add(badgeDrawable);
            target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (v == targetView) {
                        badgeDrawable.setBounds(0, 0, right - left, bottom - top);
                    }
                }
            });
        }
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        return refresh();
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        return refresh();
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        return refresh();
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        return refresh();
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        return refresh();
    }

    @Override
    public void hide(boolean animate) {
        setBadgeText(null);
    }

    private Badge refresh() {
        badgeDrawable.invalidateSelf();
        if (targetView != null) {
            targetView.invalidate();
        }
        return this;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Draws the badge, a pill around the text at the gravity inside the target's bounds. */
    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(@NonNull Canvas canvas) {
            if (badgeText == null) {
                return;
            }
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float textHeight = metrics.descent - metrics.ascent;
            float height = badgeText.isEmpty() ? padding : textHeight + padding;
            float width = badgeText.isEmpty() ? padding : Math.max(height, textPaint.measureText(badgeText) + padding * 2);
            Rect container = getBounds();
            Rect badge = new Rect();
            Gravity.apply(gravity, Math.round(width), Math.round(height), container,
                    Math.round(offset), Math.round(offset), badge,
                    targetView == null ? View.LAYOUT_DIRECTION_LTR : targetView.getLayoutDirection());
            RectF rect = new RectF(badge);
            canvas.drawRoundRect(rect, height / 2, height / 2, backgroundPaint);
            if (!badgeText.isEmpty()) {
                canvas.drawText(badgeText, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
