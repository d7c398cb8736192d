package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.workflow.CycleScriptDTO;
import com.cytelin.v21.star.persistence.workflow.CycleStepDTO;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * InteractiveScript does not implement IDataBusinessObject. It is a special
 * class that is designed to be fast because of the way it is being used.
 *
 * It requires that steps have an order, and that tasks have an order.
 *
 * It will run through all the tasks, one by one. When it encounters an task
 * that it doesn't know how to run, then it will stop. In this way, the caller can
 * keep calling "getNextTask" to provide the return value of the stopping task.
 */
public class InteractiveScript {

	protected ILog log = LogFactory.getLog(getClass());

	/**
	 * These two values match IJavaTask SUCCESS and FAILURE. COMMAND_FAILED (-1) means the task
	 * could not be run; a process exit code of -1 is treated the same way.
	 */
	public static final int TASK_SUCCEEDED = 0;
	public static final int TASK_FAILED = 1;
	public static final int COMMAND_FAILED = -1;

	private CycleScriptDTO dto = null;

	/**
	 * The parent script will be used to check for recursion, and may be null.
	 */
	private InteractiveScript parentScript = null;

	/**
	 * A helper for output
	 */
	private static final String NL = System.getProperty("line.separator", "\n");

	/**
	 * The steps are kept in the order of the step search block, and the script runs them in that
	 * order.
	 */
	private InteractiveStep[] steps = null;

	/**
	 * Set step to -1 to indicate that the script hasn't started yet
	 */
	private int currentStep = -1;

	private LogonDTO user = null;
	private OrganisationalUnitDTO orgUnit = null;
	private OrganisationalUnitDTO companyOrgUnit = null;

	private String logFilename = null;
	private Date thisDate = new Date();

	/**
	 * This is the last URL that was executed and returned to the user interface.
	 **/
	private InteractiveTask lastTaskUrl = null;

	/**
	 * Constructor
	 *
	 * @param cycleScriptKey the PK of the script
	 **/
	public InteractiveScript(PrimaryKey cycleScriptKey, LogonDTO user, OrganisationalUnitDTO orgUnit,OrganisationalUnitDTO companyOrgUnit) throws BOException, RemoteException {

		// The public constructors pass a null parent, so a top-level script is checked only
		// against itself.
		this (null, cycleScriptKey, user, orgUnit, companyOrgUnit);

	}

	/**
	 * Constructor
	 **/
	public InteractiveScript(CycleScriptDTO cycleScriptDTO, LogonDTO user, OrganisationalUnitDTO orgUnit, OrganisationalUnitDTO companyOrgUnit) throws BOException, RemoteException {

		this (null, cycleScriptDTO, user, orgUnit, companyOrgUnit);

	}

	/**
	 * Construct with the PK of the script
	 *
	 * @param cycleScriptKey the PK of the script
	 * @param parentScript the parent of this script, may be null
	 **/
	protected InteractiveScript(InteractiveScript parentScript, PrimaryKey cycleScriptKey, LogonDTO user,OrganisationalUnitDTO orgUnit, OrganisationalUnitDTO companyOrgUnit) throws BOException, RemoteException {

		if (cycleScriptKey == null) {
			throw new BOException("Null key passed in the constructor");
		}

		ICycleScript cycleScript = CycleScriptHome.create();

		CycleScriptDTO cycleScriptDTO = (CycleScriptDTO) cycleScript.findByPrimaryKey(cycleScriptKey);
		// A returned DTO without a primary key counts as not found.
		if (cycleScriptDTO == null || cycleScriptDTO.getPrimaryKey() == null) {
				throw new BOException("CycleScript not found key="+cycleScriptKey);
		}

		initScript(parentScript, cycleScriptDTO, user, orgUnit, companyOrgUnit);

	}

	/**
	 * Construct with the DTO of the script.
	 *
	 * @param cycleScriptDTO the DTO of the script to represent
	 * @param parentScript the parent detailsof this script, may be null
	 **/
	protected InteractiveScript(InteractiveScript parentScript, CycleScriptDTO cycleScriptDTO, LogonDTO user,OrganisationalUnitDTO orgUnit, OrganisationalUnitDTO companyOrgUnit) throws BOException, RemoteException {

		initScript(parentScript, cycleScriptDTO, user, orgUnit, companyOrgUnit);

	}

