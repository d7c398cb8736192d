/*
 * Handles the location step of a stock count. It either lists the stock locations for an
 * organisation code or records a chosen location on the current session. The chosen location is
 * set on the form of the session held in the HttpSession. The session is then saved through the
 * stock count service, and the saved result is put back in the HttpSession for later requests. The
 * view is not reset here, so only createSession sets the error fields.
 */
package com.cytelin.v21.star.maintenance.application.pdtstockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockCountLocationSelectionCtrl extends BaseCtrl 
{
	// the logger for this class
    private static final Logger log = Logger.getLogger(StockCountLocationSelectionCtrl.class);
    
	@Override
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	{
		// A missing action becomes "" and falls through to the default forward.
		String action = request.getParameter("action");
		if (action == null)
		{
			action = "";
		}
		
		StockCountLocationSelectionView view = (StockCountLocationSelectionView) form ;
		
		if (action.equals("searchLocations"))
		{
			log.info("entered the searchLocation");
			
			try 
			{			
				DomainFactory.getInstance();
				IStockCountService stockCountFormService = (IStockCountService)DomainFactory.getInstance(IStockCountService.class);	 
          
				// The orguCode parameter is passed unchanged, so it is null when absent.
				List<ILocation> list = stockCountFormService.getStockLocations(request.getParameter("orguCode"));
				view.setStockCountLocations(list);
			}
			catch( Exception e)
			{
				log.error("An error occurred connecting to the server. ", e);
				// A failed search leaves a null list but sets no error code, so the page sees only
				// an empty result.
				view.setStockCountLocations(null);
			}
			
			return findForward(mapping,"Success");
		} 
		else if (action.equals("createSession"))
		{
			log.info("entered the createSession");
			
			
			try
			{
				String locationId = request.getParameter("locationId");
				
				DomainFactory.getInstance(); 
				IStockCountService stockCountFormService = (IStockCountService)DomainFactory.getInstance(IStockCountService.class);	 
          
				// Requires a session stored earlier under "stockCountSession". A missing one
				// causes a NullPointerException inside getStockCountForm(), which the catch turns
				// into error "1".
				IStockCountSession stockCountSession = (IStockCountSession)request.getSession().getAttribute("stockCountSession");   
				// The location is set on the session's form before saving, so the save includes
				// it.
				stockCountSession.getStockCountForm().setLocationId(locationId);
				stockCountSession = stockCountFormService.saveStockCountSession(stockCountSession);
				
				// Stores the object returned by the save, not the one read above, so later
				// requests work with what the service returned.
				request.getSession().setAttribute("stockCountSession", stockCountSession);
				
				view.setError("0");
	            view.setErrorDescription("");
	            return findForward(mapping,action);
				
			} 	
			catch(Exception e)
			{
				view.setError("1");
	            view.setErrorDescription ("An error has occurred");
	            // The error goes to standard error through printStackTrace, not to the class
	            // logger.
	            e.printStackTrace();
	            return findForward(mapping,action);
			}
		} // createSession
		
		
		// Reached for an empty or unrecognised action.
		log.info("entered the default method");
		return findForward(mapping,"Success");
	}

}
