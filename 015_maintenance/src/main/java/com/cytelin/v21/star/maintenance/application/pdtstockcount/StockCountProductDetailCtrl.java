/*
 * Handles each request step of the handheld stock count product screen, choosing the step from the
 * "action" request parameter and sharing state between requests through HTTP session attributes. A
 * typical pass starts with getStockCountProduct, which looks up the scanned product and stores it
 * under "stockCount". One of the is* checks then re-reads that object to set warning flags.
 * Finally isQtyValidForProduct or enterProductDetails turns the entered quantity into a new or
 * updated line of the "stockCountSession" object. A line picked for editing arrives under
 * "stockCountLine" and switches those saving steps from adding to updating, while cancel, confirm
 * and clearSessionVariables drop the session state.
 */
package com.cytelin.v21.star.maintenance.application.pdtstockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.stockcount.IStockCount;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * STAR Stock Count Picking Process
 * 
 * The Controller for entering the Product Details
 * 
 * v21
 */
public class StockCountProductDetailCtrl extends BaseCtrl {

    private static final Logger log = Logger.getLogger(StockCountProductDetailCtrl.class);

    /**
     * Single entry point for the Struts action. The branches are tested in order and each one
     * returns, so at most one action runs per request, and an unrecognised action falls through to
     * the plain "Success" forward at the end.
     */
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        // Start time for the elapsed-time log lines. Each exit point logs a different bracketed
        // number, so the path a request took can be told apart in the log.
        long startRequestTime = System.currentTimeMillis();
        if(log.isInfoEnabled())log.info("------- PDT Stock Count processing start");
        String action;
        StockCountProductDetailView view;

        // The form bean is cast to StockCountProductDetailView. A different form type on this
        // mapping fails here with a ClassCastException before any branch runs.
        view = (StockCountProductDetailView) form;

        // The service is fetched from the domain factory on every request and is used by each
        // branch that reads or writes stock count data.
        IStockCountService stockCountFormService = (IStockCountService) DomainFactory.getInstance().getInstance(IStockCountService.class);
        action = request.getParameter("action");
        // A missing action parameter becomes the empty string, so the equals checks below cannot
        // throw. Such a request matches no branch and ends at the default forward.
        if(action==null)action="";


        /*
         * ACTION: getStockCountProduct: Get the details of a product
         */
        if (action.equals("getStockCountProduct")) {
            log.info("entered the getStockCountProduct");
            try {
                String productCode = request.getParameter("productCode");
                String orguCode = request.getParameter("orguCode");
                // The count session must already be in the HTTP session. If it is absent and the
                // categories are not yet cached, the getStockCountForm call below throws a
                // NullPointerException, and the catch turns that into an empty view.
                IStockCountSession stockCountSession = (IStockCountSession) request.getSession().getAttribute("stockCountSession");
                IStockCount stockCount = stockCountFormService.getStockCountProduct(productCode, orguCode, stockCountSession);
                // Only the UNKNOWN_ITEM status marks the product unknown. checkProductCountStatus
                // below recomputes the same flag together with the others.
                if (stockCount.getCountStatus() == IStockCount.CountStatus.UNKNOWN_ITEM) {
                    view.setProductUnknown(true);
                } else {
                    view.setProductUnknown(false);
                }

            	// Every unit container the product can be counted in; these become the unit
            	// choices on the screen.
            	List<IUnitContainer> unitOfMeasures = stockCountFormService.getAllUnitContainers(productCode, orguCode);
                // Categories and conditions are looked up once per stock count and then reused
                // for every product. StockCountFormSelectionCtrl removes these two keys whenever a
                // count is created or selected.
                List<IValidationCode> categories = (List<IValidationCode>) request.getSession().getAttribute("stockCategories");
                if (categories == null) {
                    // The list is looked up for the organisational unit of the session's count
                    // form and cached under "stockCategories", so later products skip this service
                    // call.
                    categories =    stockCountFormService.getStockCategories(stockCountSession.getStockCountForm().getOrganisationalUnit(), true);
                    request.getSession().setAttribute("stockCategories", categories);
                }
                List<IValidationCode> conditions = (List<IValidationCode>) request.getSession().getAttribute("stockConditions");
                if (conditions == null) {
                    conditions =    stockCountFormService.getStockConditions(stockCountSession.getStockCountForm().getOrganisationalUnit(), true);
                    request.getSession().setAttribute("stockConditions", conditions);
                }
                // Later requests in this flow depend on this stored product: the is* checks, the
                // new-line path of isQtyValidForProduct and the no-line path of
                // enterProductDetails all read "stockCount" from the session.
                request.getSession().setAttribute("stockCount", stockCount);
                view.setProductCode(productCode);
                view.setStockCount(stockCount);
                view.setUnitOfMeasures(unitOfMeasures);
                view.setCategories(categories);
                view.setConditions(conditions);
                // Sets the four status flags from the looked-up product and clears the
                // quantity-valid flag, so every lookup starts in the not-yet-saved state.
                checkProductCountStatus(view, stockCount);
                log.info("finished in the get stock count product method");
            } catch (Exception e) {
                // Any failure in the lookup leaves the data fields null but still forwards to
                // "Success". This branch never sets the error fields, so the page gets an empty
                // product rather than an error code.
                log.error("An error occurred connecting to the server. ",e);
                view.setStockCount(null);
                view.setUnitOfMeasures(null);
                view.setCategories(null);
                view.setConditions(null);
            }
            log.info("------- PDT Stock Count processing (1) took: "+(System.currentTimeMillis()-startRequestTime));
            return findForward(mapping, "Success");
        }

