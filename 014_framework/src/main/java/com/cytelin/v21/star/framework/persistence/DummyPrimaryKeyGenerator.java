package com.cytelin.v21.star.framework.persistence;

import java.math.BigDecimal;

/**
 * Dummy primary key generator.
 * <p>
 * This class is <b>not</b> a valid way to generate a primary key but is here to allow the execution
 * of the persistence framework without having to write a real primary key generator.<br>
 * Replace this class by a concrete implementation.
 */
public class DummyPrimaryKeyGenerator {

    private static DummyPrimaryKeyGenerator instance;

    private long lastID;

    public static synchronized DummyPrimaryKeyGenerator getInstance() {
        if (instance == null) {
            // Seed is (millis mod 2147483647) times 2147483647; a remainder of 1000 gives
            // 2147483647000. The largest product stays below Long.MAX_VALUE.
            final long bit = Integer.MAX_VALUE;
            final long seed = ((System.currentTimeMillis() % bit) * (bit));
            instance = new DummyPrimaryKeyGenerator(seed);
        }
        return instance;
    }

    /**
     * Create an instance.
     * 
     * @param seed The initial id number.
     * @pre $none
     */
    private DummyPrimaryKeyGenerator(long seed) {
        lastID = seed;
    }

    public synchronized SimplePrimaryKey createKey() {
        // Incremented before use, so the first key is seed + 1.
        lastID++;
        return new SimplePrimaryKey(new BigDecimal("" + lastID));
    }

}
