/*
 * getInstance hands out one pool per integer type, created on first request and kept for the
 * process, so tasks of the same type share one executor.
 */
package com.library.common.handler;

import android.util.SparseArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background thread pools, one per type.
 */
public class ZThreadPool {

    private static final SparseArray<ZThreadPool> POOLS = new SparseArray<>();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Synchronized so that two first callers of the same type cannot both create a pool.
     */
    public static synchronized ZThreadPool getInstance(int type) {
        ZThreadPool pool = POOLS.get(type);
        if (pool == null) {
            pool = new ZThreadPool();
            POOLS.put(type, pool);
        }
        return pool;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
