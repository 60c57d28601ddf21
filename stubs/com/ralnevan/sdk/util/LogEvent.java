/*
 * Stand-in for a missing class of the bundled older push SDK (com.ralnevan.sdk; its other parts are
 * in src/main/java, the missing ones in stubs/): the name of an event line that Logger.event writes.
 */
package com.ralnevan.sdk.util;

public final class LogEvent {
    private final String name;

    public LogEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
