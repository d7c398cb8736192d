/*
 * Lists reasons of one reason type for a popup, filtered by a reason code search string. The type
 * comes from the reasonType request parameter or, failing that, from a ReasonTypeDTO kept in the
 * session under "REASON_TYPE_DTO". getRecordBlock passes the caller's startRecord and blockSize
 * through to the reason service. Both forward methods resolve "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupReasonDisplayCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord , int blockSize) throws BOException, RemoteException
	{
		String searchString   = request.getParameter("searchString");
		       searchString   = (GenericValidator.isBlankOrNull(searchString))  ? ""  : searchString;
		String reasonType     = request.getParameter("reasonType");
		// Without the parameter, the reason type the report Ctrl stored before sending the user here.
		ReasonTypeDTO reasonTypeDTO = (ReasonTypeDTO) SessionObject.retrieve("REASON_TYPE_DTO", request);
		// The request parameter wins when it is present; the session value only fills a blank. For
		// example, an absent reasonType together with a stored DTO yields that DTO's key as a
		// string.
		if (GenericValidator.isBlankOrNull(reasonType) && reasonTypeDTO != null)
			reasonType = reasonTypeDTO.getPrimaryKey().getStringRepresentation();
	           // If neither source supplies a type, "" is wrapped as the key below and the search
	           // still runs.
	           reasonType     = (GenericValidator.isBlankOrNull(reasonType))  ? ""  : reasonType;
		RecordBlock records   = null;
		
		records = ReasonServiceHome.create().searchByReasonCode(new SimplePrimaryKey(reasonType), searchString, 1, startRecord, blockSize);
		
		return records;
	}

	@Override
	public ActionForward getForward( ActionMapping mapping )
	{
		return findForward( mapping, "Success" );

	}
	@Override
	protected void setHistory(HttpServletRequest request) 
	{	
		
	}
	public ActionForward getErrorForward(ActionMapping mapping)
	{
		return findForward( mapping, "Success" );
	}
}
