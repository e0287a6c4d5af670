package com.yt.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Host shim: Robolectric records startService/bindService but runs no service. As the system does,
 * this makes a service the manifest declares on its first start or bind, runs onStartCommand for a
 * start, and hands its onBind binder to the connection.
 */
@Implements(className = "android.app.ContextImpl")
public class ShadowServiceContext extends ShadowContextImpl {
    private static final Map<Application, Map<ComponentName, Service>> RUNNING = new WeakHashMap<>();

    private static Service running(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = intent.getComponent();
        if (name == null) {
            return null;
        }
        try {
            app.getPackageManager().getServiceInfo(name, 0);
        } catch (PackageManager.NameNotFoundException notDeclared) {
            return null;
        }
        Map<ComponentName, Service> services = RUNNING.computeIfAbsent(app, a -> new HashMap<>());
        Service service = services.get(name);
        if (service == null) {
            try {
                Class<? extends Service> type = Class.forName(name.getClassName(), false, app.getClassLoader()).asSubclass(Service.class);
                service = Robolectric.buildService(type, intent).create().get();
            } catch (ClassNotFoundException e) {
                return null;
            }
            services.put(name, service);
        }
        return service;
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        Service service = running(intent);
        if (service != null) {
            service.onStartCommand(intent, 0, 1);
        }
        return super.startService(intent);
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        Service service = running(intent);
        if (service != null) {
            IBinder binder = service.onBind(intent);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
        }
        return super.bindService(intent, connection, flags);
    }
}
