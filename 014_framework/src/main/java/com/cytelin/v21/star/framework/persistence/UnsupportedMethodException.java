package com.cytelin.v21.star.framework.persistence;

/**
 * Thrown by persistence engine when one of the predefined services is not implemented.
 * <p/>
 */
public class UnsupportedMethodException extends PersistenceException {

    /**
     * Instantiates exception.
     * 
     * @param message error message.
     */
    public UnsupportedMethodException(String message) {
        // The text is used as the message as it is. The key-based constructors treat their first
        // argument as a bundle key instead.
        super(message);
    }

    /**
     * Instantiates exception using default key.
     * 
     * @param args message arguments.
     */
    public UnsupportedMethodException(Object[] args) {
        // Always uses the fixed bundle key "method.unsupported", so callers supply only the
        // message arguments.
        super("method.unsupported", args);
    }

    /**
     * Instantiates exception.
     * 
     * @param key To get the message in a bundle.
     * @param args message arguments.
     */
    public UnsupportedMethodException(String key, Object[] args) {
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
    public UnsupportedMethodException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Instantiates exception.
     * 
     * @param key To get the message in a bundle.
     * @param args message arguments.
     * @param cause Exception(s) that cause this error.
     */
    public UnsupportedMethodException(String key, Object[] args, Throwable cause) {
        super(key, args, cause);
    }

}
