/*
 * Deletes one calendar type by the primary key on the form, without using the session DTO that the
 * edit screens use. process loads the record through the calendar type service, deletes it and
 * forwards to Success. A missing key, or a key with no matching record, ends in an exception
 * instead of a forward.
 */
package com.cytelin.v21.star.maintenance.application.calendar;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.calendar.CalendarTypeServiceHome;
import com.cytelin.v21.star.persistence.calendar.CalendarTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

// this control implements deleting a calendar type
// called from tabular listings and the context is a primary key
public class CalendarTypeDeleteCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		CalendarTypeView view = (CalendarTypeView)actionForm;

		// look up
		String primaryKey = view.getPrimaryKey();
		if(log.isDebugEnabled()) {
			log.debug("primaryKey: " + primaryKey);
		}
				
		// A null key fails straight away, before any lookup or delete.
		if(primaryKey != null) {
			// The record is loaded from the service, so the delete acts on the stored record and
			// not on form values.
			CalendarTypeDTO dto = CalendarTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			if(dto == null) {
				throw new Exception("Cannot find CalendarType for key=" + primaryKey);
			}

			if(log.isDebugEnabled()) {
				log.debug("deleting dto=" + dto);
			}

			CalendarTypeServiceHome.create().delete(dto);

			return findForward(mapping, "Success");
		}
		else {
			throw new Exception("Cannot find CalendarType key");
		}
	}
}
