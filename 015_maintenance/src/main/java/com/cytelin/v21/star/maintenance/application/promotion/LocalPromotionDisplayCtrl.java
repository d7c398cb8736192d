/*
 * Fills the promotion display form from the promotion held in the session. The promotion DTO is
 * copied into the PromotionView. The store's EOD_PROMOTION_END_TIME parameter is looked up and put
 * into the view as the end time. The calc-at-end flag is set from the constant of the promotion's
 * validation code.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.applicationsubsystemparameter.ApplicationSubsystemParameterServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalPromotionDisplayCtrl extends BaseCtrl
{
    /**
     * Struts Action method
     */

    public ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)

    throws Throwable
    {

        PromotionView view = (PromotionView) form;
        PromotionData promoData = (PromotionData) SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE",
                request);

        PromotionRoutines.storeDTOInView(promoData.getPromotion(), view, request);

        HashMap orgUnits = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO)orgUnits.get("storeOu");
        
        PrimaryKey orgUnitID = orgUnitDTO.getPrimaryKey();

        // The parameter is fetched for the current store's org unit. A null result leaves
        // defaultEndTime empty.
        ApplicationSubsystemParameterDTO appSubSysParamDTO = ApplicationSubsystemParameterServiceHome.create().fetchByName(orgUnitID,"CD","EOD_PROMOTION_END_TIME");
        String defaultEndTime = "";
        
        if (appSubSysParamDTO != null)
        {
            defaultEndTime = appSubSysParamDTO.getValue();    
        }
        
        String nowTimeString = Dates.displayTime(request, new Date());
        
        // Times are compared as integers with the colons stripped, so a time shown as 17:30
        // becomes 1730.
        int nowTimeInteger = Integer.parseInt(StringUtils.replace(nowTimeString,":",""));
        
        // If the parameter is absent, defaultEndTime stays "" and the current time is used
        // for the comparison.
        int defaultEndTimeInteger = defaultEndTime.length() == 0 ? nowTimeInteger
                : Integer.parseInt(StringUtils.replace(defaultEndTime,":",""));

        Date endDate = new java.util.Date();
        
        Calendar cal = Calendar.getInstance();
        
        cal.setTime(endDate);
        
        // If the default end time is at or before now, for example 1700 against 1730, the calendar
        // moves one day forward. With no parameter the two values are equal, so it also moves.
        if (defaultEndTimeInteger <= nowTimeInteger) 
        {
            cal.add(Calendar.DATE, 1);
        }

        // The raw parameter value is shown, or an empty string when the parameter is absent.
        view.setEndTime(defaultEndTime);
        
        IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(promoData.getPromotion().getValcId());

        // If no validation code is found, calcAtEnd keeps whatever value the view already had.
        if (validationCodeDTO != null)
        {
            // Only constant 12002 sets "true". Any other constant sets "false".
            if (validationCodeDTO.getConstant() == 12002){
                view.setCalcAtEnd("true");
            }else{
                view.setCalcAtEnd("false");
            }
        }
        
        return findForward(mapping, "Success");

    }

}
