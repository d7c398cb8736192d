/*
 * Saves the submitted stock count form and flags whether its variances need checking. The form DTO
 * and the displayer collection are read from the "TEMP" session scope, and readyFormForSave
 * prepares the DTO from them. The DTO is then saved, and the view's checkVariances flag is set
 * from isFormOutSideTolerance. The forward is always "Success"; the tolerance result reaches the
 * page only through the view flag.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: StockCountSubmitFormCtrl.java</p>
 * <p>Description: Saves the submitted stock count form</p>
 */
public class StockCountSubmitFormCtrl
    extends BaseCtrl
{


    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected ActionForward process(final ActionMapping pMapping,
            final ActionForm pForm,
            final HttpServletRequest pRequest,
            final HttpServletResponse pResponse)
                                                throws Throwable
    {

        this.log.debug("StockCountSubmitFormCtrl.process");
        final StockCountFormView view = (StockCountFormView)pForm;
        final StockCountFormDTO stockCountFormDTO = (StockCountFormDTO)SessionObject.retrieve("stockCountForm", "TEMP", pRequest);

        final Collection displayers =
            (Collection)SessionObject.retrieve("stockCountDisplayers",
                                               "TEMP",
                                               pRequest);

        // This must run before the save so that the saved DTO carries the values taken from the
        // displayers and request.
        StockCountHelper.readyFormForSave(stockCountFormDTO, displayers, pRequest);

        StockCountHelper.save(stockCountFormDTO);

        // Flag whether the form is outside the variance tolerance
        view.setCheckVariances(StockCountHelper.isFormOutSideTolerance(pRequest));

        // The tolerance check receives only the request, not the DTO, and it runs after the save
        // has finished.
        return findForward(pMapping, "Success");
    }
}
