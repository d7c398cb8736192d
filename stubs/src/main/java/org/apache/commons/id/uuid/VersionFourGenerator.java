// Stand-in for Apache Commons Id (never released, not on any registry): the random (version 4)
// UUID generator, here backed by java.util.UUID.
package org.apache.commons.id.uuid;

import java.util.UUID;

import org.apache.commons.id.IdentifierGenerator;

public class VersionFourGenerator implements IdentifierGenerator {
    private static final VersionFourGenerator instance = new VersionFourGenerator();

    public static IdentifierGenerator getInstance() {
        return instance;
    }

    public Object nextIdentifier() {
        return UUID.randomUUID();
    }
}
