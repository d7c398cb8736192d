package com.cytelin.v21.star.maintenance.application.reportsAudit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;
import com.cytelin.v21.star.maintenance.service.reasons.IReasonService;
import com.cytelin.v21.star.maintenance.service.reasons.IReasonTypeService;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Runs the cash audit report. It validates the lookups, turns the criteria into report parameters,
 * runs the report and redirects to the viewer.
 */
public class AuditCashCtrl extends BaseCtrl {

	/**
	 * Validates the criteria, runs the report and redirects to the report viewer.
	 */
	public ActionForward process(ActionMapping mapping,
												ActionForm form,
												HttpServletRequest request,
												HttpServletResponse response)
			 throws Throwable {
		AuditCashView view = (AuditCashView) form;
		ActionErrors errors = new ActionErrors();
		
		// Validation must run first. It rejects unknown reason types and reasons, and it may copy
		// reasonTypeFrom into reasonTypeTo, which getParams depends on.
		errors = validate(errors, view, request);
		
		if (errors.size() > 0) {
			saveErrors(request, errors);
			return mapping.getInputForward();
		}
		
		SimpleDateFormat inputDateFormat = getInputDateFormat(request);
		SimpleDateFormat outputDateFormat = getOutputDateFormat(request);

		Hashtable params = getParams(errors, view, request, inputDateFormat, outputDateFormat);
		// A second check is needed because date parse failures are only found while the parameters
		// are built.
		if (errors.size() > 0) {
			saveErrors(request, errors);
			return mapping.getInputForward();
		}
		
		String reportFilename = routeToReport(view, params, request);		 
			
		// By this point a redirect has already been sent to the client. The returned forward uses
		// that same URL.
		String path = ReportUtils.redirect(request, response, mapping, reportFilename);
		
			
		return ReportUtils.reportForwardPath(path);
	}
	
	/**
	 * return the date format used by on the screen
	 * @param request the current request
	 * @return the date format used by on the screen
	 */
	protected SimpleDateFormat getInputDateFormat(HttpServletRequest request) {
		// The screen pattern comes from the "format.date" message. "MM/dd/yyyy" is used only when
		// that message is missing.
		String datePattern = MessageUtils.message(request, null, "format.date", null);
		if (datePattern == null) {
			datePattern = "MM/dd/yyyy";
		}
		SimpleDateFormat inputDateFormat = new SimpleDateFormat(datePattern);
		return inputDateFormat;
	}
	
	/**
	 * Date format passed to the report, yyyyMMdd
	 * @return date format yyyyMMdd
	 */
	protected SimpleDateFormat getOutputDateFormat(HttpServletRequest request) {
		// A new instance is made on each call because SimpleDateFormat is not thread-safe.
		// Year-first digits let the report compare dates as text.
		return new SimpleDateFormat("yyyyMMdd");
	}
	
