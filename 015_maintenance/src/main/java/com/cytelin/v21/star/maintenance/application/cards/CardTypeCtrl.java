/*
 * Abstract base for card type edit submits. process gets or creates the card type DTO in session
 * and lets the subclass copy the view into it. It then acts on the selected button number: it
 * deletes or saves through CardTypeServiceHome, or it copies the DTO back into the view and moves
 * to the previous or next page or to the tab bar target. The DTO stays in session between submits,
 * so edits made on each page build up in one object.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.cards.CardTypeServiceHome;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;
import com.cytelin.v21.star.persistence.cards.CardTypeDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * CardTypeCtrl
 *
 *
 */
public abstract class CardTypeCtrl extends BaseCtrl {

    /**
     * Called on every submit before the button is handled, so delete and page moves also see the
     * view's values in the DTO.
     */
    protected abstract void storeViewInDTO(CardTypeDTO dto, CardTypeView view);

    public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Throwable {

        CardTypeView view = (CardTypeView) form;
        CardTypeDTO dto = (CardTypeDTO) SessionObject.retrieve("CARD_TYPE_DTO", request);
        
        // Stored at once, so later submits in the same session reuse this object; CardTypeAddCtrl
        // removes it to start afresh.
        if (dto == null) {
            dto = CardTypeDTOHome.create();
            SessionObject.store("CARD_TYPE_DTO", dto, request);
        }
        storeViewInDTO(dto, view);
        
        switch (view.getSelectedButton()) {
            case 0:
                // Copies the combined DTO back into the view before the tab bar chooses where to
                // go.
                CardTypeRoutines.storeDTOInView(dto, view);
                return( forwardFromTabBar(mapping, request));

            case 1:
                if (log.isDebugEnabled()) {
                    log.debug("CardTypeCtrl.execute delete dto=" + dto);
                }
                // The DTO is not removed from session after delete or save.
                CardTypeServiceHome.create().delete(dto);
                
                return( findForward(mapping, "Success"));

            case 3:
                if (log.isDebugEnabled()) {
                    log.debug("CardTypeCtrl.execute save dto=" + dto);
                }
                CardTypeServiceHome.create().save(dto);
                
                return( findForward(mapping, "Success"));

            case 5:
                CardTypeRoutines.storeDTOInView(dto, view);

                return( findForward(mapping, "Previous"));

            case 6:
                CardTypeRoutines.storeDTOInView(dto, view);

                return( findForward(mapping, "Next"));

            // Codes not handled above, for example 2 or 4, are logged and forward to "Success"
            // without saving.
            default:
                log.error("CardTypeCtrl: unexpected button: " 
                        + view.getSelectedButton());
                return( findForward(mapping, "Success"));
        }
    }
}
