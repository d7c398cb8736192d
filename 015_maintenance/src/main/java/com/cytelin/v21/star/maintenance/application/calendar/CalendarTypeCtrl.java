/*
 * Handles a submit of the calendar type form. process takes the DTO that the display step left in
 * session under CALENDAR_TYPE_DTO, or a new one if none is there. It then checks the entered code
 * against the stored records. If the code passes, it saves the form values into the DTO or deletes
 * the DTO, depending on which button was pressed.
 */
package com.cytelin.v21.star.maintenance.application.calendar;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.calendar.CalendarTypeServiceHome;
import com.cytelin.v21.star.persistence.calendar.CalendarTypeDTO;
import com.cytelin.v21.star.persistence.calendar.CalendarTypeDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

// saves or deletes a calendar type, rejecting duplicate codes
public class CalendarTypeCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		CalendarTypeView view = (CalendarTypeView)actionForm;

		// Null after CalendarTypeAddCtrl has cleared the key, so the save that follows inserts a
		// new record.
		CalendarTypeDTO dto = (CalendarTypeDTO)SessionObject.retrieve("CALENDAR_TYPE_DTO", request);
		if(dto == null) {
			dto = CalendarTypeDTOHome.create();
		}

		ActionErrors errors = new ActionErrors();
		
		CalendarTypeDTO codeDto = CalendarTypeServiceHome.create().findByCode(view.getCode());
		// A matching code counts as a duplicate only when it belongs to a different record. For
		// example, editing key 7 while keeping its own code finds key 7 and passes, but a new DTO
		// given the code of key 7 fails.
		if(codeDto != null && !((Object)codeDto.getPrimaryKey()).equals(dto.getPrimaryKey())) {
			error(errors, "code", "errors.duplicateCalendarTypeCode");
		}

		if (!errors.isEmpty()) {
			saveErrors(request, errors);
			// Back to the input page with the errors; nothing is saved or deleted.
			return mapping.getInputForward();
		}
		else if(view.isSavePressed()) {
			// populate dto
			CalendarTypeRoutines.storeViewInDTO(dto, view);

			if(log.isDebugEnabled()) {
				log.debug("CalendarTypeCtrl.execute save dto=" + dto);
			}

			CalendarTypeServiceHome.create().save(dto);
		}
		else if(view.isDeletePressed()) {
			if(log.isDebugEnabled()) {
				log.debug("CalendarTypeCtrl.execute delete dto=" + dto);
			}

			CalendarTypeServiceHome.create().delete(dto);
		}
		// If neither button was pressed, nothing is changed and the flow still forwards to
		// Success.
		return findForward(mapping, "Success");
	}
}
