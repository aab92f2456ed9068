/*
 * Holds a reference to a tools-box screen, set once in the constructor.
 */
package app.business.goods.listener;

import com.syvodor.quickstores.business.view.ToolsBoxActivity;

public class ToolsBoxHolder {
    public final ToolsBoxActivity activity;

    public ToolsBoxHolder(ToolsBoxActivity activity) {
        this.activity = activity;
    }

}
