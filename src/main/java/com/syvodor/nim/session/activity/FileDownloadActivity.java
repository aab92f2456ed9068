/*
 * Shows a received or sent file message and downloads its attachment on request. The message
 * arrives serialized in the intent; initView reads it and fills in the name, icon and status.
 * refreshStatus decides between the downloaded and not-downloaded states by whether the
 * attachment's local path exists. A tap on the button starts the download through the IM SDK with
 * this activity as callback: success refreshes the status, and either failure path re-enables the
 * button.
 */
package com.syvodor.nim.session.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.main.chat.util.FileIconResolver;
import app.mvp.presenter.BasePresenter;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syvodor.quickstores.R;

import java.util.ArrayList;

/**
 * 文件消息详情：文件名、大小，未下载的文件可以下载
 */
public class FileDownloadActivity extends BaseActivity implements View.OnClickListener, RequestCallback<Void> {
    public static final String INTENT_EXTRA_DATA = "INTENT_EXTRA_DATA";

    public IMMessage message;
    public FileAttachment attachment;
    public TextView statusLabel;
    public Button downloadButton;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, FileDownloadActivity.class);
        // The message travels as a Serializable extra and is read back by getSerializableExtra in
        // initView.
        intent.putExtra(INTENT_EXTRA_DATA, message);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_file_download_activity;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getSubscribedTags() {
        return new ArrayList<>();
    }

    @Override
    public void initView() {
        // The message must carry a FileAttachment; any other attachment type makes the cast below
        // throw.
        message = (IMMessage) getIntent().getSerializableExtra(INTENT_EXTRA_DATA);
        attachment = (FileAttachment) message.getAttachment();
        ImageView ivLeft = findViewById(R.id.iv_left);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivLeft.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("文件");
        ((ImageView) findViewById(R.id.file_icon_image)).setImageResource(FileIconResolver.getFileIcon(attachment.getDisplayName()));
        ((TextView) findViewById(R.id.file_name_label)).setText(attachment.getDisplayName());
        statusLabel = findViewById(R.id.file_status_label);
        downloadButton = findViewById(R.id.download_btn);
        downloadButton.setOnClickListener(this);
        refreshStatus();
    }

    /**
     * A file that is on this device (sent from here or downloaded) needs no download.
     */
    public boolean isDownloaded() {
        // True when the attachment's local path points to an existing file, whether it was sent
        // from here or downloaded earlier.
        return AttachmentStore.isFileExist(attachment.getPath());
    }

    public void refreshStatus() {
        boolean downloaded = isDownloaded();
        // The formatted size and the state text are joined by two spaces.
        statusLabel.setText(FileUtil.formatFileSize(attachment.getSize()) + "  "
                + getString(downloaded ? R.string.file_transfer_state_downloaded : R.string.file_transfer_state_undownload));
        // The button is hidden once the file exists, so a finished download cannot be started
        // again.
        downloadButton.setVisibility(downloaded ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The back arrow shares this listener; any other click comes from the download button.
        if (view.getId() == R.id.iv_left) {
            finish();
            return;
        }
        // Disabled while the request runs so a second tap cannot start another download.
        downloadButton.setEnabled(false);
        downloadButton.setText("下载中…");
        // false asks for the file itself rather than a thumbnail; the result comes back to
        // onSuccess, onFailed or onException.
        NIMClient.getService(MsgService.class).downloadAttachment(message, false).setCallback(this);
    }

    @Override
    public void onSuccess(Void param) {
        // The status is recomputed from the file on disk; once it exists the button is hidden.
        refreshStatus();
    }

    @Override
    public void onFailed(int code) {
        onDownloadFailed();
    }

    @Override
    public void onException(Throwable exception) {
        onDownloadFailed();
    }

    public void onDownloadFailed() {
        ToastHelper.showToast(this, "下载失败");
        // Re-enabled with its label restored so the user can try again.
        downloadButton.setEnabled(true);
        downloadButton.setText("下载");
    }
}
