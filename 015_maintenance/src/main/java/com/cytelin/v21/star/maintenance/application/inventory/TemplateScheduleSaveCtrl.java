/*
 * Copies the schedule options from the template schedule form into the session stock-take template
 * and persists it. Checkbox fields are first normalised to "on" or "off". They then become the
 * template's blind-count and by-planogram flags and its frequency data, which is either a
 * once-only count or a set of weekdays with a weekly frequency. Valid-from, description, modifier
 * and modified date are set next, the inventory helper resolves the drop-down choices, and the
 * result is saved before the form is reset.
 */
package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.domain.stockcount.IStockTakeList;
import com.cytelin.v21.star.domain.stockcount.StockTakeListHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.InventoryHelper;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountFrequencyData;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TemplateScheduleSaveCtrl extends BaseCtrl {

	/**
	 * @param mapping The ActionMapping used to select this instance
	 * @param form The ActionForm describing the form request
	 * @param request The HTTP request we are processing
	 * @param response The HTTP resonse we are creating
	 * @throws Throwable 
	 * @return ActionForward
	 */

	protected ActionForward process(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response
	) throws Throwable {
		log.info("In TemplateScheduleSaveCtrl.process");
		
		TemplateScheduleView view = (TemplateScheduleView)form;

		IUserContainer userContainer = getUserContainer ( request );
			
		ApplicationUserDTO user  = ApplicationUserServiceHome.create()
			.fetchByLogonName (userContainer.getLogonDetails ().getLogonName ());
	
		StockTakeListDTO template = (StockTakeListDTO) 
			SessionObject.retrieve("inventoryTemplate", request);

		// Tolerance days must be an integer string; anything else throws NumberFormatException,
		// which is not caught here, so the method exits before the template is changed or saved.
		template.setTolerance(Integer.parseInt(view.getToleranceDays()));

		// Unchecked checkboxes are not submitted, so mark them as off explicitly
		if (request.getParameter("blindCount") == null) {
			view.setBlindCount("off");
		}
		if (request.getParameter("countByLocation") == null) {
			view.setCountByLocation("off");
		}
		if (request.getParameter("monday") == null) {
			view.setMonday("off");
		}
		if (request.getParameter("tuesday") == null) {
			view.setTuesday("off");
		}
		if (request.getParameter("wednesday") == null) {
			view.setWednesday("off");
		}
		if (request.getParameter("thursday") == null) {
			view.setThursday("off");
		}
		if (request.getParameter("friday") == null) {
			view.setFriday("off");
		}
		if (request.getParameter("saturday") == null) {
			view.setSaturday("off");
		}
		if (request.getParameter("sunday") == null) {
			view.setSunday("off");
		}
		
		// Only the exact value "on" sets a flag; "off" from the step above, or any other text,
		// clears it. The count-by-location box is stored as the template's by-planogram flag.
		if (view.getBlindCount().equals("on")) {
			template.setBlindCount(true);
		}
		else {
			template.setBlindCount(false);
		}
		if (view.getCountByLocation().equals("on")) {
			template.setByPlanogram(true);
		}
		else {
			template.setByPlanogram(false);
		}

		// An empty frequency becomes "0" so the integer parse in the weekday branch does not fail
		// on blank input.
		if (view.getFrequency().equals("")) 
		{
			view.setFrequency("0");
		}
		StockCountFrequencyData freqData = template.getFrequencyData();
		// An on-this-date-only value of "0" selects a single count: every weekday is cleared and
		// the weekly frequency is zero, whatever the day boxes hold.
		if (view.getOnThisDateOnly().equals("0")) {
			freqData.setOnceOnly(true);
			freqData.setMonday(false);
			freqData.setTuesday(false);
			freqData.setWednesday(false);
			freqData.setThursday(false);
			freqData.setFriday(false);
			freqData.setSaturday(false);
			freqData.setSunday(false);
			freqData.setWeeklyFrequency(0);
		}
		else {
			// Each day is reset to false before being set from its box, so a day chosen in an
			// earlier save is dropped when it is now unticked. For example, with only Monday
			// ticked and frequency "2", Monday is true, the other six days are false and the
			// weekly frequency is 2.
			freqData.setOnceOnly(false);
			freqData.setMonday(false);
			if (view.getMonday().equals("on")) {
				freqData.setMonday(true);
			}
			freqData.setTuesday(false);
			if (view.getTuesday().equals("on")) {
				freqData.setTuesday(true);
			}
			freqData.setWednesday(false);
			if (view.getWednesday().equals("on")) {
				freqData.setWednesday(true);
			}
			freqData.setThursday(false);
			if (view.getThursday().equals("on")) {
				freqData.setThursday(true);
			}
			freqData.setFriday(false);
			if (view.getFriday().equals("on")) {
				freqData.setFriday(true);
			}
			freqData.setSaturday(false);
			if (view.getSaturday().equals("on")) {
				freqData.setSaturday(true);
			}
			freqData.setSunday(false);
			if (view.getSunday().equals("on")) {
				freqData.setSunday(true);
			}
			freqData.setWeeklyFrequency(Integer.parseInt(view.getFrequency()));
		}
		
		// The next action date from the form is parsed with the request's date handling and
		// becomes the template's valid-from date.
		template.setValidFrom(Dates.parseDateOnly(request, view.getNextActionDate()));
		template.setFrequencyData(freqData);
		template.setDescription(view.getTemplateDescription());
		template.setLastModifiedByUserKey(user.getPrimaryKey());
		template.setDateModified(new Date());
		
		// The helper returns the template to use, and that returned object is the one persisted
		// below.
		template = InventoryHelper.resolveDropDownChoices(template, view, request);
		
		IStockTakeList listDomain = StockTakeListHome.create();
		listDomain.updateStockTakeList(template);
		
		view.resetView();

		log.info("TemplateScheduleSaveCtrl finding SUCCESS forward");
		return findForward (mapping, "Success");
	}
}
