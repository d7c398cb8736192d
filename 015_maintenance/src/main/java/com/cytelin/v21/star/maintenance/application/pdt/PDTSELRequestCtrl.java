/*
 * Handles a PDT request to print shelf edge labels for one item and quantity. process builds an
 * SEL print batch for the item through PDTProcessP and PDTSELHelper. It stores the batch DTO, with
 * action 1, in a session list under "dtoList" and marks the view REQUEST_OK. It then runs
 * PDTShelfEdgeLabelsCreateCtrl.process on the same form, drops that forward and returns
 * "SendResponse". execute wraps process so that any Throwable is logged, sets the view status to
 * REQUEST_FAILED and still forwards to "SendResponse".
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.pdtprocessing.PDTProcessP;
import com.cytelin.v21.star.maintenance.application.pdtprocessing.PDTSELHelper;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* It will generate the SEL requests as and when required.
*/
public class PDTSELRequestCtrl extends Action 
{
	protected ILog log = LogFactory.getLog(getClass());
	
	/**
	 * Codes written to the view's status; REQUEST_FAILED is only set by execute, after process has
	 * thrown.
	 */
	public static final int REQUEST_OK = 0;
	public static final int REQUEST_FAILED = 1;
	
	public ActionForward execute( ActionMapping actionMapping, ActionForm actionForm,
								  HttpServletRequest request, HttpServletResponse response )
		throws Exception
	{
		try
		{
		return process( actionMapping, actionForm, request, response );
		}
		catch( Throwable t )
		{
			log.error( "Caught Throwable processing request", t );
			// process casts the form without a check, so a ClassCastException from another form
			// type also lands here; only a PDTSELRequestView gets a status.
			if( actionForm instanceof PDTSELRequestView )
			{
				((PDTSELRequestView)actionForm).setStatus( REQUEST_FAILED );
			}
			return actionMapping.findForward("SendResponse");
		}
	}
	
	
	protected ActionForward process( ActionMapping mapping, ActionForm form,
							 HttpServletRequest request, HttpServletResponse response )
		throws Throwable
	{
		PDTSELRequestView view = (PDTSELRequestView)form;

		String item = view.getItem();
		String quantity = view.getQuantity();

		log.info("print sel label for item: " + item + " quantity: " + quantity);
		
		IUserContainer userContainer = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);

		
		LogonDTO user = userContainer.getLogonDetails();
	
		PDTSELHelper pdtSELHelper = new PDTSELHelper
			(StrutsActionHelper.getStore(request), new StringBuffer());

		PDTProcessP.createSELLine( pdtSELHelper, item, quantity, StrutsActionHelper.getStore(request) );
		// The batch is created from the same helper that createSELLine was just called with, so
		// these two calls keep this order.
		SelPrintBatchData selPrintBatchData = pdtSELHelper.createSelPrintBatch("", "SEL Request", user);
		ArrayList dtoList = new ArrayList();
		selPrintBatchData.getSelPrintBatch().setAction( 1 );
		dtoList.add(selPrintBatchData.getSelPrintBatch());

		SessionObject.store("dtoList", dtoList, request);

		// OK is set before delegating; if the delegated call throws, execute overwrites it with
		// REQUEST_FAILED.
		view.setStatus(REQUEST_OK);

		PDTShelfEdgeLabelsCreateCtrl pdtSELCreate = new PDTShelfEdgeLabelsCreateCtrl();
		pdtSELCreate.process( mapping, form, request, response );
		
		return mapping.findForward("SendResponse");
	}

}
