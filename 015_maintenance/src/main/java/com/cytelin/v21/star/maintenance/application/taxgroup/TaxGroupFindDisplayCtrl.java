package com.cytelin.v21.star.maintenance.application.taxgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TaxGroupFindDisplayCtrl extends TaxGroupFindCtrl {
	/**
	 * @see BaseFindCtrl#getButtonForward(BaseFindView, HttpServletRequest)
	 */
	@Override
	protected String getButtonForward(BaseFindView vw, HttpServletRequest request) {
		/**
		 * If the company is null then the user has not entered this via the
		 * Organisational menu
		 */
		OrganisationalUnitDTO dto = TaxGroupRoutines.getUsersCompany(request);
		if (dto == null) {
			return "NotAtSystemClient";
		}	
		return super.getButtonForward(vw, request);
	}
	
	/**
	 * @see BaseFindCtrl#getRecordBlock(BaseFindView, HttpServletRequest, int, int)
	 */
	@Override
	public RecordBlock getRecordBlock(BaseFindView vw, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
		/**
		 * For this find based ctrl reset the search criteria
		 */
		vw.fullReset(null, request);
		vw.setSearch("");
		vw.setSelection("1");
		
		return super.getRecordBlock(vw, request, startRecord, blockSize);
	}
	
	/**
	 * @see BaseFindCtrl#getForward(ActionMapping)
	 */
	@Override
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}
	
	/**
	 * setHistory
	 */
	@Override
	protected void setHistory(HttpServletRequest request) {
		history("taxGroup.title", "/viewTaxGroupFind.do", request);
	}

	/**
	 * @see BaseFindCtrl#expectSaveButton()
	 */
	protected boolean expectSaveButton() {
		/** In this instance the save button never appears */
		return false;
	}
}
