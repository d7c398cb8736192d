/*
 * Supplies random-based UUID strings through the JUG library's generator, held by one instance
 * that getInstance creates under synchronization on its first call.
 */
package com.cytelin.v21.star.framework.common.uuid;

import org.doomdark.uuid.UUIDGenerator;

public class JugGenerator implements IUUIDGenerator{

    private static JugGenerator instance = null;

    private JugGenerator() {
    }

    public static synchronized JugGenerator getInstance() {
        if (instance == null) {
            instance = new JugGenerator();
        }
        return instance;
    }

    private UUIDGenerator uuidGen = UUIDGenerator.getInstance();

    public String getNextUUID() {
        // with jug implementation
        return uuidGen.generateRandomBasedUUID().toString();
    }


}
