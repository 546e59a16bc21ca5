package unnamed;

/** Stand-in for the decoder input buffer type that ObjectPool.write takes; only its type is used. */
public class PoolEntry {
}
