package com.cytelin.v21.star.framework.persistence;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Carries a per-entity map of failures in addition to the overall message.
 */
public class FailedEntitiesException extends PersistenceException {

    /**
     * Maps a caller-chosen key to the failure for that entity; each key holds one exception.
     */
    private Map exceptionsForEntities = new HashMap();

    /**
     * Creates an instance.
     * 
     * @param message The detail message. This can be a cryptic message used
     *            only for developers. If it has to be displayed in the client
     *            interface, it will have to be internationalized in the calling
     *            class. So there's no need to internationalize it.
     * @pre $none
     * @post $none
     */
    public FailedEntitiesException(String message) {
        super(message);
    }

    /**
     * Creates an instance.
     * 
     * @param message The detail message. This can be a cryptic message used
     *            only for developers. If it has to be displayed in the client
     *            interface, it will have to be internationalized in the calling
     *            class. So there's no need to internationalize it.
     * @param arguments Arguments used to internationalize the exception's
     *            detail message.
     * @pre $none
     */
    public FailedEntitiesException(String message, Object[] arguments) {
        super(message, arguments);
    }

    /**
     * Creates an instance.
     * 
     * @param message The detail message. This can be a cryptic message used
     *            only for developers. If it has to be displayed in the client
     *            interface, it will have to be internationalized in the calling
     *            class. So there's no need to internationalize it.
     * @param exception Chained exception.
     * @pre $none
     */
    public FailedEntitiesException(String message, Throwable exception) {
        super(message, exception);
    }

    /**
     * Creates an instance.
     * 
     * @param message The detail message. This can be a cryptic message used
     *            only for developers. If it has to be displayed in the client
     *            interface, it will have to be internationalized in the calling
     *            class. So there's no need to internationalize it.
     * @param arguments Arguments used to internationalize the exception's
     *            detail message.
     * @param exception Chained exception.
     * @pre $none
     */
    public FailedEntitiesException(String message, Object[] arguments, Throwable exception) {
        super(message, arguments, exception);
    }

    public void addEntityWithException(Object key, PersistenceException e) {
        // A repeated key replaces the exception stored earlier.
        exceptionsForEntities.put(key, e);
    }

    public boolean isEmpty() {
        // True when no entity failure was recorded, whatever the message says.
        return exceptionsForEntities.isEmpty();
    }
    
    public Set getEntitiesKeys() {
        // A live view of the map's keys, in no defined order; removing a key through it also
        // removes the stored exception.
        return exceptionsForEntities.keySet();
    }
}
