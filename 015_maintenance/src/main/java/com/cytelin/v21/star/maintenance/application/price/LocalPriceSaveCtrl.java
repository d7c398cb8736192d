/*
 * Saves the local price being edited, which is kept in the session under "LOCAL_PRICE_DTO". It
 * then adds that same DTO to the session list "dtoVector", which the session-list search
 * controllers read. The DTO must already be in the session, because it is used without a null
 * check.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.price.LocalPriceServiceHome;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalPriceSaveCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    	throws Throwable
    {
        LocalPriceDTO localPriceDTO = (LocalPriceDTO) SessionObject.retrieve("LOCAL_PRICE_DTO", request);

        // The price constant is forced to 2 before the save, whatever the form held.
        localPriceDTO.setPriceConstant(2);

        SessionObject.store("LOCAL_PRICE_DTO", localPriceDTO, request);

        LocalPriceServiceHome.create().save(localPriceDTO);

        // The list is created and stored on first use only. Later saves append to the same Vector
        // object, so the stored list grows with no second store. Saving the same DTO twice adds it
        // twice.
        Vector dtoVector = (Vector) SessionObject.retrieve("dtoVector", request);
        if (dtoVector == null) {
        	dtoVector = new Vector();
        	SessionObject.store("dtoVector", dtoVector, request);
        }
        dtoVector.addElement(localPriceDTO);

        return findForward(mapping, "Success");
    }
}
