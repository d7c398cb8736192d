/*
 * Rebuilds a chain of scheduler jobs from the database each time it is triggered with a script
 * code in its job data. execute reads that code, and loadScript walks the script's steps depth
 * first, descending into child scripts for type 1 steps and collecting type 2 task steps in order.
 * createScheduledJobList then turns each collected step into a job detail that names the next
 * step's job in its data map. All jobs but the first are stored without a trigger, and the first
 * is scheduled with a trigger so the chain starts from it. The scheduler and the first start time
 * are held in fields that are set during a run and read by the later steps.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.workflow.CycleScriptHome;
import com.cytelin.v21.star.domain.workflow.CycleStepHome;
import com.cytelin.v21.star.domain.workflow.CycleTaskHome;
import com.cytelin.v21.star.domain.workflow.ICycleScript;
import com.cytelin.v21.star.domain.workflow.ICycleStep;
import com.cytelin.v21.star.domain.workflow.ICycleTask;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.IJobListener;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.JobFailureActions;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.common.scheduler.impl.quartz.plugin.XMLLogJobHistoryPlugin;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.logon.ILogonDAO;
import com.cytelin.v21.star.persistence.logon.LogonDAOHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.workflow.CycleScriptDTO;
import com.cytelin.v21.star.persistence.workflow.CycleStepDTO;
import com.cytelin.v21.star.persistence.workflow.CycleTaskDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Loads Quartz scheduler jobs from the DB for a specified CycleScript.
 */
public class ScriptLoader implements IJob {

	/**
	 * Job data key under which execute expects the code of the script to load; the value is passed
	 * to fetchByScriptCode.
	 */
	public static final String SCRIPT_ID_KEY = "scriptCode";

	protected ILog log = LogFactory.getLog(getClass());

	/**
	 * Taken from the execution context at the start of execute; addJob and scheduleFirstJobTrigger
	 * rely on it being set first.
	 */
	protected IScheduler sched;

	/**
	 * These lookups are created in the constructor, one after another.
	 */
	protected ICycleScript cycleScriptLookup;
	protected ICycleStep cycleStepLookup;
	protected ICycleTask cycleTaskLookup;
	protected IOrganisationalUnit orgUnitLookup;
	protected ILogonDAO userLookup;

	/**
	 * Time of day, moved to today's date, taken from the earliest time of a child-script step.
	 * Each such step overwrites it, so the last one visited in the depth-first walk decides when
	 * the first job fires. Null means the first job fires immediately.
	 */
	protected Date firstStepTime;

	public ScriptLoader() {
		super();
		// If any create call fails, the error is only logged, and that field and the ones created
		// after it stay null.
		try {
			cycleScriptLookup = CycleScriptHome.create();
			cycleStepLookup = CycleStepHome.create();
			cycleTaskLookup = CycleTaskHome.create();
			orgUnitLookup = OrganisationalUnitHome.create();
			userLookup = LogonDAOHome.create();
		} catch (Exception e) {
			log.error("Caught Exception", e);
		}
	}

	/**
	 * Called by the Quartz Engine when a Trigger has reached this Job.
	 */
	public void execute(final IJobExecutionContext context)
			throws JobExecutionException {

		// Stored in the field so the helper methods called below can add and schedule jobs.
		sched = context.getScheduler();
		try {
			ArrayList allJobs = new ArrayList();
			String scriptCode = context.getIJobDetail().getIJobDataMap()
					.getString(SCRIPT_ID_KEY);
			// Fills allJobs with the task steps of the whole script tree, in execution order.
			CycleScriptDTO scriptDto = loadScript(scriptCode, allJobs);
			// createScheduledJobList uses the first collected step for the history listener and
			// the trigger, so it is only called when at least one task step exists.
			if (allJobs.size() > 0) {
				createScheduledJobList(allJobs, scriptDto);
			}
		} catch (Exception e) {
			// Any failure, including a missing script or an unchecked scheduling error, is
			// reported to the scheduler as a job execution failure.
			throw new JobExecutionException(e);
		}
	}

	protected CycleScriptDTO loadScript(String scriptCode, Collection jobList)
			throws Exception {
		// Resolves the code to a script record and hands its key to the private overload that does
		// the recursive walk; the record found here is returned to the caller.
		CycleScriptDTO cycleScriptDto = cycleScriptLookup
				.fetchByScriptCode(scriptCode);

		if (cycleScriptDto != null && cycleScriptDto.getPrimaryKey() != null) {
			loadScript(cycleScriptDto.getPrimaryKey(), jobList);
			return cycleScriptDto;
		} else {
			throw new BOException("CycleScript not found for code: "
					+ scriptCode);
		}
	}

