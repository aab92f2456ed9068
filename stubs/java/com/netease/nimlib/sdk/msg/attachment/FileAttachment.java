// Stand-in for the NetEase IM SDK's FileAttachment: a file sent in a message; "url" is the file's copy in the in-memory IM host's store.
package com.netease.nimlib.sdk.msg.attachment;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NimHost;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String displayName;
    protected String url;

    public FileAttachment() {
    }

    /**
     * The local file: the sender's own file, or the downloaded copy once it exists.
     */
    public String getPath() {
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        String save = getPathForSave();
        return save != null && new File(save).exists() ? save : null;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Where a download of this file is kept: the download folder of the IM storage, under the stored copy's name.
     */
    public String getPathForSave() {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new File(NimHost.storageDir("download"), new File(url).getName()).getPath();
    }

    public String getExtension() {
        int dot = displayName == null ? -1 : displayName.lastIndexOf('.');
        return dot < 0 ? "" : displayName.substring(dot + 1);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send && !TextUtils.isEmpty(path)) {
                json.put("path", path);
            }
            json.put("size", size);
            json.put("name", displayName);
            json.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
