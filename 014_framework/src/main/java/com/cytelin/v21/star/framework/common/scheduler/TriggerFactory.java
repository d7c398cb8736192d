/*
 * Builds single-fire simple triggers, with convenience overloads that fill in missing values. Each
 * overload passes DEFAULT_GROUP when no group is given, a null end time, a repeat count of zero
 * and a repeat interval of zero to the full overload.
 */
package com.cytelin.v21.star.framework.common.scheduler;

import com.cytelin.v21.star.framework.common.scheduler.impl.quartz.QuartzSimpleTrigger;

import java.util.Date;

public class TriggerFactory {
    
    private TriggerFactory() {
        // empty
    }
    
    public static ITrigger createInstantTrigger(String name) {
        // The start time is taken when this call runs, so the trigger is due immediately.
        return createSimpleTrigger(name, SchedulerConstants.DEFAULT_GROUP, new Date(), null, 0, 0);
    }

    public static ITrigger createSimpleTrigger(String name, Date startTime) {
        return createSimpleTrigger(name, SchedulerConstants.DEFAULT_GROUP, startTime, null, 0, 0);
    }

    public static ITrigger createSimpleTrigger(String name, String group, Date startTime) {
        return createSimpleTrigger(name, group, startTime, null, 0, 0);
    }
    
    /**
     * All overloads end here and return a QuartzSimpleTrigger built with these arguments.
     */
    public static ITrigger createSimpleTrigger(String name, String group, Date startTime, Date endTime, int repeatCount, long repeatInterval) {
        return new QuartzSimpleTrigger(name, group, startTime, endTime, repeatCount, repeatInterval);
    }
}
