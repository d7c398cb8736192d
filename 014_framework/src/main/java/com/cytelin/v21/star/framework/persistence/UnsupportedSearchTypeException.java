package com.cytelin.v21.star.framework.persistence;

/**
 * Thrown when a search type is not supported.
 */
public class UnsupportedSearchTypeException extends PersistenceException {

    /**
     * Instantiates exception.
     *
     * @param message error message.
     */
    public UnsupportedSearchTypeException(String message) {
        // The text is used as the message as it is. The key-based constructors treat their first
        // argument as a bundle key instead.
        super(message);
    }
    /**
     * Instantiates exception.
     *
     * @param key To get the message in a bundle.
     * @param args message arguments.
     */
    public UnsupportedSearchTypeException(String key, Object[] args) {
        // The key and arguments are passed unchanged to PersistenceException, which resolves the
        // message from a bundle.
        super(key, args);
    }

    /**
     * Instantiates exception.
     *
     * @param message error message.
     * @param cause Exception(s) that cause this error.
     */
    public UnsupportedSearchTypeException(String message, Throwable cause) {
        // Keeps the underlying failure as the cause so the original stack trace is not lost.
        super(message, cause);
    }

    /**
     * Instantiates exception.
     *
     * @param key To get the message in a bundle.
     * @param args message arguments.
     * @param cause Exception(s) that cause this error.
     */
    public UnsupportedSearchTypeException(String key, Object[] args, Throwable cause) {
        super(key, args, cause);
    }

}
