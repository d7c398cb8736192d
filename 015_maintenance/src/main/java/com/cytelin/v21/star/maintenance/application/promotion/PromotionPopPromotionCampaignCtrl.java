/*
 * Fills the campaign popup from the primaryKey parameter and remembers that key in the session
 * under "campaignPK". It copies code, name, description and dates into the view. It then derives
 * one status text from the campaign's promotions. Without a key, the view is forwarded untouched.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionCampaignServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;

import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * @jpf:action forwards="Success"
 */

public class PromotionPopPromotionCampaignCtrl extends BaseCtrl
{
    public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable
    {
        // Clear the set ID
        //
        AdvancePromotionUtil.removeSetID(request);

        String primaryKey = request.getParameter( "primaryKey" );
        PromotionCampaignFindView view = ( PromotionCampaignFindView )form;

        PromotionCampaignDTO pcmpDTO = null;

        if ( primaryKey != null )
        {
            // The result is used without a null check, so an unknown key fails on the next lines.
            pcmpDTO = PromotionCampaignServiceHome.create().findByPrimaryKey( new SimplePrimaryKey( primaryKey ) );
            SessionObject.store( "campaignPK", "PROMOTIONS_STORE", primaryKey, request );

            // Taken once, so every promotion below is compared against the same instant.
            Date nowDate = new Date( com.cytelin.v21.star.framework.common.util.Dates.now().getTime() );
            view.setCode( pcmpDTO.getCode() );
            view.setName( pcmpDTO.getName() );
            view.setDescription( pcmpDTO.getDescription() );

            view.setStartDateTime( com.cytelin.v21.star.framework.common.util.Dates.displayDateOnly( request, pcmpDTO.getStartDateTime() ) );
            view.setEndDateTime( com.cytelin.v21.star.framework.common.util.Dates.displayDateOnly( request, pcmpDTO.getEndDateTime() ) );


            // Fetches every promotion in the campaign; the loop uses their dates and authorised
            // flags.
            RecordBlock records = com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome.create().fetchByCampaign( new SimplePrimaryKey( primaryKey ), 1, -1 );

            Iterator iterator = records.getRecords().iterator();
            String status = "";
            // Each promotion overwrites status in turn. The first authorised, currently running
            // promotion gives "Active" and stops the loop; otherwise the last promotion decides.
            // For example, [running but unauthorised, future] gives "Inactive" then "Pending",
            // ending as "Pending". Comparisons are strict, so a date equal to now matches none of
            // the cases and leaves status as it was. An empty campaign gives "".
            while (iterator.hasNext())
            {
                PromotionDTO promDTO = (PromotionDTO)iterator.next();

                Date startDate = promDTO.getStartDateTime();
                Date endDate = promDTO.getEndDateTime();
                if ( nowDate != null && nowDate.after( startDate ) && nowDate.before( endDate ) )
                {
                    if ( promDTO.getAuthorised() )
                    {
                        status = "Active";
                        break;

                    }
                    else
                    {
                        status = "Inactive";
                    }
                }

                if ( nowDate != null && nowDate.after( promDTO.getEndDateTime() ))
                {
                    status = "Expired";
                }

                if ( nowDate != null && nowDate.before( promDTO.getStartDateTime() ) )
                {
                    status = "Pending";
                }
            }
            view.setStatus( status );

        }

        return findForward( mapping, "Success" );
    }
}
