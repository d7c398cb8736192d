/*
 * Hands out random UUID strings from one shared instance. getInstance creates it on the first
 * call, and the field initializer fetches the commons-id version 4 generator at that moment.
 */
package com.cytelin.v21.star.framework.common.uuid;

import org.apache.commons.id.IdentifierGenerator;
import org.apache.commons.id.uuid.VersionFourGenerator;

public class CommonsGenerator implements IUUIDGenerator{

    private static CommonsGenerator instance = null;

    private CommonsGenerator() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized CommonsGenerator getInstance() {
        if (instance == null) {
            instance = new CommonsGenerator();
        }
        return instance;
    }

    private IdentifierGenerator uuidGen = VersionFourGenerator.getInstance();

    public String getNextUUID() {
        // with commons-id version 4 (random) implementation
        return uuidGen.nextIdentifier().toString();
    }


}