	private void loadScript(PrimaryKey scriptId, Collection jobList)
			throws Exception {

		// Each call loads the script by key, so the same method serves the top script and every
		// child script reached through type 1 steps.
		CycleScriptDTO cycleScriptDto = (CycleScriptDTO) cycleScriptLookup
				.findByPrimaryKey(scriptId);

		if (cycleScriptDto != null && cycleScriptDto.getPrimaryKey() != null) {

			if (log.isDebugEnabled()) {
				log.debug("loaded script id: " + cycleScriptDto.getPrimaryKey()
						+ " desc: " + cycleScriptDto.getScriptDescription());
			}

			// fetch the steps of this script
			RecordBlock block = cycleStepLookup.searchByScriptKey(cycleScriptDto.getPrimaryKey(),
					1, -1);

			// Steps are processed in the order the search returns them, and that order becomes the
			// order of the job chain. A child script's tasks are inserted at the position of the
			// step that runs it.
			for (Iterator it = block.getRecords().iterator(); it.hasNext();) {
				CycleStepDTO stepDTO = (CycleStepDTO) it.next();

				// step type 1 runs a child script
				if (stepDTO.getStepType() == 1) {

					// find child scripts
					if (log.isDebugEnabled()) {
						log.debug("loading child list of "
								+ cycleScriptDto.getPrimaryKey());
					}
					// overwrite date in earliest time with todays date
					// this allows the quartz trigger to execute at the right time of day but
					// from todays date
					if (stepDTO.getEarliestTime() != null) {
						// Only the time of day is kept. Example: an earliest time of 06:15:00
						// stored on any date becomes today's date at 06:15:00.000.
						Calendar startTimeCal = Calendar.getInstance();
						startTimeCal.setTime(stepDTO.getEarliestTime());
						Calendar cal = Calendar.getInstance();
						cal.setTime(new Date());
						cal.set(Calendar.HOUR_OF_DAY, startTimeCal.get(Calendar.HOUR_OF_DAY));
						cal.set(Calendar.MINUTE, startTimeCal.get(Calendar.MINUTE));
						cal.set(Calendar.SECOND, startTimeCal.get(Calendar.SECOND));
						cal.set(Calendar.MILLISECOND, startTimeCal.get(Calendar.MILLISECOND));
						if (log.isDebugEnabled()) {
							log.debug("Scheduling cycle script for execution at: " + cal.getTime());
						}
						firstStepTime = cal.getTime();
					} else {
						if (log.isInfoEnabled()) {
							log.info("script has no start time");
						}
					}
					// Recurses into the child script, appending its task steps to the same list
					// before the parent's later steps are examined. A child key that finds no
					// script ends the whole load with a BOException.
					loadScript(stepDTO.getRunScriptKey(), jobList);
				} else if (stepDTO.getStepType() == 2) {

					// step type 2 runs a task: add this job to passed in list
					jobList.add(stepDTO);
				}

			}

		} else {
			throw new BOException("CycleScript not found key: " + scriptId);
		}
	}

