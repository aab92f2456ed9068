/*
 * Renders a file message in the chat list. inflateContentView finds the icon, name, status and
 * progress views, and bindContentView fills them from the message's FileAttachment each time the
 * row is bound. When the attachment has a path, only its size is shown. Otherwise the attachment
 * status picks either a progress bar during transfer or refreshStatus, which shows the size plus a
 * downloaded or not-downloaded label. Clicking the row opens FileDownloadActivity for the message.
 */
package app.team.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvodor.nim.session.activity.FileDownloadActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import app.main.chat.util.FileIconResolver;

public class FileMessageViewHolder extends MsgViewHolderBase {
    public FileAttachment attachment;
    public ImageView icon;
    public TextView fileNameLabel;
    public TextView statusLabel;
    public ProgressBar progressBar;

    protected FileMessageViewHolder() {
        super(null);
    }

    @Override
    public void bindContentView() {
        // The cast requires a FileAttachment; any other attachment type throws ClassCastException.
        attachment = (FileAttachment) message.getAttachment();

        String filePath = attachment.getPath();

        // The icon is chosen from the display name through FileIconResolver.
        int iconSource = FileIconResolver.getFileIcon(attachment.getDisplayName());

        icon.setImageResource(iconSource);

        fileNameLabel.setText(attachment.getDisplayName());
        // With a non-empty path, the status shows only the formatted size and the progress bar is
        // hidden, whatever the transfer status is.
        if (!TextUtils.isEmpty(filePath)) {
            statusLabel.setVisibility(View.VISIBLE);

            String formatSize = FileUtil.formatFileSize(attachment.getSize());
            statusLabel.setText("" + formatSize);

            progressBar.setVisibility(View.GONE);
        } else {
            // Without a path, the def, transferred and fail statuses all go to refreshStatus; only
            // transferring shows the progress bar.
            switch (message.getAttachStatus()) {
                case def:
                case transferred:
                    refreshStatus();
                    break;
                case transferring:
                    statusLabel.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);

                    // Adapter progress is a fraction; for example 0.375 becomes 37, because the
                    // int cast truncates 37.5.
                    float progress = getMsgAdapter().getProgress(message);
                    int progressPercent = (int) (progress * 100);
                    progressBar.setProgress(progressPercent);
                    break;
                case fail:
                    refreshStatus();
                    break;
                default:
                    //wrong status
            }
        }
    }

    /**
     * Reads the attachment field, so it must run only after bindContentView has set it. The text
     * is the formatted size, two spaces, then the downloaded label if a file exists at
     * getPathForSave(), or the not-downloaded label if not.
     */
    public final void refreshStatus() {
        statusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        StringBuilder statusStringBuilder = new StringBuilder();

        //大小
        String formatSize = FileUtil.formatFileSize(attachment.getSize());
        statusStringBuilder.append(formatSize);

        //分割符
        statusStringBuilder.append("  ");

        //是否下载
        if (AttachmentStore.isFileExist(attachment.getPathForSave())) {
            String downloadedStateMsg = context.getString(R.string.file_transfer_state_downloaded);
            statusStringBuilder.append(downloadedStateMsg);
        } else {
            String undownloadStateMsg = context.getString(R.string.file_transfer_state_undownload);
            statusStringBuilder.append(undownloadStateMsg);
        }

        statusLabel.setText(statusStringBuilder.toString());
    }

    @Override
    public void inflateContentView() {
        // These ids come from the app's R while the backgrounds use the UIKit R, so the layout
        // from getContentResId must contain all four ids.
        icon = view.findViewById(com.syvodor.quickstores.R.id.message_item_file_icon_image);
        fileNameLabel = view.findViewById(com.syvodor.quickstores.R.id.message_item_file_name_label);
        statusLabel = view.findViewById(com.syvodor.quickstores.R.id.message_item_file_status_label);
        progressBar = view.findViewById(com.syvodor.quickstores.R.id.message_item_file_transfer_progress_bar);
    }

    @Override
    public void onItemClick() {
        //打开文件
        FileDownloadActivity.start(context, message);
    }

    @Override
    public int getContentResId() {
        return com.syvodor.quickstores.R.layout.nim_message_item_file;
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }
}
