/*
 * Opens the attached-products search for a product group. It looks up the group whose key is in
 * the session, puts its name on the form as the parent group, and then runs the inherited find
 * processing. getRecordBlock resets the search to "" and the selection to "1" before delegating,
 * so this page always lists with empty criteria. Because the parent stores any non-null search
 * text, those defaults also replace earlier criteria in the session. The page shows no save
 * button, forwards to "Success" and adds a header link back to the structure find page.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class initialises the Product Group Structure Attached Products Search table
 * 
 */
public class ProductGroupAttachedProductsFindDisplayCtrl extends ProductGroupAttachedProductsFindCtrl {
	
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Throwable {
		
		ProductGroupStructureAttachedProductsFindView view 
		= (ProductGroupStructureAttachedProductsFindView) form;
		
		String childPrimaryKey = (String)SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_PGRP_ID", request );
		DeprecatedProductGroupDTO productGroupDTO 
		= null;
		// A null or whitespace-only key skips the lookup. Both that case and a key that matches no
		// group set the parent name on the form to null.
		if ((childPrimaryKey != null) && (childPrimaryKey.trim().compareTo("") != 0)) {
			productGroupDTO 

			= ProductGroupServiceHome
			.create()
			.findByPrimaryKey(new SimplePrimaryKey(childPrimaryKey));	    	
		}
		
		if (productGroupDTO != null)
		{
			view.setParentProductGroup(productGroupDTO.getName());
		}
		else
		{
			view.setParentProductGroup(null);
		}
		
		return super.process(mapping, form, request, response);
	}
	
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
		
		view.setSearch("");
		// Selection "1" matches the default the parent uses for a blank selection.
		view.setSelection("1");
		return super.getRecordBlock(view, request, startRecord, blockSize);
	}
	
	protected boolean expectSaveButton()
	{
		return false;
	}
	
	public ActionForward getForward( ActionMapping mapping )
	{
		return findForward(mapping, "Success");
	}
	
	protected void setHistory( HttpServletRequest request )
	{
		//creates a link in the top header line 
		history("productGroupStructure.title","/viewProductGroupStructureFind.do",request);
	}

}
