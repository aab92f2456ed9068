/*
 * Adds an options-menu button that builds and shows a new RatingDialog on the clicked screen's
 * context at each click; the session id is not used.
 */
package app.session;

import android.content.Context;
import android.view.View;

import app.dialog.RatingDialog;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

/**
 * 显示Dialog
 *
 */
public final class DialogOptionsButton extends SessionCustomization.OptionsButton {

    @Override
    public void onClick(Context context, View view, String sessionId) {
        RatingDialog ratingDialog = new RatingDialog(context);
        ratingDialog.show();
    }
}
