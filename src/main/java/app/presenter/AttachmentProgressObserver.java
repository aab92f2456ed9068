package app.presenter;

import app.business.goods.listener.ChatFragment;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;

/**
 * File upload and download progress: the file bubble's progress bar follows it.
 */
public class AttachmentProgressObserver implements Observer<AttachmentProgress> {
    public final ChatFragment chatFragment;

    public AttachmentProgressObserver(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onEvent(AttachmentProgress progress) {
        chatFragment.onAttachmentProgress(progress);
    }
}
