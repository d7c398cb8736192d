/*
 * Prints the stock count form after saving it. Values from the view's displayers are copied into
 * the session form DTO, which is then stored and saved. The form is then reloaded by primary key
 * into the view, and the copy read back from the session is printed. The print therefore uses
 * whatever the reload left under "stockCountForm", not the DTO edited here.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: StockCountPrintFormCtrl.java</p>
 * <p>Description: Saves the stock count form and prints it</p>
 */
public class StockCountPrintFormCtrl
    extends BaseCtrl
{

    /*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     * org.apache.struts.action.ActionForm,
     * javax.servlet.http.HttpServletRequest,
     * javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected ActionForward process(final ActionMapping pMapping,
            final ActionForm pForm,
            final HttpServletRequest pRequest,
            final HttpServletResponse pResponse)
                                                throws Throwable
    {

        this.log.debug("About to print Stock Count form");

        StockCountFormDTO DTO =
            (StockCountFormDTO) SessionObject.retrieve("stockCountForm", "TEMP", pRequest);

        final StockCountFormView view = (StockCountFormView) pForm;

        // The displayer edits must be written into the DTO before it is stored and saved, or the
        // save would miss the changes made on screen.
        StockCountHelper.updateDtoFromDisplayers(view.getDisplayers(), DTO);

        SessionObject.store("stockCountForm", "TEMP", DTO, pRequest);

        // Save the form, then reload it before printing
        StockCountHelper.saveStockCountForm(DTO, pRequest);

        // The primary key is read after the save, and its string form goes to the reload along
        // with the view.
        StockCountHelper.populateFromExistingForm(DTO.getPrimaryKey().getStringRepresentation(), view, pRequest);

        // The DTO is read from the session again, so the print uses the copy the reload left there
        // rather than the local reference.
        DTO =
            (StockCountFormDTO) SessionObject
                .retrieve("stockCountForm", "TEMP", pRequest);

        return StockCountHelper.printStockCountForm(pMapping, pRequest, pResponse, DTO);
    }
}
