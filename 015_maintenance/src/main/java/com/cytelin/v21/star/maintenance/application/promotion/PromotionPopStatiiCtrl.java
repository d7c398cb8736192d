/*
 * Applies the header check box to every promotion in the session table. Each promotion that is not
 * "Expired" gets the authorised flag and status 4 (active) or 5 (inactive). Nothing is saved
 * through the service. The table is only written back to the session for later requests to use.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class sets the authorised flag and status of every non-expired promotion
 * held in the session to Active or Inactive, depending on the header check box.
 */
public class PromotionPopStatiiCtrl extends BaseCtrl
{

    /*-------------------------------------------------------------------------------
	Method process
-------------------------------------------------------------------------------*/
    public ActionForward process( ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response ) throws Throwable
    {
        PromotionFindView pfView = ( PromotionFindView )form;

        Hashtable promoDTOHashtable = ( Hashtable )SessionObject.retrieve( "promoDTOHashtable", "PROMOTIONS_STORE", request );

        // The checked parameter must be present, because equals is called on it; only the exact
        // string "true" counts as checked.
        String checked = request.getParameter( "checked" );

        boolean checkedFlag = false;

        if ( checked.equals( "true" ) )
        {
            checkedFlag = true;
            pfView.setHeaderChecked( "checked" );
        }
        else
        {
            pfView.setHeaderChecked( "" );
        }

        // A missing table leaves nothing to change, and null is stored back below.
        if ( promoDTOHashtable != null )
        {
            Enumeration en = promoDTOHashtable.elements();

            while ( en.hasMoreElements() )
            {
                PromotionDTO promDTO = ( PromotionDTO )en.nextElement();

                // The status text is refreshed from the state before this change; the expired
                // check asks the service again instead of reading it back.
                promDTO.setStatus( com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome.create().getStatus( promDTO ) );
                if ( !com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome.create().getStatus( promDTO ).equals( "Expired" ) )
                {
                    // 4 = active, 5 = inactive
                    promDTO.setAuthorised(checkedFlag);
                    if(checkedFlag)
                        promDTO.setPromotionStatus(4);
                    else
                        promDTO.setPromotionStatus(5);
                }
            }
        }

        // Stores the same table back, so the changed flags reach whichever request next reads it.
        SessionObject.store( "promoDTOHashtable", "PROMOTIONS_STORE", promoDTOHashtable, request );

        return findForward( mapping, "Success" );
    }
}
