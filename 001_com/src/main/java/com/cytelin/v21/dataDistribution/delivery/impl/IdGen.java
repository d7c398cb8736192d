package com.cytelin.v21.dataDistribution.delivery.impl;

/**
 * Unique ids for deliveries and letters: the start time of this JVM in milliseconds and a
 * counter, e.g. "1700000000000-1".
 */
public class IdGen
{
    private static final long start = System.currentTimeMillis();
    private static long counter = 0;

    public static synchronized String next()
    {
        return start + "-" + (++counter);
    }
}
