/*
 * Keeps one process-wide instance that connects to a service in another app and forwards commands
 * to it. init binds the service, and the ServiceConnection stores the IClientAPI when the binding
 * arrives and clears it on disconnect; execute and launchApp read that shared field. Commands sent
 * before the connection lands, or after it drops, get null: the plain execute returns it, and the
 * callback form hands it to the IExecuteResult. RemoteException is caught and printed in each
 * forwarding method rather than passed to the caller.
 */
package com.pelvolio.sdk.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.pelvolio.sdk.client.util.ClientLog;

/**
 * 客户端接口: binds to the app's ClientService and sends the commands through IClientAPI.
 * init must run first; until the service is bound, execute answers null.
 */
public class KLClientAPI {
    private static final String TAG = "pelvolio.clientsdk.KLClientAPI";
    private static final String PACKAGE_NAME = "com.edog.car";
    private static final String SERVICE_NAME = "com.pelvolio.kradio.clientControlerForKradio.ClientService";
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static KLClientAPI mInstance;

    private Context mContext;
    /**
     * Set and cleared by mConnection; null means not yet bound or disconnected.
     */
    private IClientAPI mClientAPI;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ClientLog.logI(TAG, "onServiceConnected:" + name);
            // Wraps the service binder; for a service in another process this yields a Proxy that
            // sends each call over Binder.
            mClientAPI = IClientAPI.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ClientLog.logI(TAG, "onServiceDisconnected:" + name);
            // Until the service reconnects, execute answers null and launchApp sends no play.
            mClientAPI = null;
        }
    };

    private KLClientAPI() {
    }

    public static KLClientAPI getInstance() {
        if (mInstance == null) {
            synchronized (KLClientAPI.class) {
                if (mInstance == null) {
                    mInstance = new KLClientAPI();
                }
            }
        }
        return mInstance;
    }

    /**
     * 绑定服务; binding also starts the app when it is not running.
     */
    public void init(Context context) {
        // The application context is kept so that the binding outlives the component that called
        // init.
        mContext = context.getApplicationContext();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(PACKAGE_NAME, SERVICE_NAME));
        // BIND_AUTO_CREATE creates the service if needed; the connection arrives later, so
        // mClientAPI is still null when init returns.
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 客户端sdk版本, sent with every command
     */
    public int getVersion() {
        return Versions.VERSION_CODE_132;
    }

    public String execute(String command) {
        if (mClientAPI != null) {
            try {
                // Blocks until the remote service replies with its answer.
                return mClientAPI.execute(command);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void execute(String command, IExecuteResult result) {
        try {
            if (mClientAPI != null) {
                mClientAPI.executeWithCallback(command, result);
            } else {
                // With no service bound, the callback still fires with null, so the caller hears
                // back even when not bound.
                result.onResult(null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            try {
                // Reports null after a failed remote call; an exception from the callback itself
                // is only printed.
                result.onResult(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 启动应用. With isShowUI the launch activity opens with the extra start_type; without it
     * the app only runs in the background through the bound service. isPlay starts the play.
     */
    public void launchApp(boolean isPlay, boolean isShowUI, int startType) {
        if (isShowUI && mContext != null) {
            // Null when the package is not installed or has no launcher activity, in which case no
            // activity starts.
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME);
            if (intent != null) {
                // Needed because mContext is the application context, not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startType is passed as text, so 2 becomes "2".
                intent.putExtra("start_type", String.valueOf(startType));
                mContext.startActivity(intent);
            }
        }
        // The play command is sent only while bound; otherwise isPlay has no effect.
        if (isPlay && mClientAPI != null) {
            try {
                mClientAPI.play();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
