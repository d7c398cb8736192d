/*
 * Lists acquirers when the find screen is first displayed, always with an empty name and selection
 * 1, and ignores the search criteria stored in session. Whether a payment media org unit link DTO
 * is in session decides two things: the form's lookup flag and which service search runs.
 * getForward, setHistory and expectSaveButton adjust the base find flow: forward to Success,
 * record the history entry, and expect no save button.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.AcquirerServiceHome;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AcquirerFindDisplayCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int recordsPerRequest) throws BOException, RemoteException
	{
		RecordBlock recordBlock = null;
		
		// a payment media link in session means the list is a lookup restricted to its org unit
		PaymentMediaOrgUnitLinkDTO paymentMediaOrgUnitLinkDTO = (PaymentMediaOrgUnitLinkDTO)SessionObject.retrieve("PAYMENT_MEDIA_ORG_LINK_DTO", request);
		// The flag is set on both branches, so it always matches whether a link is in session now.
		if (paymentMediaOrgUnitLinkDTO==null){
			view.setLookup("false");
			// Empty name and selection 1 are the same defaults that the paged search falls back
			// to.
			recordBlock = AcquirerServiceHome.create().searchByName("", 1, startRecord, recordsPerRequest);
		}
		else{
			view.setLookup("true");
			if (paymentMediaOrgUnitLinkDTO.getOrgUnitId()!=null){
				recordBlock = AcquirerServiceHome.create().searchByNameOrgUnit("", 1, paymentMediaOrgUnitLinkDTO.getOrgUnitId(), startRecord, recordsPerRequest);
			}
			else {
				// A link without an org unit id is searched with key "0" instead of passing null.
				recordBlock = AcquirerServiceHome.create().searchByNameOrgUnit("", 1, new SimplePrimaryKey("0"), startRecord, recordsPerRequest);
			}
		}
		
		if(log.isDebugEnabled()) {
			log.debug("record=" + recordBlock.getSize());
		}
			
		return recordBlock;
	}
	
	@Override
	public ActionForward getForward(ActionMapping mapping)
	{
		return findForward(mapping, "Success");
	}

	/**
	 * Registers the title key and the find path with the base class's history.
	 */
	@Override
	protected void setHistory(HttpServletRequest request)
	{
		// text, path
		history("acquirer.title", "/viewAcquirerFind.do", request);
	}

	/**
	 * Tells the base find flow that no save button is expected on this screen.
	 */
	protected boolean expectSaveButton()
	{
		return false;
	}
}
