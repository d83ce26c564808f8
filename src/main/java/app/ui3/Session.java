/*
 * Contract for a session that gives a timestamp and a DurationState for the given constraints,
 * plus an EmptyState config.
 */
package app.ui3;

import app.dispatch.Constraints;
import app.session.EmptyState;
import app.timing.DurationState;

public interface Session {

    long getTimestamp(Constraints constraints);

    DurationState getPreview(Constraints constraints);

    EmptyState getConfig();

}
