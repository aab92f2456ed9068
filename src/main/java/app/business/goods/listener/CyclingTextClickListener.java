package app.business.goods.listener;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the next item from the list each time the view is clicked. The view's tag holds the index.
 */
public final class CyclingTextClickListener implements View.OnClickListener {
    public final TextView textView;
    public final List items;

    public CyclingTextClickListener(TextView textView, List items) {
        this.textView = textView;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        // The tag must already hold a number, or parsing throws.
        int i = Integer.parseInt(view.getTag() + "");
        textView.setText((CharSequence) items.get(i));
        // The index never wraps, so the click after the last item throws an out-of-range
        // exception.
        view.setTag(i + 1);
    }
}