	/**
	 * Initialise the script
	 *
	 * @param cycleScriptDTO the DTO of the script to initialise
	 * @param parentScript the parent detailsof this script, may be null
	 **/
	private void initScript(InteractiveScript parentScript, CycleScriptDTO cycleScriptDTO, LogonDTO user, OrganisationalUnitDTO orgUnit, OrganisationalUnitDTO companyOrgUnit) throws BOException, RemoteException {

		if (cycleScriptDTO == null || cycleScriptDTO.getPrimaryKey() == null) {
				throw new BOException("CycleScript is null");
		}

		this.parentScript = parentScript;

		this.user = user;
		this.orgUnit = orgUnit;
		this.companyOrgUnit = companyOrgUnit;

		/*
		 * Check for recursion.
		 */
		dto = null;
		// Clearing dto first skips the self comparison, so the key is checked only against the
		// parent chain. For example, if A runs B and B runs A, the inner A finds A among its
		// parents and throws.
		checkScriptForRecursion(cycleScriptDTO.getPrimaryKey());

		/*
		 * Now set up the DTO that we are representing.
		 */
		this.dto = cycleScriptDTO;

		ICycleStep cycleStep = CycleStepHome.create();
		RecordBlock block = cycleStep.searchByScriptKey(dto.getPrimaryKey(), 1, -1);
		Collection records = block.getRecords();
		// Only the steps in this single block are ever run.
		steps = new InteractiveStep[records.size()];

		int count = 0;
		Iterator iterator = records.iterator();
		while (iterator.hasNext()) {
			steps[count] = new InteractiveStep(this, (CycleStepDTO) iterator.next());
			count++;
		}

		// The script starts before its first step, and every step starts from its beginning.
		reset();

		/*
		 * Now get the log filename to write to
		 */
		try {
			Configuration config = ConfigManager.getInstance().getConfiguration();
			// When the key is missing, or the configuration cannot be read, logFilename stays null
			// and logResult writes nothing.
			String configLogFilename = config.getString("scheduler.endOfDayLogfile", null);
			logFilename = configLogFilename;
		} catch(Exception e) {
			log.error("Caught ConfigException", e);
		}
	
	}

	/**
	 * Checks the given script against this script and, through
	 * the parent chain, against all of its parent scripts. The
	 * steps and tasks are not walked, so that the script stays
	 * fast to construct and run.
	 *
	 * @param scriptKey the script to check
	 **/
	protected void checkScriptForRecursion(PrimaryKey scriptKey) throws BOException {

		/*
		 * Check against itself, in initScript 'dto' will be null
		 * until we're ready to say that it is safe to set.
		 */
		if (dto != null && dto.getPrimaryKey().getStringRepresentation().equals(scriptKey.getStringRepresentation())) {
			// Keys are compared by their string representation, not by object identity.
			throw new BOException("CycleScript id="+scriptKey+" is recursive");
		}

		/*
		 * Now check against the parent
		 */
		if (parentScript != null) {
			parentScript.checkScriptForRecursion(scriptKey);
		}
	}

	/**
	 * This resets the current script back to the beginning. None of the
	 * values of the tasks are removed, apart from the current task.
	 **/
	public void reset() {

		// With -1, the next getTask call ignores the status it is given and starts again at step
		// 0.
		currentStep = -1;

		if (steps != null) {
			for (int i = 0; i < steps.length; i++) {
				steps[i].reset();
			}
		}
	}

