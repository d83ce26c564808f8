/*
 * Four logging levels whose ordinals run from 0 for NONE to 3 for BODY.
 */
package app.http.log;

/**
 * Logging level.
 */
public enum LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
