package com.cytelin.v21.star.maintenance.application.taxgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.taxgroup.TaxGroupServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class TaxGroupFindCtrl extends BaseFindCtrl {
	/**
	 * @see BaseFindCtrl#getRecordBlock(BaseFindView, HttpServletRequest, int, int)
	 */
	public RecordBlock getRecordBlock(BaseFindView vw, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
		if (vw.getSearch() == null) {
			/** If the user has not entered a search then get this from the session */
			vw.setSearch((String) SessionObject.retrieve("search", request));
			vw.setSelection((String) SessionObject.retrieve("selection", request));
		} else {
			/** Else store the search that the user has just entered */
			SessionObject.store("search", vw.getSearch(), request);
			SessionObject.store("selection", vw.getSelection(), request);
		}
		String search = vw.getSearch();
		String selectionString = vw.getSelection();
		
		if (selectionString == null || selectionString.equals(""))
			selectionString = "1"; 
		
		int selection = Integer.parseInt(selectionString);
		
		/** Get the company from the user's menu */
		OrganisationalUnitDTO company = TaxGroupRoutines.getUsersCompany(request);
		/**
		 * If the company is null then the user has not entered this via the
		 * Organisational menu ... this should not happen
		 */
		if (company == null) {
			// This should have been picked up by the TaxGroupFindDisplayCtrl
			log.error("Company not found, should have been picked up by TaxGroupFindDisplayCtrl");
			throw new BOException("Company not found, should have been picked up by TaxGroupFindDisplayCtrl");
		}
		
		/**
		 * Get all the RecordBlock that contains records meeting the selection criteria from the service locator
		 */
		RecordBlock records = TaxGroupServiceHome.create().searchByCodeAndCompany(
				search, selection,
				company.getPrimaryKey(), 
				startRecord, blockSize);
		
		if (log.isDebugEnabled()) log.debug("searchByCode=" + search + " selection=" + selection + " records=" + records.getSize());
		/** Return the records block */
		return records;
	}

    /**
     * @return SessionObject name for associated dto
     */
    protected String getStoreDtoKey() {
        return "TAX_GROUP_DTO";
    }
}
