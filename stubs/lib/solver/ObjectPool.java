package solver;

import androidx.core.util.Pools;

/**
 * Stand-in for the shrunk simple object pool (androidx core's Pools.SimplePool; kind 0 was
 * constraintlayout's copy of it, kind 1 core's): both are Pools.SimplePool here.
 */
public class ObjectPool extends Pools.SimplePool {
    public ObjectPool(final int maxPoolSize, final int kind) {
        super(maxPoolSize);
    }
}
