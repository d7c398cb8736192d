/*
 * Saves header changes to promotions held in the session and reacts to status changes. Each
 * PromotionDTO in promoDTOHashtable is saved through the promotion service if it is modified and
 * its primary key, compared by string form, also appears in the dtoVectorsStripped collection.
 * When that DTO's status differs from its old status, createSELBatch gathers the member keys of
 * every set of the promotion and creates a shelf edge label batch flagged active or inactive. The
 * promotion session objects are then cleared and control forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.promotion.IPromotionMember;
import com.cytelin.v21.star.domain.promotion.IPromotionSet;
import com.cytelin.v21.star.domain.promotion.PromotionMemberHome;
import com.cytelin.v21.star.domain.promotion.PromotionSetHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.ShelfEdgeLabelsHelper;
import com.cytelin.v21.star.maintenance.service.promotion.IPromotionService;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.ISelPrintBatchService;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalPromotionSaveHeaderCtrl extends BaseCtrl
{
    @Override
	public ActionForward process
	(
	    final ActionMapping          mapping,
	    final ActionForm             form,
	    final HttpServletRequest     request,
	    final HttpServletResponse    response
	) throws Throwable 
	{
        
        // check to see if any of the promotions saved header details have changed
        // if they have then save them.
        
        // expect a Hashtable list of Promotion DTOs.
        Hashtable promoDTOHashtable = (Hashtable)SessionObject.retrieve("promoDTOHashtable",
    			  "PROMOTIONS_STORE", request);
        
        // This is walked once for each promotion, so it must be present whenever the promotion
        // table has entries.
        Collection dtoVectorsStripped = (Collection)SessionObject.retrieve("dtoVectorsStripped",
      			  "PROMOTIONS_STORE", request);

        if(promoDTOHashtable!=null)
        {
          Enumeration en = promoDTOHashtable.elements();
          while (en.hasMoreElements())
          {
            boolean screenContainsPromo = false;
              PromotionDTO promDTO = (PromotionDTO) en.nextElement();
              Iterator iterator = dtoVectorsStripped.iterator();          
              while (iterator.hasNext())
              {
                  PromotionDTO promCheckDTO = (PromotionDTO)iterator.next();
                  // Promotions are matched by the string form of their primary keys, not by object
                  // identity.
                  if(promDTO.getPrimaryKey().getStringRepresentation().equals(promCheckDTO.getPrimaryKey().getStringRepresentation()))
                  {
                      screenContainsPromo = true;
                      break;
                  }
              }
              // Modified promotions that are not on the current screen are skipped and not saved.
              if (promDTO.isModified() && screenContainsPromo)
              {
                  IPromotionService promotionService = PromotionServiceHome.create();
                  
      				  log.debug("Saving the promotion...");
      				  // The batch is built from the DTO returned by save, while the status
      				  // comparison uses the DTO as it was sent.
      				  PromotionDTO savedPromotionDTO = promotionService.save(promDTO);
                  
      				  // a status change needs a shelf edge label batch; status 4 is active
      				  if (promDTO.getPromotionStatus() != promDTO.getOldPromotionStatus())
      				  {
      	                  	boolean active = false;
      	                  	if (promDTO.getPromotionStatus() == 4)
      	                  		active = true;
          				  	log.debug("Promotion status has changed - creating a Shelf Edge Label batch...");
          				  	createSELBatch(savedPromotionDTO, request, active);
      				  	}
      				  log.debug("Done!");
              
              }
          }
        }
    	// This runs even when nothing was saved, so later requests start without these session
    	// entries.
    	PromotionRoutines.clearAllPromotionSessionObjects(request);
        return findForward(mapping,"Success");
    }

    
	// creates a shelfedgelabel batch for a promotion code
	
    private void createSELBatch(PromotionDTO promotionDTO, HttpServletRequest request, boolean active) throws BOException
    {
    	// Collects the member key of every member in every set of the promotion, then builds a
    	// batch dated at the promotion's start time and registers it against the promotion's
    	// primary key.
    	log.debug("Creating a ShelfEdgeLabel batch as the status has been changed");
    	
    	try
    	{
	    	Collection sellingCodePKs = new ArrayList();
	    	IPromotionSet promotionSet = PromotionSetHome.create();
	    	IPromotionMember promotionMember = PromotionMemberHome.create();
	    	RecordBlock rbPromotionSets  = promotionSet.fetchByPromotionID(promotionDTO.getPrimaryKey(), 1, -1);
	    	
	    	// A missing set block or member block stops the whole batch with BOException, while a
	    	// set list with no entries still creates a batch with no selling codes.
	    	if (rbPromotionSets==null)
	    		throw new BOException("No promotion sets found for promotion ID");
	    	else
	    	{
	    		Iterator i = rbPromotionSets.getRecords().iterator();
			    while (i.hasNext())
			    {
			        PromotionSetDTO promotionSetDTO = (PromotionSetDTO) i.next();
			        
			        RecordBlock rbPromotionMembers  = promotionMember.searchByPromSetId(promotionSetDTO.getPrimaryKey(), 0, 1, -1);
			        if (rbPromotionMembers==null || rbPromotionMembers.getRecords()==null)
			    		throw new BOException("No promotion member records found for this promotion set");
			    	else
			    	{
			    		Iterator j = rbPromotionMembers.getRecords().iterator();			    		
			    		while (j.hasNext())
				    	{
				    		PromotionMemberDTO promotionMemberDTO = (PromotionMemberDTO) j.next();
				    		// Keys are kept in order and duplicates are not removed, so a code
				    		// that is in two sets appears twice.
				    		sellingCodePKs.add(promotionMemberDTO.getMemberKey());
				    	}
			    	}
			    }
	    	}
	    	
	    	// Only the active flag chooses between the two codes passed on; the other constants in
	    	// the call are fixed.
	    	int activeOrInactive = 0;
		    
		    if (active)
		    	activeOrInactive = 76406;
		    else
		    	activeOrInactive = 76409;		    	
		    
    	    SelPrintBatchData selPrintBatchData
    			= ShelfEdgeLabelsHelper.createShelfEdgeLabelBatch(request, promotionDTO.getStartDateTime(), sellingCodePKs, 76302,activeOrInactive,76501);
    	    
    		ISelPrintBatchService selBatchService = (ISelPrintBatchService)SelPrintBatchServiceHome.create();
    		
    		// The batch is linked to the promotion through its primary key.
    		selBatchService.createData(selPrintBatchData, promotionDTO.getPrimaryKey(), 3);
	    	
	    	
    	}
    	catch (RemoteException e)
    	{
    		// A RemoteException from the service calls is rethrown wrapped in BOException.
    		throw new BOException(e);
    	}
    	
    }

}
