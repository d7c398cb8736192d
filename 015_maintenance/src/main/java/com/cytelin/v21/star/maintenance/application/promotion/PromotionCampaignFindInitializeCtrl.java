/*
 * Prepares the promotion campaign find screen by recording the user's store unit in the
 * PROMOTIONS_STORE session area, then discarding promotion session state and cached promotion
 * forms so the next screens start fresh, before forwarding to "Success".
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** Action Controller PromotionCampaignFindInitializeCtrl
 * This is the class for initialising the Find Form
 * The process method sets the store in the session
 */
public class PromotionCampaignFindInitializeCtrl extends BaseCtrl
{

    public ActionForward process(ActionMapping iMapping,
                                 ActionForm iForm,
                                 HttpServletRequest iRequest,
                                 HttpServletResponse iResponse)
        throws Throwable
    {

        IOrganisationalUnitBE     storeOu  = StrutsActionHelper.getStore(iRequest);
        OrganisationalUnitDTO storeOrg = StrutsActionHelper.getStoreOrgu(iRequest);

        // Stored as the string "true" or "false"; the copy controller reads USER_ORG_TYPE back as
        // a String from this same area.
        SessionObject.store("USER_ORG_TYPE", "PROMOTIONS_STORE", String.valueOf(storeOu.isCompany()), iRequest);
        // The unit's key is kept in its string form so later controllers can rebuild it from the
        // session.
        SessionObject.store("USER_ORG_ID", "PROMOTIONS_STORE", storeOrg.getPrimaryKey().getStringRepresentation(), iRequest);

        PromotionRoutines.clearAllPromotionSessionObjects(iRequest);

        //clean up sessionobjects
        SessionObject.remove("promotionCampaignFindForm",iRequest);
        // Dropping the cached find and edit forms means the search fields and any half-edited
        // promotion reappear empty.
        SessionObject.remove("promotionFindForm", iRequest);
        SessionObject.remove("localPromotionFindForm", iRequest);
        SessionObject.remove("promotionForm", iRequest);

        //set the view back to default
        SessionObject.remove("promotionProductsFindForm", iRequest);

        return( findForward(iMapping, "Success") );
    }


}