	/**
	 * This is executed with a value from the last task
	 * execution. (And is zero to start with).
	 *
	 * @param lastTaskStatus the status returned from the last task
	 * @return the next task string if there is one, null if not
	 **/
	public String getNextTask(int lastTaskStatus) {

		if (log.isDebugEnabled()) {
			log.debug("Getting next task, current list structure: "+toString());
		}

		/*
		 * This finds the next logical task, and sets it as the current task
		 */
		InteractiveTask task = getNextTaskObject(lastTaskStatus);

		if (log.isDebugEnabled()) {
			log.debug("Next task to be executed: "+task);
		}

		String taskString = null;

		if (task != null) {

			taskString = task.getTask();
			String parameters = task.getParameters();
			if (parameters != null) {

				if (taskString.endsWith(".do")) {
					/*
					 * URL parameters are not appended here
					 */
					return taskString;
				}

				// For example, task "java a.B" with parameters "x y" becomes "java a.B x y".
				taskString = taskString + " " + parameters;
			}
		}

		if (log.isDebugEnabled()) {
			log.debug("Returning task string "+taskString);
		}

		return taskString;
	}

	/**
	 * This method finds the next logical task, executes the java
	 * tasks, and returns the object when it finds a URL.
	 *
	 * @param lastTaskStatus the last result of the task
	 * @return the next InteractiveTask to be executed, and may be null if the script execution has finished.
	 **/
	protected InteractiveTask getNextTaskObject(int lastTaskStatus) {

		// A URL task returned on the previous call is always logged as Completed, whatever status
		// the caller now passes in.
		if (lastTaskUrl != null) {

			/*
			 * The URL task returned last time is logged as completed.
			 */
			logResult(true, lastTaskUrl);
			lastTaskUrl = null;
		}

		int status = lastTaskStatus;
		InteractiveTask task = getTask(lastTaskStatus);
		boolean finished = false;

		while (!finished && task != null) {

			// The "java" prefix is tested before the ".do" suffix. Any other task string is run as
			// an external command.
			if (task.getTask().startsWith("java")) {

				// thisDate is the start time that logResult records for this task.
				thisDate = new Date();
				status = executeTask(task, user, orgUnit, companyOrgUnit);

				// Only status 1 is logged as FAILED. Any other value, including COMMAND_FAILED, is
				// logged as Completed and is still used to choose the next task.
				if (status == TASK_FAILED) {
					/*
					 * Task failed
					 */
					logResult(false, task);

				} else {
					/*
					 * Task has not failed.
					 */
					logResult(true, task);
				}

				/*
				 * This will find the next task, or return null
				 */
				task = getTask(status);


			} else if (task.getTask().endsWith(".do")) {

				/*
				 * This is a URL to start a user interface
				 */
				lastTaskUrl = task;
				// The script pauses here. The caller shows the URL and later calls getNextTask
				// with the result.
				return task;

			} else {

				/*
				 * OK, task string should now be the command, and we just have to
				 * append any strings, if there are any,
				 */
				thisDate = new Date();
				int result = executeCommand(task);

				// The loop stops and the failing task is returned, so getNextTask hands its string
				// back to the caller.
				if (result == COMMAND_FAILED) {

					/*
					 * Command failed, so stop and return the failed task.
					 */
					finished = true;
					logResult(false, task);

				} else {

					status = result;
					logResult(true, task);

					/*
					 * This will find the next task, or return null
					 */
					task = getTask(status);
				}
			}
		}

		/*
		 * If we've gone through all the tasks then there's no reason to keep going
		 */
		return task;
	}

