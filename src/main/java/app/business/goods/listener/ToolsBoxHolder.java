package app.business.goods.listener;

import c.c.a.b_2;

import com.syvodor.quickstores.business.view.ToolsBoxActivity;

/**
 * Keeps a reference to the activity and adds nothing of its own.
 */
public class ToolsBoxHolder implements b_2 {
    public final ToolsBoxActivity activity;

    public ToolsBoxHolder(ToolsBoxActivity activity) {
        this.activity = activity;
    }

}
