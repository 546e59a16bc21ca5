// Stands in for an unidentified library worker: execute runs its work once.
package unnamed;

public class BackgroundWorker {
    public Runnable work;
    public boolean done;

    public static void execute(BackgroundWorker worker) {
        if (!worker.done && worker.work != null) {
            worker.work.run();
            worker.done = true;
        }
    }
}
