/*
 * Takes a tools-box screen in its constructor but keeps no state.
 */
package app.business.goods.listener;

import com.syvodor.quickstores.business.view.ToolsBoxActivity;

public class ToolsBoxInitializer {

    public ToolsBoxInitializer(ToolsBoxActivity activity) {
        // nothing
    }

}
