/*
 * Handles the return from the banking method lookup. It reads the picked code from
 * VALIDATION_CODE_DTO and removes it from the session. The code's key goes into the session's org
 * link DTO, and its code and description go into the view. The DTO is changed in place and is not
 * stored again by this action.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Stores the selected banking method in the organization unit link and the {@link PaymentMediaView}.
 */

public class PaymentMediaPopBankingMethod extends BaseCtrl
{

    public ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
    throws Throwable
    {
        PaymentMediaView view = (PaymentMediaView) form;

        PaymentMediaOrgUnitLinkDTO dto = (PaymentMediaOrgUnitLinkDTO) 
            SessionObject.retrieve("PAYMENT_MEDIA_ORG_LINK_DTO", request);
        
        // The view is loaded before the banking method is applied, so the code and name are set on
        // the view directly below.
        PaymentMediaRoutines.storeDTOInView(dto, view);
                
        DeprecatedValidationCodeDTO dvc = (DeprecatedValidationCodeDTO) 
            SessionObject.retrieve("VALIDATION_CODE_DTO",request);
        SessionObject.remove("VALIDATION_CODE_DTO",request);
        if (dvc != null)
        {
            // Only the key goes into the DTO. When no code was picked, both the DTO and the view
            // keep their earlier values.
            dto.setBankingMethodId(dvc.getPrimaryKey());
            view.setBankingMethodCode(dvc.getCode());
            view.setBankingMethodName(dvc.getDescription());
        } //if
        
        history(
            "paymentMedia.paymentMediaOrgLinkEditTitle",
            "/paymentMediaReturnToEditPage.do",
            request);

        return findForward(mapping, "Success");
    } //process

} //class
