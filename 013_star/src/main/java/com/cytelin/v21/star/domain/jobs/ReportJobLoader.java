package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.device.DeviceHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.MissingDataException;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.workflow.CycleScriptDTO;
import com.cytelin.v21.star.persistence.workflow.CycleStepDTO;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Schedules report printing jobs for the steps of a cycle script.
 */
public class ReportJobLoader extends PrintJobLoader {

    /**
     * Locates the script code from the job data and schedules jobs based
     * on its contents.
     *
     * @see PrintJobLoader#execute(com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext)
     */
    public void execute(IJobExecutionContext context) throws JobExecutionException {
        // Stored first because setupJobDataMap reads the ContextRoot and ContextPath global
        // properties through this field.
        sched = context.getScheduler();

        try {
            // Find the script code, falling back to the job parameters
            String scriptCode = context.getIJobDetail().getIJobDataMap().getString("scriptCode");
            // A null or empty scriptCode falls back to Job.Params; if that is missing too, the
            // lookup below runs with it as it is.
            if (scriptCode == null || scriptCode.equals("")) {
                scriptCode = context.getIJobDetail().getIJobDataMap().getString("Job.Params");
            }

            CycleScriptDTO cycleScriptDTO = cycleScriptLookup.fetchByScriptCode(scriptCode);
            // A DTO without a primary key counts as not found, the same as no DTO.
            if (cycleScriptDTO == null || cycleScriptDTO.getPrimaryKey() == null) {
                throw new BOException("CycleScript not found for code: " + scriptCode);
            }

            schedule(cycleScriptDTO.getPrimaryKey());
        } catch (Exception e) {
            // Every failure, including the not-found BOException above, reaches the scheduler as a
            // JobExecutionException.
            throw new JobExecutionException(e);
        }
    }

    /**
     * Gets the Job Class of the job we are going to create.
     *
     * @see PrintJobLoader#getJobClass()     
     */
    protected String getJobClass() {
        // The job class is given by name, so renaming ReportPrinter means changing this literal
        // too.
        return "com.cytelin.v21.star.domain.jobs.ReportPrinter";
    }

    /**
     * Creates a trigger with the date set todays date and the time set
     * to the value specified in the supplied cyclestep DTO.  If the
     * time specified has occurred already then it will be set for the
     * same time tomorrow.
     *
     * @see PrintJobLoader#createTrigger(com.cytelin.v21.star.persistence.workflow.CycleStepDTO)     
     */
    protected ITrigger createTrigger(CycleStepDTO stepDTO) {
        Calendar todayCalendar = new GregorianCalendar();
        todayCalendar.setTime(new Date());

        // Only the time of day is taken from the step; the date fields are replaced with today's
        // below.
        TimeOnly startTime = stepDTO.getEarliestTime();

        Calendar startCalendar = new GregorianCalendar();
        startCalendar.setTime(startTime);

        startCalendar.set(Calendar.DAY_OF_MONTH, todayCalendar.get(Calendar.DAY_OF_MONTH));
        startCalendar.set(Calendar.MONTH, todayCalendar.get(Calendar.MONTH));
        startCalendar.set(Calendar.YEAR, todayCalendar.get(Calendar.YEAR));
        startCalendar.set(Calendar.ERA, todayCalendar.get(Calendar.ERA));

        if (log.isDebugEnabled()) {
            log.debug("startCalendar: " + startCalendar.getTime());
        }
        Date triggerDate = null;
        // Example: an earliest time of 06:30 seen at 09:00 is already past, so the trigger fires
        // tomorrow at 06:30; seen at 05:00 it fires today at 06:30. A time equal to now is not
        // before it and stays today.
        if (startCalendar.getTime().before(new Date())) {
            if (log.isDebugEnabled()) {
                log.debug("startCalendar: " + startCalendar.getTime());
                log.debug("start time is before current time, setting to tommorows date");
            }
            // Adding to DATE carries over month and year ends.
            startCalendar.add(Calendar.DATE, 1);
            if (log.isDebugEnabled()) {
                log.debug("startCalendar now: " + startCalendar.getTime());
            }
            triggerDate = startCalendar.getTime();
        } else {
            triggerDate = startCalendar.getTime();
        }

        String stepId = stepDTO.getPrimaryKey().getStringRepresentation();

        ITrigger trig = null;
        if (log.isDebugEnabled()) {
            log.debug("creating trigger for date: " + triggerDate);
        }
        // The trigger name is unique per step only through stepId, so loading the same step again
        // produces the same name in group PrintJobsTriggers.
        trig = TriggerFactory.createSimpleTrigger("PrintJobsTrigger" + stepId, "PrintJobsTriggers", new Date(triggerDate.getTime()));
        return trig;
    }

