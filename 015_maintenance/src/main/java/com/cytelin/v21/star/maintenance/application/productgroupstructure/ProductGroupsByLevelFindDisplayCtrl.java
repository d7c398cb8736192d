/*
 * Prepares the search of product groups by level inside a structure. It puts the name of the
 * product group keyed in session under PRODUCT_GROUP_STRUCTURE_PGRP_ID on the form as the parent
 * group. It reads the level names 1 to 5 from the group types of the structure DTO held in
 * session, then hands over to the inherited process. getRecordBlock clears the search text and
 * sets selection "1" before every inherited search, so the list is never filtered by earlier
 * input. The controller forwards to "Success", records the structure find page in the breadcrumb
 * history and shows no save button.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductGroupsByLevelFindDisplayCtrl extends ProductGroupsByLevelFindCtrl {

	/**
	 * Fills the parent product group and the names of levels 1 to 5 of the current structure
	 * before the search is displayed.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Throwable {

		ProductGroupStructureAttachedProductsFindView productGroupStructureProductFindView = (ProductGroupStructureAttachedProductsFindView) form;

		String childPrimaryKey = (String) SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_PGRP_ID", request);
		DeprecatedProductGroupDTO productGroupDTO = null;
		// A null, empty or blank key skips the lookup, so the parent group name is set to null
		// below.
		if (childPrimaryKey != null && childPrimaryKey.trim().compareTo("") != 0) {
			productGroupDTO = ProductGroupServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(childPrimaryKey));
		}
		if (productGroupDTO != null) {
			productGroupStructureProductFindView.setParentProductGroup(productGroupDTO.getName());
		} else {
			productGroupStructureProductFindView.setParentProductGroup(null);
		}

		// All five names are cleared first, so a level with no group type in this structure shows
		// no name rather than one left on the form from an earlier request.
		productGroupStructureProductFindView.setLevel1Name(null);
		productGroupStructureProductFindView.setLevel2Name(null);
		productGroupStructureProductFindView.setLevel3Name(null);
		productGroupStructureProductFindView.setLevel4Name(null);
		productGroupStructureProductFindView.setLevel5Name(null);
		// The structure DTO must already be in session, since its primary key is read on the next
		// lookup without a null check.
		ProductGroupStructureDTO productGroupStructureDTO = (ProductGroupStructureDTO) SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_DTO", request);
		ProductGroupTypeDTO productGroupTypeDTO = null;
		// Each level needs its own lookup by structure key and level number. A null result leaves
		// that level's name null.
		productGroupTypeDTO = ProductGroupTypeServiceHome.create().findByStructureAndLevel(productGroupStructureDTO.getPrimaryKey(), 1);
		if (productGroupTypeDTO != null) {
			productGroupStructureProductFindView.setLevel1Name(productGroupTypeDTO.getLevelName());
		}
		productGroupTypeDTO = ProductGroupTypeServiceHome.create().findByStructureAndLevel(productGroupStructureDTO.getPrimaryKey(), 2);
		if (productGroupTypeDTO != null) {
			productGroupStructureProductFindView.setLevel2Name(productGroupTypeDTO.getLevelName());
		}
		productGroupTypeDTO = ProductGroupTypeServiceHome.create().findByStructureAndLevel(productGroupStructureDTO.getPrimaryKey(), 3);
		if (productGroupTypeDTO != null) {
			productGroupStructureProductFindView.setLevel3Name(productGroupTypeDTO.getLevelName());
		}
		productGroupTypeDTO = ProductGroupTypeServiceHome.create().findByStructureAndLevel(productGroupStructureDTO.getPrimaryKey(), 4);
		if (productGroupTypeDTO != null) {
			productGroupStructureProductFindView.setLevel4Name(productGroupTypeDTO.getLevelName());
		}
		productGroupTypeDTO = ProductGroupTypeServiceHome.create().findByStructureAndLevel(productGroupStructureDTO.getPrimaryKey(), 5);
		if (productGroupTypeDTO != null) {
			productGroupStructureProductFindView.setLevel5Name(productGroupTypeDTO.getLevelName());
		}
		// The level is fixed to "5" as a string after the names are filled.
		productGroupStructureProductFindView.setLevel("5");
		
		// The inherited processing runs only after the form holds the parent group and the level
		// names.
		return super.process(mapping, form, request, response);

	}

	public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int startRecord,
			int blockSize) throws BOException, RemoteException {
		
		// Resetting search and selection here means any search text the user typed is dropped
		// before the inherited search runs, on every block fetched.
		form.setSearch("");
		form.setSelection("1");		
		return super.getRecordBlock(form, request, startRecord, blockSize);
	}

	/**
	 * Returns the "Success" forward.
	 */
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	/**
	 * Store breadcrumb history
	 *
	 * @param request
	 */
	protected void setHistory(HttpServletRequest request) {
		history("productGroupStructure.title", "/viewProductGroupStructureFind.do", request);
	}
	
	/**
	 * Returns false, so this search screen does not expect a save button.
	 */
	protected boolean expectSaveButton() {
        return false;
    }
}
