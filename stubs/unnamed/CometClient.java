/*
 * Stand-in for the comet client library's HTTP client (outside code under names no served
 * package carries): a container with a request timeout and the executor it runs its work on.
 */
package unnamed;

public class CometClient extends Container {
    public long timeout;
    public WorkerPool executor = new WorkerPool();
    public boolean started;

    public CometClient() {
        manage(executor);
    }

    public void start() throws Exception {
        started = true;
    }
}
