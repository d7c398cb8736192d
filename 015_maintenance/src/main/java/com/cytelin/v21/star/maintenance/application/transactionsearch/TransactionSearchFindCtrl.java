/*
 * Searches transactions for the logged-in user's store and company units by date range, operator,
 * till, transaction type and media type. getRecordBlock reads the criteria from
 * TransactionSearchFindView, turns blank dates into an open range and blank text criteria into the
 * % wildcard. It then calls the transaction service once and returns its block unchanged. A date
 * that fails to parse is saved as a field error, and an empty block is returned instead. The
 * display and paging controllers extend this class.
 */
package com.cytelin.v21.star.maintenance.application.transactionsearch;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import com.cytelin.v21.star.service.transaction.TransactionServiceHome;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TransactionSearchFindCtrl extends BaseFindCtrl {
	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView,
	 *      javax.servlet.http.HttpServletRequest, int, int)
	 */
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
			throws BOException, RemoteException {
		TransactionSearchFindView transactionSearchFindView = (TransactionSearchFindView) view;

		RecordBlock records = null;

		IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON",
				request);
		
		LogonDTO logonDetails = user.getLogonDetails();

		OrganisationalUnitDTO userOrgUnitDTO = null;
		String storeOu = null;
		String companyOu = null;
		
		HashMap ous = new HashMap(); 

		if (user != null) {
			IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
			userOrgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
			storeOu = userOrgUnitDTO.getCode();
			ous.put("storeOu", storeOu);
			if (user.getCompanyOrgUnit() != null) {
				companyOu = user.getCompanyOrgUnit().getCode();
				ous.put("companyOu", companyOu);
			}
		}

		// The date pattern comes from the message resources key format.date for this request.
		String pattern = MessageUtils.message(request, null, "format.date", null);
		SimpleDateFormat df = new SimpleDateFormat(pattern);

		Date dateFrom = null;
		Date dateTo = null;
		

		Date currDate = new Date();
			
		try {			
			// Blank dates default to "01/01/0001" and "12/12/9999" to leave the range open, and
			// both defaults must also parse with the configured pattern. On a parse failure the
			// date that failed is reported and no search runs.
			dateFrom = df.parse(GenericValidator.isBlankOrNull(transactionSearchFindView.getFromDate()) ? "01/01/0001" : transactionSearchFindView.getFromDate());
			dateTo = df.parse(GenericValidator.isBlankOrNull(transactionSearchFindView.getToDate()) ? "12/12/9999" : transactionSearchFindView.getToDate());
		} catch (ParseException pe) {
			log.error("AutoPriceUpdateProductFindCtrl.getRecordBlock ", pe);
			ActionErrors errors = new ActionErrors();
			// dateFrom is only assigned once its parse succeeds, so a null dateFrom means the from
			// date failed, and otherwise the to date did.
			error(errors, dateFrom == null ? "fromDate" : "toDate", "errors.invalidDateOnly");
			saveErrors(request, errors);
			return RecordBlock.EMPTY_BLOCK;
		}
		
		// A null or empty operator or till becomes the % wildcard.
		String operator = transactionSearchFindView.getOperator();
		if (operator == null || operator.length() == 0) {
			operator = "%";
		}
		
		String tillDesc = transactionSearchFindView.getTillDesc();
		if (tillDesc == null || tillDesc.length() == 0) {
			tillDesc = "%";
		}
		
		// mediaType and tranType are checked for length only, so they must not be null; the view
		// starts them as empty strings, and an empty value becomes %.
		String mediaType = transactionSearchFindView.getMediaType();
		if (mediaType.length() == 0){
			mediaType = "%";
		}
		
		String tranType = transactionSearchFindView.getTransactionType();
		if (tranType.length() == 0){
			tranType = "%";
		}			
		
		System.out.println(mediaType);
		
		// Adding one day moves the upper bound to the day after the entered to date; Date.setDate
		// rolls over month ends, so the 31st of January becomes the 1st of February.
		dateTo.setDate(dateTo.getDate() + 1);
		// Fixed arguments 1 and -1 are passed instead of startRecord and blockSize.
		records = TransactionServiceHome.create().fetchBySearchCriteria(companyOu, storeOu,
												dateFrom, dateTo, 
												operator, tillDesc, tranType, mediaType,
												1, -1);
		return records;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
	 */
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	/**
	 * Method getErrorForward.
	 * @return ActionForward
	 */
	public ActionForward getErrorForward(ActionMapping mapping) {
		// Errors go to the same Success forward as normal results.
		return findForward(mapping, "Success");
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.cytelin.v21.star.framework.application.BaseFindCtrl#setHistory(javax.servlet.http.HttpServletRequest)
	 */
	protected void setHistory(HttpServletRequest request) {
		history("stockTakeLine.title", "/viewStockTakeLineFind.do", request);
	}

}
