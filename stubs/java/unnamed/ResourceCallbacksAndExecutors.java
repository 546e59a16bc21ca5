package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Glide's EngineJob.ResourceCallbacksAndExecutors: the registered pairs. */
public class ResourceCallbacksAndExecutors {
    public final List<ResourceCallbackAndExecutor> callbacksAndExecutors = new ArrayList<>();
}
