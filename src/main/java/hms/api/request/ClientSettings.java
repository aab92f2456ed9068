package hms.api.request;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

import client.api.request.OptionHolder;
import client.support.api.entity.AppIdInfo;

/**
 * What a client tells HMS Core about its caller: package, class, scopes, options and API names.
 */
public class ClientSettings {
    public final String pkgName;
    public final String className;
    public final List<?> scopes;
    public final OptionHolder<?> options;
    public final AppIdInfo subAppInfo;
    public List<String> apiNames;
    public String clientInfo;
    public WeakReference<Activity> activityRef;
    public boolean hasActivity;

    public ClientSettings(String pkgName, String className, List<?> scopes, OptionHolder<?> options, List<String> apiNames, AppIdInfo subAppInfo) {
        this.pkgName = pkgName;
        this.className = className;
        this.scopes = scopes;
        this.options = options;
        this.apiNames = apiNames;
        this.subAppInfo = subAppInfo;
    }
}
