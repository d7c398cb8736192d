/*
 * Searches claim headers by supplier code or supplier name within a date range and returns one
 * page block. The range applies to the claimed date or to the created date, depending on the view.
 * Each date bound is parsed with the request's date format, and an empty bound becomes an open
 * limit. Any invalid date stops the search with field errors and returns an empty block. Status
 * "0" searches every status. Statuses "1" to "3" map to constants that are resolved into a
 * validation-code key used as an extra filter.
 */
package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.supplierclaims.ISupplierClaimsHeaderService;
import com.cytelin.v21.star.maintenance.service.supplierclaims.SupplierClaimsHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The Class SupplierClaimsFindCtrl.
 */
public class SupplierClaimsFindCtrl extends BaseFindCtrl {

	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
	 */
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {

		ISupplierClaimsHeaderService service = SupplierClaimsHeaderServiceHome.create();

		SupplierClaimsFindView supplierClaimsFindView = (SupplierClaimsFindView) view;

		// The same search text is passed twice, as the code pattern and as the name pattern.
		String searchString = supplierClaimsFindView.getSearch();

		if (GenericValidator.isBlankOrNull(searchString)) {

			searchString = StringUtils.EMPTY;
		}

		RecordBlock records = RecordBlock.EMPTY_BLOCK;
		// A non-numeric selection throws NumberFormatException. The same selection value is paired
		// with both the code and the name pattern.
		int selection = Integer.parseInt((view.getSelection()));
		// Bounds used when no date range is entered
		String minDate = "01/01/0001";
		// Open bounds used when a date is left empty, written in the request's date format
		// (format.date, dd/MM/yyyy) that parses them.
		String maxDate = "31/12/9999";
		DateOnly dateFrom = null;
		DateOnly dateTo = null;
		// Errors from both dates are collected before checking, so both fields can be flagged in
		// one request.
		ActionErrors errors = new ActionErrors();

		if (supplierClaimsFindView != null) {

			// A value of only spaces counts as empty and falls back to minDate.
			if (!StringUtils.isEmpty(supplierClaimsFindView.getDateFrom()) && (supplierClaimsFindView.getDateFrom().trim().length() != 0)) {
				try {
					log.error("From: " + supplierClaimsFindView.getDateFrom());
					// On a parse failure, dateFrom stays null and an error is recorded against the
					// "dateFrom" field.
					dateFrom = Dates.parseDateOnly(request, supplierClaimsFindView.getDateFrom());
				} catch (ParseException e) {
					log.error("Invalid 'from' date", e);
					error(errors, "dateFrom", "errors.invalidDateOnly");
				}
			} else {
				try {
					// The fixed bound is parsed with the same request format, so its dd/MM/yyyy
					// text must match that format.
					dateFrom = Dates.parseDateOnly(request, minDate);
				} catch (ParseException e) {
					log.error("Invalid 'from' date", e);
				}
			}
			if (!StringUtils.isEmpty(supplierClaimsFindView.getDateTo()) && (supplierClaimsFindView.getDateTo().trim().length() != 0)) {
				try {
					log.error("  To: " + supplierClaimsFindView.getDateTo());
					dateTo = Dates.parseDateOnly(request, supplierClaimsFindView.getDateTo());
				} catch (ParseException e) {
					log.error("Invalid 'to' date", e);
					error(errors, "dateTo", "errors.invalidDateOnly");
				}
			} else {
				try {
					// A failure here is only printed and leaves dateTo null.
					dateTo = Dates.parseDateOnly(request, maxDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

		}
		// Any date error saves the errors and returns before the service is called, leaving the
		// view's list unchanged.
		if (!errors.isEmpty()) {
			saveErrors(request, errors);
			return RecordBlock.EMPTY_BLOCK;
		}
		// A status other than "0" to "3" leaves statusValc at 0, and constant 0 is then looked up.
		int statusValc = 0;
		// Status "0" applies no status filter. isClaimDate chooses between the claimed-date and
		// created-date queries.
		if (supplierClaimsFindView.getStatus().equals("0")) {

			if (supplierClaimsFindView.isClaimDate()) {
				records = service.searchBySupplierCodeOrSupplierNameBetweenClaimedDates(searchString, selection, searchString, selection, dateFrom, dateTo,
						startRecord, blockSize);
			} else {
				records = service.searchBySupplierCodeOrSupplierNameBetweenCreatedDates(searchString, selection, searchString, selection, dateFrom, dateTo,
						startRecord, blockSize);
			}
		} else {
			if (supplierClaimsFindView.getStatus().equals("1")) {
				statusValc = 71801;
			}
			if (supplierClaimsFindView.getStatus().equals("2")) {
				statusValc = 71802;
			}
			if (supplierClaimsFindView.getStatus().equals("3")) {
				statusValc = 71803;
			}
			// The constant is resolved within group 718 for the user's system client org unit; the
			// key of that code is the filter.
			DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeServiceHome.create().findByConstant(718,
					(getUserContainer(request)).getSystemClientOrgUnit(),statusValc);
			PrimaryKey valcId = validationCodeDTO.getPrimaryKey();
			if (supplierClaimsFindView.isClaimDate()) {
				records = service.searchBySupplierCodeOrSupplierNameAndStatusBetweenClaimedDates(searchString, selection, searchString, selection, valcId,
						dateFrom, dateTo, startRecord, blockSize);
			} else {
				records = service.searchBySupplierCodeOrSupplierNameAndStatusBetweenCreatedDates(searchString, selection, searchString, selection, valcId,
						dateFrom, dateTo, startRecord, blockSize);
			}
		}

		// Each successful search resets NoOfOrders to 0 and replaces the list with the new block.
		supplierClaimsFindView.setNoOfOrders(0);
		supplierClaimsFindView.setList(records.getRecords());
		return records;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectForwardFromTabBar()
	 */
	@Override
	public boolean expectForwardFromTabBar() {
		// Unlike SupplierClaimsCtrl, this find screen expects to be reached from the tab bar.
		return true;
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
	 */
	@Override
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

}
