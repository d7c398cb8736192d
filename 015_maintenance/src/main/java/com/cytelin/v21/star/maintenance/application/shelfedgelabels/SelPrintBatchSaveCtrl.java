/*
 * Saves a shelf edge label print batch kept in the session and prepares a fresh one. setData
 * builds a new batch from the current user, store, timestamps and three validation-code keys. It
 * stores that batch in the session with an empty entry table and an empty list. process later
 * reads the batch and table back and keeps the entries to be saved. A negative quantity sends the
 * user back to the input page; otherwise the batch is created and saved through the print batch
 * service and stored again. The two methods share state only through these session keys.
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.ShelfEdgeLabelsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelPrintBatchSaveCtrl extends BaseCtrl {
 
	  public ActionForward process(ActionMapping mapping,
	      ActionForm form,
	      HttpServletRequest request,
	      HttpServletResponse response) throws Throwable {
	    
	    IUserContainer user = getUserContainer(request);
	    LogonDTO logonDTO = user.getLogonDetails();
	    ActionErrors errors = new ActionErrors();
	   
	    // Both values come from the session. If dtoHashtable is null, the entry loop and the
	    // quantity checks are skipped and the batch is saved with whatever lists
	    // setUpSelPrintBatchData produced.
	    SelPrintBatchData batchData = (SelPrintBatchData)SessionObject.retrieve("SEL_PRINT_BATCH_DATA", request);
	    Hashtable dtoHashtable = (Hashtable)SessionObject.retrieve("dtoHashtable", request);
	    SelPrintBatchData selbData = ShelfEdgeLabelsHelper.setUpSelPrintBatchData(batchData, dtoHashtable);
	    
	    Collection selList = new Vector();
	    if(dtoHashtable != null){
	    	// Hashtable enumeration order is unspecified, so entries are added to selList in no
	    	// set order.
	    	Enumeration e = dtoHashtable.elements();
	    
	    while (e.hasMoreElements()) {
	    	// For example, an entry not yet persisted with action 1 is left out. The same entry
	    	// once persisted, or an unsaved entry with any other action, is kept and checked.
	    	SelPrintListDTO selDTO= (SelPrintListDTO)e.nextElement();
	    
	    	// Skip unsaved entries whose action is 1
	    	if(!(selDTO.isPersisted() == false && selDTO.getAction() == 1)){
	    		log.debug("Quantity to save = "+selDTO.getNoToPrint());
	    		// Zero passes and -1 adds an error. Checking goes on over all entries, so each
	    		// negative quantity adds its own message under the quantity property.
	    		if(selDTO.getNoToPrint().doubleValue() < 0){
	    			error(errors,"quantity", "shelfEdgeLabels.invalidQuantity");
	    		}
	    		// The batch key is set on each kept entry before errors are examined, so entries
	    		// in the session table carry it even when the page is sent back.
	    		selDTO.setBatchID(selbData.getSelPrintBatch().getPrimaryKey());
	    		selList.add(selDTO);
	    	}
	    }
	    	// Returning here skips createData and save, so nothing is persisted while any quantity
	    	// is negative.
	    	if(!errors.isEmpty()){
	    		log.debug("Quantity warnings found - returning to input page");
	    		saveErrors(request, errors);
	    		return mapping.getInputForward();
	    	}else{
	    		selbData.setSelPrintLists(selList);
	    	}	
	    	
	    }
	    // The batch and its lists are created first; the batch header is saved after
	    // getDescription has processed it with the request.
	    SelPrintBatchServiceHome.create().createData(selbData, null, 1, logonDTO);
	    ShelfEdgeLabelsHelper.getDescription(batchData.getSelPrintBatch(),request);
	    SelPrintBatchServiceHome.create().save(batchData.getSelPrintBatch());
	    
	    // Stores the object returned by setUpSelPrintBatchData under the same key it was read
	    // from, so the next request sees this batch.
	    SessionObject.store("SEL_PRINT_BATCH_DATA", selbData, request);
	   
	    
	    return findForward(mapping, "Success");
	  }
	 
	  
	  
	  public SelPrintBatchData setData(ActionForm form, HttpServletRequest request) throws Throwable {
		  SessionObject.remove("SEL_PRINT_BATCH_DATA", request);
		  IUserContainer user = getUserContainer(request);
		  IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
		  IValidationCode valcDTO = null;
		  String nextBatchRef = "SELBREF4";
		  SelPrintBatchData  selData = new SelPrintBatchData();
		  SelPrintBatchDTO dto = SelPrintBatchDTOHome.create();
		  selData.setSelPrintBatch(dto);
		  selData.setSelPrintLists(new Vector());
		  // One Date instance supplies created, effective and modified, so all three hold the same
		  // instant.
		  Date nowDate = new Date();		  
		  selData.getSelPrintBatch().setAppUserKey(user.getLogonDetails().getPrimaryKey());
		  selData.getSelPrintBatch().setCreated(nowDate);
		  selData.getSelPrintBatch().setEffective(nowDate);
		  selData.getSelPrintBatch().setBatchDesc("Local - Manual - SEL Request");
		  selData.getSelPrintBatch().setModified(nowDate);
		  selData.getSelPrintBatch().setOrgUnitKey(orgUnit.getPrimaryKey());
		  selData.getSelPrintBatch().setReference(nextBatchRef);
		  // Look up the source, reason and status validation codes for the batch
		  IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
		  valcDTO = validationCodeService.getValidationCodeByConstant(763, orgUnit,
				  76302);
		  // Each validation-code key is copied into a BigDecimal through its string form, whatever
		  // type getPrimaryKey returns.
		  selData.getSelPrintBatch().setValSourceKey(new BigDecimal(valcDTO.getPrimaryKey().toString()));
		  valcDTO = validationCodeService.getValidationCodeByConstant(764, orgUnit,
				  76407);
		  selData.getSelPrintBatch().setValReasonKey(new BigDecimal(valcDTO.getPrimaryKey().toString()));
		  valcDTO = validationCodeService.getValidationCodeByConstant(765, orgUnit,
				  76501);
		  selData.getSelPrintBatch().setValStatusKey(new BigDecimal(valcDTO.getPrimaryKey().toString()));
		  // Old search results and entries are removed and replaced by an empty table and list, so
		  // process starts with no entries for the new batch.
		  SessionObject.remove("search", request);
		  SessionObject.remove("dtoHashtable", request);
		  SessionObject.remove("dtoList", request);
		  Hashtable hash = new Hashtable();
		  ArrayList dtoList = new ArrayList();
		  SessionObject.store("dtoHashtable", hash, request);
		  SessionObject.store("dtoList", dtoList, request);
		  SessionObject.store("SEL_PRINT_BATCH_DATA", selData, request);
		  return selData;
		  
	  }
	  }
