/*
 * Turns the JSON attachment of an incoming custom IM message back into an attachment object,
 * recognising only the sticker shape that StickerAttachment writes.
 */
package app.session.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息附件解析器：收到的自定义消息按 type 还原成附件
 */
public class CustomAttachParser implements MsgAttachmentParser {

    /**
     * Only stickers are custom attachments here; any other or unreadable JSON gives null.
     */
    @Override
    public MsgAttachment parse(String attach) {
        try {
            JSONObject json = new JSONObject(attach);
            // optString never throws, so a missing type simply fails to match and the method falls
            // through to null.
            if (StickerAttachment.TYPE.equals(json.optString("type"))) {
                // getJSONObject throws when "data" is missing; the catch then prints the error and
                // the result is null.
                JSONObject data = json.getJSONObject("data");
                return new StickerAttachment(data.optString("catalog"), data.optString("chartlet"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
