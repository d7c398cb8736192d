package com.cytelin.v21.star2.application.cashoffice.action.report.audit;

import com.cytelin.v21.star2.application.cashoffice.util.ICashOfficeConstants;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.util.Collection;
import java.util.Date;

/**
 * Criteria form of the Product Audit Request report: the start date defaults to today, and the product fields whose
 * changes can be asked for (validation type 623, product audit) are kept under CO_AUDIT_PRODUCT_CHANGE_FIELDS, where
 * ViewProductAudit reads them back to redraw the form.
 */
public class ProductAuditFormAction extends BaseSessionAction {

	/** Validation type of the audited product fields (selling code, price, product group, status, ...). */
	private static final int VALT_PRODUCT_AUDIT = 623;

	private String dateFrom;
	private Collection<IValidationCode> dataFields;
	private IValidationCodeService validationCodeService;

	public ProductAuditFormAction(IValidationCodeService validationCodeService) {
		this.validationCodeService = validationCodeService;
	}

	public String execute() {
		Date now = com.cytelin.v21.star2.inf.util.Dates.now();
		dateFrom = processReportDate(now, "dd/MM/yyyy");
		dataFields = validationCodeService.getByTypeConst(VALT_PRODUCT_AUDIT, getUser().getLoggedOnOrganisation(), true);
		getSessionStore().store(ICashOfficeConstants.CO_AUDIT_PRODUCT_CHANGE_FIELDS, getScope(), dataFields);
		return "success";
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public Collection<IValidationCode> getDataFields() {
		return dataFields;
	}
}