	protected void createScheduledJobList(ArrayList allJobs,
			CycleScriptDTO scriptDto) throws Exception {
		CycleTaskDTO taskDTO;
		CycleStepDTO firstStepDTO = null;
		CycleTaskDTO firstTaskDTO = null;
		IJobDetail firstJobDetail = null;

		// for each step dto in array create job detail
		for (int i = 0; i < allJobs.size(); i++) {

			CycleStepDTO stepDTO = (CycleStepDTO) allJobs.get(i);

			// Every step collected by loadScript is type 2, so this check passes for lists built
			// there.
			if (stepDTO.getStepType() == 2) {
				// The task record supplies the job class name and the organisational unit used by
				// createJobDetail.
				taskDTO = (CycleTaskDTO) cycleTaskLookup
						.findByPrimaryKey(stepDTO.getRunTaskKey());
				if (log.isDebugEnabled()) {
					log.debug("loaded task: " + taskDTO.getPrimaryKey()
							+ " desc: " + taskDTO.getDescription() + " class: "
							+ taskDTO.getTaskFunction());
				}

				IJobDetail jobDetail = createJobDetail(stepDTO, taskDTO);

				// make job chain to next job
				if ((i + 1) < allJobs.size()) {
					// The link to step i+1 is stored in step i's data map; the last job gets no
					// link, which ends the chain.
					chainToNextJob(jobDetail, (CycleStepDTO) allJobs.get(i + 1));
				}
				// The first job is held back rather than added, because it is registered together
				// with its trigger in scheduleFirstJobTrigger. Later jobs are stored without
				// triggers and are reached through the next-job links.
				if (i == 0) {
					firstStepDTO = stepDTO;
					firstTaskDTO = taskDTO;
					firstJobDetail = jobDetail;
				} else {
					addJob(jobDetail);
				}
			}
		}

		// add the first jobDetail id to the XMLHistory listener
		IJobListener listener = sched.getIJobListener("XMLHistory");
		((XMLLogJobHistoryPlugin) listener).setFirstStepId(firstStepDTO.getPrimaryKey().toString());

		// create a trigger for the first job
		scheduleFirstJobTrigger(firstJobDetail, firstStepDTO, firstTaskDTO, scriptDto);
	}

	/**
	 * Builds the next job's group and name with the same pattern createJobDetail uses, so the link
	 * resolves. Example: script key 7 and step key 42 give group Script-7 and name Step-42.
	 */
	private void chainToNextJob(IJobDetail jobDetail, CycleStepDTO stepDTO)
			throws Exception {

		// build up next jobs group and name
		String nextJobGroup = "Script-" + stepDTO.getScriptKey();
		String nextJobName = "Step-" + stepDTO.getPrimaryKey();

		jobDetail.getIJobDataMap().put(
				"Scheduler.NextJobGroup", nextJobGroup);
		jobDetail.getIJobDataMap().put(
				"Scheduler.NextJobName", nextJobName);

	}