        /*
         * ACTION: isProductUnknown: Check if the product is unknown
         */
        if (action.equals("isProductUnknown")) {
            log.info("entered the isProductUnknown");
            try {
                // Every is* branch runs the same check on the product stored by
                // getStockCountProduct, so each one returns all status flags, not only the one its
                // name refers to. The branches differ only in the flag values they fall back to on
                // failure.
                IStockCount stockCount = (IStockCount) request.getSession().getAttribute("stockCount");
                checkProductCountStatus(view, stockCount);
            } catch (Exception e) {
                // If no product is in the session, checkProductCountStatus throws on the null.
                // This fallback then reports the product as unknown and clears every other flag.
                log.error("An error had occurred connecting to the server. ",e);
                view.setProductUnknown(true);
                view.setProductCounted(false);
                view.setProductNotOnTemplate(false);
                view.setProductWeightConfigured(false);
                view.setProductQuantityValid(false);
            }
            log.info("------- PDT Stock Count processing (2) took: "+(System.currentTimeMillis()-startRequestTime));
            return findForward(mapping, "Success");
        }

        /*
         * ACTION: isProductCounted: Check if the product has already been counted
         */
        if (action.equals("isProductCounted")) {
            log.info("entered the isProductCounted");
            try {
                IStockCount stockCount = (IStockCount) request.getSession().getAttribute("stockCount");
                checkProductCountStatus(view, stockCount);
            } catch (Exception e) {
                // This fallback clears all flags, unlike the isProductUnknown and
                // isProductNotOnTemplate fallbacks, which each set their own flag.
                log.error("An error had occurred connecting to the server. ",e);
                view.setProductUnknown(false);
                view.setProductCounted(false);
                view.setProductNotOnTemplate(false);
                view.setProductWeightConfigured(false);
                view.setProductQuantityValid(false);
            }
            log.info("------- PDT Stock Count processing (3) took: "+(System.currentTimeMillis()-startRequestTime));
            return findForward(mapping, "Success");
        }

        /*
         * ACTION: isProductNotOnTemplate: Check if the product is not on the template
         */
        if (action.equals("isProductNotOnTemplate")) {
            log.info("entered the isProductNotOnTemplate");
            try {
                IStockCount stockCount = (IStockCount) request.getSession().getAttribute("stockCount");
                checkProductCountStatus(view, stockCount);
            } catch (Exception e) {
                // The fallback for this check reports the product as not on the template and
                // clears all other flags.
                log.error("An error had occurred connecting to the server. ",e);
                view.setProductUnknown(false);
                view.setProductCounted(false);
                view.setProductNotOnTemplate(true);
                view.setProductWeightConfigured(false);
                view.setProductQuantityValid(false);
            }
            log.info("------- PDT Stock Count processing (4) took: "+(System.currentTimeMillis()-startRequestTime));
            return findForward(mapping, "Success");
        }

