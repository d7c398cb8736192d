/*
 * Scheduler control surface. It covers the lifecycle (start, pause, shutdown), registration and
 * lookup of jobs, triggers and calendars, and pausing and resuming them singly, by group or all
 * together. It also covers job listener registration and a map of global properties. Jobs and
 * triggers are addressed by a name together with a group, so each lookup or change takes both.
 * Every method except the three global property methods declares throws Exception, so callers must
 * handle a checked Exception.
 */
package com.cytelin.v21.star.framework.common.scheduler;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface IScheduler {
    /** Get the name of the <code>Scheduler</code>.
   *
   */
    public String getSchedulerName() throws Exception;

    public String getSchedulerInstanceId() throws Exception;

    /**
     * The lifecycle methods are pause, isPaused, the two shutdown forms and isShutdown; pause and
     * isPaused sit beside pauseAll and resumeAll, which work on every job and trigger.
     */
    public void start() throws Exception;

    public void pause() throws Exception;

    public boolean isPaused() throws Exception;

    public void shutdown() throws Exception;

    /**
     * Halts the <code>Scheduler</code>'s firing of <code>{@link ITrigger}s</code>,
     * <p/>
     * Will wait until all jobs have completed.
     * </p>
     * <p/>
     * The Scheduler is not destroyed, and can be re-started at any time.
     * </p>
     */
    public void shutdown(boolean waitForJobsToComplete) throws Exception;

    public boolean isShutdown() throws Exception;

    /**
     * Returns a raw List, and this interface does not fix its element type.
     */
    public List getCurrentlyExecutingJobs() throws Exception;

    /**
     * Both scheduleJob forms return a Date. The form without an IJobDetail passes only the
     * trigger, and ITrigger itself carries a job name and job group.
     */
    public Date scheduleJob(IJobDetail jobDetail, ITrigger trigger) throws Exception;

    public Date scheduleJob(ITrigger trigger) throws Exception;

    /**
     * unscheduleJob, deleteJob, deleteCalendar and both listener removals return a boolean result,
     * while the add and pause methods return nothing.
     */
    public boolean unscheduleJob(String triggerName, String groupName) throws Exception;
    
    /**
     * addJob and addCalendar each take a replace flag next to the object being registered.
     */
    public void addJob(IJobDetail jobDetail, boolean replace) throws Exception;
    
    public boolean deleteJob(String jobName, String groupName) throws Exception;
    
    public void triggerJob(String jobName, String groupName) throws Exception;

    /**
     * Trigger the identified <code>{@link IJobDetail}</code> (execute it
     * now) - with a volatile trigger.
     */
    public void triggerJobWithVolatileTrigger(String jobName, String groupName) throws Exception;
    
    /**
     * Pause and resume come in four matching pairs: a single job, a job group, a single trigger
     * and a trigger group.
     */
    public void pauseJob(String jobName, String groupName) throws Exception;

    public void pauseJobGroup(String groupName) throws Exception;

    public void pauseTrigger(String triggerName, String groupName) throws Exception;

    public void pauseTriggerGroup(String groupName) throws Exception;

    public void resumeJob(String jobName, String groupName) throws Exception;

    public void resumeJobGroup(String groupName) throws Exception;

    public void resumeTrigger(String triggerName, String groupName) throws Exception;

    public void resumeTriggerGroup(String groupName) throws Exception;
    
    public void pauseAll() throws Exception;
    
    public void resumeAll() throws Exception;

    public String[] getJobGroupNames() throws Exception;

    public String[] getJobNames(String groupName) throws Exception;

    public ITrigger[] getITriggersOfJob(String jobName, String groupName) throws Exception;

    public String[] getTriggerGroupNames() throws Exception;

    public String[] getTriggerNames(String groupName) throws Exception;
    
    public IJobDetail getIJobDetail(String jobName, String jobGroup) throws Exception;
    
    public ITrigger getITrigger(String triggerName, String triggerGroup) throws Exception;
    
    /**
     * The trigger state comes back as an int, and this interface defines no names for its values.
     */
    public int getTriggerState(String triggerName, String triggerGroup) throws Exception;
    
    public void addCalendar(String calName, ICalendar calendar, boolean replace) throws Exception;

    public boolean deleteCalendar(String calName) throws Exception;
    
    public ICalendar getICalendar(String calName) throws Exception;
        
    public String[] getCalendarNames() throws Exception;

    /**
     * Listeners come in two kinds. Global ones are removed by instance, while named ones are
     * removed by name through removeJobListener; getGlobalJobListeners returns a List of
     * listeners, and getJobListenerNames returns a Set of names.
     */
    public void addGlobalJobListener(IJobListener jobListener) throws Exception;

    public void addJobListener(IJobListener jobListener) throws Exception;

    public boolean removeGlobalJobListener(IJobListener jobListener) throws Exception;
    
    public boolean removeJobListener(String name) throws Exception;
    
    public List getGlobalJobListeners() throws Exception;
    
    public Set getJobListenerNames() throws Exception;
    
    public IJobListener getIJobListener(String name) throws Exception;
    
    /**
     * The global property methods take and return plain Objects, and they are the only methods
     * here with no throws clause.
     */
    public Object addGlobalProperty(Object key, Object data);

    public Object getGlobalProperty(Object key);

    public Object removeGlobalProperty(Object key);
}