	/**
	 * Write an entry to the filename specified for this script.
	 *
	 * @param complete true if the task finished, false if it failed
	 * @param task the task to log
	 */
	private void logResult(boolean complete, InteractiveTask task) {

		String stepId = task.getStep().getPrimaryKey().toString();
		String scriptId = task.getStep().getScriptKey().toString();
		String taskId = task.getTaskKey().toString();

		OutputStream out = null;
		if (logFilename != null) {
			try {
				// The file is opened in append mode and closed after each entry. If it cannot be
				// opened, the entry is dropped.
				out = new BufferedOutputStream(new FileOutputStream(logFilename, true));
			} catch (FileNotFoundException e) {
				log.error("Caught error opening log file", e);
			}
		}

		/*
		 * This is the Date when the task was actually run
		 */
		Date startDate = thisDate;
		Date endDate = new Date();
		// The next task's start time defaults to this end time. URL tasks never set thisDate, so
		// they are timed from here until the next getNextTask call.
		thisDate = new Date();
		String statusString = "Completed";

		if (!complete) {
			statusString = "FAILED";
		}

		StringBuffer buffer = new StringBuffer();
		buffer.append("<scriptStep>\n");
		buffer.append("\t<scriptId>"+scriptId+"</scriptId>\n");
		buffer.append("\t<stepId>"+stepId+"</stepId>\n");
		buffer.append("\t<taskId>"+taskId+"</taskId>\n");
		// Times are written as epoch milliseconds.
		buffer.append("\t<startDate>"+startDate.getTime()+"</startDate>\n");
		buffer.append("\t<endDate>"+endDate.getTime()+"</endDate>\n");
		buffer.append("\t<status>"+statusString+"</status>\n");
		buffer.append("</scriptStep>\n");

		if (out != null) {
			try {
				out.write(buffer.toString().getBytes());
				out.flush();
			} catch (IOException e) {
				log.error("Caught Exception writing to file", e);
			} finally {
				try {
					out.close();
				} catch (IOException e) {
					log.error("Caught Exception closing file", e);
				}
			}
		}
	}

	/**
	 * Execute a java task
	 *
	 * @param task the task to run
	 * @param user the user to run as
	 * @param orgUnit the organisational unit
	 * @param companyOrgUnit the company org unit selected
	 * @return int
	 **/
	protected int executeTask(InteractiveTask task, LogonDTO user, OrganisationalUnitDTO orgUnit, OrganisationalUnitDTO companyOrgUnit) {

		String command = task.getTask();
		String parameters = task.getParameters();

		if (parameters != null) {
			command = command + " " + parameters;
		}

		// The string is split on whitespace: token 1 is "java", token 2 is the class name, and the
		// rest become params. For example, "java p.C a b" gives class p.C and params [a, b]. A
		// task string that is only "java" throws NoSuchElementException here, outside the try.
		StringTokenizer tok = new StringTokenizer(command);
		// Skip the "java" bit.
		tok.nextToken();
		String className = tok.nextToken();
		String[] params = new String[tok.countTokens()];
		for (int i = 0; i < params.length; i++) {
			params[i] = tok.nextToken();
		}

		CycleStepDTO step = task.getStep();
		int retcode = COMMAND_FAILED;

		try {

			Class classInstance = Class.forName(className);
			// The class needs an accessible no-argument constructor. Any exception here leaves
			// retcode at COMMAND_FAILED.
			Object loadedClass = classInstance.newInstance();

			if (loadedClass instanceof IJavaTask) {

				ITaskParameters paramObject = new TaskParameters(dto, step, task.getDTO(), params, user, orgUnit, companyOrgUnit);
				retcode = ((IJavaTask) loadedClass).executeTask(paramObject);

				if (log.isInfoEnabled()) {
					log.info("ran task " + task.getTaskKey()
							+ " command " + command
							+ " which returned "
							+ retcode);
				}

			} else {

				/*
				 * Otherwise execute the main method with the args
				 */
				Class[] types = { params.getClass() };
				// The array is wrapped so that main receives it as its single String[] argument.
				Object[] args = { params };

				/*
				 * Try to extract the shortValue from the Integer returned
				 * from main, fail if it can't. If it can then retcode will
				 * equal that value.
				 */
				try {
					// main must be static and return an Integer. A void main yields null, which
					// fails the cast and gives COMMAND_FAILED. shortValue keeps the low 16 bits,
					// so 65537 becomes 1.
					retcode = ((Integer) classInstance.getMethod("main", types).invoke(null, args)).shortValue();
				} catch (Throwable t) {
					log.error(step.toString() + " threw " + t.getMessage(), t);
					retcode = COMMAND_FAILED;
				}

				if (log.isInfoEnabled()) {
					log.info("ran task " + task.getTaskKey()
							+ " command " + command
							+ " which returned "
							+ retcode);
				}
			}

		} catch (Exception e) {
			log.error("ran task " + task.getTaskKey()
					+ " which failed with exception", e);
		}

		return retcode;
	}

