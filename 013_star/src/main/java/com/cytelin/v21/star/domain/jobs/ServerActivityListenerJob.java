/*
 * Runs server activity message processing in a mode read from the job data, with a guard so that
 * only one run is active at a time across all instances. A static flag is checked and set under a
 * class lock. The configuration switch, the mode parameter and its value are then checked in turn,
 * and processMessages is called with the numeric mode. The flag is cleared before each explicit
 * return or throw that follows the set, and at the end.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.serveractivity.ServerActivityHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

/**
 * Processes server activity messages in the mode given by the job's "mode" parameter
 * ("normal" or "resubmit"), if the configuration allows it to run.
 */
public class ServerActivityListenerJob implements IJob {

  /** Log object */
  protected ILog     log                  = LogFactory.getLog(getClass());

  public final static String PARAM_MODE = "mode";
  public final static String PARAM_VALUE_NORMAL = "normal";
  public final static String PARAM_VALUE_RESUBMIT = "resubmit";
  
  /**
   * Numeric modes passed to processMessages; isValidModeParam returns 0 when the string gives no
   * valid mode.
   */
  private final static int MODE_VALUE_NORMAL = 1;
  private final static int MODE_VALUE_RESUBMIT = 2;


  /**
   * Cached per instance: once read from the job data map, later runs of the same instance reuse it
   * without reading the map again.
   */
  private String modeParam = null;

  /**
   * Static, so the guard spans every instance of the job; volatile, so a reset done outside the
   * lock is seen by other threads.
   */
  private static volatile boolean processing = false;
  

  /**
   * Create a new instance of <code>ServerActivityListenerJob</code>.
   */
  public ServerActivityListenerJob() {

}

  /** {@inheritDoc} */
  public void execute(final IJobExecutionContext context) throws JobExecutionException {

    int mode;

    // The check and the set happen under one lock, so two concurrent triggers cannot both pass;
    // the second one logs and returns without error.
    synchronized (ServerActivityListenerJob.class) {
      if (processing) {
        // If job is running then don't do anything
        this.log.info("Job already running so stopping now");
        return;
      }
    
      processing = true;
    }

    // Check if job is set to run
    try {
      Configuration config = ConfigManager.getInstance().getConfiguration();
      // When serverActivity.serverActivityListenerRun is false, the run stops without error.
      boolean run = config.getBoolean("serverActivity.serverActivityListenerRun");

      if (run == false) {
        // Don't run the job
        if (log.isDebugEnabled()){
          log.debug("System not configured to run, stopping now.");
        }
        processing = false;
        return;
      }
    } catch (ConfigException ce) {
      processing = false;
      log.error("Cannot determine run status from configuration", ce);
      throw new JobExecutionException("Cannot determine run status from configuration", ce);
    }

    // Get the mode parameter.
    if (modeParam == null) {
      modeParam = context.getIJobDetail().getIJobDataMap().getString(PARAM_MODE);
    }

    if (modeParam == null) {
      processing = false;
      throw new JobExecutionException("Could not find parameter: " + PARAM_MODE);
    }

    // Check that mode is valid
    mode = isValidModeParam(modeParam);
    
    // Rejects 0, the value for null or unrecognised strings. For example, "Normal" fails because
    // equals is case-sensitive.
    if(mode < MODE_VALUE_NORMAL){
        // Mode not a valid value
      processing = false;
      throw new JobExecutionException("Invalid value for parameter: " + PARAM_MODE + " value was: "
          + modeParam);
    }
    
    try {
      ServerActivityHome.create().processMessages(mode);
    } catch (Exception e) {
      processing = false;
      throw new JobExecutionException("Error processing messages: ", e);
    }
        
    processing = false;
  }

  /**
   * Maps "normal" to 1 and "resubmit" to 2; anything else, including null, gives 0.
   */
  private int isValidModeParam(String paramValue){
    
    int valid = 0;
    
    if(paramValue == null){
      return valid;
    }
    
    if(paramValue.equals(PARAM_VALUE_NORMAL)) {
      valid = MODE_VALUE_NORMAL;
    }
    
    if(paramValue.equals(PARAM_VALUE_RESUBMIT)){
      valid = MODE_VALUE_RESUBMIT;
    }
    
    return valid;
  }
  
}
