/*
 * Creates an IScheduler and reports failure with the framework's SchedulerException.
 */
package com.cytelin.v21.star.framework.common.scheduler;

import com.cytelin.v21.star.framework.common.scheduler.exceptions.SchedulerException;

public interface ISchedulerFactory {
    public IScheduler createScheduler() throws SchedulerException;
}
