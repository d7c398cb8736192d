/*
 * Applies one edit command, named by the command request parameter, to the advance promotion kept
 * in session. The commands add or delete sets, update set info, save set members, and add, remove
 * or restore members. Each request first reads the shared session state: the promotion data, the
 * removed-items table, the cached member collection and the product find form. Member-level
 * commands return to the input page at once. The other commands fall through to a common block
 * that writes the form, removed items, promotion data and error message back to the session and
 * then picks the forward.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvPromotionsCtrl extends BaseCtrl {


    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        String command = request.getParameter("command");

        return processCommand(command, request, mapping);
    }

    private ActionForward processCommand(String command,
            HttpServletRequest request, ActionMapping mapping) throws Throwable {

        ActionForward forward = null;
        boolean error = false;
        PromotionData promotionData = null;
        Map removedItems = null;
        Collection cachedMemberCol = null;
        String setID = null;
        String memberID = null;
        String type = null;
        String value = null;
        IOrganisationalUnitBE storeOu = null;
        promotionData = AdvancePromotionUtil.getPromotionData(request);
        removedItems = (Hashtable) SessionObject.retrieve("removedItems", "PROMOTIONS_STORE", request);
        cachedMemberCol = AdvancePromotionUtil.getMembersCollection(request);
        setID = AdvancePromotionUtil.retrieveSetID(request);
        AdvPromoProdFindView form = (AdvPromoProdFindView) SessionObject.retrieve("advPromProdFindForm", "PROMOTIONS_STORE", request);
        memberID = request.getParameter("memberID");
        type = request.getParameter("type");
        // A missing type becomes "-1" so the Integer.parseInt calls below get a number; any other
        // non-numeric value makes them throw NumberFormatException.
        if (type == null || type.equals("")) {
            type = "-1";
        }
        value = request.getParameter("value");
        forward = findForward(mapping, "Success");
        storeOu = StrutsActionHelper.getStore(request);
        log.debug("Set Command :" + command + " for Set: " + setID);
        // This check comes after every session read, so the promotion data must already be in
        // session for any request, even one with an empty command.
        if (promotionData == null) {
           throw new Exception("Cannot find the Promotions Object");
        }
        // An empty command returns Success without writing anything back to the session.
        if ((command == null) || (command.length() == 0)) {
            return findForward(mapping, "Success");
        }
        if (command.equalsIgnoreCase("addSet")) {
            AdvancePromotionUtil.addSet(promotionData.getPromotionSets(), form);
            AdvancePromotionUtil.saveObject("advPromProdFindForm", form, request);

        } else if (command.equalsIgnoreCase("addMember")) {
            PromotionMembersUtil.addNewMembers(setID, memberID, Integer.parseInt(type), promotionData.getPromotionMembers(), storeOu, request);

        }

        else if (command.equalsIgnoreCase("unDeleteMember")) {

            // This branch and the other member-level commands return the input forward straight
            // away, so they skip the common session writes at the end.
            PromotionMembersUtil.unDeleteMember(setID, memberID, Integer.parseInt(type), promotionData.getPromotionMembers(), storeOu);
            return mapping.getInputForward();

        }

        else if (command.equalsIgnoreCase("addExistingMember")) {
            PromotionMembersUtil.addExistingMember(setID, memberID, Integer.parseInt(type), cachedMemberCol, removedItems, storeOu, promotionData.getPromotion(), request);

            return mapping.getInputForward();
        } else if (command.equalsIgnoreCase("updateSetInfo")) {
            AdvancePromotionUtil.updateSetInfo(setID, value, Integer.parseInt(type), form, request);			
            // After the update, the form's rules collection is copied onto the promotion data so
            // both hold the same rules; the form is saved here because this branch also returns
            // early.
            promotionData.setPromotionRulesDTOMap(form.getRulesDTOCol());

            AdvancePromotionUtil.saveObject("advPromProdFindForm", form, request);
            return mapping.getInputForward();  
            
        } else if (command
                    .equalsIgnoreCase("deleteSet")) {

            // Send the promotionData object for to remove the Sets
            int status = AdvancePromotionUtil.removeSet(promotionData, setID, request);
            // removeSet reports 1 when the set is the last one and 2 when it was not found; any
            // other value means the set was removed. Both error codes send the user back to the
            // input page below.
            if (status == 1) {
                form.setErrorMessage("You cant delete the final set");
                error = true;
            } else if (status == 2) {
                form.setErrorMessage("Set not Found");
                error = true;
            } else
                form.setErrorMessage("Set deleted succesfully");
        } else if (command.equalsIgnoreCase("saveSet")) {
            boolean success = AdvancePromoSearchBarUtils.saveNewMemberInfo(form, request, Integer.parseInt(type));
            // The cached member collection is emptied after the save whether or not it succeeded;
            // a failed save only marks the request as an error.
            if (cachedMemberCol != null)
                cachedMemberCol.clear();
            if (!success)
                error = true;

        } else if (command.equalsIgnoreCase("removeMember")) {
            PromotionMembersUtil.removeMember(setID, memberID, promotionData.getPromotionMembers(), Integer.parseInt(type),
                    StrutsActionHelper.getStore(request));
            return mapping.getInputForward();
        } else if (command.equalsIgnoreCase("removeExistingMember")) {
            AdvancePromotionUtil.saveObject("ERROR_MSG", "", request);
            PromotionMembersUtil.removeExistingMember(setID, memberID, cachedMemberCol, removedItems);

            return mapping.getInputForward();
        } else {
            // An unknown command asks for Failure, but it also sets error, so Failure is returned
            // only when the mapping has no input path.
            log.debug("INVALID COMMAND SPECIFIED - " + command);
            forward = findForward(mapping, "Failure");
            error = true;
        }

        AdvancePromotionUtil.saveObject("advPromProdFindForm", form, request);
        AdvancePromotionUtil.saveObject("removedItems", removedItems, request);
        AdvancePromotionUtil.saveObject("PROMOTION_DATA", promotionData, request);
        AdvancePromotionUtil.saveObject("ERROR_MSG", form.getErrorMessage(), request);

        // With an input path, errors go back to the input page and successes to the chosen
        // forward. Without one, the chosen forward is returned either way, for example Success
        // after a failed deleteSet.
        if (mapping.getInputForward().getPath() != null) {
            if (error) {
                return mapping.getInputForward();
            }
            return forward;
        }

        return forward;
    }

}
