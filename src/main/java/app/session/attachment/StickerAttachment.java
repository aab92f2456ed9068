/*
 * Holds a sticker's category and item and writes them as the JSON that CustomAttachParser reads
 * back.
 */
package app.session.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贴图消息的附件：贴图的类别和名称
 */
public class StickerAttachment implements MsgAttachment {
    /**
     * Shared with CustomAttachParser, which matches the "type" field against this value.
     */
    public static final String TYPE = "sticker";

    public final String category;
    public final String item;

    public StickerAttachment(String category, String item) {
        this.category = category;
        this.item = item;
    }

    /**
     * The same JSON is sent and kept: {"type":"sticker","data":{"catalog":…,"chartlet":…}}.
     */
    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            // These keys must match the ones the parser reads, or a round trip yields empty
            // category and item fields.
            data.put("catalog", category);
            data.put("chartlet", item);
            json.put("type", TYPE);
            json.put("data", data);
        } catch (JSONException e) {
            // On an error the partly filled object is still serialized below.
            e.printStackTrace();
        }
        return json.toString();
    }
}