	/**
	 * Builds one durable list job for a task step. The task function names the job class, the fail
	 * actions come from the step, and the data map carries the user, org units, parameters and
	 * history ids. Any exception, such as an unknown class name, is logged and turns into a null
	 * return.
	 */
	private IJobDetail createJobDetail(final CycleStepDTO stepDTO,
			final CycleTaskDTO taskDTO) {

		try {

			// does task have a class name to be loaded
			Class jobClass = Class.forName(taskDTO.getTaskFunction());

			// define fail actions
			JobFailureActions failActions = new JobFailureActions();

			if (stepDTO.getFailTask() == null) {
				if (log.isDebugEnabled()) {
					log.debug("setting no next job on fail actions - halt if this step goes wrong");
				}
				// A step without a fail task stops the chain on failure: the next job is not run
				// and the current list is aborted.
				failActions.setExecuteNext(false);
				failActions.setAbortCurrentList(true);
			}

			// check if this job must repeat, if so get end time for repeat
			if (stepDTO.getPrimaryKey().equals(stepDTO.getRepeatTaskKey())) {
				if (stepDTO.getLatestTime() != null) {
					// Unlike the earliest time in loadScript, the latest time is added to now as a
					// duration. Example: a latest time of 02:30:00 with the job built at 10:00
					// gives a retry limit of 12:30 today.
					Calendar offsetCal = Calendar.getInstance();
					offsetCal.setTime(stepDTO.getLatestTime());
					Calendar cal = Calendar.getInstance();
					cal.setTime(new Date());
					cal.add(Calendar.HOUR_OF_DAY, offsetCal.get(Calendar.HOUR_OF_DAY));
					cal.add(Calendar.MINUTE, offsetCal.get(Calendar.MINUTE));
					cal.add(Calendar.SECOND, offsetCal.get(Calendar.SECOND));
					cal.add(Calendar.MILLISECOND, offsetCal.get(Calendar.MILLISECOND));
					if (log.isDebugEnabled()) {
						log.debug("setting this job to retry itself until: " + cal.getTime());
					}
					failActions.setRetryLater(true);
					// 30000 ms, so retries are 30 seconds apart.
					failActions.setRetryInterval(30000L);
					failActions.setRetryUntil(cal.getTime());
				} else {
					if (log.isDebugEnabled()) {
						log.debug("setting this job to retry every 30 seconds for up to 3 attempts");
					}
					failActions.setRetryLater(true);
					failActions.setRetryInterval(30000L);
				}
			}

			// create unique job name and group for this task to call
			String jobGroup = "Script-" + stepDTO.getScriptKey();
			// Same naming as chainToNextJob, so a previous job's link to this step matches these
			// values.
			String jobName = "Step-" + stepDTO.getPrimaryKey();

			IJobDetail jobDetail = JobDetailFactory
					.createListJobDetail(jobName, jobGroup, jobClass, failActions);

			// set description from the step record
			jobDetail.setDescription(stepDTO.getDescription());

			// add an application user to the job data map
			ITransactionContext transactionContext = TransactionContextHome.create(this);
			// The logon lookup below runs inside this transaction context, begun under this
			// class's name.
			transactionContext.begin(getClass().getName());
			LogonDTO appUser = userLookup.fetchByLogonName(
					transactionContext, "BACKOFFICE");
			// If no BACKOFFICE logon is found, a new logon object carrying only that name is put
			// in the data map instead.
			if (null == appUser) {
				appUser = LogonDTOHome.create();
				appUser.setLogonName("BACKOFFICE");
			}

			jobDetail.getIJobDataMap().put("User.LogonDetails",
					appUser);

			// get the org unit for the step
			OrganisationalUnitData orgUnitData = (OrganisationalUnitData) orgUnitLookup
					.findByPrimaryKey(taskDTO.getOrgUnitKey());

			// The company unit is derived from the task's organisational unit and stored alongside
			// it.
			OrganisationalUnitDTO companyOrgUnitDTO = orgUnitLookup.findCompany(orgUnitData
					.getPrimaryKey());

			jobDetail.getIJobDataMap().put("User.OrgUnit",
					orgUnitData.getOrgUnit());
			jobDetail.getIJobDataMap().put("User.Company",
					companyOrgUnitDTO);

			// set job parameters
			jobDetail.getIJobDataMap().put(
					"Job.Params", stepDTO.getParameters());

			// set the datamap with identity information for the history log.
			jobDetail.getIJobDataMap().put(
					"StepId", stepDTO.getPrimaryKey().toString());
			jobDetail.getIJobDataMap().put(
					"ScriptId", stepDTO.getScriptKey().toString());
			jobDetail.getIJobDataMap().put(
					"TaskId", stepDTO.getRunTaskKey().toString());

			// add XML History listener to job
			jobDetail.addJobListener("XMLHistory");

			// Durable, so the jobs that addJob stores without any trigger are kept by the
			// scheduler.
			jobDetail.setDurability(true);

			return jobDetail;

		} catch (Exception e) {
			log.error("Could not create job class object", e);
			return null;
		}
	}

	private void addJob(IJobDetail jobDetail) {
		try {
			// Failures are rethrown unchecked, and execute converts them into a
			// JobExecutionException.
			sched.addJob(jobDetail, true);
		} catch (Exception e) {
			log.error("Could not create job class object", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Trigger names: "listTrigger-" plus the job's group and name when a start time is known,
	 * otherwise "ImmediateListTrigger".
	 */
	protected void scheduleFirstJobTrigger(IJobDetail jobDetail,
			CycleStepDTO stepDTO, CycleTaskDTO taskDTO,
			CycleScriptDTO scriptDto) {

		if (log.isDebugEnabled()) {
			log.debug("scheduling trigger for first job in joblist");
		}

		try {

			ITrigger trigger;
			// check for time to execute list of jobs
			if (firstStepTime != null) {
				// Example: a first job in group Script-7 named Step-42 gets a trigger named
				// listTrigger-Script-7-Step-42 that fires at firstStepTime.
				trigger = TriggerFactory.createSimpleTrigger("listTrigger-" + jobDetail.getGroup()
						+ "-" + jobDetail.getName(), firstStepTime);
			} else {
				if (log.isDebugEnabled()) {
					log.debug("scheduling job immediately");
				}

				trigger = TriggerFactory.createInstantTrigger("ImmediateListTrigger");
			}

			// delete the rebuilt job in case it exists
			sched.deleteJob(jobDetail.getName(), jobDetail.getGroup());
			// scheduleJob stores the first job and its trigger together, which is why
			// createScheduledJobList did not add this job earlier.
			sched.scheduleJob(jobDetail, trigger);

		} catch (Exception e) {
			// Scheduling errors are logged and rethrown, so execute records the run as failed.
			log.error("Could not create job class object", e);
			throw new RuntimeException(e);
		}
	}
}
