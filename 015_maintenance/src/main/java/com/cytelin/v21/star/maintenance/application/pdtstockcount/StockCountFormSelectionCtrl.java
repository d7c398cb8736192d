/*
 * Handles the stock count form selection requests and picks the branch from the "action" request
 * parameter. Each request first resets the view's outputs. Each branch then fetches the stock
 * count service from DomainFactory where it needs one, and swaps objects in and out of the
 * HttpSession. The HttpSession keeps at most one of "stockCountForm" or "stockCountSession"
 * current, along with four related attributes that each branch clears. Failures are caught, logged
 * and reported through the view's error code "1" instead of being thrown. The request is still
 * forwarded normally.
 */
package com.cytelin.v21.star.maintenance.application.pdtstockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockCountFormSelectionCtrl extends BaseCtrl 
{
	// the logger for this class
    private static final Logger log = Logger.getLogger(StockCountFormSelectionCtrl.class);
    
    @Override
    public ActionForward process (ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	{
    	// Start time for the elapsed-time log written just before every return, numbered (1) to
    	// (8) by branch.
    	long startRequestTime = System.currentTimeMillis() ;
    	
    	log.info ("------- PDT Stock Count Form Selection processing start");
    	
		// Clear every output first so nothing from an earlier request reaches the page. Error "0"
		// means success and "1" means failure.
		StockCountFormSelectionView view = (StockCountFormSelectionView) form ;
		view.setError("0");
		view.setErrorDescription("");
		view.setStockCountSessionForm(null);
		view.setStockCountForm(null) ;
		view.setStockCountForms(null);
		
		// A missing action becomes "", which matches no branch and ends at the default "Success"
		// forward.
		String action = request.getParameter("action");
		if (action == null)
		{
			action = "";
		}
		
		// Nothing is prepared here; the request is only forwarded under the "createSession" name.
		if (action.equals("createSession"))
		{
			log.info ("------- PDT Stock Count Form Selection processing (1) took: " + (System.currentTimeMillis() - startRequestTime)); 
			return findForward(mapping, action);	
		} // createSession
		
		else if (action.equals("createStockForm"))
		{
			log.info("entered the createStockForm");
			
			try
			{
				// Passed to the service unchanged, so it is null when the parameter is absent.
				String orguCode = request.getParameter("orguCode");
				
				DomainFactory.getInstance();
				IStockCountService stockCountFormService = (IStockCountService)DomainFactory.getInstance(IStockCountService.class);
				IStockCountForm stockCountForm = stockCountFormService.createNewStockCountForm(orguCode);
				log.info("Creating new form so saving it in HttpSession: " + stockCountForm.getId());
				// The new form becomes the current object, and the session and its dependent
				// attributes are dropped so stale data from another count cannot mix with it.
				request.getSession().setAttribute("stockCountForm",stockCountForm) ;
				request.getSession().removeAttribute("stockCount");
				request.getSession().removeAttribute("stockCountLine");
				request.getSession().removeAttribute("stockCountSession");
				request.getSession().removeAttribute("stockConditions");
				request.getSession().removeAttribute("stockCategories");
				
			} 
			catch(Exception e)
			{
				// Any failure, including one from the service, is only logged and flagged on the
				// view, and the request is still forwarded under the action name.
				log.error("An Error has occurred connecting to the server.", e);
				view.setError("1");
				view.setErrorDescription("An error has occurred");
			}
			
			log.info ("------- PDT Stock Count Form Selection processing (2) took: " + (System.currentTimeMillis() - startRequestTime)); 
			return findForward(mapping,action);
		} // createStockForm	
		
		else if (action.equals("deleteSession"))
		{
			log.info("entered the deleteSession");
			
			try 
			{	
				DomainFactory.getInstance(); 
				IStockCountService stockCountFormService = (IStockCountService)DomainFactory.getInstance(IStockCountService.class); 
				
				// Relies on "stockCountSession" already being in the HttpSession. If it is absent,
				// getStockCountForm() throws a NullPointerException, which the catch below turns
				// into error "1".
				IStockCountSession stockCountSession = 	(IStockCountSession)request.getSession().getAttribute("stockCountSession") ;   
				stockCountFormService.cancelSelectStockCountForm(stockCountSession.getStockCountForm());
			} 
			catch( Exception e)
			{	
				log.error("An Error has occurred connecting to the server. ", e);
				view.setError("1");
				view.setErrorDescription("An error has occurred");
			}
			
			log.info ("------- PDT Stock Count Form Selection processing (3) took: " + (System.currentTimeMillis() - startRequestTime)); 
			return findForward(mapping,action);
			
		} // deleteSession
		
		else if (action.equals("fetchStockCountHeader"))
		{
			log.info("entered the fetchStockCountHeader");
			
			try 
			{	
				DomainFactory.getInstance(); 
				IStockCountService stockCountFormService = (IStockCountService)DomainFactory.getInstance(IStockCountService.class); 
	        
				// Unlike most branches, this one forwards to "Success" rather than to a forward
				// named after the action.
				List<IStockCountForm> list = stockCountFormService.getIncompleteStockCountForms(); 
				view.setStockCountForms(list); 
			} 
			
			catch( Exception e) 
			{ 
				log.error("An error has occurred connecting to the server. ", e);
				// Drops the list so a failed fetch shows no forms instead of partial data.
				view.setStockCountForms(null); 	
				view.setError("1");
				view.setErrorDescription("An error has occurred");
			}  
			
			log.info ("------- PDT Stock Count Form Selection processing (4) took: " + (System.currentTimeMillis() - startRequestTime)); 
			return findForward(mapping,"Success");
			
		} // fetchStockCountHeader
		
		else if (action.equals("selectStockCountForm"))
		{
			log.info("entered the selectStockCountForm");
			
			try
			{		
				DomainFactory.getInstance(); 
				IStockCountService stockCountFormService = (IStockCountService)DomainFactory.getInstance(IStockCountService.class);
				
				IStockCountForm stockCountForm = stockCountFormService.selectStockCountForm(request.getParameter("formId")); 
				// Looks for a current session on the chosen form for this hardware id and user
				// name, passing false as the last argument.
				IStockCountSession stockCountSession = stockCountFormService.selectStockCountFormCurrentSession(stockCountForm, request.getParameter("hardwareId"), request.getParameter("userName"), false );
				
				// Exactly one of the two ends up in the HttpSession. A found session replaces any
				// stored form, and otherwise the form is stored and any old session removed.
				if (stockCountSession != null)
				{
					log.info("Stock Count Session found, so saving session in HttpSession: " + stockCountSession.getId());
					request.getSession().removeAttribute("stockCount");
					request.getSession().removeAttribute("stockCountLine");
					request.getSession().removeAttribute("stockCountForm") ;
					request.getSession().removeAttribute("stockConditions") ;
					request.getSession().removeAttribute("stockCategories") ;
					request.getSession().setAttribute("stockCountSession", stockCountSession) ;
					
					view.setStockCountSessionForm(stockCountSession);
				}
				else 
				{
					log.info("No Stock Count Session found, so saving form in HttpSession: " + stockCountForm.getId());
					request.getSession().removeAttribute("stockCount");
					request.getSession().removeAttribute("stockCountLine");
					request.getSession().removeAttribute("stockCountSession");
					request.getSession().removeAttribute("stockConditions") ;
					request.getSession().removeAttribute("stockCategories") ;
					request.getSession().setAttribute("stockCountForm",stockCountForm);
					
					view.setStockCountSessionForm(null);
				}
				// The form is exposed in both cases, so the page can show it whether or not a
				// session was found.
				view.setStockCountForm(stockCountForm);
			} 
			
			catch( Exception e)
			{ 
				log.error("An error has occurred connecting to the server. ", e);
				view.setStockCountForm(null);	
				view.setError("1");
				view.setErrorDescription("An error has occurred");
			}  
			
			log.info ("------- PDT Stock Count Form Selection processing (5) took: " + (System.currentTimeMillis() - startRequestTime)); 
			return findForward(mapping,action);
			
		} // selectStockCountForm
		
		else if (action.equals("isSessionExists"))
		{
			log.info("entered the isSessionExists");
			
			try
			{		
				// Reads only the HttpSession with no service call, so the view gets null when no
				// session has been stored.
				IStockCountSession stockCountSession = (IStockCountSession)request.getSession().getAttribute("stockCountSession");   
       
				view.setStockCountSessionForm(stockCountSession);
			} 
			
			catch( Exception e)
			{
				log.error("An error has occurred connecting to the server. ", e);
				view.setStockCountSessionForm(null);	
			}  
			
			log.info ("------- PDT Stock Count Form Selection processing (6) took: " + (System.currentTimeMillis() - startRequestTime)); 
			return findForward(mapping,action);
			
		} // isSessionExists
		
		else if (action.equals("clearSessionVariables"))
		{
			// Removes the same six attributes the other branches clear, leaving no stock count
			// state behind.
			request.getSession().removeAttribute("stockCountSession");
			request.getSession().removeAttribute("stockCount");
			request.getSession().removeAttribute("stockCountForm");
			request.getSession().removeAttribute("stockCountLine");
			request.getSession().removeAttribute("stockConditions");
			request.getSession().removeAttribute("stockCategories");
			
			log.info ("------- PDT Stock Count Form Selection processing (7) took: " + (System.currentTimeMillis() - startRequestTime)); 
			return findForward(mapping,action);
		}
		
		// Reached only for an empty or unrecognised action.
		log.info ("------- PDT Stock Count Form Selection processing (8) took: " + (System.currentTimeMillis() - startRequestTime)); 
		return findForward(mapping,"Success");
	}
}
