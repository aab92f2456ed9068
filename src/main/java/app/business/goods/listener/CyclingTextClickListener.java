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
        // The tag must already hold a number (the index shown now), or parsing throws. The next
        // index wraps to the first item after the last.
        int i = (Integer.parseInt(view.getTag() + "") + 1) % items.size();
        textView.setText((CharSequence) items.get(i));
        view.setTag(i);
    }
}
