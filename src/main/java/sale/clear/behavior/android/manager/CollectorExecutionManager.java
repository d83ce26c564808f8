/*
 * Process-wide record of which collectors have finished, held in a static concurrent map keyed by
 * a fixed prefix plus the collector class's name.
 */
package sale.clear.behavior.android.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sale.clear.behavior.android.log.SDKLog;

public class CollectorExecutionManager {

    private static final String prefix="Collector";
    private static final Map<String, Boolean> executedCollectorList = new ConcurrentHashMap<>();

    /**
     * True until collectFinished has marked the class; a class never seen counts as required.
     */
    public static <T> boolean isRequired(Class<T> colletor) {
        String fullColletorName = prefix + colletor.getName();

       return !(executedCollectorList.containsKey(fullColletorName) && Boolean.TRUE.equals(executedCollectorList.get(fullColletorName)));
    }

    public static <T> void collectFinished(Class<T> colletor) {
        try {
            String fullColletorName = prefix + colletor.getName();
            executedCollectorList.put(fullColletorName,true);
        } catch (Exception e) {
            SDKLog.w(prefix + colletor.getName(), e);
        }
    }
}
