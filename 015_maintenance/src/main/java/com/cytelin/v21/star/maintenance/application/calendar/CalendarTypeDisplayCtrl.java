/*
 * Loads a calendar type by the primary key on the form and copies its fields into the form. It
 * also keeps the DTO in session under CALENDAR_TYPE_DTO. CalendarTypeCtrl picks the DTO up from
 * there and updates or deletes that same record.
 */
package com.cytelin.v21.star.maintenance.application.calendar;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.calendar.CalendarTypeServiceHome;
import com.cytelin.v21.star.persistence.calendar.CalendarTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

// this control implements displaying calendar type object for maintenance
// called from tabular listings and the context is a primary key
public class CalendarTypeDisplayCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		CalendarTypeView view = (CalendarTypeView)actionForm;

		// look up
		String primaryKey = view.getPrimaryKey();
		if(log.isDebugEnabled()) {
			log.debug("primaryKey: " + primaryKey);
		}
				
		// Without a key, the form is left as it is and no DTO is stored, yet the flow still
		// forwards to Success.
		if(primaryKey != null) {
			CalendarTypeDTO dto = CalendarTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));		

			CalendarTypeRoutines.storeDTOInView(dto, view);

			// remember for update
			SessionObject.store("CALENDAR_TYPE_DTO", dto, request);
		}
		
		return findForward(mapping, "Success");
	}
}
