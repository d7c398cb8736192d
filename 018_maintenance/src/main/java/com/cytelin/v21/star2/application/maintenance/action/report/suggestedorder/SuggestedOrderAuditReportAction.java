/*
 * Runs a suggested order audit search from the submitted form when the next button is pressed, and
 * otherwise just returns SUCCESS to show the form. Blank form fields become null criteria, dates
 * are parsed as date only, and the search is limited to the user's logged on organisation. Results
 * go into the session through the inherited setter so a later action can list them. A
 * SupplierNotFoundException or any runtime failure puts a field error on the supplier code and
 * returns ERROR.
 */
package com.cytelin.v21.star2.application.maintenance.action.report.suggestedorder;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAudit;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.exception.SupplierNotFoundException;
import com.cytelin.v21.star2.service.suggestedorder.ISuggestedOrderAuditService;

import java.util.Date;
import java.util.List;

import org.apache.commons.validator.GenericValidator;
import org.apache.log4j.Logger;

/**
 * Searches the suggested order audits matching the entered criteria.
 */
public class SuggestedOrderAuditReportAction extends BaseSuggestedAuditReportAction implements ModelDriven<SuggestedOrderAuditFindForm>, IUserAware {
	
	/**
	 * Same value as the base class key, so both names point at the same session entry; the
	 * inherited getter and setter use the base class field.
	 */
	protected static final String SUGGESTED_ORDER_AUDIT_RESULTS_KEY = "auditResults";

	protected static final Logger log = Logger.getLogger( SuggestedOrderAuditReportAction.class );
	
	private SuggestedOrderAuditFindForm form = new SuggestedOrderAuditFindForm();
	private final ISuggestedOrderAuditService suggestedOrderAuditService;
	private IUser user;

	public SuggestedOrderAuditReportAction(
		ISuggestedOrderAuditService suggestedOrderAuditService) {
		this.suggestedOrderAuditService = suggestedOrderAuditService;
	}

	@Override
	public String execute() throws Exception {
		if (isNextButtonPressed()) {
			
			// Blank means null or whitespace only, so an untouched field is passed to the search
			// as null rather than as text to parse or match.
			final Date definateFrom = GenericValidator.isBlankOrNull(form.getDateFrom()) ? null : Dates.parseDateOnly( form.getDateFrom() );
			final Date definateTo = GenericValidator.isBlankOrNull(form.getDateTo()) ? null : Dates.parseDateOnly( form.getDateTo() );
			final String definateSupplier = GenericValidator.isBlankOrNull(form.getSupplierCode()) ? null : form.getSupplierCode();
			final String definatePurchaseOrder = GenericValidator.isBlankOrNull(form.getPurchaseOrderNumber()) ? null : form.getPurchaseOrderNumber();
			
			try {
			
				List<ISuggestedOrderAudit> audit = suggestedOrderAuditService.findSuggestedOrderAudit(
					user.getLoggedOnOrganisation(), 
					definateSupplier, 
					definateFrom, 
					definateTo, 
					definatePurchaseOrder);
				setAuditReports(audit);
			
			} catch (SupplierNotFoundException e) {
				this.addFieldError("form.supplierCode", getText("suggestedorder.maintenance.error.supplierNotFound"));
				return ERROR;
			} catch (RuntimeException e) {
				this.addFieldError("form.supplierCode", getText("suggestedOrder.report.form.error.unexpected"));
				return ERROR;
			}
			
			return "next";
		}

		return SUCCESS;
	}
	
	@Override
	public SuggestedOrderAuditFindForm getModel() {
		return form;
	}	
	
	public void setUser(IUser user) {
		this.user = user;
	}
}
