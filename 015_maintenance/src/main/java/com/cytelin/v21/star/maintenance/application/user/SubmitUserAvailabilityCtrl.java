/*
 * Struts action behind the availability part of the user screen, choosing the next page from the
 * button that was pressed. On Next it validates the entered times, dates, period unit and
 * availability code. It then either appends a new availability to the form's list or updates the
 * list entry whose key equals the current availability. If any error was found, the input page is
 * shown again; otherwise the availability fields are reset and the Next forward is taken. Previous
 * and Add reset the fields without validating, Save forwards directly, and any other submit uses
 * the request's forward parameter or Success. The list is only changed in memory here.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.domain.availability.AvailabilityHome;
import com.cytelin.v21.star.domain.availability.IAvailability;
import com.cytelin.v21.star.domain.availability.IAvailabilityCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.availability.AvailabilityServiceHome;

import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SubmitUserAvailabilityCtrl extends BaseCtrl {

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {
		UserDetailView view = (UserDetailView) form;

		//validate details from the passed in fields
		ActionErrors errors = new ActionErrors();
		

		if (view.isNextPressed()) {
			// EditUserAvailabilityCtrl sets the current availability when it loads an entry. While
			// it is null, the fields are treated as a new entry.
			if(view.getCurrentAvailability() == null){
				addFromView(view,request,errors);
			}else{
				updateView(view,request,errors);
			}
			
			
			if (!errors.isEmpty()) {
				saveErrors(request, errors);
				return mapping.getInputForward();			
			} else {
				// resetAvailability runs only after an add or update with no errors. When there
				// are errors, the form is returned to the input page as it was submitted.
				view.resetAvailability();
				return findForward(mapping, "Next");
			}
		} else if (view.isPrevPressed()) {
			view.resetAvailability();
			return findForward(mapping, "Previous");
		
		} else if (view.isAddPressed()) {
			view.resetAvailability();
			return findForward(mapping, "Add");
			
		} else if (view.isSavePressed()) {
			// Save neither validates nor resets. Fields typed but not submitted with Next are not
			// added to the list by this action.
			return findForward(mapping, "Save");
			
			}else {
				//look for forward parameter in request
				if (request.getParameter("forward") != null) {
					// The forward name is taken as given from the request parameter, with Success
					// used when the parameter is absent.
					return findForward(mapping, request.getParameter("forward"));
				} else {
					return findForward(mapping, "Success");
				}
			}
		}

	/**
	 * Checks the same fields as addFromView. Only when every check passes and the code is found
	 * does it overwrite the list entry whose key equals the current availability. If no entry
	 * matches, nothing changes and no error is added.
	 */
	private void updateView(UserDetailView view,
							HttpServletRequest request,
							ActionErrors errors) {
		
		//now find current edited availability in collection
		Collection allAvailabilities = view.getList();
		TimeOnly startTime = null;
		TimeOnly endTime = null;
		DateOnly startDate = null;
		DateOnly endDate = null;
		String availabilityCode = "";
		// -1 stands for a period unit that was not entered. A blank value also adds an error, and
		// errors block the update, so -1 never reaches a list entry.
		int tpUnitConstant = -1;
		IAvailabilityCode availabilityCodeObject = null;
		try {
			// Each field records at most one error under its own property key: errors.required
			// when the field is blank or null, and errors.invalid when parsing throws
			// ParseException. Later checks still run, so all problems are reported together.
			if (GenericValidator.isBlankOrNull(view.getStartTime())) {
				errors.add(
					"startTime",
					new ActionError("errors.required", new String[] { "Start Time" }));
			} else {
				startTime = Dates.parseTimeHHMM(request, view.getStartTime());
			}
		} catch (ParseException pe) {
			errors.add(
				"startTime",
				new ActionError("errors.invalid", new String[] { "Start Time" }));
		}

		try {
			if (GenericValidator.isBlankOrNull(view.getEndTime())) {
				errors.add(
					"endTime",
					new ActionError("errors.required", new String[] { "End Time" }));
			} else {
				endTime = Dates.parseTimeHHMM(request, view.getEndTime());
			}
		} catch (ParseException pe) {
			errors.add(
				"endTime", 
				new ActionError("errors.invalid", new String[] { "End Time" }));
		}

		try {
			if (GenericValidator.isBlankOrNull(view.getStartDate())) {
				errors.add("startDate",
					new ActionError("errors.required", new String[] { "Start Date" }));
			} else {
				startDate = Dates.parseDateOnly(request, view.getStartDate());
			}
		} catch (ParseException pe) {
			errors.add("startDate",
					   new ActionError("errors.invalid", new String[] { "Start Date" }));
		}

		try {
			if (GenericValidator.isBlankOrNull(view.getEndDate())) {
				errors.add("endDate",
					new ActionError("errors.required", new String[] { "End Date" }));
			} else {
				endDate = Dates.parseDateOnly(request, view.getEndDate());
			}
		} catch (ParseException pe) {
			errors.add("endDate",
					   new ActionError("errors.invalid", new String[] { "End Date" }));
		}

		// The error for a missing period unit is filed under "occurrenceValue", not under the form
		// field's name.
		if (GenericValidator.isBlankOrNull(view.getPeriodUnitConst())) {
			errors.add("occurrenceValue",
				       new ActionError("errors.required", new String[] { "Occurence" }));
		} else {
			tpUnitConstant = Integer.parseInt(view.getPeriodUnitConst());
		}

		if (GenericValidator.isBlankOrNull(view.getAvailableCode())) {
			errors.add("availableCode",
					   new ActionError("errors.required", new String[] { "Availability Code" }));
		} else {
			try {
				//get avali code object here
				availabilityCode = view.getAvailableCode();
				// The code is looked up through the service and the first record of the block is
				// used. An empty block makes next() throw NoSuchElementException, which the catch
				// below reports as an invalid availability code.
				RecordBlock rb = AvailabilityServiceHome.create().findByCode(
						availabilityCode);
				availabilityCodeObject = (IAvailabilityCode)rb.getRecords().iterator().next();
				
				// The entry is changed only when no earlier check failed, so a partly valid submit
				// leaves the list as it was.
				if (errors.isEmpty() && allAvailabilities != null && allAvailabilities.size() > 0) {
					Iterator it = allAvailabilities.iterator();
					while (it.hasNext()) {
						IAvailability availability = (IAvailability) it.next();
						// The loop does not stop at a match, so every entry whose key equals the
						// current availability is overwritten.
						if (availability.getPrimaryKey().equals(
								view.getCurrentAvailability())) {
							// Entries still marked new are not flagged as modified. They stay new,
							// so SaveUserAvailabilityCtrl clears their temporary key before
							// saving.
							if (!availability.isNew()) {
								availability.setModified();
							}
							availability.setStartTime(startTime);
							availability.setEndTime(endTime);
							availability.setStartDate(startDate);
							availability.setEndDate(endDate);
							availability
									.setAvailabilityCode(availabilityCode);
							availability
									.setAvacKey(availabilityCodeObject.getPrimaryKey());
							availability.setTpUnitConstant(tpUnitConstant);

							
						}
					}
				}
			} catch (Exception ex) {
				// Any failure during the code lookup or the update is logged and shown to the user
				// as an invalid availability code.
				log
						.error("Exception in SubmitUserAvailabilityCtrl:updateView "
								+ ex.getLocalizedMessage());
				errors.add("availableCode", new ActionError(
						"errors.invalid", new String[] { "Availability Code" }));
			}
		}
		
	}

	/**
	 * Validates the fields of the view and adds a new availability to its list
	 * @param view view holding the entered fields
	 * @param request current request
	 * @param errors collected validation errors
	 */
	private void addFromView(
		UserDetailView view,
		HttpServletRequest request,
		ActionErrors errors) {
		
		TimeOnly startTime = null;
		TimeOnly endTime = null;
		DateOnly startDate = null;
		DateOnly endDate = null;
		String availabilityCode = "";
		int tpUnitConstant = -1;
		
		// Created before validation. It is added to the list only when the code lookup below
		// succeeds and no field reported an error.
		IAvailability availability =
			AvailabilityHome.create();
		
		
		// The checks below match those in updateView, with the same error keys and messages.
		try {
			if (GenericValidator.isBlankOrNull(view.getStartTime())) {
				errors.add(
					"startTime",
					new ActionError("errors.required", new String[] { "Start Time" }));
			} else {
				startTime = Dates.parseTimeHHMM(request, view.getStartTime());
				
			}
		} catch (ParseException pe) {
			errors.add(
				"startTime",
				new ActionError("errors.invalid", new String[] { "Start Time" }));
		}

		try {
			if (GenericValidator.isBlankOrNull(view.getEndTime())) {
				errors.add(
					"endTime",
					new ActionError("errors.required", new String[] { "End Time" }));
			} else {
				endTime = Dates.parseTimeHHMM(request, view.getEndTime());
				
			}
		} catch (ParseException pe) {
			errors.add(
				"endTime", 
				new ActionError("errors.invalid", new String[] { "End Time" }));
		}

		try {
			if (GenericValidator.isBlankOrNull(view.getStartDate())) {
				errors.add("startDate",
					new ActionError("errors.required", new String[] { "Start Date" }));
			} else {
				startDate = Dates.parseDateOnly(request, view.getStartDate());
			}
		} catch (ParseException pe) {
			errors.add("startDate",
					   new ActionError("errors.invalid", new String[] { "Start Date" }));
		}

		try {
			if (GenericValidator.isBlankOrNull(view.getEndDate())) {
				errors.add("endDate",
					new ActionError("errors.required", new String[] { "End Date" }));
			} else {
				endDate = Dates.parseDateOnly(request, view.getEndDate());
			}
		} catch (ParseException pe) {
			errors.add("endDate",
					   new ActionError("errors.invalid", new String[] { "End Date" }));
		}

		if (GenericValidator.isBlankOrNull(view.getPeriodUnitConst())) {
			errors.add("occurrenceValue",
				       new ActionError("errors.required", new String[] { "Occurence" }));
		} else {
			tpUnitConstant = Integer.parseInt(view.getPeriodUnitConst());
		}

		if (GenericValidator.isBlankOrNull(view.getAvailableCode())) {
			errors.add("availableCode",
					   new ActionError("errors.required", new String[] { "Availability Code" }));
		} else {
			try {
				//get avali code object here
				availabilityCode = view.getAvailableCode();
				RecordBlock rb = AvailabilityServiceHome.create().findByCode(
						availabilityCode);
				// The key of the first code record becomes the entry's avac key. An empty lookup
				// throws before any field is set, so no entry is added.
				IAvailabilityCode availabilityCodeObject = (IAvailabilityCode)rb.getRecords().iterator().next();

				
				// Marking the entry new makes SaveUserAvailabilityCtrl null its key before the
				// service save.
				availability.setNew();
				// The temporary key is the current time in milliseconds as a string; for example,
				// 123456789 becomes "123456789". EditUserAvailabilityCtrl and updateView find the
				// entry by this key.
				availability.setPrimaryKey(new SimplePrimaryKey(new Date().getTime()+""));
				availability.setStartTime(startTime);
				availability.setEndTime(endTime);
				availability.setStartDate(startDate);
				availability.setEndDate(endDate);
				availability
						.setAvailabilityCode(availabilityCode);
				availability
						.setAvacKey(availabilityCodeObject.getPrimaryKey());
				availability.setTpUnitConstant(tpUnitConstant);

				availability.setValue(" ");
				// An error from any earlier field check keeps the filled-in entry out of the list.
				if (errors.isEmpty()) {
					view.getList().add(availability);
				}
			} catch (Exception ex) {
				log
						.error("Exception in SubmitUserAvailabilityCtrl:addFromView "
								+ ex.getLocalizedMessage());
				errors.add("availableCode", new ActionError(
						"errors.invalid", new String[] { "Availability Code" }));
			}
		}		
		
	}
}
