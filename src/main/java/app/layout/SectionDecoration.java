/*
 * Gives RecyclerView items per-item offsets on each side and paints those offsets as strips.
 * getItemOffsets asks the subclass's getSection for each adapter position, applies its four sizes
 * as offsets, stores the position in the view's tag and caches the section in the map. onDraw
 * reads the tag back, looks up the cached section and draws four strips around the child, so it
 * relies on getItemOffsets having run for that child.
 */
package app.layout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvodor.quickstores.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 利用RecyclerView.ItemDecoration实现列表条目offset和装饰
 */
public abstract class SectionDecoration extends RecyclerView.ItemDecoration {
    public Map<Integer, Section> sections = new HashMap<>();

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int index = parent.getChildAdapterPosition(view); //适配器中的位置
        // The position tag is the only link onDraw has from a child view back to its cached
        // section.
        view.setTag(R.id.tag_universal, index);
        Section section = getSection(index);

        if (section != null) {
            outRect.set(section.left, section.top, section.right, section.bottom);
        } else {
            section = null;
        }

        // A null section is stored too, so a position that now has no section draws nothing even
        // if an earlier layout cached one there.
        this.sections.put(index, section);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            String tag = child.getTag(R.id.tag_universal).toString();
            int position;
            try {
                // If parsing fails, position 0 is used, so the child is drawn with position 0's
                // section.
                position = Integer.parseInt(tag);
            } catch (Exception e) {
                position = 0;
            }

            Section section = this.sections.get(position);
            if (section != null) {
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
                int bottom = child.getBottom() + params.bottomMargin;// 底部坐标
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin;
                int top = child.getTop() - params.topMargin;

                // The bottom strip spans the full width including the side offsets and runs from
                // the child's bottom margin edge down by section.bottom; the top strip below
                // mirrors it above the child.
                section.draw(canvas
                        , left - section.left
                        , bottom
                        , right + section.right
                        , bottom + section.bottom);

                section.draw(canvas
                        , left - section.left
                        , top - section.top
                        , right + section.right
                        , top);

                // The side strips cover only the child's height, so the corners come from the top
                // and bottom strips.
                section.draw(canvas, left - section.left, top, left, bottom);

                section.draw(canvas, right, top, right + section.right, bottom);
            }
        }
    }

    /**
     * Returns null for positions that get no offsets and no decoration.
     */
    public abstract Section getSection(int position);

    public abstract static class Section {
        /**
         * Size in pixels of the offset on each side, which is also the thickness of the strip
         * painted there.
         */
        public int left;
        public int top;
        public int right;
        public int bottom;

        public abstract void draw(Canvas c, int left, int top, int right, int bottom);
    }


    public static class ColorSection extends Section {
        public Paint paint;
        /**
         * Defaults to 0, which is fully transparent, so a ColorSection paints nothing visible
         * until color is set.
         */
        public int color = 0;

        public ColorSection() {
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas c, int left, int top, int right, int bottom) {
            this.paint.setColor(this.color);
            c.drawRect(left, top, right, bottom, this.paint);
        }
    }
}
