/*
 * Turns a stored cycle script into scheduled print jobs. execute reads the script code from the
 * job data and resolves the script, then schedule lists its steps. Each step of type 2 becomes a
 * job of the class named by getJobClass, fired once at the step's earliest time on the current
 * day. setupJobDataMap parses the step's key=value parameters, resolves date placeholders against
 * the trigger's start time, and stores the results under the keys PrintJob reads. schedule uses
 * the scheduler field that execute sets, so execute must run first.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.workflow.CycleScriptHome;
import com.cytelin.v21.star.domain.workflow.CycleStepHome;
import com.cytelin.v21.star.domain.workflow.ICycleScript;
import com.cytelin.v21.star.domain.workflow.ICycleStep;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.MissingDataException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.workflow.CycleScriptDTO;
import com.cytelin.v21.star.persistence.workflow.CycleStepDTO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Loads print jobs
 */
public class PrintJobLoader
        implements IJob
{
    /**
     * Job data key under which the loader expects the code of the cycle script to load.
     */
    public static final String SCRIPT_ID_KEY = "scriptCode";

    protected ILog log = LogFactory.getLog(this.getClass());
    /**
     * Set on each execute call and used by schedule; it stays null until execute has run.
     */
    protected IScheduler sched;
    protected ICycleScript cycleScriptLookup;
    protected ICycleStep cycleStepLookup;

    /**
     * Constructor
     */
    public PrintJobLoader()
    {
        // If either lookup cannot be created, its field stays null, and the failure that follows
        // in execute is wrapped in a JobExecutionException.
        try
        {
            cycleScriptLookup = CycleScriptHome.create();
            cycleStepLookup = CycleStepHome.create();
        }
        catch (Exception e)
        {
            //Log exception .. can't do much else here
            log.error("Caught Exception", e);
        }

    }

    public void execute(IJobExecutionContext theContext) throws JobExecutionException
    {
        sched = theContext.getScheduler();
        try
        {
            //Retrieve script code and associated primary key
            String scriptCode = theContext.getIJobDetail().getIJobDataMap().getString(SCRIPT_ID_KEY);
            CycleScriptDTO cycleScriptDTO = cycleScriptLookup.fetchByScriptCode(scriptCode);
            // A missing script, or one without a primary key, ends the run before anything is
            // scheduled.
            if (cycleScriptDTO == null || cycleScriptDTO.getPrimaryKey() == null)
            {
                throw new BOException("CycleScript not found for code: " + scriptCode);
            }

            //Schedule step jobs
            schedule(cycleScriptDTO.getPrimaryKey());

        } catch (Exception e)
        {
            // Every failure, including missing data in a step's parameters, is rethrown wrapped so
            // the scheduler sees the job fail.
            throw new JobExecutionException(e);
        }
    }

    protected void schedule(PrimaryKey scriptId)
            throws Exception
    {
        // The script is fetched again by key, so schedule can also be called with only a key.
        CycleScriptDTO cycleScriptDTO = (CycleScriptDTO)cycleScriptLookup.findByPrimaryKey(
                scriptId);

        if (cycleScriptDTO == null || cycleScriptDTO.getPrimaryKey() == null)
        {
            throw new BOException("CycleScript not found key: " + scriptId);
        }

        if (log.isDebugEnabled())
            log.debug("loaded script id=" + cycleScriptDTO.getPrimaryKey() + " desc="
                                  + cycleScriptDTO.getScriptDescription());

        //Fetch all steps for script
        RecordBlock recordBlock = cycleStepLookup.searchByScriptKey(cycleScriptDTO.getPrimaryKey(),
                                                                    1, -1);

        //Iterate over steps, adding print jobs to scheduler
        for (Iterator iterator = recordBlock.getRecords().iterator(); iterator.hasNext();)
        {
            CycleStepDTO stepDTO = (CycleStepDTO)iterator.next();

            //step type 2 is a print job
            if  ( stepDTO.getStepType() == 2)
            {
                // The class is loaded by name on each step, so a subclass can swap the job class
                // by overriding getJobClass.
                Class jobClass = Class.forName(getJobClass());
                String stepId = stepDTO.getPrimaryKey().getStringRepresentation();
                // Job and trigger names are both built from the step's key, which gives each step
                // one job in the PrintJobs group.
                String jobName = "PrintJob" + stepId;
                IJobDetail jobDetail = JobDetailFactory.createJobDetail(jobName, "PrintJobs",
                                                                        jobClass);
                ITrigger trigger = createTrigger(stepDTO);
                // The trigger is created first because setupJobDataMap resolves {today} and
                // {yesterday} from its start time. If this call throws, the loop stops before the
                // old job is deleted, and later steps are not scheduled.
                setupJobDataMap(jobDetail, stepDTO, trigger);

                //Delete any existing job of the same name
                sched.deleteJob(jobDetail.getName(), jobDetail.getGroup());

                //Schedule new job
                sched.scheduleJob(jobDetail, trigger);
                if (log.isDebugEnabled())
                {
                    log.debug("Added job to scheduler: name: " + jobDetail.getName() + " group: "
                            + jobDetail.getGroup());
                    log.debug("job to fire at: " + trigger.getNextFireTime());
                }
            }
        }
    }

    /**
     * Add print job parameters to job data map
     * @param jobDetail
     * @param stepDTO
     * @param trigger
     * @throws MissingDataException
     */
    protected void setupJobDataMap(IJobDetail jobDetail, CycleStepDTO stepDTO, ITrigger trigger)
            throws MissingDataException
    {
        // Parameters are key=value entries separated by semicolons. For example,
        // PrintJobReportName=sales;PrintJobContextRoot=r;PrintJobContextPath=p;store=12 yields
        // three context values and one report parameter, store=12.
        String params = stepDTO.getParameters();
        String reportName = null;
        Hashtable parameters = new Hashtable();
        String contextRoot = null;
        String contextPath = null;

        //Parse parameters into token
        StringTokenizer st1 = new StringTokenizer(params, ";");
        while (st1.hasMoreElements())
        {
            String parm = (String)st1.nextElement();
            // Only the first '=' splits an entry, so a value may itself contain '='; an entry
            // without '=' is logged and skipped.
            int index = parm.indexOf("=");
            if (index == -1)
            {
                log.error("Invalid " + parm + " in " + params);
                continue;
            }
            String key = parm.substring(0, index);
            String value = parm.substring(index + 1);

            // The three PrintJob keys go straight to the job data map and are not passed as report
            // parameters; if a key repeats, the later value wins.
            if (key.equals("PrintJobReportName"))
            {
                reportName = value;
                continue;
            }
            if (key.equals("PrintJobContextRoot"))
            {
                contextRoot = value;
                continue;
            }
            if (key.equals("PrintJobContextPath"))
            {
                contextPath = value;
                continue;
            }
            // {currentDate} is the clock when the loader runs, whereas {today} below is the
            // trigger's start; each placeholder matches only when it is the whole value.
            if ("{currentDate}".equals(value))
            {
                DateFormat df = new SimpleDateFormat("yyyyMMdd");
                parameters.put(key, df.format(new Date()));
                continue;
            }
            if ("{today}".equals(value))
            {
                DateFormat df = new SimpleDateFormat("yyyyMMdd");
                parameters.put(key, df.format(today(trigger)));
                continue;
            }

            //{yesterday} becomes the day before the trigger start, followed by the text after the first '}'
            if (value.indexOf("{yesterday}") != -1)
            {
                // Example: the value {yesterday}000000 splits at '}' into "{yesterday" and
                // "000000"; the first token is dropped and the rest appended, giving the day
                // before the trigger start followed by 000000. Any text before the placeholder is
                // lost, and later '}' characters are removed.
                DateFormat df = new SimpleDateFormat("yyyyMMdd");
                String param = df.format(yesterday(trigger));
                StringTokenizer st2 = new StringTokenizer(value, "}");
                int i = 0;
                while (st2.hasMoreElements())
                {
                    if (i++ > 0)
                        param = param + st2.nextElement();
                    else
                        st2.nextElement();
                }

                parameters.put(key, param);
                continue;
            }
            // Any other value is passed through as a literal string.
            parameters.put(key, value);
        }

        // These checks run after parsing, so a missing key throws MissingDataException and nothing
        // is written to the job data map.
        if (reportName == null)
            throw new MissingDataException("Report name not found");

        if (contextRoot == null)
            throw new MissingDataException("Context root not found");

        if (contextPath == null)
            throw new MissingDataException("Context path not found");

        IJobDataMap jobDataMap = jobDetail.getIJobDataMap();
        jobDataMap.put("PrintJobReportName", reportName);
        jobDataMap.put("PrintJobContextRoot", contextRoot);
        jobDataMap.put("PrintJobContextPath", contextPath);
        jobDataMap.put("PrintJobReportParameters", parameters);
        // The step key lets PrintJob delete this cycle step after printing.
        jobDataMap.put("PrintJobStepId", stepDTO.getPrimaryKey().getStringRepresentation());
    }

    /**
     * Name of the job class scheduled for print steps
     * @return String
     */
    protected String getJobClass()
    {
        return "com.cytelin.v21.star.domain.jobs.PrintJob";
    }

    /**
     * Setup a single trigger for the specified step
     * @param stepDTO
     * @return ITrigger
     */
    protected ITrigger createTrigger(CycleStepDTO stepDTO)
    {
        //Earliest time is stored in a TimeOnly object, need to add to today

        Calendar todayCalendar = new GregorianCalendar();
        todayCalendar.setTime(new Date());

        // TimeOnly is used as a Date here: only its time of day is kept, and day, month, year and
        // era are overwritten from the current date. Example: an earliest time of 06:30 gives a
        // trigger at 06:30 today.
        TimeOnly startTime = stepDTO.getEarliestTime();
        Calendar startCalendar = new GregorianCalendar();
        startCalendar.setTime(startTime);
        startCalendar.set(Calendar.DAY_OF_MONTH, todayCalendar.get(Calendar.DAY_OF_MONTH));
        startCalendar.set(Calendar.MONTH, todayCalendar.get(Calendar.MONTH));
        startCalendar.set(Calendar.YEAR, todayCalendar.get(Calendar.YEAR));
        startCalendar.set(Calendar.ERA, todayCalendar.get(Calendar.ERA));

        Date triggerDate = startCalendar.getTime();
        String stepId = stepDTO.getPrimaryKey().getStringRepresentation();
        // The trigger name follows the step key, matching the job name built in schedule.
        ITrigger trigger = TriggerFactory.createSimpleTrigger("PrintJobsTrigger" + stepId,
                                                              "PrintJobsTriggers", triggerDate);
        return trigger;
    }
    
    
   
    /**
     * One day before the trigger's start time, with the same time of day.
     */
    private Date yesterday(ITrigger trigger)
    {
        Calendar startCalendar = new GregorianCalendar();
        startCalendar.setTime(trigger.getStartTime());
        startCalendar.add(Calendar.DAY_OF_MONTH,-1);
        Date yesterday=startCalendar.getTime();
        
        return yesterday;
    }
    /**
     * The trigger's start itself, which is today's date at the step's earliest time.
     */
    private Date today(ITrigger trigger)
    {
        return trigger.getStartTime();
    }  
}
