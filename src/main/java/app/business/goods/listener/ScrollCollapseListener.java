/*
 * Collapses the chat input panel as soon as the message list starts to move, whether dragging or
 * settling, by calling the container's proxy; a return to idle does nothing.
 */
package app.business.goods.listener;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollCollapseListener extends RecyclerView.OnScrollListener {
    public final ChatFragment owner;

    public ScrollCollapseListener(ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            owner.container.proxy.shouldCollapseInputPanel();
        }
    }
}
