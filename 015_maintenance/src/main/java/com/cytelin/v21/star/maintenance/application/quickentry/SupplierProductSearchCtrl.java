/*
 * Runs a product search scoped to one supplier for the quick-entry screen and puts the matching
 * product lines into the form and into the session. The supplier code is resolved against the
 * current store first. An unknown or absent code, or a search over the result limit, ends in an
 * error message and an empty list rather than an exception. Found products become ProductDisplayer
 * objects, each enabled or disabled by the fuel filter and given the requested format constant.
 * The session list under "productDisplayers" is the one the toggle controllers later read and
 * change in place.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.EntryBarHelper;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierProductSearchCtrl extends BaseCtrl {


    protected ActionForward process(ActionMapping mapping, ActionForm form,
                        HttpServletRequest request, HttpServletResponse response)
                        throws Throwable {
        SearchResultsView searchResultsView = (SearchResultsView) form;

         String suppCode = request.getParameter("supplierCode");
         String showQuantity = request.getParameter("showQuantity");
         String showCaseSize = request.getParameter("showCaseSize");
         String formatConstant = request.getParameter("formatConstant");
         String fuelAccepted = request.getParameter("globalDataFilter");

        // A blank or missing format constant becomes "0", so the Integer.parseInt call inside the
        // displayer loop always gets a value.
        if (GenericValidator.isBlankOrNull(formatConstant)){
            formatConstant = "0";
        }

         String selection = request.getParameter("searchConstant");
        // The search selection is stored only when it is supplied, and it must be numeric because
        // it is turned into an Integer.
        if(!GenericValidator.isBlankOrNull(selection)) {
            SessionObject.store("QuickEntrySelection", "TEMP", new Integer(selection), request);

        }
            searchResultsView.setAllSelected(false);

         // new Boolean(String) yields true only for "true" in any letter case, so a missing
         // parameter gives false.
         searchResultsView.setShowQuantity(new Boolean(showQuantity));
         searchResultsView.setShowCaseSize(new Boolean(showCaseSize));


         // Creates the HTTP session if the request has none; the returned session is not kept.
         request.getSession();

         boolean fuelFilterRequired = false;
         // The filter is on only for the exact, case-sensitive value "FUEL"; for example, "fuel"
         // or "FUEL " leaves it off.
         if(fuelAccepted != null && fuelAccepted.length() > 0) {
             fuelFilterRequired = fuelAccepted.equals("FUEL");
         }

        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
        String criteria = request.getParameter("criteria");

        SupplierDTO supplierDTO = null;
        if (suppCode != null) {
            supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(storeOu, suppCode);
        }
        // A missing supplierCode parameter ends here just as an unknown code does. The session
        // list is also replaced with an empty one, so the toggle controllers do not act on lines
        // from an earlier search.
        if (supplierDTO == null) {
            ActionErrors ae = new ActionErrors();
            error(ae,"errMsg","errors.invalidSupplierCode");
            saveErrors(request,ae);
            searchResultsView.setList(new ArrayList());
            SessionObject.store("productDisplayers","TEMP", new ArrayList(), request);
            return findForward(mapping,"Success");
        }

         // Search for Product Records which match the entered criteria.
         // If an exception is thrown we display the error message and return the
         // user back to the search screen.
         RecordBlock rb = null;
        try {
            rb = ProductServiceHome.create().searchBySupplierCodeAndSupplierProductCode(storeOu.getPrimaryKey(), storeOu.getCompany().getPrimaryKey(),
                    supplierDTO.getSupplierCode(), criteria, 3);

        } catch (TooManyResultsException tmre) {
            // The message takes two arguments from the exception: the number of results returned
            // and the maximum allowed.
            ActionErrors ae = new ActionErrors();
            error(ae,"errMsg","errors.tooManyResults",
                    new String [] {Integer.toString(tmre.getNumberOfResultsReturned()),Integer.toString(tmre.getMaxAllowable())});
            saveErrors(request,ae);

            searchResultsView.setList(new ArrayList());
            SessionObject.store("productDisplayers","TEMP", new ArrayList(), request);


            return findForward(mapping,"Success");
        }

         // Create a list of ProductDisplayers using the record block.
         // Process Records returned from Service
         Collection displayers = OrderHelper.getProductsForSupplierAndSupplierProductCode(rb, supplierDTO, storeOu);

         //Note disabled individual productDisplayer element where fuel filter is set
         //i.e fuel. This is to permit group option to be set for disable individual element property.
        for (Iterator i = displayers.iterator(); i.hasNext();) {
            ProductDisplayer displayer = (ProductDisplayer) i.next();

            // Every displayer gets an explicit value. It is true only when the fuel filter is on
            // and the SKU is a fuel product for this store, and false in all other cases.
            if(fuelFilterRequired &&  EntryBarHelper.isFuelProduct(displayer.getSku(), storeOu) ){
                   displayer.setDisabled(true);
            }else{
                   displayer.setDisabled(false);
            }
             // The same parsed constant is applied to each line, and it is 0 when the request gave
             // none.
             displayer.setFormatConstant(Integer.parseInt(formatConstant));
        }

         // Set data values into View and store these in Session
         searchResultsView.setList(displayers);
         // This session entry is the list that ToggleProductLineCtrl and ToggleAllProductLinesCtrl
         // fetch and update.
         SessionObject.store("productDisplayers","TEMP", displayers, request);

         // Default validation flag to false
         searchResultsView.setValidationPassed(false);
         // Selection and validation state start cleared for each fresh result list.
         searchResultsView.setAllSelected(false);
         return findForward(mapping,"Success");
     }


}
