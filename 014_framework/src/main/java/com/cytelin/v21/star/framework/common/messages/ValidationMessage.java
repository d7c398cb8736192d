package com.cytelin.v21.star.framework.common.messages;

/**
 * @see Message
 */
public class ValidationMessage extends Message {
    /**
     * Create a new message without any substituion arguments.
     *
     * @param message
     *            The message to use.
     */
    public ValidationMessage(String message) {
        // Adds no state or behaviour. Every constructor forwards unchanged to the Message
        // constructor of the same shape. Here args stays null.
        super(message);
    }

    /**
     * Create a new message with one substitution argument.
     *
     * @param message
     *            The message to use.
     * @param arg
     *            The substitution argument.
     */
    public ValidationMessage(String message, Object arg) {
        // Passing null still produces a one-element argument array.
        super(message, arg);
    }

    /**
     * Create a new message with two substituion arguments.
     *
     * @param message
     *            The message to use.
     * @param arg1
     *            The first substitution argument.
     * @param arg2
     *            The second substitution argument.
     */
    public ValidationMessage(String message, Object arg1, Object arg2) {
        // Arguments keep their order in getArgs(), and that is the order in which they are
        // substituted.
        super(message, arg1, arg2);
    }

    /**
     * Create a new message with three substitution arguments.
     *
     * @param message
     *            The message to use.
     * @param arg1
     *            The first substitution argument.
     * @param arg2
     *            The second substitution argument.
     * @param arg3
     *            The third substitution argument.
     */
    public ValidationMessage(String message, Object arg1, Object arg2, Object arg3) {
        super(message, arg1, arg2, arg3);
    }

    /**
     * Create a new message with four substitution arguments.
     *
     * @param message
     *            The message to use.
     * @param arg1
     *            The first substitution argument.
     * @param arg2
     *            The second substitution argument.
     * @param arg3
     *            The third substitution argument.
     * @param arg4
     *            The fourth substitution argument.
     */
    public ValidationMessage(String message, Object arg1, Object arg2, Object arg3, Object arg4) {
        super(message, arg1, arg2, arg3, arg4);
    }

    /**
     * Create a new message with five substitution arguments.
     *
     * @param message
     *            The message to use.
     * @param arg1
     *            The first substitution argument.
     * @param arg2
     *            The second substitution argument.
     * @param arg3
     *            The third substitution argument.
     * @param arg4
     *            The fourth substitution argument.
     * @param arg5
     *            The fifth substitution argument.
     */
    public ValidationMessage(String message, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        super(message, arg1, arg2, arg3, arg4, arg5);
    }

    /**
     * Create a new message with many substitution arguments.
     *
     * @param message
     *            The message to use.
     * @param args
     *            The substitution arguments.
     */
    public ValidationMessage(String message, Object[] args) {
        // A String[] also selects this overload rather than (String, Object), because it is an
        // Object[]. That array then becomes args itself, not a single argument, and it is kept by
        // reference.
        super(message, args);
    }
}
