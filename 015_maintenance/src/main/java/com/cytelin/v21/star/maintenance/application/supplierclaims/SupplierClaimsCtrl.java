/*
 * Shows one supplier claim: it picks the claim header, copies its fields into the view as
 * read-only values, and fetches one block of that claim's lines for paging. The header is kept in
 * the session when it matches the requested key, and is reloaded from the header service
 * otherwise. It is then stored back under "SUPPLIER_CLAIMS_HEADER_DTO", the key that the commit
 * and delete controllers read and that the clean-up controller removes.
 */
package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.SupplierClaimsHelper;
import com.cytelin.v21.star.maintenance.service.supplierclaims.ISupplierClaimsLineService;
import com.cytelin.v21.star.maintenance.service.supplierclaims.SupplierClaimsHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.supplierclaims.SupplierClaimsLineServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsHeaderDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The Class SupplierClaimsCtrl.
 */
public class SupplierClaimsCtrl extends BaseFindCtrl {

	/** Decimal format to round the display text to 2 decimal places. */
	private static final String DECIMALFORMAT = "0.00";


	/*
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
	 */
	public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int startRecord, int blockSize) throws BOException,
		RemoteException {

		// English symbols keep the decimal separator a dot, which the BigDecimal parse of the
		// formatted text needs. For example, a total of 12 formats as "12.00".
		NumberFormat fmt = new DecimalFormat(SupplierClaimsCtrl.DECIMALFORMAT, new DecimalFormatSymbols(Locale.ENGLISH));

        SupplierClaimsView view = (SupplierClaimsView) form;
        SupplierClaimsHeaderDTO supplierClaimsHeaderDTO = (SupplierClaimsHeaderDTO)SessionObject.retrieve("SUPPLIER_CLAIMS_HEADER_DTO",request);

		// Get the detail line from the service layer
		ISupplierClaimsLineService service = SupplierClaimsLineServiceHome.create();

		// primaryKey stays null when the view carries no key, and the session header is then kept.
		PrimaryKey primaryKey = null;
        // The view's key text is parsed as a BigDecimal, so a non-numeric key throws
        // NumberFormatException here.
        if ((view).getPrimaryKey() != null) {
            primaryKey = new SimplePrimaryKey(new BigDecimal (view.getPrimaryKey()));
        }

		// The session header is kept when no key is given or its key equals primaryKey;
		// otherwise it is reloaded from the service.
		if (supplierClaimsHeaderDTO==null || (primaryKey != null && !primaryKey.equals(supplierClaimsHeaderDTO.getPrimaryKey()))) {

			// This branch also runs when the session holds no header and the view carries no key,
			// so primaryKey is still null.
			supplierClaimsHeaderDTO = SupplierClaimsHeaderServiceHome.create().findByPrimaryKey(primaryKey);
		}
		 String searchString = view.getSearch();

	        if (GenericValidator.isBlankOrNull(searchString)) {

	            searchString = "";
	        }

        // load header details to view
		view.setClaimedDate(Dates.displayDateOnly(request, supplierClaimsHeaderDTO.getClaimedDate()));
		// Both dates are formatted for display using the request, not stored as Date objects.
		view.setCreatedDate(Dates.displayDateOnly(request, supplierClaimsHeaderDTO.getCreatedDate()));

		view.setSupplierCode(supplierClaimsHeaderDTO.getSupplierCode());
		view.setSupplierName(supplierClaimsHeaderDTO.getSupplierName());
		// The total goes through format and parse so the view string keeps two decimals;
		// BigDecimal.toString preserves the scale of "12.00".
		view.setTotalValue(new BigDecimal(fmt.format(BigDecimal.valueOf(supplierClaimsHeaderDTO.getTotalValue()))).toString());

		ValidationCodeServiceHome.create().findByConstant(718,
				(getUserContainer(request)).getSystemClientOrgUnit(),71801);
		// The header is shown read-only through the boolean flag, the string flag and the helper
		// call that follows.
		view.setDisabled(true);
		view.setEnabled("false");
		SupplierClaimsHelper.setHeaderDisabled(view);

        // now fetch the details block

		RecordBlock records = RecordBlock.EMPTY_BLOCK;
		if (view != null) {
			// The lines are fetched by the header's key, converted through its string form;
			// startRecord and blockSize pass straight through for paging.
			records = service.fetchByClaimsHeaderId(
					new BigDecimal(""+supplierClaimsHeaderDTO.getPrimaryKey()),startRecord, blockSize);
		}

		// The header is stored after the lines are fetched, so a reloaded header replaces the
		// stale one that commit and delete would otherwise save.
		SessionObject.store("SUPPLIER_CLAIMS_HEADER_DTO", supplierClaimsHeaderDTO, request);
                // The same block is put on the view for the page and returned to the find
                // framework.
                view.setList(records.getRecords());
                return records;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectForwardFromTabBar()
	 */
	@Override
	public boolean expectForwardFromTabBar() {
		// SupplierClaimsFindCtrl returns true here; this detail view returns false.
		return false;
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
	 */
	@Override
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

}
