package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Glide's EngineJob.ResourceCallbacksAndExecutors: the registered pairs. */
public class lx0 {
    public final List<kx0> s = new ArrayList<>();
}