    /**
     * Sets up the dyanamic job data parameters appropriately for this report.
     *
     * @param jobDetail     Details of the job we are setting up.
     * @param stepDTO       The cycle step we are setting up.
     * @param trigger       The trigger we are setting up.
     *
     * @see PrintJobLoader#setupJobDataMap(com.cytelin.v21.star.framework.common.scheduler.IJobDetail, com.cytelin.v21.star.persistence.workflow.CycleStepDTO, com.cytelin.v21.star.framework.common.scheduler.ITrigger)     
     */
    protected void setupJobDataMap(IJobDetail jobDetail, CycleStepDTO stepDTO, ITrigger trigger) throws MissingDataException {
        //Add web server info as parameters
        String originalParams = stepDTO.getParameters();
        // Each value is appended as key=value after a ';' separator. A null original string or
        // global property is appended as the text "null".
        String contextRootParam = "PrintJobContextRoot=";
        contextRootParam += (String) sched.getGlobalProperty("ContextRoot");
        String contextPathParam = "PrintJobContextPath=";
        contextPathParam += (String) sched.getGlobalProperty("ContextPath");
        // This changes the step DTO itself, so calling this again with the same DTO appends the
        // entries a second time.
        stepDTO.setParameters(originalParams + ";" + contextRootParam + ";" + contextPathParam);

        // Set up the generic print job data map
        super.setupJobDataMap(jobDetail, stepDTO, trigger);

        // Then set up the data itself for the report
        Hashtable params = (Hashtable) jobDetail.getIJobDataMap().get("PrintJobReportParameters");
        // The PrintJobReportParameters table is expected to be filled in by super.setupJobDataMap;
        // if it is absent, these puts throw NullPointerException.
        params.put("operator_id", "");
        params.put("operator_name", "Auto");

        // Set up store and company information
        try {
            // The store is the org unit of the device whose hardware id equals this server's host
            // name.
            String serverName = ServerUtils.getServerHostName();
            DeviceDTO serverDeviceRecord = DeviceHome.create().findTerminalByHardwareId(serverName);

            if (serverDeviceRecord == null) {
                // This unchecked exception is not caught by the handlers below and leaves the
                // method.
                throw new WrappedRuntimeException("errors.noServerDevice", new Object[]{serverName});
            }

            IOrganisationalUnit orgUnitLookup = OrganisationalUnitHome.create();
            OrganisationalUnitData orgUnitData = (OrganisationalUnitData) orgUnitLookup.findByPrimaryKey(serverDeviceRecord.getOrganisation());
            // The company is looked up from the store's org unit, not from the device.
            OrganisationalUnitDTO companyOrgUnitDTO = orgUnitLookup.findCompany(orgUnitData.getOrgUnit().getPrimaryKey());

            params.put("store_id", orgUnitData.getOrgUnit().getPrimaryKey().getStringRepresentation());
            params.put("store_code", orgUnitData.getOrgUnit().getCode());
            params.put("store_name", orgUnitData.getOrgUnit().getName());

            params.put("company_id", companyOrgUnitDTO.getPrimaryKey().getStringRepresentation());
            params.put("company_code", companyOrgUnitDTO.getCode());
            params.put("company_name", companyOrgUnitDTO.getName());

        } catch (BOException e) {
            // BO and remote errors are logged and rethrown unchecked. All lookups run before the
            // first put, so on failure none of the store or company entries are set and the job
            // is not scheduled.
            log.error("Caught: ", e);
            throw new RuntimeException(e);
        } catch (RemoteException e) {
            log.error("Caught: ", e);
            throw new RuntimeException(e);
        }
    }
}
