/*
 * Event record of a name, key and parameter list, plus one shared set. Its accessors return null
 * when CrashReporter flags the class or object, and hand any throwable to
 * CrashReporter.handleThrowable before returning null.
 */
package events;

import crash.CrashReporter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventRecord {

    /**
     * Copy-on-write, so iteration sees a snapshot while writers copy the backing array.
     */
    public static final CopyOnWriteArraySet registry = new CopyOnWriteArraySet();

    // Immutable member variables
    public final String name;
    public final String key;
    public final List parameters;

    public EventRecord(final String name, final String key, final List parameters) {
        this.name = name;
        this.key = key;
        this.parameters = parameters;
    }

    public static CopyOnWriteArraySet getRegistry() {
        if (CrashReporter.isObjectCrashing(EventRecord.class)) {
            return null;
        }
        try {
            return registry;
        } catch (Throwable e) {
            CrashReporter.handleThrowable(e, EventRecord.class);
            return null;
        }
    }

    public String getName() {
        if (CrashReporter.isObjectCrashing(this)) {
            return null;
        }
        try {
            return name;
        } catch (Throwable e) {
            CrashReporter.handleThrowable(e, this);
            return null;
        }
    }

}