        /*
         * ACTION: isProductWeightConfigured: Check if the product is counted by weight
         */
        if (action.equals("isProductWeightConfigured")) {
            log.info("entered the isProductWeightConfigured");
            try {
                IStockCount stockCount = (IStockCount) request.getSession().getAttribute("stockCount");
                checkProductCountStatus(view, stockCount);
            } catch (Exception e) {
                // On failure all flags are cleared, so a missing product reads as not
                // weight-configured.
                log.error("An error had occurred connecting to the server. ",e);
                view.setProductUnknown(false);
                view.setProductCounted(false);
                view.setProductNotOnTemplate(false);
                view.setProductWeightConfigured(false);
                view.setProductQuantityValid(false);
            }
            log.info("------- PDT Stock Count processing (5) took: "+(System.currentTimeMillis()-startRequestTime));
            return findForward(mapping, "Success");
        }

        /*
         * ACTION: isQtyValidForProduct: Save the entered quantity as a new or updated stock count line
         */
        if (action.equals("isQtyValidForProduct")) {
            log.info("entered the isQtyValidForProduct");
            try {
                // The session is only logged here; a null value is not rejected at this point and
                // is passed on to the service calls below.
                IStockCountSession stockCountSession = (IStockCountSession) request.getSession().getAttribute("stockCountSession");
                if (stockCountSession != null) {if(log.isInfoEnabled())log.info("Using Session found in HttpSession: "+stockCountSession.getId());}

                String productCode = request.getParameter("productCode");
                request.getParameter("orguCode");
                // The quantity arrives as text and is parsed with new BigDecimal. A non-numeric or
                // empty value throws NumberFormatException and lands in the catch, which reports
                // error "1".
                String qty = request.getParameter("qty");
                String unit = request.getParameter("unit");
                String category = request.getParameter("category");
                String condition = request.getParameter("condition");
                // Only the text "true" selects the edit path; any other value takes the new-line
                // path. A missing parameter throws at the equals call below and is reported as
                // error "1".
                String updatingProduct= request.getParameter("updatingProduct");
                boolean createNewLine = true;
                if(updatingProduct.equals("true")){//this is updating an existing line
                    createNewLine = false;
                    if(log.isInfoEnabled())log.info("Updating an existing line");
                    // The line to edit is the one StockCountReviewCtrl stored when the user picked
                    // it from the review list.
                    IStockCountLine existingLine = (IStockCountLine) request.getSession().getAttribute("stockCountLine");
                    if(existingLine==null){
                        if(log.isInfoEnabled())log.info("Nothing Found so will treat as new line");
                        createNewLine= true;
                    }else if(!existingLine.getProductCode().equals(productCode)){//the product has changed on an existing line
                        if(log.isInfoEnabled())log.info("Product doesn't match existing line so will treat as new line");
                        createNewLine = true;
                    }else{//save the updated line
                        // The service returns the session to keep from now on. It is written back
                        // to the HTTP session below, so the next request sees the updated line.
                        stockCountSession = stockCountFormService.updateStockCountLine(stockCountSession, existingLine, new BigDecimal(qty),
                                unit, category, condition);
                        view.setProductUnknown(false);
                        view.setProductCounted(false);
                        view.setProductNotOnTemplate(false);
                        view.setProductWeightConfigured(false);
                        view.setProductQuantityValid(true);
                        request.getSession().setAttribute("stockCountSession", stockCountSession);
                        // Removing the line means a later save with updatingProduct=true falls
                        // back to creating a new line instead of editing this one again.
                        request.getSession().removeAttribute("stockCountLine");//dont want it again - done with this stock count line
                    }
                }
                // Reached both for plain new entries and for the two fallbacks above. It relies on
                // getStockCountProduct having stored "stockCount"; without it setQuantityCounted
                // throws and error "1" is returned.
                if(createNewLine){
                    IStockCount stockCount = (IStockCount) request.getSession().getAttribute("stockCount");
                    // The entered quantity, unit, category and condition are copied onto the
                    // looked-up product object. That object is then passed with the session to
                    // saveStockCountSessionNewLinesOnly.
                    stockCount.setQuantityCounted(new BigDecimal(qty));
                    stockCount.setUnitContainerById(unit);
                    stockCount.setStockCategoryId(category);
                    stockCount.setStockConditionId(condition);
                    view.setProductUnknown(false);
                    view.setProductCounted(false);
                    view.setProductNotOnTemplate(false);
                    view.setProductWeightConfigured(false);
                    // Quantity-valid is set before the save call. If the save throws, the catch
                    // resets it to false.
                    view.setProductQuantityValid(true);
                    log.info("product id -"+stockCount.getProductId()+"-");
                    stockCountSession = stockCountFormService.saveStockCountSessionNewLinesOnly(stockCountSession,stockCount);
                    request.getSession().setAttribute("stockCountSession", stockCountSession);
                    request.getSession().removeAttribute("stockCountLine");//dont want it again - done with this stock count line
                }
                // Error "0" with an empty description is the success result; the catch sets "1"
                // with a generic description.
                view.setError("0");
                view.setErrorDescription("");

            } catch (Exception e) {
                log.error("An error has occurred connecting to the server.");
                view.setProductUnknown(false);
                view.setProductCounted(false);
                view.setProductNotOnTemplate(false);
                view.setProductWeightConfigured(false);
                view.setProductQuantityValid(false);
                view.setError("1");
                view.setErrorDescription("An error has occurred");
                e.printStackTrace();
            }
            log.info("------- PDT Stock Count processing (6) took: "+(System.currentTimeMillis()-startRequestTime));
            return findForward(mapping, "Success");
        }

