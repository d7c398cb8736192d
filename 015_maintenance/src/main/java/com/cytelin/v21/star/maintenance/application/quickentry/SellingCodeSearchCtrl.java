/*
 * Looks up selling codes matching the request's "criteria" parameter and turns them into
 * ProductDisplayer rows for a SearchResultsView. Request parameters first set the view's column
 * switches, then a narrow search runs and is widened unless it returns exactly one record. Each
 * record is checked for a supplier, reloaded by primary key and copied into a displayer, and the
 * list goes into the view and into the session under "productDisplayers". Every path forwards to
 * "Success", including the too-many-results case, which reports an error and stores an empty list.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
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

public class SellingCodeSearchCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        SearchResultsView view = (SearchResultsView) form;
        String suppCode = request.getParameter("supplierCode");
        String showQuantity = request.getParameter("showQuantity");
        String showCaseSize = request.getParameter("showCaseSize");
        String formatConstant = request.getParameter("formatConstant");
        String showMargin = request.getParameter("showMargin");
        String showSupplierProductCode = request.getParameter("showSupplierProductCode");
        String showCost = request.getParameter("showCost");
        String selection = request.getParameter("searchConstant");

        // A non-blank searchConstant is kept in session scope "TEMP" as an Integer; a non-numeric
        // value throws NumberFormatException out of process.
        if(!GenericValidator.isBlankOrNull(selection))
        {
            SessionObject.store("QuickEntrySelection", "TEMP",
                    new Integer(selection), request);
        }

        // Absent flags become "false"; only the exact lowercase "true" switches these three
        // columns on.
        if(showMargin == null){
            showMargin = "false";
        }
        if(showSupplierProductCode == null){
            showSupplierProductCode = "false";
        }
         if(showCost == null){
            showCost = "false";
        }

        if(showCost.equals("true")){
            view.setShowCost(true);
        }else{
            view.setShowCost(false);
        }

        if(showSupplierProductCode.equals("true")){
            view.setShowSupplierProductCode(true);
        }else{
            view.setShowSupplierProductCode(false);
        }

        if(showMargin.equals("true")){
            view.setShowMargin(true);
        }else{
            view.setShowMargin(false);
        }

        // A missing or non-numeric formatConstant falls back to 0, since Integer.parseInt(null)
        // also throws NumberFormatException.
        int formatConstantInt = 0;
        try
        {
            formatConstantInt = Integer.parseInt(formatConstant);
        }
        catch (NumberFormatException e)
        {
            formatConstantInt = 0;
        }

        // new Boolean(String) is true for "true" in any letter case and false for null, so "TRUE"
        // shows these two columns but would hide the three above.
        view.setShowQuantity(new Boolean(showQuantity));
        view.setShowCaseSize(new Boolean(showCaseSize));

        // Select-all is cleared on every search.
        view.setAllSelected(false);

        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
        Collection sellingCodeDisplayers = new ArrayList();

        String criteria = request.getParameter("criteria");
        RecordBlock rb = null;

        // Do a matching search on selling code.
        // If strictly one returned, use this, otherwise search again with the wider option.

        try
        {
            // The two calls differ only in the second argument; exactly one record is kept, while
            // a null, empty or multi-record result is replaced by the second search.
            rb = SellingCodeServiceHome.create().searchByCodeOnly(criteria, 0, 1, -1);
            if (rb != null && rb.getSize() == 1) {
                log.debug("A Record with exact ID has been found");
            } else {
                rb = SellingCodeServiceHome.create().searchByCodeOnly(criteria, 1, 1, -1);
            }

        }
        catch (TooManyResultsException tmre)
        {
            // Either search may throw; the message carries the returned and allowed counts, and
            // the empty list replaces earlier results in both view and session.
            ActionErrors ae = new ActionErrors();
            error(ae, "errMsg",
			"errors.tooManyResults", new String[] {Integer.toString(tmre.getNumberOfResultsReturned()), Integer.toString(tmre.getMaxAllowable())});
            saveErrors(request, ae);
            view.setList(sellingCodeDisplayers);

            // store the (empty) list in the session
            SessionObject.store("productDisplayers", "TEMP", sellingCodeDisplayers, request);

            return findForward(mapping, "Success");
        }

        if (rb != null)
        {
            Collection dtos = rb.getRecords();
            Iterator i = dtos.iterator();

            while (i.hasNext())
            {
                DeprecatedSellingCodeDTO sellCodeDTO = (DeprecatedSellingCodeDTO) i.next();
                SupplierDTO supplierDTO = null;

                // With a supplier code every record is kept; without one, a record whose main
                // supplier displayer cannot be built is logged and left out.
                if (suppCode != null && suppCode.trim().length() > 0)
                {
                    supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(storeOu, suppCode);
                }
                else
                {
                    SupplierDisplayer supplierDisplayer = SupplierHelper.getMainSupplierDisplayer(
                            sellCodeDTO.getName(), sellCodeDTO.getPrimaryKey(), storeOu, null);
                    if (supplierDisplayer == null)
                    {
                        if (log.isWarnEnabled()) log.warn("No supplier displayer was able to be created for Selling Code = " + sellCodeDTO.getCode());
                        continue;
                    }
                    supplierDTO = supplierDisplayer.getSupplierDTO();

                }

                ProductDisplayer productDisplayer = new ProductDisplayer();

                // Displayer fields come from the record reloaded by primary key, not from the
                // search result.
                DeprecatedSellingCodeDTO pDTO = SellingCodeServiceHome.create().findByPrimaryKey(sellCodeDTO.getPrimaryKey());
                productDisplayer.setName(pDTO.getName());
                productDisplayer.setSku(pDTO.getCode());
                productDisplayer.setStatus(String.valueOf(pDTO.getStatus()));

                productDisplayer.setSupplierProductCode(String.valueOf(pDTO.getStatus()));

                sellingCodeDisplayers.add(productDisplayer);

            }
            // View and session share the same collection instance.
            view.setList(sellingCodeDisplayers);




        // store the list of products in the session
            SessionObject.store("productDisplayers", "TEMP", sellingCodeDisplayers, request);
        }

        // When the search returns null, the view's list and the session entry are left unchanged.
        return findForward(mapping, "Success");
    }

}
