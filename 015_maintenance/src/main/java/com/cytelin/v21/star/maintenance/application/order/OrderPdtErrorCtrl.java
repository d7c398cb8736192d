/*
 * Prepares the page that lists invalid PDT lines. The form's list comes from the "invalidPdtLines"
 * session entry, and its flag comes from OrderHelper.isInvalidPDTLines for the same request.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderPdtErrorCtrl extends BaseCtrl{

    public ActionForward process
    (
        ActionMapping        p_ActionMapping      ,
        ActionForm           p_ActionForm         ,
        HttpServletRequest   p_HttpServletRequest ,
        HttpServletResponse  p_HttpServletResponse
    ) throws Throwable
    {
        PdtFindView view = (PdtFindView) p_ActionForm;
        
        view.setInvalidPdtLines((Collection)SessionObject.retrieve("invalidPdtLines","TEMP",p_HttpServletRequest));
        view.setInvalidPdtLine(OrderHelper.isInvalidPDTLines( p_HttpServletRequest ) );
        
        // When the helper reports no invalid lines, the list from the session is replaced by an
        // empty collection. This means the page gets no null and no leftover lines while the flag
        // is false.
        if(!view.isInvalidPdtLine()){
            Collection c = new ArrayList();
            view.setInvalidPdtLines(c);
        }
        
        return findForward( p_ActionMapping, "Success" );
    }

}
