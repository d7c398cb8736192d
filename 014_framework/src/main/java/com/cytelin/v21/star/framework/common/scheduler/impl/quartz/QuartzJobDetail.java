package com.cytelin.v21.star.framework.common.scheduler.impl.quartz;

import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;

import org.quartz.JobDataMap;
import org.quartz.JobDetail;

/**
 * A JobDetail whose Quartz job class is QuartzJobWrapper in every constructor that takes
 * arguments. The real IJob class is stored separately and created by the wrapper on each run.
 */
public class QuartzJobDetail extends JobDetail implements IJobDetail {
    /**
     * Held here instead of in the superclass. getJobDataMap is overridden so that Quartz and
     * callers both read this field.
     */
    protected JobDataMap jobDataMap;
    protected Class wrappedJobClass;

    /**
     * Default constructor with no args.
     */
    public QuartzJobDetail() {
        // empty
    }

    
    
    /**
     * Constructor to use to create a JobDetail with the supplied name, group and jobClass.
     * 
     * @param name The name for the job
     * @param group The group containing the job
     * @param jobClass The class that implements the IJob interface and does the real work.
     */
    public QuartzJobDetail(String name, String group, Class jobClass) {
        // jobClass must implement IJob and have a public no-arg constructor, because
        // QuartzJobWrapper calls newInstance on it at every firing.
        super(name, group, QuartzJobWrapper.class);
        setWrappedJobClass(jobClass);
    }

    
    /**
     * Constructor that also sets the volatility, durability and recovery flags.
     * 
     * @param name The name for the job
     * @param group The group containing the job
     * @param jobClass The class that implements the IJob interface and does the real work.
     * @param volatility Whether the job is volatile
     * @param durability Whether the job is durable
     * @param recover Whether the job should be recovered
     */
    public QuartzJobDetail(String name, String group, Class jobClass, boolean volatility, boolean durability,
            boolean recover) {
        super(name, group, QuartzJobWrapper.class, volatility, durability, recover);
        setWrappedJobClass(jobClass);
    }

    
    /**
     * @param name The name for the job
     * @param group The group containing the job
     * @param jobClass The class that implements the IJob interface and does the real work.
     * @param jobListMember Not used
     */
    public QuartzJobDetail(String name, String group, Class jobClass, boolean jobListMember) {
        // jobListMember is ignored, so this behaves exactly like the three-argument constructor.
        super(name, group, QuartzJobWrapper.class);
        setWrappedJobClass(jobClass);
    }

    
    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IJobDetail#setIJobDataMap(com.cytelin.v21.star.framework.common.scheduler.IJobDataMap)
     */
    public void setIJobDataMap(IJobDataMap jobDataMap) {
        // Only a QuartzJobDataMap is accepted here. Any other IJobDataMap throws a
        // ClassCastException.
        setJobDataMap((QuartzJobDataMap)jobDataMap);
    }

    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IJobDetail#getIJobDataMap()
     */
    public IJobDataMap getIJobDataMap() {
        // The cast holds for maps created by getJobDataMap. A plain JobDataMap set through
        // setJobDataMap makes it throw a ClassCastException.
        return (IJobDataMap)getJobDataMap();
    }

    /**
     * @see org.quartz.JobDetail#getJobDataMap()
     */
    @Override
    public JobDataMap getJobDataMap() {
        // Created on first read, so this never returns null. A null set through setJobDataMap is
        // replaced by a fresh empty map on the next read.
        if (jobDataMap == null) {
            jobDataMap = new QuartzJobDataMap();
        }

        return jobDataMap;
    }

    
    /**
     * Sets the JobDataMap.
     * 
     * @param jobDataMap The job data map.
     */
    public void setJobDataMap(JobDataMap jobDataMap) {
        this.jobDataMap = jobDataMap;
    }

    
    /**
     * Returns the wrapped job class.
     * 
     * @return The wrapped job class.
     */
    public Class getWrappedJobClass() {
        return wrappedJobClass;
    }

    
    /**
     * Sets the wrapped job class.
     * 
     * @param wrappedJobClass The wrapped job class.
     */
    public void setWrappedJobClass(Class wrappedJobClass) {
        this.wrappedJobClass = wrappedJobClass;
    }
}
