/*
 * A static service locator: get returns a cached instance per requested class, building it on
 * first use from the bound implementation or from the class itself. init sets the application and
 * clears all instances and bindings, so bind calls must come after it. The map access is
 * synchronized on instances, while the current activity is a plain static field set by callers.
 */
package net.duohuo.core.ioc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Service locator: one instance per class, made on first use. An interface is bound to its
 * implementation when the application starts.
 */
public class Ioc {
    private static Application application;
    private static Activity currentActivity;
    /**
     * Keyed by the requested class, so asking for an interface and for its implementation gives
     * two separate instances.
     */
    private static final Map<Class<?>, Object> instances = new HashMap<>();
    private static final Map<Class<?>, Class<?>> bindings = new HashMap<>();

    public static void init(Application app) {
        // Calling init again discards every cached instance and binding.
        synchronized (instances) {
            application = app;
            currentActivity = null;
            instances.clear();
            bindings.clear();
        }
    }

    public static <T> void bind(Class<T> type, Class<? extends T> implementation) {
        synchronized (instances) {
            bindings.put(type, implementation);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        synchronized (instances) {
            Object instance = instances.get(type);
            if (instance == null) {
                // A class with no binding is built directly, so an interface without a binding
                // fails to construct.
                Class<?> impl = bindings.containsKey(type) ? bindings.get(type) : type;
                try {
                    // Needs a no-argument constructor; private ones work because access is forced.
                    Constructor<?> constructor = impl.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    // The lock is held during construction; a constructor that calls get on the
                    // same thread re-enters the lock.
                    instance = constructor.newInstance();
                } catch (Exception e) {
                    // Any construction failure is rethrown, and nothing is cached for that class.
                    throw new RuntimeException("Cannot create " + impl, e);
                }
                instances.put(type, instance);
            }
            return (T) instance;
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getApplicationContext() {
        // Null until init has run.
        return application;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        // Nothing here clears it when the activity goes away; callers must keep it current.
        currentActivity = activity;
    }
}
