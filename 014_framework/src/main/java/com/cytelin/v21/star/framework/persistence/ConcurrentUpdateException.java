package com.cytelin.v21.star.framework.persistence;

/**
 * This exception should be thrown when there is a problem with concurrent update.
 */
public class ConcurrentUpdateException extends UpdateException {

    /**
     * Creates an instance.
     * 
     * @param message The detail message. This can be a cryptic message used only for developers. If it has to be displayed in the
     *            client interface, it will have to be internationalized in the calling class. So there's no need to internationalize
     *            it.
     * @pre $none
     * @post $none
     */
    public ConcurrentUpdateException(String message) {
        // Adds no state of its own; every constructor passes straight to UpdateException, so the
        // type alone marks a concurrent-update failure.
        super(message);
    }

    /**
     * Creates an instance.
     * 
     * @param message The detail message. This can be a cryptic message used only for developers. If it has to be displayed in the
     *            client interface, it will have to be internationalized in the calling class. So there's no need to internationalize
     *            it.
     * @param arguments Arguments used to internationalize the exception's detail message.
     * @pre $none
     */
    public ConcurrentUpdateException(String message, Object[] arguments) {
        // Message and internationalization arguments are handed to UpdateException unchanged.
        super(message, arguments);
    }

    /**
     * Creates an instance.
     * 
     * @param message The detail message. This can be a cryptic message used only for developers. If it has to be displayed in the
     *            client interface, it will have to be internationalized in the calling class. So there's no need to internationalize
     *            it.
     * @param cause Chained exception.
     * @pre $none
     */
    public ConcurrentUpdateException(String message, Throwable cause) {
        // The cause is chained through UpdateException so that the underlying failure stays
        // visible to callers.
        super(message, cause);
    }

    /**
     * Creates an instance.
     * 
     * @param message The detail message. This can be a cryptic message used only for developers. If it has to be displayed in the
     *            client interface, it will have to be internationalized in the calling class. So there's no need to internationalize
     *            it.
     * @param arguments Arguments used to internationalize the exception's detail message.
     * @param cause Chained exception.
     * @pre $none
     */
    public ConcurrentUpdateException(String message, Object[] arguments, Throwable cause) {
        // Combines the arguments and the cause; all handling of both is done in UpdateException.
        super(message, arguments, cause);
    }

}
