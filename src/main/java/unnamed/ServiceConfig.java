/*
 * Bundles an executor with its scheduler, cache, queue and API client as final fields. The static
 * logger is named after TransportRuntime, not after this class.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Holds an executor together with the collaborators it works with.
 */
public final class ServiceConfig {
    public final Executor executor;
    public final Scheduler scheduler;
    public final ResourceCache cache;
    public final TaskQueue queue;
    public final ApiClient client;
    public static final Logger LOG;
    
    static {
        // getName returns the binary name, which differs from the canonical name for nested
        // classes.
        String canonicalName = TransportRuntime.class.getName();
        Logger logger = Logger.getLogger(canonicalName);
        LOG = logger;
    }

    public ServiceConfig(Executor executor, Scheduler scheduler, ResourceCache cache, TaskQueue queue, ApiClient api) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.cache = cache;
        this.queue = queue;
        this.client = api;
    }
}
