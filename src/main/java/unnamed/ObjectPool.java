/*
 * Defines an abstract pool contract for taking, inspecting, writing back, flushing and releasing
 * entries.
 */
package unnamed;

public interface ObjectPool {
    public abstract Object obtain();

    public abstract Object peek();

    public abstract void write(PoolEntry object);

    public abstract void flush();

    public abstract void release();
}
