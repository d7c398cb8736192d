/*
 * Hands out increasing temporary long IDs, starting from the clock time at class load.
 */
package com.cytelin.v21.star2.service.promotion;

public class TemporaryID {
	
    static long current = System.currentTimeMillis();
    
    public static synchronized long get() {
        return current++;
    }
}
