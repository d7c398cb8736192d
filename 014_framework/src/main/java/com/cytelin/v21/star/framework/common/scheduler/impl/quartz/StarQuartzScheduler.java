/*
 * Quartz scheduler that also serves as the framework IScheduler, translating between framework and
 * Quartz types. Framework job details, triggers and calendars are cast to Quartz types on the way
 * in and back to framework types on the way out, so they must be objects that implement both. Job
 * listeners are wrapped in JobListenerWrapper on registration and unwrapped on lookup. It also
 * keeps a map of global properties that is held only in this object, apart from Quartz's own data.
 */
package com.cytelin.v21.star.framework.common.scheduler.impl.quartz;

import com.cytelin.v21.star.framework.common.scheduler.ICalendar;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IJobListener;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;

import java.util.Date;
import java.util.Hashtable;

import org.quartz.Calendar;
import org.quartz.JobDetail;
import org.quartz.Trigger;
import org.quartz.core.QuartzScheduler;
import org.quartz.core.SchedulingContext;
import org.quartz.impl.StdScheduler;

public class StarQuartzScheduler extends StdScheduler implements IScheduler {
    /**
     * Hashtable rejects null keys and values with NullPointerException; access is synchronized per
     * call.
     */
    protected Hashtable props = new Hashtable();
    
    /**
     * @param sched The underlying quartz scheduler
     * @param schedCtxt The scheduling context
     */
    public StarQuartzScheduler(QuartzScheduler sched, SchedulingContext schedCtxt) {
        // Built from an existing QuartzScheduler, as Quartz's own StdScheduler is.
        super(sched, schedCtxt);
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#scheduleJob(com.cytelin.v21.star.framework.common.scheduler.IJobDetail, com.cytelin.v21.star.framework.common.scheduler.ITrigger)
     */
    public Date scheduleJob(IJobDetail jobDetail, ITrigger trigger) throws Exception {
        // The details and triggers must be Quartz types, for example QuartzJobDetail and
        // QuartzSimpleTrigger, or the casts throw ClassCastException.
        return super.scheduleJob((JobDetail)jobDetail, (Trigger)trigger);
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#scheduleJob(com.cytelin.v21.star.framework.common.scheduler.ITrigger)
     */
    public Date scheduleJob(ITrigger trigger) throws Exception {
        return super.scheduleJob((Trigger)trigger);
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#addJob(com.cytelin.v21.star.framework.common.scheduler.IJobDetail, boolean)
     */
    public void addJob(IJobDetail jobDetail, boolean replace) throws Exception {
        super.addJob((JobDetail)jobDetail, replace);
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#getITriggersOfJob(java.lang.String, java.lang.String)
     */
    public ITrigger[] getITriggersOfJob(String jobName, String groupName) throws Exception {
        Trigger[] realTriggers;
        ITrigger[] returnTriggers; 
        
        // A Trigger[] cannot be cast to ITrigger[] as a whole, so each element is cast into a new
        // array; an empty result gives an empty array.
        realTriggers = super.getTriggersOfJob(jobName, groupName);
        
        returnTriggers = new ITrigger[realTriggers.length];
        for (int i =0; i < realTriggers.length; i++) {
            returnTriggers[i] = (ITrigger)realTriggers[i]; 
        }
        
        return returnTriggers;
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#getIJobDetail(java.lang.String, java.lang.String)
     */
    public IJobDetail getIJobDetail(String jobName, String jobGroup) throws Exception {
        return (IJobDetail)super.getJobDetail(jobName, jobGroup);
    }
    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#getITrigger(java.lang.String, java.lang.String)
     */
    public ITrigger getITrigger(String triggerName, String triggerGroup) throws Exception {
        return (ITrigger)super.getTrigger(triggerName, triggerGroup);
    }
    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#addCalendar(java.lang.String,
     *  com.cytelin.v21.star.framework.common.scheduler.ICalendar, boolean)
     */
    public void addCalendar(String calName, ICalendar calendar, boolean replace) throws Exception {
        // The last argument is Quartz's updateTriggers flag, so triggers that already use this
        // calendar are not recomputed.
        super.addCalendar(calName, (Calendar)calendar, replace, false);
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#getICalendar(java.lang.String)
     */
    public ICalendar getICalendar(String calName) throws Exception {
        // Unwrapped framework listeners, added here, can be found again by the name of the real
        // listener.
        return (ICalendar)getCalendar(calName);
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#addGlobalJobListener(com.cytelin.v21.star.framework.common.scheduler.IJobListener)
     */
    public void addGlobalJobListener(IJobListener jobListener) throws Exception {
        // Quartz stores the wrapper; its name is the name of the wrapped listener.
        super.addGlobalJobListener(new JobListenerWrapper(jobListener));
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#addJobListener(com.cytelin.v21.star.framework.common.scheduler.IJobListener)
     */
    public void addJobListener(IJobListener jobListener) throws Exception {
        super.addJobListener(new JobListenerWrapper(jobListener));
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#removeGlobalJobListener(com.cytelin.v21.star.framework.common.scheduler.IJobListener)
     */
    public boolean removeGlobalJobListener(IJobListener jobListener) throws Exception {
        throw new UnsupportedOperationException("Method not implemented");
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#getIJobListener(java.lang.String)
     */
    public IJobListener getIJobListener(String name) throws Exception {
        // Assumes every listener registered under this name came through addJobListener, so it is
        // a wrapper; an unknown name gives null.
        JobListenerWrapper wrapper = (JobListenerWrapper)super.getJobListener(name);
        return wrapper == null ? null : wrapper.getRealListener();
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#addGlobalProperty(java.lang.Object, java.lang.Object)
     */
    public Object addGlobalProperty(Object key, Object value) {
        // Returns the value previously stored under the key, or null if there was none.
        return props.put(key, value);
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#getGlobalProperty(java.lang.Object)
     */
    public Object getGlobalProperty(Object key) {
        return props.get(key);
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IScheduler#removeGlobalProperty(java.lang.Object)
     */
    public Object removeGlobalProperty(Object key) {
        return props.remove(key);
    }
}
