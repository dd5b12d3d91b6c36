// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Hands each event to every @EventHandler method that takes its type. */
public final class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                listeners.add(listener);
                handlers.add(method);
            }
        }
    }

    public void callEvent(Event event) {
        for (int i = 0; i < handlers.size(); i++) {
            Method handler = handlers.get(i);
            if (!handler.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                handler.invoke(listeners.get(i), event);
            } catch (InvocationTargetException exception) {
                throw new IllegalStateException("Listener failed on " + event.getClass().getSimpleName(), exception.getCause());
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }

    /** Forgets every listener, as when the plug-in is disabled. */
    public void clearPlugins() {
        listeners.clear();
        handlers.clear();
    }
}
