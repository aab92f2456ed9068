/*
 * Exercises KeywordsActivity's paged keyword list and its search under Robolectric, using
 * GoodsActivityTest's await, loadMore and click helpers. touchBlocked acts as the busy flag: each
 * step waits for it to clear before acting, because a search started while it is set is dropped.
 * The expected counts come from the server data: 12 keywords unfiltered, 2 for one query, 1 for
 * another and none for an unknown word.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.GoodsActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvodor.quickstores.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Keyword search screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordsActivityTest {

    @Test
    public void searchOnEnterHighlightsTheKeywordAndShowsTheFireIcons() throws Exception {
        KeywordsActivity activity = Robolectric.buildActivity(KeywordsActivity.class).setup().get();
        await(() -> activity.keywordsList.size() == 12 && !activity.touchBlocked);
        // 12 keywords fit one page of 15: the next page is empty and the page stays
        GoodsActivityTest.loadMore(activity.refreshLayout);
        // Waiting for touchBlocked to be set and then cleared proves the load-more request
        // actually ran and finished, not merely that it had not started yet.
        await(() -> activity.touchBlocked);
        await(() -> !activity.touchBlocked);
        assertEquals(12, activity.keywordsList.size());
        // The page index still moves to 2 although the empty page added nothing.
        assertEquals(2, activity.pageIndex);

        activity.etKeywords.setText("T恤");
        // Releasing Enter in the keyword field starts the search.
        activity.etKeywords.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await(() -> activity.keywordsList.size() == 2 && !activity.touchBlocked);
        // A RecyclerView has no child rows until it is measured and laid out.
        activity.swipeTarget.measure(0, 0);
        activity.swipeTarget.layout(0, 0, 1080, 1920);
        View row = activity.swipeTarget.getChildAt(1);
        TextView name = row.findViewById(R.id.tv_keyword);
        assertEquals("T恤 短袖", name.getText().toString());
        Spanned text = (Spanned) name.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one colour span, covering characters 0 to 2, marks the searched keyword at the
        // start of the second match, and that row shows 2 fire icons.
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(2, text.getSpanEnd(spans[0]));
        assertEquals(2, ((LinearLayout) row.findViewById(R.id.ll_hot)).getChildCount());
    }

    @Test
    public void aSearchWhileOneRunsIsDroppedAndTheButtonFindsNothing() throws Exception {
        KeywordsActivity activity = Robolectric.buildActivity(KeywordsActivity.class).setup().get();
        await(() -> activity.keywordsList.size() == 12 && !activity.touchBlocked);
        // the second search starts while the first runs: it is dropped
        activity.etKeywords.setText("连衣裙");
        // The first search sets touchBlocked, so the second one, sent before it clears, is ignored
        // and the list shows the first query's single result.
        activity.etKeywords.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        activity.etKeywords.setText("T恤");
        activity.etKeywords.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await(() -> !activity.touchBlocked);
        assertEquals(1, activity.keywordsList.size());

        activity.etKeywords.setText("不存在");
        // The right-hand button searches too; an unknown word empties the list and the adapter and
        // leaves the refresh indicator stopped.
        GoodsActivityTest.click(activity.findViewById(R.id.tv_right));
        await(() -> activity.keywordsList.isEmpty() && !activity.touchBlocked);
        assertEquals(0, activity.adapter.getItemCount());
        assertTrue(!activity.refreshLayout.isRefreshing());
    }
}
