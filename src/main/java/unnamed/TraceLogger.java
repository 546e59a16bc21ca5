/*
 * Keeps every trace in a static list and writes its name and message to LogHolder's logger. Calls
 * are serialized on the class, so the list order matches the order of the log lines.
 */
package unnamed;

/** Records traces (kept in order and written to the log). */
public class TraceLogger {
    public static final java.util.ArrayList<com.jalvodor.playmyiptvpro.business.models.requests.CreateTraceRequest> traces = new java.util.ArrayList<>();

    public static synchronized void log(com.jalvodor.playmyiptvpro.business.models.requests.CreateTraceRequest trace) {
        traces.add(trace);
        LogHolder.logger.log(trace.name + ": " + trace.message);
    }
}