        /*
         * ACTION: enterProductDetails: Enter details of a product and hand back to the calling page
         */
        if (action.equals("enterProductDetails")) {
            log.info("entered the enterProductDetails");
            try {
                // A line in the session means the user is editing a line picked in the review
                // list. Without one, the product from getStockCountProduct becomes a new line.
                IStockCountLine stockCountLine = (IStockCountLine) request.getSession().getAttribute("stockCountLine");

                IStockCountSession stockCountSession = (IStockCountSession) request.getSession().getAttribute("stockCountSession");
                if (stockCountSession != null) {if(log.isInfoEnabled())log.info("Using Session found in HttpSession: "+stockCountSession.getId());}
                IStockCount stockCount = (IStockCount) request.getSession().getAttribute("stockCount");

                request.getParameter("productCode");
                request.getParameter("orguCode");
                String qty = request.getParameter("qty");
                String unitId = request.getParameter("unit");
                String category = request.getParameter("category");
                String condition = request.getParameter("condition");

                IStockCount sc = null;
                // The product is first added to the session, then given its quantity, unit,
                // category and condition. The whole session is saved through
                // saveStockCountSession, whereas isQtyValidForProduct saves new lines only. If no
                // count session is stored, addStockCountLine throws and error "1" is returned.
                if (stockCountLine == null) {
                    sc = stockCount;
                    stockCountSession.addStockCountLine(sc, false);
                    sc.setQuantityCounted(new BigDecimal(qty));

                    sc.setUnitContainerById(unitId);
                    sc.setStockCategoryId(category);
                    sc.setStockConditionId(condition);
                    stockCountSession= stockCountFormService.saveStockCountSession(stockCountSession); 
                } else {
                    stockCountSession = stockCountFormService.updateStockCountLine(stockCountSession, stockCountLine, new BigDecimal(qty),
                            unitId, category, condition);
                }

                // Whichever path ran, the session returned by the service replaces the stored one.
                request.getSession().setAttribute("stockCountSession", stockCountSession);
                request.getSession().removeAttribute("stockCountLine");//dont want it again - done with this stock count line

                view.setError("0");
                view.setErrorDescription("");
            } catch (Exception e) {
                // Failures here are recorded only through the stack trace. The view carries error
                // "1", and the forward still goes to the mapping named after the action.
                view.setError("1");
                view.setErrorDescription("An error has occurred");
                 e.printStackTrace();
            }
            log.info("------- PDT Stock Count processing (7) took: "+(System.currentTimeMillis()-startRequestTime));
            // The forward is looked up by the action name rather than "Success", as it is for
            // cancel, confirm and clearSessionVariables.
            return findForward(mapping, action);
        }

