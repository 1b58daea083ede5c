// Stand-in for net.minecraftforge.eventbus.EventBus (Forge EventBus): dispatches each event to the listeners of its type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** A listener; eventType null where a lambda's type can only be learnt by handing it an event. */
    private record Listener(Class<?> eventType, Consumer<Event> consumer) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class))
                continue;
            if (isClass != Modifier.isStatic(method.getModifiers()))
                throw new IllegalArgumentException("Expected @SubscribeEvent method " + method + (isClass
                        ? " to be static because register() was called with a class type"
                        : " to NOT be static because register() was called with an instance"));
            Class<?>[] parameters = method.getParameterTypes();
            if (parameters.length != 1 || !Event.class.isAssignableFrom(parameters[0]))
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(parameters[0], event -> invoke(method, receiver, event)));
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException runtime)
                throw runtime;
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge works out the event type from the lambda's generic type when it is added. This
        // stub records no type and finds the type in post by catching the lambda's failed cast.
        listeners.add(new Listener(null, (Consumer<Event>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        // Priority and receiveCancelled are ignored here, so listeners run in the order they were
        // added. Forge orders them by priority and, unless receiveCancelled is true, skips events
        // that are already cancelled.
        listeners.add(new Listener(eventType, (Consumer<Event>) consumer));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.eventType() != null) {
                if (listener.eventType().isInstance(event))
                    listener.consumer().accept(event);
                continue;
            }
            try {
                listener.consumer().accept(event);
            } catch (ClassCastException e) {
                // The lambda's own cast of its argument (its frame is hidden, so this method is on top)
                // means the listener takes another event type; a cast failing inside it is its own fault.
                StackTraceElement top = e.getStackTrace().length == 0 ? null : e.getStackTrace()[0];
                if (top == null || !top.getClassName().equals(EventBus.class.getName()))
                    throw e;
            }
        }
        // Always false in this stub, while Forge returns true when a cancelable event was
        // cancelled.
        return false;
    }
}
