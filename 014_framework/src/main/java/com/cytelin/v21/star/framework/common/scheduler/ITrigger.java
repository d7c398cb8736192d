/*
 * Describes when a job fires. It holds the trigger's own name and group, the name and group of the
 * job it targets, and its start and end times. It also gives past, next, final and computed fire
 * times, misfire handling as an int code, and a volatility flag.
 */
package com.cytelin.v21.star.framework.common.scheduler;

import java.util.Date;

public interface ITrigger {
    public String getName();
    public void setName(String name);
    public String getGroup();
    public void setGroup(String group);
    public String getJobName();
    public void setJobName(String jobName);
    public String getJobGroup();
    public void setJobGroup(String jobGroup);
    public String getFullName();
    public String getFullJobName();
    public String getDescription();
    public void setDescription(String description);
    public Date getStartTime();
    public Date getEndTime();
    public Date getNextFireTime();
    public Date getPreviousFireTime();
    /**
     * Unlike getNextFireTime, this takes an instant and returns a fire time relative to it.
     */
    public Date getFireTimeAfter(Date afterTime);
    public Date getFinalFireTime();
    public void setMisfireInstruction(int misfireInstruction);
    public int getMisfireInstruction();
    public boolean mayFireAgain();
    public void setVolatility(boolean volatility);
}
