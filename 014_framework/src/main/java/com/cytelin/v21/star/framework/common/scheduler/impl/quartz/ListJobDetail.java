package com.cytelin.v21.star.framework.common.scheduler.impl.quartz;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.JobFailureActions;

/**
 * JobDetail equivalent to use when scheduling a job list. Contains a place to hold the
 * required failure actions.
 *
 */
public class ListJobDetail extends QuartzJobDetail {
    protected ILog log = LogFactory.getLog(getClass());

    /** The failure actions that should be carried out if the job fails */
    private JobFailureActions failActions;
    
    
    
    /**
     * Leaves failActions null, unlike the other constructors. QuartzJobWrapper runs the job of any
     * detail of this class inside a JobListJob.
     */
    public ListJobDetail() {
        super();
    }


    /**
     * failActions starts as an empty JobFailureActions.
     */
    public ListJobDetail(String name, String group, Class jobClass) {
        this(name, group, jobClass, false, false, false);
    }
    
    public ListJobDetail(String name, String group, Class jobClass, JobFailureActions failActions) {
        this(name, group, jobClass, failActions, false, false, false);
    }
    
    
    public ListJobDetail(String name, String group, Class jobClass, final boolean volatility, final boolean durability,
            final boolean recover) {
        super(name, group, jobClass, volatility, durability, recover);
        failActions = new JobFailureActions();
    }


    /**
     * A null actions argument is replaced by an empty JobFailureActions. This constructor
     * therefore never leaves failActions null.
     */
    public ListJobDetail(String name, String group, Class jobClass, JobFailureActions actions, final boolean volatility, final boolean durability,
                                     final boolean recover) {
                super(name, group, jobClass, volatility, durability, recover);
                if (actions != null) {
                   failActions = actions;
                } else {
                    failActions = new JobFailureActions();
                }

       }
   
    /**
     * Get the failActions attribute of the ListJobDetail object
     * 
     * @return   The failActions value
     */
    public JobFailureActions getFailActions() {
        return failActions;
    }


    /**
     * Sets the failActions attribute of the ListJobDetail object
     * 
     * @param  failActions  The new failActions value
     */
    public void setFailActions(JobFailureActions failActions) {
        // Accepts null, after which getFailActions returns null.
        this.failActions = failActions;
    }
}
