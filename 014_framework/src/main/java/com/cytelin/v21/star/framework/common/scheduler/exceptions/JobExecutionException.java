package com.cytelin.v21.star.framework.common.scheduler.exceptions;

/**
 * A job failed. It carries the exception that made it fail; refireImmediately says whether the
 * job should be run again at once (the framework's jobs pass false).
 */
public class JobExecutionException extends Exception {

    private Throwable underlyingException;

    public JobExecutionException() {
        super();
    }

    public JobExecutionException(String message) {
        super(message);
    }

    public JobExecutionException(Throwable cause) {
        this(cause == null ? null : cause.toString(), cause, false);
    }

    public JobExecutionException(String message, Throwable cause) {
        this(message, cause, false);
    }

    public JobExecutionException(String message, Throwable cause, boolean refireImmediately) {
        super(message, cause);
        this.underlyingException = cause;
    }

    public Throwable getUnderlyingException() {
        return underlyingException;
    }
}
