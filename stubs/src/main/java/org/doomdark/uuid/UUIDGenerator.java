// Stand-in for the Java UUID Generator 1.x (org.doomdark.uuid; Maven Central has only later
// versions under another package): random based UUIDs, here backed by java.util.UUID.
package org.doomdark.uuid;

import java.util.UUID;

public class UUIDGenerator {
    private static final UUIDGenerator instance = new UUIDGenerator();

    public static UUIDGenerator getInstance() {
        return instance;
    }

    public UUID generateRandomBasedUUID() {
        return UUID.randomUUID();
    }
}
