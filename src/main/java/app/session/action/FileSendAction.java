/*
 * Provides an input-panel action that lets the user pick a file in FileBrowserActivity and sends
 * it to the current session as a file message. onClick starts the browser for a result, and
 * onActivityResult turns the returned path into the message.
 */
package app.session.action;

import android.app.Activity;
import android.content.Intent;

import com.syvodor.nim.file.browser.FileBrowserActivity;
import com.syvodor.quickstores.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class FileSendAction extends BaseAction {

    public FileSendAction() {
        super(R.drawable.message_plus_file_selector, R.string.input_panel_file);
    }

    @Override
    public void onClick() {
        FileBrowserActivity.startForResult(getActivity(), makeRequestCode(3));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 3 is handled; a cancelled pick brings no data.
        if (requestCode != 3 || resultCode != Activity.RESULT_OK) {
            return;

        }
        // The chosen path arrives in the EXTRA_DATA_PATH extra and is wrapped in a File for the
        // message builder.
        File file = new File(data.getStringExtra("EXTRA_DATA_PATH"));
        // The file's own name becomes its display name: a path ending in report.pdf is sent as
        // report.pdf to the current account and session type.
        IMMessage message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName());
        sendMessage(message);
    }
}
