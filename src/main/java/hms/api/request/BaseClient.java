package hms.api.request;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.hms.api.ConnectionResult;

import java.util.concurrent.atomic.AtomicInteger;

import sdk.hms.core.support.api.client.RemoteClient;

/**
 * Binds to HMS Core and tells its listeners when the connection comes up, is suspended or fails.
 * connectionStatus is 1 when disconnected, 3 when connected and 5 while connecting.
 */
public class BaseClient implements ApiClient, ServiceConnection {
    public static final String CORE_ACTION = "com.huawei.hms.core.aidlservice";
    public static final String CORE_PACKAGE = "com.huawei.hwid";
    public final Context context;
    public final ConnectionCallbacks connectionCallbacks;
    public final OnConnectionFailedListener failedListener;
    public final AtomicInteger connectionStatus = new AtomicInteger(1);
    public String sessionId;
    public RemoteClient remoteClient;

    public BaseClient(Context context, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    public boolean isConnected() {
        return connectionStatus.get() == 3;
    }

    public void connect() {
        connectionStatus.set(5);
        Intent intent = new Intent(CORE_ACTION).setPackage(CORE_PACKAGE);
        if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            connectionStatus.set(1);
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }

    public void disconnect() {
        connectionStatus.set(1);
        remoteClient = null;
        try {
            context.unbindService(this);
        } catch (IllegalArgumentException e) {
            // the binding was never made
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (connectionStatus.get() != 5) {
            return;
        }
        // a binder that is not HMS Core's means that no HMS Core answers on this device
        if (!(service instanceof RemoteClient)) {
            disconnect();
            failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
            return;
        }
        remoteClient = (RemoteClient) service;
        sessionId = remoteClient.connect(context.getPackageName());
        connectionStatus.set(3);
        connectionCallbacks.onConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        remoteClient = null;
        // a client that disconnected itself is not suspended
        if (connectionStatus.getAndSet(1) == 1) {
            return;
        }
        connectionCallbacks.onConnectionSuspended(1);
    }

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int reason);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
