/*
 * Form bean carrying listId, the script code that both list controllers place in their job data
 * maps as scriptCode.
 */
package com.cytelin.v21.star.maintenance.application.scheduler;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class JobListExecuteView extends BaseValidatorView {
    
	private String listId;
		
	/**
	 * @return listId
	 */
	public String getListId() {
		return listId;
	}

	/**
	 * @param listId
	 */
	public void setListId(String listId) {
		this.listId = listId;
	}



    public JobListExecuteView() {
		super();
    }

    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
    }


    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
		// Clears listId before the base fullReset runs. A cleared field reaches either controller
		// as null, so it schedules nothing and forwards to Success.
		setListId(null);
        super.fullReset(actionMapping, httpServletRequest);
    }


    public String toString() {
        String s = "JobListExecuteView";
		s = s+" listId="+listId;
		return s;
	}

}
