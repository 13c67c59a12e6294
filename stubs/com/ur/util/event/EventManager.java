package com.ur.util.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

/** Stand-in for the host's event manager: keeps listeners by listener type. */
@Singleton
public class EventManager {
    private final Map<Class<?>, List<Object>> listeners = new ConcurrentHashMap<>();

    public <L> void addStrongListener(Class<L> type, L listener) {
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
    }

    @SuppressWarnings("unchecked")
    public <L> List<L> listeners(Class<L> type) {
        return (List<L>) listeners.getOrDefault(type, List.of());
    }
}
