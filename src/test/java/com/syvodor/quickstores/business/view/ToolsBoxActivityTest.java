/*
 * Checks the tools screen after a login. It lists three tools, a tap on a tool is refused with a
 * permission dialog, and two loads started together leave no loading dialog showing. The waits use
 * MyFragmentTest.until, and each test asserts its result.
 */
package com.syvodor.quickstores.business.view;

import static com.syvodor.quickstores.business.view.Screens.login;
import static com.syvodor.quickstores.business.view.MyFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * ToolsBoxActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsBoxActivityTest {

    @Test
    public void listsTheToolsAndATapIsRefused() throws Exception {
        login("13800000001", "123456");
        ToolsBoxActivity activity = Robolectric.buildActivity(ToolsBoxActivity.class).setup().get();
        assertTrue(until(() -> activity.toolsList.size() == 3));
        // Zero is an unspecified measure spec, so the list measures at its wanted size; the layout
        // then gives it 1080 by 2000 pixels and creates its rows.
        activity.swipeTarget.measure(0, 0);
        activity.swipeTarget.layout(0, 0, 1080, 2000);
        activity.swipeTarget.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您目前的权限无法使用此工具，联系客服开通。", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void overlappingLoadsLeaveNoLoadingDialogOpen() throws Exception {
        login("13800000001", "123456");
        ToolsBoxActivity activity = Robolectric.buildActivity(ToolsBoxActivity.class).setup().get();
        assertTrue(until(() -> activity.toolsList.size() == 3));
        // The two loads overlap, and each may show a loading dialog; the check is that none is
        // still showing once both finish.
        activity.presenter.loadTools();
        activity.presenter.loadTools();
        assertTrue(until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
    }
}