	/**
	 * Builds the report parameters from the view; date parse failures are added to errors.
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected Hashtable getParams (ActionErrors errors,BaseReportView form,HttpServletRequest request, SimpleDateFormat inpDf, SimpleDateFormat outDf) throws BOException, RemoteException {
	    // Every range end that is blank gets a wide default, so leaving a field empty widens the
	    // report rather than excluding rows.
	    AuditCashView view = (AuditCashView)form;
		Hashtable params = new Hashtable ();
		String dateFrom = null;
		String dateTo = null;
		
		try {
			if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
				// This converts screen text to report text. With the default pattern, "MM/dd/yyyy"
				// input becomes "yyyyMMdd".
				dateFrom = outDf.format(inpDf.parse(view.getDateFrom()));
			}
		} catch (ParseException pex) {
			errors.add("dateFrom", new ActionError("errors.invalid", new String[]{"From Date"}));
		}
		try {
			if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
				dateTo = outDf.format(inpDf.parse(view.getDateTo()));
			}
		} catch (ParseException pex) {
			errors.add("dateTo", new ActionError("errors.invalid", new String[]{"To Date"}));
		}
		
		//If this is false then one (or both) of the dates did not parse.
		if (errors.isEmpty()) {

			params.put("date_from_ccyymmdd", GenericValidator.isBlankOrNull(dateFrom) ? "00/00/0000" : dateFrom);
			params.put("date_to_ccyymmdd", GenericValidator.isBlankOrNull(dateTo) ? "99/99/9999" : dateTo);

			assignParam(params, "till_short_desc_from", view.getDeviceFrom(), "0000000000000000");
			assignParam(params, "till_short_desc_to", view.getDeviceTo(), "zzzzzzzzzzzzzzzz");
			
			assignParam(params, "session_id_from", view.getSessionFrom(), "0");
			assignParam(params, "session_id_to", view.getSessionTo(), "9999999999");
			
			assignParam(params, "operator_code_from", view.getOperatorFrom(), "0000000000000000");
			assignParam(params, "operator_code_to", view.getOperatorTo(), "zzzzzzzzzzzzzzzz");
			// Rows with no operator are included only when both operator ends are blank. Any bound
			// excludes them.
			if (GenericValidator.isBlankOrNull(view.getOperatorFrom()) && GenericValidator.isBlankOrNull(view.getOperatorTo())){
				params.put("allow_null_operators", "1");
			} else {
				params.put("allow_null_operators", "0");
			}
			// Event types are never taken from the screen. The full range is always used and null
			// event types are always allowed.
			assignParam(params, "event_type_from", "0000000000", "0000000000");
			assignParam(params, "event_type_to", "zzzzzzzzzz", "zzzzzzzzzz");
			params.put("allow_null_event_types", "1");
			
			IReasonTypeService reasonTypeService = ReasonTypeServiceHome.create();
			ReasonTypeDTO reasonTypeFromDTO = null;
			
			
			// The report receives the reason type's primary key, not the code the user typed. The
			// from-DTO is kept for the reason lookups below.
			if (!GenericValidator.isBlankOrNull(view.getReasonTypeFrom())) {
				reasonTypeFromDTO = reasonTypeService.findByType(view.getReasonTypeFrom());				
				params.put("reason_type_from", reasonTypeFromDTO.getPrimaryKey().getStringRepresentation());
			} else {
				params.put("reason_type_from", "0");
			}
			
			if (!GenericValidator.isBlankOrNull(view.getReasonTypeTo())) {
				ReasonTypeDTO reasonTypeDTO = reasonTypeService.findByType(view.getReasonTypeTo());
				params.put("reason_type_to", reasonTypeDTO.getPrimaryKey().getStringRepresentation());
			} else {
				params.put("reason_type_to", "9999999999");
			}
			if (GenericValidator.isBlankOrNull(view.getReasonTypeFrom()) && GenericValidator.isBlankOrNull(view.getReasonTypeTo())) {
				params.put("allow_null_reason_types", "1");
			} else {
				params.put("allow_null_reason_types", "0");
			}
			
			IReasonService reasonService = ReasonServiceHome.create();
			// A reason is only allowed when reasonTypeFrom is set (see validate), so
			// reasonTypeFromDTO is present here.
			if (!GenericValidator.isBlankOrNull(view.getReasonFrom())) {
				ReasonDTO reasonDTO = reasonService.findByReasonCode(reasonTypeFromDTO.getPrimaryKey(), view.getReasonFrom());				
				params.put("reason_id_from", reasonDTO.getPrimaryKey().getStringRepresentation());
			} else {
				params.put("reason_id_from", "0");
			}
			
			if (!GenericValidator.isBlankOrNull(view.getReasonTo())) {				
				ReasonDTO reasonDTO = reasonService.findByReasonCode(reasonTypeFromDTO.getPrimaryKey(), view.getReasonTo());				
				params.put("reason_id_to", reasonDTO.getPrimaryKey().getStringRepresentation());
			} else {
				params.put("reason_id_to", "9999999999");
			}
			if (GenericValidator.isBlankOrNull(view.getReasonFrom()) && GenericValidator.isBlankOrNull(view.getReasonTo())) {
				params.put("allow_null_reasons", "1");
			} else {
				params.put("allow_null_reasons", "0");
			}
	
			assignParam(params, "media_value_from", view.getMediaValueFrom(), "-9999999999");
			assignParam(params, "media_value_to", view.getMediaValueTo(), "9999999999");
			if (GenericValidator.isBlankOrNull(view.getMediaValueFrom()) && GenericValidator.isBlankOrNull(view.getMediaValueTo())) {
				params.put("allow_null_media", "1");
			} else {
				params.put("allow_null_media", "0");
			}
		
			
		}
		

		return params;

	}

	
	/**
	 * The caller asks for a list of errors and this method will simply add to
	 * them.
	 * 
	 * @return errors
	 */	
	protected ActionErrors validate(ActionErrors errors, BaseReportView form, HttpServletRequest request)
		throws BOException, RemoteException {
		// Adds to the caller's errors and never clears them. findByType and findByReasonCode
		// return null for unknown codes.
		AuditCashView view = (AuditCashView) form;
		
		IReasonTypeService reasonTypeService = ReasonTypeServiceHome.create();
		ReasonTypeDTO reasonTypeFromDTO = null;
		ReasonTypeDTO reasonTypeToDTO = null;

		if (!GenericValidator.isBlankOrNull(view.getReasonTypeFrom())) {
			reasonTypeFromDTO = reasonTypeService.findByType(view.getReasonTypeFrom());
			if (reasonTypeFromDTO == null) {
				error(errors, "reasonTypeFrom", "errors.lookup.reasonType.doesNotExist");
			} 	
					
		}
		
		if (!GenericValidator.isBlankOrNull(view.getReasonTypeTo())) {
			reasonTypeToDTO = reasonTypeService.findByType(view.getReasonTypeTo());
			if (reasonTypeToDTO == null) {
				error(errors, "reasonTypeTo", "errors.lookup.reasonType.doesNotExist");
			} 	
					
		}

		//if a reason is entered it should be constrained by the type
		if (!GenericValidator.isBlankOrNull(view.getReasonFrom()) || !GenericValidator.isBlankOrNull(view.getReasonTo())) {
			if (GenericValidator.isBlankOrNull(view.getReasonTypeFrom())) {
				error(errors, "reasonFrom", "errors.audit.reasonTypeBlank");
			} else {
				IReasonService reasonService = ReasonServiceHome.create();
				
				if (reasonTypeFromDTO != null  && !GenericValidator.isBlankOrNull(view.getReasonFrom())) {
					ReasonDTO reasonDTO = reasonService.findByReasonCode(reasonTypeFromDTO.getPrimaryKey(), view.getReasonFrom());
					if (reasonDTO == null) {
						error(errors, "reasonFrom", "errors.lookup.reason.doesNotExist");
					}
				}
	
				if (reasonTypeFromDTO != null && !GenericValidator.isBlankOrNull(view.getReasonTo())) {
					ReasonDTO reasonDTO = reasonService.findByReasonCode(reasonTypeFromDTO.getPrimaryKey(), view.getReasonTo());
					if (reasonDTO == null) {
						error(errors, "reasonTo", "errors.lookup.reason.doesNotExist");
					}
				}
			}
			//If the reason are valid then the reason type must be used for the from and to conditions
			if (errors.size() == 0) {
				// Once the reasons check out, both type bounds become the From type. This narrows
				// the range to a single reason type.
				view.setReasonTypeTo(view.getReasonTypeFrom());
			}
		}
		
		return errors;
	}


