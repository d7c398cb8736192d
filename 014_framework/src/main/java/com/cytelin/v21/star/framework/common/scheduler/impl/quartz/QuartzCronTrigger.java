package com.cytelin.v21.star.framework.common.scheduler.impl.quartz;

import com.cytelin.v21.star.framework.common.scheduler.ITrigger;

import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

import org.quartz.CronTrigger;

/**
 * A Quartz CronTrigger seen as an ITrigger: it fires at the times of its cron expression (in the
 * given time zone, else the default one), between the start and end time when given.
 */
public class QuartzCronTrigger extends CronTrigger implements ITrigger {

    public QuartzCronTrigger(String name, String group) {
        super(name, group);
    }

    public QuartzCronTrigger(String name, String group, String jobName, String jobGroup) {
        super(name, group, jobName, jobGroup);
    }

    public QuartzCronTrigger(String name, String group, String jobName, String jobGroup,
            String cronExpression) throws ParseException {
        super(name, group, jobName, jobGroup, cronExpression);
    }

    public QuartzCronTrigger(String name, String group, String jobName, String jobGroup,
            String cronExpression, TimeZone timeZone) throws ParseException {
        super(name, group, jobName, jobGroup, cronExpression, timeZone);
    }

    public QuartzCronTrigger(String name, String group, String jobName, String jobGroup,
            Date startTime, Date endTime, String cronExpression) throws ParseException {
        super(name, group, jobName, jobGroup, startTime, endTime, cronExpression);
    }

    public QuartzCronTrigger(String name, String group, String jobName, String jobGroup,
            Date startTime, Date endTime, String cronExpression, TimeZone timeZone)
            throws ParseException {
        super(name, group, jobName, jobGroup, startTime, endTime, cronExpression, timeZone);
    }
}
