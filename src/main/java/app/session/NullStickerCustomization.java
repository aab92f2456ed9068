/*
 * Provides a session customization without sticker support. createStickerAttachment returns null
 * for every category and item, and activity results go straight to the base SessionCustomization.
 */
package app.session;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 不支持表情贴图
 *
 */
public final class NullStickerCustomization extends SessionCustomization {

    @Override
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }
}
