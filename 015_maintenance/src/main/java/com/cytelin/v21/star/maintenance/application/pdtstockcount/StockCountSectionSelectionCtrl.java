/*
 * Handles a Struts request for choosing a stock count section, going by the action request
 * parameter. With searchSections it asks the stock count service for the stock areas of the given
 * locationId and puts them on the view, and it flags an error when none come back or the call
 * fails. With createSession it reuses the stock count session held in the HttpSession, or creates
 * one from the stock count form held there. It then points that session's form at the chosen
 * section or location, saves it, and stores the saved session and its form back in the
 * HttpSession. Any other action, including none, forwards to Success with a cleared view.
 */
package com.cytelin.v21.star.maintenance.application.pdtstockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The Class StockCountSectionSelectionCtrl.
 */
public class StockCountSectionSelectionCtrl extends BaseCtrl {
        /** The log. */
        private static final Logger log = Logger.getLogger(StockCountSectionSelectionCtrl.class);
        
        /*
         * (non-Javadoc)
         * 
         * @see
         * com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache
         * .struts.action.ActionMapping, org.apache.struts.action.ActionForm,
         * javax.servlet.http.HttpServletRequest,
         * javax.servlet.http.HttpServletResponse)
         */
        public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
                // A missing parameter becomes an empty string below, so the equals checks can be
                // called on it without a null check.
                String action = request.getParameter("action");
                
                StockCountSectionSelectionView view = (StockCountSectionSelectionView) form;
                // The error state and the sections are reset on every request, so a result or
                // error carried over by the form does not show again; error "0" is the cleared
                // state and "1" the failed state set further down.
                view.setError("0");
                view.setErrorDescription("");
                
                view.setStockCountSections(null);
                
                if (action == null) {
                        action = "";
                }
                
                if (action.equals("searchSections")) {
                        
                        log.info("entered the searchSections");
                        
                        try {
                                // get the stock count service
                                IStockCountService stockCountFormService = (IStockCountService) DomainFactory.getInstance().getInstance(IStockCountService.class);
                                
                                // The false flag is passed straight to the service; the list holds
                                // the stock areas for the location given in the request.
                                List<ILocation> list = stockCountFormService.getStockAreas(request.getParameter("locationId"), false);
                                
                                // populate the view with the returned results
                                if (list != null && list.size() > 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                                view.setStockCountSections(list);
                                        }
                                } else {
                                        // An empty or null result is shown as an empty list with
                                        // error "1", unlike the failure case below, which leaves
                                        // the sections null.
                                        log.info("No results returned");
                                        list = new ArrayList<ILocation>();
                                        view.setStockCountSections(list);
                                        view.setError("1");
                                        view.setErrorDescription("No results returned.");
                                }
                                
                        } catch (Exception e) {
                                // On any failure the sections go back to null and the generic
                                // message is set; the forward is still Success, so the same page
                                // shows the error.
                                log.error("An error has occurred connection to the server. ", e);
                                view.setStockCountSections(null);
                                view.setError("1");
                                view.setErrorDescription("An error has occurred");
                        }
                        
                        return findForward(mapping, "Success");
                } else if (action.equals("createSession")) {
                        log.info("entered the createSession");
                        
                        try {
                                // All four values come from request parameters and may be null;
                                // locationId and sectionId are used only when they are non-empty.
                                String hardwareId = request.getParameter("hardwareId");
                                String userName = request.getParameter("userName");
                                String locationId = request.getParameter("locationId");
                                String sectionId = request.getParameter("sectionId");
                                
                                // get the stock count service
                                IStockCountService stockCountFormService = (IStockCountService) DomainFactory.getInstance().getInstance(IStockCountService.class);
                                
                                // Try to get the session from the HttpSession first,
                                // otherwise create one from the stock count form held there
                                IStockCountSession stockCountSession = (IStockCountSession) request.getSession().getAttribute("stockCountSession");
                                // A session already in the HttpSession takes priority. Only when
                                // none is there is a new one created, and that needs the
                                // stockCountForm attribute to be present in the HttpSession.
                                if (stockCountSession == null) {
                                        IStockCountForm stockCountForm = (IStockCountForm) request.getSession().getAttribute("stockCountForm");
                                        
                                        log.info("No Session found, using stock count form in HttpSession: " + stockCountForm.getId());
                                        
                                        // Once the service has created the session, the form
                                        // attribute is removed. A later createSession request then
                                        // finds the stored session and does not build a second one
                                        // from the same form.
                                        stockCountSession = stockCountFormService.createNewStockCountSession(stockCountForm, hardwareId, userName);
                                        // Successfully created a new stock count session
                                        // so remove the stock count form from HttpSession
                                        request.getSession().removeAttribute("stockCountForm");
                                }
                                
                                // If a section has been selected then set that as
                                // the location on the form
                                if (sectionId != null && !sectionId.equals("")) {
                                        // The section wins over the location. With sectionId S1
                                        // and locationId L1 the form's location becomes S1; with
                                        // only L1 it becomes L1; with neither, the form keeps its
                                        // current location.
                                        stockCountSession.getStockCountForm().setLocationId(sectionId);
                                } else if (locationId != null && !locationId.equals("")) {
                                        stockCountSession.getStockCountForm().setLocationId(locationId);
                                }
                                
                                // Save the session and use the returned instance
                                stockCountSession = stockCountFormService.saveStockCountSession(stockCountSession);
                                
                                // The instance returned by saveStockCountSession replaces the
                                // local one, so the id logged here and the objects stored below
                                // belong to the saved session.
                                log.info("Created new session so saving it in HttpSession: " + stockCountSession.getId());
                                
                                request.getSession().setAttribute("stockCountSession", stockCountSession);
                                // The form is also stored under the name stockCount, so it can be
                                // read from the HttpSession directly as well as through the
                                // session object.
                                request.getSession().setAttribute("stockCount", stockCountSession.getStockCountForm());
                                
                                // The forward name is the action itself, so the mapping needs a
                                // forward named createSession; the error branch below uses the
                                // same forward.
                                return findForward(mapping, action);
                        } catch (Exception e) {
                                view.setError("1");
                                view.setErrorDescription("An error has occurred");
                                // Here the exception is printed rather than logged and only the
                                // view's error fields change. The stockCountForm attribute is
                                // already gone if a session was created before the failure.
                                e.printStackTrace();
                                return findForward(mapping, action);
                        }
                }
                // Reached for any action other than the two above, including an empty one.
                return findForward(mapping, "Success");
        }
}
