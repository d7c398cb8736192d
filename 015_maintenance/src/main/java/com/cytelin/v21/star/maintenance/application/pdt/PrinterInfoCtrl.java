/*
 * Serves the label-printer screen by loading every label media record in one unpaged fetch from
 * the shelf-edge-label media service. It stores the list on the form, sets the form's status to 0
 * and forwards to "Success". Store and company keys are read from the logged-on user container,
 * each staying null when the container or the matching org unit is absent.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.ISelMediaService;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelMediaServiceHome;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PrinterInfoCtrl extends BaseCtrl {
	
	protected ILog log = LogFactory.getLog(this.getClass());
	
	/**
	 * Loads the list of label media and sets status
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		PrinterInfoView view = (PrinterInfoView) form;
		
		IUserContainer userContainer = 
            (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		
		PrimaryKey storeOrgUnitId = null;
		PrimaryKey companyID = null;
		if (userContainer != null) {
			if (userContainer.getCompanyOrgUnit() != null) {
				companyID = userContainer.getCompanyOrgUnit().getPrimaryKey();
			}
			if (userContainer.getOrgUnit() != null) {
				storeOrgUnitId = userContainer.getOrgUnit().getPrimaryKey();
			}
		}
		
		ISelMediaService mediaService = SelMediaServiceHome.create();
		
		// first page, no limit
		RecordBlock mediaRecords = mediaService.findAllLabels(1, -1);
		// The block's records are cast to List because the form setter takes a List; any other
		// collection type from the service fails here with ClassCastException.
		view.setMediaList((List) mediaRecords.getRecords());
		
		// Status 0 is set only after the list has loaded, so an exception from the service leaves
		// the form's status untouched.
		view.setStatus(0);
		
		return mapping.findForward("Success");
	}
}
