/* Stand-in for Forge 1.12.2 EventBus (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Calls the @SubscribeEvent methods whose parameter takes the event, in priority order; a generic event
 * reaches only the methods declared for its type. A cancelled event skips the rest unless they receive
 * cancelled events. A class registers its static methods, an object its instance methods.
 */
public class EventBus {
    private static final class Listener {
        final Object target;
        final Method method;
        final Type generic;
        final SubscribeEvent sub;

        Listener(Object target, Method method, Type generic, SubscribeEvent sub) {
            this.target = target; this.method = method; this.generic = generic; this.sub = sub;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    public synchronized void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> c = isClass ? (Class<?>) target : target.getClass();
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass || m.getParameterCount() != 1) continue;
            m.setAccessible(true);
            Type t = m.getGenericParameterTypes()[0];
            listeners.add(new Listener(isClass ? null : target, m,
                    t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : null, sub));
        }
        listeners.sort(Comparator.comparing(l -> l.sub.priority()));
    }

    /** Returns whether the event ended cancelled. */
    public boolean post(Event e) {
        Listener[] now;
        synchronized (this) {
            now = listeners.toArray(new Listener[0]);
        }
        for (Listener l : now) {
            if (!l.method.getParameterTypes()[0].isInstance(e) || e.isCanceled() && !l.sub.receiveCanceled()) continue;
            if (e instanceof GenericEvent && l.generic instanceof Class && ((GenericEvent<?>) e).getGenericType() != l.generic)
                continue;
            try {
                l.method.invoke(l.target, e);
            } catch (InvocationTargetException x) {
                if (x.getCause() instanceof RuntimeException) throw (RuntimeException) x.getCause();
                throw new IllegalStateException(x.getCause());
            } catch (IllegalAccessException x) {
                throw new IllegalStateException(x);
            }
        }
        return e.isCanceled();
    }
}
