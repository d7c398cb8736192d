package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//----------------------------------------------------------------------------------------
/**
 * Pop controller for the product select box
 */
public class PromotionProductsPopDeletedCtrl extends BaseCtrl
{

    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        // get current records (PromotionMemberDTOs addressed by SC code in hash)
        PromotionProductsFindView ppfView = (PromotionProductsFindView) form;

        // Rows in this session table are keyed by selling code and hold a
        // PromotionProductDisplayer; the code read from the request after its first two characters
        // are dropped must match one of those keys.
        Hashtable dtoHashtable = (Hashtable) SessionObject.retrieve("promotionsDTOs", "PROMOTIONS_STORE", request);

        // get inputs from request : we onyl need the code and the 'checked' value
        String code = request.getParameter("sellingCodeID").substring(2);
        String checked = request.getParameter("checked");

        // Get PromotionProductDisplayer and get the PromotionMemberDTO within
        PromotionProductDisplayer disp = (PromotionProductDisplayer) dtoHashtable.get(code);
        // The displayer is used without a null check, so a code that is not in the table fails
        // here.
        PromotionMemberDTO memberDTO = disp.getPromotionMemberDTO();
        DeprecatedSellingCodeDTO dto = disp.getSellingCodeDTO();

        // if checked is 'true' then mark the resource for deletion (action 1), else reset it (action 0)
        if (checked.equals("true"))
        {
            // The selling code DTO always gets the flag; the member DTO exists only for lines that
            // are already promotion members.
            if (memberDTO != null)
            {
                memberDTO.setAction(1);
                dto.setAction(1);
            }
            else
            {
                dto.setAction(1);
            }
            // The same displayer object goes back under the same key; the whole table is then
            // written back to the session.
            dtoHashtable.put(code, disp);
        }
        else
        {
            // reset header to force unchecked
            ppfView.setHeaderChecked("");
            // Unchecking any single row also clears the header select-all box.
            if (memberDTO != null)
            {

                dto.setAction(0);
                memberDTO.setAction(0);
            }
            else
            {
                dto.setAction(0);
            }
            dtoHashtable.put(code, disp);

        }

        // store the returned values
        SessionObject.store("promotionsDTOs", "PROMOTIONS_STORE", dtoHashtable, request);

        // clear the copied flag
        SessionObject.remove("promotionsCopyFlag", "PROMOTIONS_STORE", request);

        // Tells the Ajax view to write the boolean targetFieldValue to the screen
        request.setAttribute("targetFieldValue", checked);

        return findForward(mapping, "Success");
    }

}
