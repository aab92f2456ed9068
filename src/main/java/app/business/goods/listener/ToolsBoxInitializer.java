package app.business.goods.listener;

import c.c.a.a_2;

import com.syvodor.quickstores.business.view.ToolsBoxActivity;

/**
 * Takes the activity only to match the call site and defines nothing.
 */
public class ToolsBoxInitializer implements a_2 {

    public ToolsBoxInitializer(ToolsBoxActivity activity) {
        // nothing
    }

}
