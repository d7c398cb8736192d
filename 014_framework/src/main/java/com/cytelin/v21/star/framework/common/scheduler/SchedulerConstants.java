package com.cytelin.v21.star.framework.common.scheduler;

/**
 * Keys and names shared by the scheduler code. The class only holds constants and cannot be
 * instantiated.
 */
public final class SchedulerConstants {
    /**
     * Constant for key used to store and look up the default scheduler instance in the
     * application context.
     */
    public static final String DEFAULT_SCHEDULER = "Scheduler.Default";

    /** Constant for default group to use with jobs and triggers */
    public static final String DEFAULT_GROUP = "DEFAULT";
    /** Constant for group to use to hold manually triggered jobs */
    public static final String DEFAULT_MANUAL_TRIGGERS = "MANUAL_TRIGGER";
    /** Constant for group for recovering jobs */
    public static final String DEFAULT_RECOVERY_GROUP = "RECOVERING_JOBS";
    /** Constant for group for failed over jobs */
    public static final String DEFAULT_FAIL_OVER_GROUP = "FAILED_OVER_JOBS";

    /**
     * Constant for keys for packaging the name and group of the next job for the scheduler to
     * schedule when a job completes.
     */
    public static final String NEXT_JOB_NAME = "Scheduler.NextJobName";
    /**
     * Read together with NEXT_JOB_NAME. A job is identified by its name and group, so the name
     * alone does not identify the next job.
     */
    public static final String NEXT_JOB_GROUP = "Scheduler.NextJobGroup";

    /**
     * Constant for keys for packaging additional data used within the auto-trigger link within workflow.
     */
    public static final String WORKFLOW_TRIGGER_NAME = "Workflow.AutoTrigger";
    /**
     * Keys for the extra data carried by the workflow auto-trigger link.
     */
    public static final String WORKFLOW_TRIGGER_GROUP = "Workflow.TriggerGroup";

    /** Constant for key used to locate the the JobList for a group */
    public static final String JOB_LIST = "JOB_LIST";

    /** Constant for key used to retrieve the fail actions for a job list */
    public static final String JOB_FAIL_ACTIONS = "JOB_FAIL_ACTIONS";

    /** Constant for key for looking up user information in job data map */
    public static final String USER_ORG_UNIT_DTO = "User.OrgUnit";

    /** Constant for key for looking up user information in job data map */
    public static final String USER_COMPANY_DTO = "User.Company";

    /** Constant for key for looking up user information in job data map */
    public static final String USER_LOGON_DETAILS = "User.LogonDetails";

    /** Constant for key for looking up user specified job parameters in job data map */
    public static final String JOB_PARAMETERS = "Job.Params";

    /**
     * Keys for the step, task and script identifiers.
     */
    public static final String STEP_ID = "StepId";
    public static final String TASK_ID = "TaskId";
    public static final String SCRIPT_ID = "ScriptId";


    /** Name of the main scheduler config node */
    public static final String SCHEDULER_CONFIG_NODE_NAME = "scheduler";

    /** Name to use to locate End Of Day logfile entry in config for custom end of day logging. */
    public static final String CONFIG_ENTRY_EOD_LOGFILE = SCHEDULER_CONFIG_NODE_NAME + ".endOfDayLogfile";

    /**
     * Constant for prefix to use for job list instance names
     */
    public static final String LIST_GROUP_PREFIX = "Script-";

    /**
     * Constant for prefix to use for job instances within list jobs
     */
    public static final String LIST_JOB_PREFIX = "Step-";

    /**
     * Group and name of the automatic end-of-day trigger. Lookups need both values, since triggers
     * are identified by the pair.
     */
    public static final String AUTO_EOD_TRIGGER_GROUP = "autoEndOfDay";
    public static final String AUTO_EOD_TRIGGER_NAME = "AutoEndOfDayTrigger";

    /** Global property name for context root of deployed web application */
    public static final String CONTEXT_ROOT = "ContextRoot";

    /** Global property name for context path of deployed web application */
    public static final String CONTEXT_PATH = "ContextPath";

    /**
     * Private so that no instance is ever created.
     */
    private SchedulerConstants() {
        // empty
    }
}
