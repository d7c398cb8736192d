/*
 * Starts a new manual shelf edge label print batch and clears any list left in the session. It
 * builds a SelPrintBatchData holding a fresh batch DTO and an empty list vector, stamps it with
 * the logged-on user, the current store, the current time and a fixed description and reference,
 * then fills its source, reason and status keys from three validation code lookups. It then resets
 * the find view and stores a new empty dtoHashtable, dtoList and the batch data in the session,
 * which the later list controllers read.
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller to add a new record to the summary list of ShelfEdgeLabelsSummaryDisplayer items being displayed
 *
 */

public class ShelfEdgeLabelsAddCtrl extends BaseCtrl
{
	/**
	 * Removing SEL_PRINT_BATCH_DATA first and storing it again at the end means the session never
	 * holds a batch from an earlier request once this returns.
	 */
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable
	{	

		// gets rid of any hangers on if we got here accidentally
		SessionObject.remove("SEL_PRINT_BATCH_DATA",request);

  

		// get the user
    IUserContainer user = getUserContainer(request);

    // get the organisation 
    IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);

                      
    IValidationCode valcDTO = null;
    // Every batch created here gets this same reference string; no sequence is consulted.
    String nextBatchRef = "SELBREF4";

		// create our data stucture
		SelPrintBatchData selData = new SelPrintBatchData();
    // The list vector must be set here because the batch data starts without one and later code
    // appends print lists to it.
    SelPrintBatchDTO dto = SelPrintBatchDTOHome.create();
    selData.setSelPrintBatch(dto);
    selData.setSelPrintLists(new Vector());

    // set up the basic data
    Date nowDate = new Date();
    // Created, effective and modified all share one Date, so they are equal for a new batch.
    selData.getSelPrintBatch().setAppUserKey(user.getLogonDetails().getPrimaryKey());
    selData.getSelPrintBatch().setCreated(nowDate);
    selData.getSelPrintBatch().setEffective(nowDate);
    selData.getSelPrintBatch().setBatchDesc("Local - Manual - SEL Request");
    selData.getSelPrintBatch().setModified(nowDate);
    selData.getSelPrintBatch().setOrgUnitKey(orgUnit.getPrimaryKey());
    selData.getSelPrintBatch().setReference(nextBatchRef);
    
    // populate the ids of the validation codes (source, reason and status)
    IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
    // Each key is copied by parsing the primary key's toString into a BigDecimal, so a non-numeric
    // key throws NumberFormatException and a failed lookup returning null throws
    // NullPointerException.
    valcDTO = validationCodeService.getValidationCodeByConstant(763,orgUnit,76302);
    selData.getSelPrintBatch().setValSourceKey(new BigDecimal(valcDTO.getPrimaryKey().toString()));
                                                               
    valcDTO = validationCodeService.getValidationCodeByConstant
                                                    (764,
                                                     orgUnit,
                                                     76407);
    selData.getSelPrintBatch().setValReasonKey(new BigDecimal(valcDTO.getPrimaryKey().toString()));
    
    valcDTO = validationCodeService.getValidationCodeByConstant(765, orgUnit, 76501);
    selData.getSelPrintBatch().setValStatusKey(new BigDecimal(valcDTO.getPrimaryKey().toString()));                  

    ShelfEdgeLabelListsFindView view = (ShelfEdgeLabelListsFindView) form;
    // reset all values to new
    
    view.setSelected(ConfigManager.getInstance().getConfiguration().getInteger("application.shelfedgelabels.defaultQuickEntrySelection"));
    SessionObject.remove("search", request);
    view.setErrorMessage("");
    view.reset(mapping, request);
    // These setters run after reset so that reset cannot overwrite the selection, the all-checked
    // flag or the empty list.
    view.setSelection("-1");
    view.setAllChecked("true");
    
    view.setList(new Vector());
    
    // The pop controllers call get on the session dtoHashtable without a null check, so an empty
    // table must be stored here before they run.
    SessionObject.remove("dtoHashtable", request);
    SessionObject.remove("dtoList", request);
    
    Hashtable hash = new Hashtable();
    ArrayList dtoList = new ArrayList();
    SessionObject.store("dtoHashtable", hash, request);
    SessionObject.store("dtoList", dtoList, request);
    SessionObject.store("SEL_PRINT_BATCH_DATA",selData,request);


		return findForward(mapping, "Success");
	}
}
