/*
 * Handles the return from the denomination lookup. It copies the id, name and value of
 * DENOMINATION_DTO into the session's org link DTO and then loads the form from it. The
 * denomination entry is removed after it is read, and the history entry points back to the org
 * link edit page.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.currency.DenominationDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Stores the denomination link in the {@link PaymentMediaView}.
 */
public class PaymentMediaPopMACU extends BaseCtrl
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
        
        DenominationDTO macuDTO = (DenominationDTO) SessionObject.retrieve("DENOMINATION_DTO", request);
        SessionObject.remove("DENOMINATION_DTO",request);
        
        // The DTO is updated before the view is filled, so the form shows the new denomination.
        // When none was picked, the earlier values stay.
        if (macuDTO != null) 
        {
            dto.setDenominationMultipleId(macuDTO.getPrimaryKey());
            dto.setDenominationMultipleName(macuDTO.getName());
            dto.setDenominationMultipleValue(macuDTO.getValue());
        } //if
        PaymentMediaRoutines.storeDTOInView(dto,view);
        history(
            "paymentMedia.paymentMediaOrgLinkEditTitle",
            "/paymentMediaReturnToEditPage.do",
            request);
        return findForward(mapping, "Success");
    } //process

} //class
