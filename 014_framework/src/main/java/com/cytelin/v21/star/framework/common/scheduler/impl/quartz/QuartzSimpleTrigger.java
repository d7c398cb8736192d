package com.cytelin.v21.star.framework.common.scheduler.impl.quartz;

import com.cytelin.v21.star.framework.common.scheduler.ITrigger;

import java.util.Date;

import org.quartz.SimpleTrigger;

/**
 * A Quartz SimpleTrigger seen as an ITrigger: it fires at the start time and then repeatCount
 * more times, repeatInterval milliseconds apart, until the end time (null for none).
 */
public class QuartzSimpleTrigger extends SimpleTrigger implements ITrigger {

    public QuartzSimpleTrigger(String name, String group, Date startTime, Date endTime, int repeatCount,
            long repeatInterval) {
        super(name, group, startTime, endTime, repeatCount, repeatInterval);
    }

    public QuartzSimpleTrigger(String name, String group) {
        super(name, group);
    }

    public QuartzSimpleTrigger(String name, String group, Date startTime) {
        super(name, group, startTime);
    }

    public QuartzSimpleTrigger(String name, String group, int repeatCount, long repeatInterval) {
        super(name, group, repeatCount, repeatInterval);
    }

    public QuartzSimpleTrigger(String name, String group, String jobName, String jobGroup,
            Date startTime, Date endTime, int repeatCount, long repeatInterval) {
        super(name, group, jobName, jobGroup, startTime, endTime, repeatCount, repeatInterval);
    }
}
