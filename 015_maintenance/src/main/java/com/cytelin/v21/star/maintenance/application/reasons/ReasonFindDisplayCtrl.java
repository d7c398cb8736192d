package com.cytelin.v21.star.maintenance.application.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is a implementation for ReasonFindDisplayCtrl with struts action mapping. 
 */
public class ReasonFindDisplayCtrl extends ReasonFindCtrl {

   /**
     * Get the records of the current reason type from the database and set the reason type into the view form object
     */
	@Override
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
		ReasonFindView reasonFindView = (ReasonFindView) view;

		ReasonModel reasonModel = (ReasonModel) SessionObject.retrieve("REASON_MODEL", request);
		ReasonTypeDTO typeDTO = reasonModel.getReasonType();
		// A new reason type returns this empty block without a search.
		RecordBlock recs = RecordBlock.EMPTY_BLOCK;

		view.setList(new Vector());

		// An unsaved reason type cannot have reasons, so the search is skipped.
		if (!typeDTO.isNew()) {
			// The key is stored on the view so that later find and paging requests through
			// ReasonFindCtrl search the same type.
			reasonFindView.setReasonTypeKey(typeDTO.getPrimaryKey().getStringRepresentation());
			reasonFindView.setReasonTypeDto(typeDTO);

			// An empty search string with option 1 matches the defaults ReasonFindCtrl uses for
			// blank input.
			recs = ReasonServiceHome.create().searchByReasonCode((new SimplePrimaryKey(reasonFindView.getReasonTypeKey())), "", 1, startRecord, blockSize);

			if(log.isDebugEnabled()) {
				log.debug("record=" + recs.getSize());
			}
		}
		else {
			view.setList(new Vector());
			reasonFindView.setReasonTypeKey(null);
			reasonFindView.setReasonTypeDto(typeDTO);
		}
		
		return recs;

	}

    /**
     * Get the forward page and redirect to it
     */
	@Override
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

    /**
     * Get the error forward page and redirect to it
     */
	public ActionForward getErrorForward(ActionMapping mapping) {
		// Errors go to the same Success page as normal results.
		return findForward(mapping, "Success");
	}
    
    /**
     * Log history information into the system
     */
	@Override
	protected void setHistory(HttpServletRequest request) {
		// Records the find page under "reason.title" for navigation history.
		history("reason.title", "/viewReasonFind.do", request);
	}

}
