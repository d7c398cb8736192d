package com.cytelin.v21.star.framework.common.scheduler.exceptions;

/**
 * A scheduler could not be made or used.
 */
public class SchedulerException extends Exception {

    public SchedulerException(String message) {
        super(message);
    }

    public SchedulerException(String message, Throwable cause) {
        super(message, cause);
    }
}