        /*
         * ACTION: cancelStockCount: Cancel the entire stock count
         */
        if (action.equals("cancelStockCount")) {
            log.info("entered the cancelStockCount");
            try {
                IStockCountSession stockCountSession = (IStockCountSession) request.getSession().getAttribute("stockCountSession");
                if (stockCountSession != null) {if(log.isInfoEnabled())log.info("Using Session found in HttpSession: "+stockCountSession.getId());}
                // The session returned after cancelling is stored, but clearSessionVariables below
                // removes it again before the response.
                stockCountSession = stockCountFormService.cancelStockCount(stockCountSession);
                request.getSession().setAttribute("stockCountSession", stockCountSession);
                view.setError("0");
                view.setErrorDescription("");
            } catch (Exception e) {
                view.setError("1");
                view.setErrorDescription("An error has occurred");
            }
            // Session state is cleared whether the cancel succeeded or failed. The cached
            // "stockCategories" and "stockConditions" lists are not among the removed keys.
            request = clearSessionVariables(request);
            log.info("------- PDT Stock Count processing (8) took: "+(System.currentTimeMillis()-startRequestTime));
            return findForward(mapping, action);
        }

        /*
         * ACTION: confirmStockCount: Confirm the entire stock count
         */
        if (action.equals("confirmStockCount")) {
            log.info("entered the confirmStockCount");
            try {
                IStockCountSession stockCountSession = (IStockCountSession) request.getSession().getAttribute("stockCountSession");
                if (stockCountSession != null) {if(log.isInfoEnabled())log.info("Using Session found in HttpSession: "+stockCountSession.getId());}
                stockCountSession = stockCountFormService.confirmStockCount(stockCountSession);
                // As with cancel, the stored result is removed again by clearSessionVariables
                // below.
                request.getSession().setAttribute("stockCountSession", stockCountSession);
                view.setError("0");
                view.setErrorDescription("");
            } catch (Exception e) {
                view.setError("1");
                view.setErrorDescription("An error has occurred");
            }
            // Also runs after a failed confirm, so the session attributes are gone in either case.
            request = clearSessionVariables(request);
            log.info("------- PDT Stock Count processing (9) took: "+(System.currentTimeMillis()-startRequestTime));
            return findForward(mapping, action);
        }

