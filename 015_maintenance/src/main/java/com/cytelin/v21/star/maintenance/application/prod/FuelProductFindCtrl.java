/*
 * Handles a product search page for fuel products in the Struts flow. process() takes one of three
 * paths: an Add request forwards without searching, a name or barcode search runs a product search
 * for the current store, and an empty search lists the fuel products for that store. A search that
 * exceeds the result limit reports an error on the input page, and a single hit from the
 * quick-find page stores its key in the session and forwards straight to Next.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FuelProductFindCtrl extends BaseFindCtrl {

    public FuelProductFindCtrl() {
    }

    @Override
    public ActionForward process(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable {

        // The form must be a ProductFindView; any other form type fails this cast with
        // ClassCastException.
        ProductFindView view = (ProductFindView) form;
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;
        // The mapping's parameter names the session scope for the stored product key; without one,
        // TEMP is used.
        String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();

        // if add is pressed then do not perform a search
        if (view.isAddPressed()) {

            return findForward(mapping, "Add");

        } else if ((view.getSearch() != null && view.getSearch().length() != 0)
                || (view.getBarcodeSearch() != null && view.getBarcodeSearch().length() != 0)) {

            try {
                // Fetches the whole result in one call; TooManyResultsException stops it when the
                // service finds more rows than allowed.
                rb = getRecordBlock(view, request, 1, -1);
            } catch (TooManyResultsException e) {
                ActionErrors ae = new ActionErrors();
                // The message gets two arguments, rows found and the allowed maximum; for example,
                // 250 matches against a limit of 200 give "250" and "200".
                error(ae, "search", "errors.tooManyResults",
                        new String[]{Integer.toString(e.getNumberOfResultsReturned()), Integer.toString(e.getMaxAllowable())});
                saveErrors(request, ae);
                // The list is emptied so the redisplayed page shows no rows from an earlier
                // search.
                view.setList(new ArrayList());
                return mapping.getInputForward();
            }

            // jumps automatically if unique searched identified
            if (rb.getRecords().size() == 1 && mapping.getInput().equals("/jsp/prod/quickProductFind.jsp")) {
                // The loop returns on its first pass, so it reads only the single record and
                // stores its key string under prodKey in the chosen scope.
                for (Iterator i = rb.getRecords().iterator(); i.hasNext();) {
                    IProductDTO dto = (IProductDTO) i.next();
                    SessionObject.store("prodKey", scope, dto.getPrimaryKey().getStringRepresentation(), request);
                    return findForward(mapping, "Next");
                }
            }

            if (view.getSearch() == null && view.getBarcodeSearch() == null) {
                view.setList(new ArrayList());
            } else {
                view.setList(rb.getRecords());
            }

        } else {

            // fetch the fuel products for the selected store
            rb = this.getFuelRecordBlock(view, request, 1, -1);

        }
        // Both paths that fill the list without an early return end here on Success.
        return findForward(mapping, "Success");
    }

    public RecordBlock getFuelRecordBlock(BaseFindView view, HttpServletRequest request, int start, int size)
            throws BOException, RemoteException {
        
        IOrganisationalUnitBE orgu = StrutsActionHelper.getStore(request);
        // 22 is the fuel product structure
        RecordBlock rb = new RecordBlock(ProductServiceHome.create().fetchByStructure(22, orgu), 0, 0, 0, 0);
        // Puts the records on the view itself, which is why process() does not set the list after
        // calling this.
        view.setList(rb.getRecords());
        return rb;
    }


    public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int start, int size)
            throws BOException, RemoteException {

        IOrganisationalUnitBE organisationalUnitBE = StrutsActionHelper.getStore(request);

        // Selection must hold an integer string, since Integer.parseInt throws
        // NumberFormatException for null or non-numeric text; name, barcode and order-code terms
        // plus the request's store go to searchProducts, whose RecordBlock is returned unchanged.
        ProductFindView view = (ProductFindView) form;

        //			Get records from the service layer
        return com.cytelin.v21.star.maintenance.service.product.ProductServiceHome
                .create()
                .searchProducts(
                        Integer.parseInt(view.getSelection()),
                        view.getSearch(),
                        view.getBarcodeSearch(),
                        view.getOrderCodeSearch(),
                        organisationalUnitBE
                );
    }


}
