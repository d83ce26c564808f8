/*
 * Defers a call on an HttpURLConnection: invoke passes the stored connection to f7_2.b for
 * selector 0 or to f7_2.a for any other selector, and returns the result unchanged.
 */
package app.dispatch5;

import app.cards.f7_2;

import java.net.HttpURLConnection;

import kotlin.jvm.functions.Function0;

public final class IndexedConnectionFunction implements Function0 {
    public final int selector;
    /**
     * Held by reference, so invoke sees the connection's state at call time, not at construction.
     */
    public final HttpURLConnection connection;

    public IndexedConnectionFunction(HttpURLConnection connection, int selector) {
        this.selector = selector;
        this.connection = connection;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return f7_2.b(connection);
            default:
                return f7_2.a(connection);
        }
    }
}
