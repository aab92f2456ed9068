/*
 * Toggles earpiece playback for chat audio from a message menu item. It shows the supplied text as
 * a toast, flips the stored preference, and applies the same new value to the shared audio
 * controller, so the saved setting and live playback agree.
 */
package app.business.goods.listener;

import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

public class EarPhoneModeClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    public final ChatFragment.MessageActions actions;
    public final String text;

    public EarPhoneModeClickListener(ChatFragment.MessageActions actions, String text) {
        this.actions = actions;
        this.text = text;
    }

    @Override
    public void onClick() {
        ToastHelper.showToast(actions.chatFragment.container.activity, text);
        ChatFragment chat = actions.chatFragment;
        // Reads the stored state and inverts it, so enabled becomes disabled and the reverse. The
        // toast text is fixed at construction and does not follow the new state.
        boolean enable = !UserPreferences.isEarPhoneModeEnable();
        UserPreferences.setEarPhoneModeEnable(enable);
        MessageAudioControl.getInstance(chat.container.activity).setEarPhoneModeEnable(enable);
    }
}
