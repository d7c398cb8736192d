/*
 * Removes a member from the promotion data held in the session, or puts it back, using the
 * memberID request parameter and the current set ID. A "delete" command finds the first member
 * whose member key and set ID both match, ignoring case. It moves that member out of the
 * promotion's member collection into a removed-items map. An "add" command puts the saved member
 * back. Both objects are stored again in the PROMOTIONS_STORE scope on every request, so a delete
 * can be undone later in the same session.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PromMemberDelete extends BaseCtrl  {
    
    private Map removedItems = null;
	/**
	 * membersDelete action
	 */
	protected ActionForward process(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Throwable {

		
		PromotionData promoData = (PromotionData) SessionObject.retrieve(
				"PROMOTION_DATA",
				"PROMOTIONS_STORE",
				request);
		
		// If there is no map yet, it starts empty. It is stored back below so that later requests
		// can undo deletes.
		Map removedItems = (Hashtable) SessionObject.retrieve(
                "removedItems",
                "PROMOTIONS_STORE",
                request);
		
		if(removedItems == null){
		    removedItems = new Hashtable();
		}
		
		String setID = AdvancePromotionUtil.retrieveSetID(request);
		String memberID = request.getParameter("memberID");
		
		String command = request.getParameter("command");
		
		// Commands are compared ignoring case. Any other command, or none, changes nothing, but
		// both objects are still stored back.
		if(command != null && command.equalsIgnoreCase("delete")){
		    
			info("Delete Member - " + memberID + " from Set " + setID);
			
			if(memberID != null){
				
				Collection members = promoData.getPromotionMembers();
				
				if(members != null && members.size() > 0){
					
				    PromotionMemberDTO promMemberDTO = null;
					Iterator it = members.iterator();
					debug("COL BEFORE " + promoData.getPromotionMembers().size());
					while(it.hasNext()){
					    promMemberDTO = (PromotionMemberDTO)it.next();
					    
					    // Both the member key and the set ID must match, so the same member in
					    // another set is left alone.
					    if(promMemberDTO.getMemberKey().getStringRepresentation().equalsIgnoreCase(memberID) 
					        && promMemberDTO.getPromSetId().getStringRepresentation().equalsIgnoreCase(setID)){
					        // The map is keyed by memberID alone, so deleting the same member ID
					        // from another set replaces the saved entry.
					        removedItems.put(memberID,promMemberDTO);
							members.remove(promMemberDTO);
							info("Member Object - " + 
					                promMemberDTO.getPrimaryKey() +
							" has been deleted");
							// The loop stops here, so the iterator is not advanced again after the
							// collection has changed.
							break;
						}
					}
		
					debug("COL AFTER " + promoData.getPromotionMembers().size());
				}
			}
			
		} else if (command != null && command.equalsIgnoreCase("add")) {
		  //Reverse function
		    
		    debug("COL BEFORE " + promoData.getPromotionMembers().size());
			info("Deleted Member - " + 
                    memberID + " has been re added");
		    
		    // Only a member saved by an earlier delete is added back. This step does not remove
		    // the saved entry from the map.
		    if(removedItems.containsKey(memberID)){
		    	promoData.getPromotionMembers().add(removedItems.get(memberID));
		    }
		    debug("COL AFTER " + promoData.getPromotionMembers().size());
		}
		
		SessionObject.store(
				"PROMOTION_DATA",
				"PROMOTIONS_STORE",
				promoData,
				request);
		SessionObject.store(
                "removedItems",
                "PROMOTIONS_STORE",
                removedItems,
                request);
		
		
		return findForward(
				mapping,
				"Success");
	}
	private void debug(String message){
        if(log.isDebugEnabled()){
            log.debug(message);
        }
    }
    private void info(String message){
        if(log.isInfoEnabled()){
            log.info(message);
        }
    }
}