	/**
	 * Execute a command task
	 *
	 * @param task the task to run
	 * @return int
	 **/
	protected int executeCommand(InteractiveTask task) {

		String command = task.getTask();
		String parameters = task.getParameters();

		if (parameters != null) {
			command = command + " " + parameters;
		}

		int retcode = COMMAND_FAILED;
		CycleStepDTO step = task.getStep();
		boolean wantsToDie = false;

		try {

			// Runtime.exec splits the command on whitespace and runs it without a shell.
			Process p = Runtime.getRuntime().exec(command);
			p.getOutputStream().close();
			drain(p.getInputStream());
			drain(p.getErrorStream());
			// wantsToDie is never set to true, so after an interrupt waitFor is retried until the
			// process exits.
			while (!wantsToDie) {
				try {
					retcode = p.waitFor();

					if (log.isInfoEnabled()) {
						log.info(step.toString() + " ran task " + task.getTaskKey()
							+ " external command " + command
							+ " which returned "
							+ retcode);
					}

					/*
					 * We know it was run now so can return the return code
					 */
					return retcode;

				} catch (InterruptedException e) {
					log.error("Interrupted waiting for task to complete", e);
				}
			}

		} catch (IOException e) {
			log.error("Exception caught running task " + task.getTaskKey()
					+ " which failed with exception", e);
		}

		return retcode;
	}

	/**
	 * Reads and discards a process stream on a daemon thread, then closes it.
	 *
	 * @param in the stream to read
	 **/
	private static void drain(final InputStream in) {
		Thread t = new Thread() {
			@Override
			public void run() {
				byte[] buf = new byte[4096];
				try {
					while (in.read(buf) != -1) {
						// output is discarded
					}
				} catch (IOException e) {
					// stream closed
				} finally {
					try {
						in.close();
					} catch (IOException e) {
						// ignore
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Get the next logical task given the fact that the current one failed or not
	 *
	 * @param lastTaskStatus the status of the last task
	 * @return InteractiveTask the new current task
	 **/
	protected InteractiveTask getTask(int lastTaskStatus) {

		/*
		 * Move to the next task, or reset the step, and depending on
		 * the status set the current task.
		 */
		if (currentStep == -1) {
			// On the first call, the incoming status is ignored and treated as success.
			lastTaskStatus = TASK_SUCCEEDED;
			currentStep = 0;
		}

		InteractiveTask task = null;

		// A step returns null when it has no further task. Past the last step, and for a script
		// with no steps, every call returns null.
		while (task == null && currentStep < steps.length) {

			task = steps[currentStep].getTask(lastTaskStatus);

			if (task == null) {

				/*
				 * This step is finished, so move on
				 */
				currentStep++;
			}

		}

		return task;
	}

	/**
	 * For debugging to print out the structure of the DTO
	 *
	 * @param indent indent the output by this string
	 * @return String
	 **/
	protected String getScriptStructure(String indent) {

		if (dto == null) {
			return indent + "**** The script is null ****";
		}

		StringBuffer sb = new StringBuffer();

		sb.append(indent);
		sb.append("Script id=");
		sb.append(dto.getPrimaryKey());
		sb.append(" Description=");
		sb.append(dto.getScriptDescription());
		sb.append(" Status=");
		sb.append(dto.getScriptStatus());
		sb.append(NL);

		if (steps != null) {
			for (int i = 0; i < steps.length; i++) {
				sb.append(steps[i].getStepStructure(indent+"    "));
			}

			sb.append(NL);
		}

		return sb.toString();
	}

	/**
	 * @return the LogonDTO for the user
	 **/
	public LogonDTO getUser() {
		return user;
	}

	/**
	 * @return the orgunit
	 **/
	public OrganisationalUnitDTO getOrgUnit() {
		return orgUnit;
	}

	/**
	 * @return the company orgunit
	 **/
	public OrganisationalUnitDTO getCompanyOrgUnit() {
		return companyOrgUnit;
	}
	/**
	 * @return the structure of the script
	 **/
	@Override
	public String toString() {
		return getScriptStructure("");
	}

}
