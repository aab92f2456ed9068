// Stand-in for the vivo push AIDL client. The vivo push service is a host program on the device:
// a send binds to it under the given action and fails until the binding has come up; then the
// bundle goes to the service's binder as a one-way call.
package vpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public class AidlServiceClient implements ServiceConnection {
    private static final Map<String, AidlServiceClient> INSTANCES = new HashMap<>();
    public final Context context;
    public final String action;
    public String pushPackageName;
    public boolean supported;
    public IBinder service;
    public boolean binding;

    public AidlServiceClient(Context context, String action) {
        this.context = context;
        this.action = action;
    }

    public static synchronized AidlServiceClient getInstance(Context context, String action) {
        AidlServiceClient client = INSTANCES.get(action);
        if (client == null) {
            client = new AidlServiceClient(context.getApplicationContext(), action);
            INSTANCES.put(action, client);
        }
        return client;
    }

    public boolean send(Bundle bundle) {
        if (!supported) {
            return false;
        }
        if (service == null) {
            if (!binding) {
                binding = context.bindService(new Intent(action).setPackage(pushPackageName), this, Context.BIND_AUTO_CREATE);
            }
            return false;
        }
        Parcel data = Parcel.obtain();
        try {
            data.writeBundle(bundle);
            return service.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } catch (Exception e) {
            return false;
        } finally {
            data.recycle();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = binder;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
        binding = false;
    }
}
