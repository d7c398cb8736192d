/*
 * Shows the lines of one till transaction. getRecordBlock splits the request's comma-separated
 * primaryKey into company, store, till and transaction number, then fetches the transaction
 * header, its lines and its media. These fetches use the logged-in user's store and company units
 * together with the till and number from the key. The header and media are put on
 * TransactionLineSearchFindView. The lines come back as the record block, with a negated line from
 * cloneTransactionLine inserted after each discounted, voided or refunded line. The parsed key
 * parts stay in public fields of the controller instance.
 */
package com.cytelin.v21.star.maintenance.application.transactionsearch;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.transaction.TransactionLineServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;
import com.cytelin.v21.star.persistence.transaction.TransactionLineDTO;
import com.cytelin.v21.star.persistence.transaction.TransactionLineDTOHome;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import com.cytelin.v21.star.service.transaction.TransactionServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TransactionLineSearchFindCtrl extends BaseFindCtrl {
	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView,
	 *      javax.servlet.http.HttpServletRequest, int, int)
	 */
	public String compCode, storeCode, tillShortDesc, transNo;

	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
			throws BOException, RemoteException {

		// Tokens are read in order, so a key of "C1, S2, T3, 42" gives company C1, store S2, till
		// T3 and number 42 after trimming; a missing token leaves that field as an earlier call on
		// this instance set it.
		StringTokenizer fileNameString = new StringTokenizer(request.getParameter("primaryKey"), ",");
		if (fileNameString.hasMoreTokens()) {
			compCode = fileNameString.nextToken().trim();
		}

		if (fileNameString.hasMoreTokens()) {
			storeCode = fileNameString.nextToken().trim();
		}
		if (fileNameString.hasMoreTokens()) {
			tillShortDesc = fileNameString.nextToken().trim();
		}
		if (fileNameString.hasMoreTokens()) {
			transNo = fileNameString.nextToken().trim();
		}
		TransactionLineSearchFindView transactionSearchFindView = (TransactionLineSearchFindView) view;

		RecordBlock records = null;

		// The session's user container supplies the current org unit, whose code becomes storeOu,
		// and the company unit, whose code becomes companyOu; companyOu stays null when the user
		// has no company unit.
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

		// transNo must be numeric text, as new BigDecimal throws NumberFormatException otherwise.
		TransactionDTO theDTO = TransactionServiceHome.create().fetchByPrimaryKeyFields(storeOu, companyOu, tillShortDesc,
				new BigDecimal(transNo));

		transactionSearchFindView.setTransactionDTO(theDTO);
		// The line and media fetches pass 1 and -1 instead of startRecord and blockSize.
		records = TransactionLineServiceHome.create().fetchByTransaction(companyOu, storeOu, tillShortDesc,
				new BigDecimal(transNo), 1, -1);
		// add a negated line after any line with a discount, void or refund
		ArrayList list = new ArrayList();
		Iterator iterator = records.getRecords().iterator();
		while (iterator.hasNext()) {
			// Each source line gets at most one extra line: the checks run in order and a later
			// match replaces the earlier clone, so a line with discountAmount 2.00 that is also
			// voided at priceSold 10.00 is followed only by a Void line at -10.00.
			TransactionLineDTO element1 = (TransactionLineDTO) iterator.next();
			TransactionLineDTO newDto = null;
			if (element1.getDiscountAmount() != null) {
				newDto = cloneTransactionLine(element1);
				newDto.setPriceSold(element1.getDiscountAmount().negate());
				newDto.setReceiptDescription("Discount");
			}
			if (element1.getDiscountLineAmount() != null) {
				newDto = cloneTransactionLine(element1);
				newDto.setPriceSold(element1.getDiscountLineAmount().negate());
				newDto.setReceiptDescription("Discount Line");
			}
			if (element1.getItemVoid()) {
				newDto = cloneTransactionLine(element1);
				newDto.setPriceSold(element1.getPriceSold().negate());
				newDto.setReceiptDescription("Void");
			}
			// The clone takes the price before the original's priceSold is set to 0.00, so a
			// refund of 5.00 shows as a 0.00 sale line followed by a Refund line at -5.00; zeroing
			// first would make the clone 0.00.
			if (element1.getLineRefund()) {
				newDto = cloneTransactionLine(element1);
				newDto.setPriceSold(element1.getPriceSold().negate());
				newDto.setReceiptDescription("Refund");
				// Give an empty sale line
				element1.setPriceSold(new BigDecimal("0.00"));
			}

			list.add(element1);

			if (newDto != null) {
				list.add(newDto);
			}

		}

		// Get the media of the transaction into the view
		RecordBlock mediaList = TransactionServiceHome.create().fetchMediaByTransaction(companyOu, storeOu, tillShortDesc,
				new BigDecimal(transNo), 1, -1);
		transactionSearchFindView.setMediaList(mediaList.getRecords());

		// Start and block sizes come from the fetched block, but the total is the expanded list's
		// size, so three fetched lines with one void give a total of four.
		RecordBlock newBlock = new RecordBlock(list, records.getStart(), records.getBlockSize(), records.getNextBlockSize(), list
				.size());
		return newBlock;
	}

	/**
	 * Copies only price, line number, SKU, receipt description, quantity and detail type into a
	 * new DTO; any exception during creation or copying is swallowed and null is returned.
	 */
	private TransactionLineDTO cloneTransactionLine(TransactionLineDTO inDTO) {
		TransactionLineDTO newDto = null;
		try {
			newDto = TransactionLineDTOHome.create();
			newDto.setPriceSold(inDTO.getPriceSold());
			newDto.setTransactionLineNumber(inDTO.getTransactionLineNumber());
			newDto.setSkuCode(inDTO.getSkuCode());
			newDto.setReceiptDescription(inDTO.getReceiptDescription());
			newDto.setQuantitySold(inDTO.getQuantitySold());
			newDto.setTransactionDetailType(inDTO.getTransactionDetailType());
		} catch (Exception e) {

		}

		return newDto;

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
		// The error path goes to the same Success forward as getForward.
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
