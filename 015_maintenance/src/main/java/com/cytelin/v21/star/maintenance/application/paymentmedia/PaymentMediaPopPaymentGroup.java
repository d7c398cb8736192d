/*
 * Handles the return from the payment group lookup. It reads PaymentGroupData from PAYMENT_GROUP
 * and removes that entry. It then copies the group's id, code and description into the session's
 * org link DTO and loads the form from it. History points back to the org link edit page.
 */
package com.cytelin.v21.star.maintenance.application.paymentmedia;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PaymentMediaPopPaymentGroup extends BaseCtrl
{            
    public ActionForward process(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
       throws Throwable 
    {
        PaymentMediaView view = (PaymentMediaView) form;

        PaymentMediaOrgUnitLinkDTO dto = (PaymentMediaOrgUnitLinkDTO) 
            SessionObject.retrieve("PAYMENT_MEDIA_ORG_LINK_DTO", request);
        
        PaymentGroupData paymentGroupData = (PaymentGroupData) 
            SessionObject.retrieve("PAYMENT_GROUP", request);
        
        SessionObject.remove("PAYMENT_GROUP",request);
        
        if (paymentGroupData != null) 
        {
            // The group itself sits inside the PaymentGroupData wrapper, and its description is
            // used as the link's payment group name.
            PaymentGroupDTO paymentGroupDTO = paymentGroupData.getPaymentGroup();
            
            dto.setPaymentGroupId(paymentGroupDTO.getPrimaryKey());
            dto.setPaymentGroupCode(paymentGroupDTO.getCode());
            dto.setPaymentGroupName(paymentGroupDTO.getDescription());
        
        } //if
        // The view is filled after the DTO update, so the new group appears on the form. The DTO
        // is not stored again here.
        PaymentMediaRoutines.storeDTOInView(dto, view);
        
        history(
            "paymentMedia.paymentMediaOrgLinkEditTitle",
            "/paymentMediaReturnToEditPage.do",
            request);
        
        return findForward(mapping, "Success");
    } //process
    
} //class
