/*
 * Stand-in for the comet client library's HTTP transport thread pool (outside code): the thread
 * bounds, count and name the app sets; the work itself runs on the worker pool.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class JettyTransport extends WorkerPool {
    public int minThreads;
    public int maxThreads;
    public boolean daemon;
    public final AtomicInteger threadCount = new AtomicInteger();
    private String name;

    public boolean isRunning() {
        return false;
    }

    public void startThread(int index) {
        threadCount.incrementAndGet();
    }

    public void setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
    }

    public void setName(String name) {
        this.name = name;
    }
}
