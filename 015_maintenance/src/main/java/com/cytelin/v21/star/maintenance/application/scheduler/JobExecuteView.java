/*
 * Form bean holding the one value JobExecuteCtrl reads: the fully qualified name of the job class
 * to run.
 */
package com.cytelin.v21.star.maintenance.application.scheduler;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Generic Form Bean for the JobExecuteCtrl
 */
public class JobExecuteView extends BaseValidatorView {
    private String jobClass;
    public String getJobClass() {
        return jobClass;
    }
    public void setJobClass(String jobClass) {
		
        this.jobClass = jobClass;
    }

    public JobExecuteView() {
        super();
    }

    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
    }

    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.fullReset(actionMapping, httpServletRequest);

        // Clears the name after the base fields; a later submit without the field reaches the
        // controller as null and schedules nothing.
        setJobClass(null);
    }

    /**
     * The output carries the jobClass value, or the word null when it is unset.
     */
    public String toString() {
        String s = "JobListExecuteView";
        s = s+" jobClass="+jobClass;
        return s;
    }

}
