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
}
