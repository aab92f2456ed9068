package app.ui.adapter;

import android.content.Context;

import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

public class ContextHolder implements ILinkagePrimaryAdapterConfig {
    /**
     * Assigned by callers; nothing in this class sets it.
     */
    public Context context;
}