	/**
	 * Find the correct report to run and run it.
	 * @param view
	 * @param params
	 * @param request
	 * @return
	 */
	protected String routeToReport(BaseReportView view, Hashtable params, HttpServletRequest request) throws Throwable {	
		// The report name is fixed. The runner returns the file name of the generated output,
		// which is later handed to the viewer.
		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();		
		String reportToRun = null;
		
		reportToRun = "AuditReportCash";
							
		String reportFilename = runner.runReport(request, reportToRun, params);
	
		return reportFilename;
	}


	/**
	 * A key of "allow_null_x" should restrict the range if the values are not blank
	 * otherwise it gets them all included by having blank passed as a parmeter.
	 * 
	 * @param params the params collection that will passed to the java report engine
	 * @param key
	 * @param checkBlankAndFill in many cases the key should restrict its range if this field is blank
	 * @param ifBlank most ranges start at 0000 or A 
	 * @return
	 */
	protected Hashtable assignParam(Hashtable params, String key, String checkBlankAndFill, Object ifBlank) {
		// Blank means null, empty or whitespace only. Hashtable rejects null values, so ifBlank
		// must never be null.
		params.put(key, !GenericValidator.isBlankOrNull(checkBlankAndFill) ? checkBlankAndFill : ifBlank);
		return params;
	}
}
