/*
 * Starts adding a new card type by fully resetting CardTypeView and removing "CARD_TYPE_DTO" from
 * session. Because of that removal, the next CardTypeCtrl submit creates a fresh DTO instead of
 * editing one that was loaded earlier.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * CardTypeAddCtrl
 *
 *
 */
public class CardTypeAddCtrl extends BaseCtrl {
   
    /**
     * Constructor
     */
    public CardTypeAddCtrl() {
    }
    
    /**
     * CardTypeView add controller
     */
    public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Throwable {
        CardTypeView view = (CardTypeView) form;
        view.fullReset( mapping, request );
        SessionObject.remove("CARD_TYPE_DTO", request);
        
        return(findForward(mapping, "Success"));
    }
}
