package com.cytelin.v21.star.maintenance.application.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Extend SubReasonFindCtrl to get the find blank record and store the reason
 * and reason type from the reason model for use in the sub-reason insert.
 * 
 */
public class SubReasonFindDisplayCtrl extends SubReasonFindCtrl
{

	// --------------------------------------------------------------------------
	// Implementation of BaseFindCtrl Methods
	// --------------------------------------------------------------------------

	@Override
	public RecordBlock getRecordBlock(
		BaseFindView view_,
		HttpServletRequest request_,
		int startRecord_,
		int blockSize_)
		throws BOException,
			RemoteException
	{
		// Clears earlier criteria before the fetch, so the display always starts from a blank
		// search rather than whatever the view last held.
		view_.fullReset(null, request_);
		view_.setSearch("");
		view_.setSelection("1");

		SubReasonFindView subReasonFindView = (SubReasonFindView) view_;
		// The reason model must already be in the session under this key; a null result fails at
		// getReason() below.
		ReasonModel reasonModel =
			(ReasonModel) SessionObject.retrieve(
				"REASON_MODEL",
				request_);
		// The parent reason and type are copied onto the view for the sub-reason insert.
		ReasonDTO reason = reasonModel.getReason();
		subReasonFindView.setReasonDto(reason);
		ReasonTypeDTO reasonType = reasonModel.getReasonType();
		subReasonFindView.setReasonTypeDto(reasonType);

		
		// Called last, so the block is fetched with the criteria just reset above.
		return super.getRecordBlock(view_, request_, startRecord_, blockSize_);
	}

	/**
	 * Overide to return the Success forward view script option only.
	 */
	@Override
	public ActionForward getForward(ActionMapping mapping_)
	{
		return findForward(mapping_, "Success");
	}

	/**
	 * Current Ctrl will always forward on to the Find View based on a Success.
	 * 
	 * @param mapping_ the Action Mapping
	 * @return the forward
	 */
	public ActionForward getErrorForward(ActionMapping mapping_)
	{
		// Errors also go to Success, so the user always lands back on the find view.
		return findForward(mapping_, "Success");
	}
	
	
	 /**
	  * Use this method to set up the history.
	  */
	 @Override
	 protected void setHistory(HttpServletRequest request)
	 {
		 history("subReason.title", 
		 			"/viewSubReasonFind.do", 
		 			request);
	 }
}
