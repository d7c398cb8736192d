/*
 * Loads one time band into the maintenance form and returns to the page that asked for it. The
 * band comes from the TIME_BAND_DTO session entry or, failing that, from the time band service
 * using the form's primary key. It is copied into the view with TimeBandRoutines.storeDTOInView
 * and stored back in the session for later steps.
 */
package com.cytelin.v21.star.maintenance.application.timeband;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.timeband.ITimeBandService;
import com.cytelin.v21.star.maintenance.service.timeband.TimeBandServiceHome;
import com.cytelin.v21.star.persistence.timeband.TimeBandDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The controller class for TimeBandProcessCtrl
 */
public class TimeBandProcessCtrl extends BaseCtrl {
	public ActionForward process(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		TimeBandView viewForm = (TimeBandView) form;
		TimeBandDTO dto = (TimeBandDTO) SessionObject.retrieve("TIME_BAND_DTO", request);
			
		if (dto == null) {
			String primaryKey = viewForm.getPrimaryKey();
			if (log.isDebugEnabled()) {
				log.debug("primaryKey = " + primaryKey);
			}
			if (primaryKey != null) {
				ITimeBandService service = TimeBandServiceHome.create();
				
				dto = service.findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			}
		}
			
		if (log.isDebugEnabled()) {
			log.debug("dto = " + dto);
		}
				
		// Neither the session nor a primary key produced a band, so processing stops with an
		// Error.
		if (dto == null) {
			throw new Error("dto should not be null");
		} 
		else {
			// store DTO in view
			TimeBandRoutines.storeDTOInView(dto, viewForm);
		}
				
		SessionObject.store("TIME_BAND_DTO", dto, request);
				
		// The forward name comes from popReturn; null means no return target was recorded, and the
		// Error message links that to the browser Back button.
		String forward = popReturn(request, null);
		if (forward == null) {
			throw new Error("Can not find forward to return to: Do not use Back!");
		}
		
		return findForward(mapping, forward);
	}

}
