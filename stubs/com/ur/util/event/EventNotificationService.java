package com.ur.util.event;

import java.util.List;

/** Stand-in for the host's static event service: keeps listeners by listener type. */
public final class EventNotificationService {
    private static final EventManager MANAGER = new EventManager();

    public static <L> void register(Object owner, Class<L> type, L listener) {
        MANAGER.addStrongListener(type, listener);
    }

    public static <L> List<L> listeners(Class<L> type) {
        return MANAGER.listeners(type);
    }
}