        /*
         * ACTION: populateProduct: Populate the form with the correct product. This is for coming back to the form
         */
        if (action.equals("populateProduct")) {
            log.info("entered the populateProduct");
            try {
                // Used when coming back to this form from the review list. The line, if any, was
                // stored by the selectProductDetail action of StockCountReviewCtrl.
                IStockCountLine stockCountLine = (IStockCountLine) request.getSession().getAttribute("stockCountLine");

                // The line stays in the session, so a following isQtyValidForProduct or
                // enterProductDetails call updates it instead of adding a new one.
                if (stockCountLine != null) {
                    String productCode = stockCountLine.getProductCode();
                    BigDecimal quantity = stockCountLine.getQuantityCounted();
                    String orguCode = request.getParameter("orguCode");


                    IStockCountSession stockCountSession = (IStockCountSession) request.getSession().getAttribute("stockCountSession");
                    if (stockCountSession != null) {if(log.isInfoEnabled())log.info("Using Session found in HttpSession: "+stockCountSession.getId());}
                    // The product is looked up again for its current status, but each choice list
                    // holds only the line's own unit, category or condition, so each list has
                    // exactly one entry.
                    IStockCount stockCount = stockCountFormService.getStockCountProduct(productCode, orguCode, stockCountSession);
                    List<IUnitContainer> unitOfMeasures = new ArrayList<IUnitContainer>();
                    unitOfMeasures.add(stockCountLine.getUnitContainer());
                    List<IValidationCode> categories = new ArrayList<IValidationCode>();
                    categories.add(stockCountLine.getStockCategory());
                    List<IValidationCode> conditions = new ArrayList<IValidationCode>();
                    conditions.add(stockCountLine.getStockCondition());
                    view.setProductCode(productCode);
                    view.setQuantity(quantity);
                    view.setStockCount(stockCount);
                    view.setUnitOfMeasures(unitOfMeasures);
                    view.setCategories(categories);
                    view.setConditions(conditions);
                    log.info("------- PDT Stock Count processing (10) took: "+(System.currentTimeMillis()-startRequestTime));
                    return findForward(mapping, "Success");
                } else {
                    log.info("stock count line is null");
                    IStockCountSession stockCountSession = (IStockCountSession) request.getSession().getAttribute("stockCountSession");
                    if (stockCountSession != null) {if(log.isInfoEnabled())log.info("Using Session found in HttpSession: "+stockCountSession.getId());}
                    // With no line to edit, the form is reset to a blank product with empty choice
                    // lists. The service is still called, with an empty product code, to get the
                    // stock count object for the view.
                    IStockCount stockCount = stockCountFormService.getStockCountProduct("",request.getParameter("orguCode"), stockCountSession);
                    List<IUnitContainer> unitOfMeasures = new ArrayList<IUnitContainer>();
                    List<IValidationCode> categories = new ArrayList<IValidationCode>();
                    List<IValidationCode> conditions = new ArrayList<IValidationCode>();
                    view.setProductCode("");
                    view.setStockCount(stockCount);
                    view.setUnitOfMeasures(unitOfMeasures);
                    view.setCategories(categories);
                    view.setConditions(conditions);
                    log.info("------- PDT Stock Count processing (11) took: "+(System.currentTimeMillis()-startRequestTime));
                    return findForward(mapping, "Success");
                }
            } catch (Exception e) {
                // On failure the product code is blanked and the lists are nulled; the forward is
                // still "Success".
                log.error("An error has occurred connecting to the server. ",e);
                view.setProductCode("");
                view.setStockCount(null);
                view.setUnitOfMeasures(null);
                view.setCategories(null);
                view.setConditions(null);
                log.info("------- PDT Stock Count processing (12) took: "+(System.currentTimeMillis()-startRequestTime));
                return findForward(mapping, "Success");
            }
        }
        /*
         * ACTION: clearSessionVariables: Clear The Session Variables - used when starting
         */
        if (action.equals("clearSessionVariables")) {
            // Removes the same four keys as clearSessionVariables below. The separately cached
            // "stockCategories" and "stockConditions" are kept.
            request.getSession().removeAttribute("stockCountSession");
            request.getSession().removeAttribute("stockCount");
            request.getSession().removeAttribute("stockCountLine");
            request.getSession().removeAttribute("stockCountForm");
            view.setError("0");
            view.setErrorDescription("");
            log.info("------- PDT Stock Count processing (13) took: "+(System.currentTimeMillis()-startRequestTime));
            return findForward(mapping, action);
        }
        // Default path for an empty or unrecognised action.
        log.info("------- PDT Stock Count processing (14) took: "+(System.currentTimeMillis()-startRequestTime));
        return findForward(mapping, "Success");
    }

    /**
     * remove all of the session variables
     * 
     * @param request the current request
     * @return the same request
     */
    private HttpServletRequest clearSessionVariables(HttpServletRequest request) {
        // Removes the count session, the looked-up product, the selected line and
        // "stockCountForm". The same request object is returned, and callers reassign it.
        request.getSession().removeAttribute("stockCountSession");
        request.getSession().removeAttribute("stockCount");
        request.getSession().removeAttribute("stockCountLine");
        request.getSession().removeAttribute("stockCountForm");
        return request;
    }

    /**
     * Figure out what the current status of the product is and update the view with the corresponding
     * info.
     */
    private void checkProductCountStatus(StockCountProductDetailView view, IStockCount stockCount) {
        // The three status flags are direct comparisons with the single count status, so at most
        // one of counted, not-on-template and unknown is true. The weight flag comes from the
        // stock keeping unit and can be true alongside any of them. Example: status
        // NOT_ON_TEMPLATE with unit WEIGHT sets notOnTemplate and weightConfigured and clears the
        // rest. A null stockCount throws here, and callers handle that in their catch blocks.
        view.setProductCounted(stockCount.getCountStatus() == IStockCount.CountStatus.DUPLICATE_COUNT);
        view.setProductNotOnTemplate(stockCount.getCountStatus() == IStockCount.CountStatus.NOT_ON_TEMPLATE);
        view.setProductWeightConfigured(stockCount.getStockKeepingUnit() == IStockCount.StockKeepingUnit.WEIGHT);
        view.setProductUnknown(stockCount.getCountStatus() == IStockCount.CountStatus.UNKNOWN_ITEM);
        // Quantity validity is set true only by a successful save in isQtyValidForProduct, so a
        // status check always clears it.
        view.setProductQuantityValid(false);
    }
}
