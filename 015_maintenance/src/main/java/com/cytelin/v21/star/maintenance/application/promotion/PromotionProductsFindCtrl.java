/*
 * Serves the product list on the promotion product tab. getRecordBlock builds a table of
 * PromotionProductDisplayer rows from the PROMOTION_DATA held in the session and keeps that table
 * in the session as promotionsDTOs. It then filters each row's selling code by product SKU or name
 * and returns the matches as a RecordBlock. process first checks for a pressed button such as
 * print, then for a tab-bar forward, and otherwise fetches and shows a page of records, reporting
 * errors.noMatch when the page is empty. setView adds end-of-day reduction values only when the
 * view type matches.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PromotionProductsFindCtrl extends BaseFindCtrl {

    /** Command string for forward to perform print. */
    public static final String PRINT = "Print";

    /**
     * Builds a RecordBlock of the promotion's selling codes whose product SKU or name matches the search.
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
    {
        // This starts as null, so the first branch below is taken and each call builds a fresh
        // table from the session's promotion data.
        Hashtable dtoHashtable = null;
        Collection dtoVectors = null; // store of all promotion product dtos
        Collection dtoVectorsStripped = null; // used solely for paging
        java.lang.String search = view.getSearch();
        java.lang.String selectionString = view.getSelection();

        // A missing or empty selection defaults to 1 (starts with). A non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        if (selectionString == null || selectionString.equals(""))
        {
        	selectionString = "1";
        }
        
        int selection = Integer.parseInt(selectionString);
        
        // promoData is used without a null check, so PROMOTION_DATA must already be in
        // PROMOTIONS_STORE when this runs.
        PromotionData promoData = 
        	(PromotionData) SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);  
        
        if (dtoHashtable == null)
        {
       		
        	// With no promotion or no promotion sets, the table stays null and the method ends by
        	// returning RecordBlock.EMPTY_BLOCK.
        	if (promoData.getPromotion() != null && promoData.getPromotionSets() != null)
        	{
        		dtoHashtable = new Hashtable();
        		// promotionsDTOs is the key that the display controller removes and the header
        		// check-box control reads back.
        		SessionObject.store("promotionsDTOs", "PROMOTIONS_STORE", dtoHashtable, request);
              
        		if (promoData.getPromotionMembers() != null)
        		{
        			Iterator pMemIterator = promoData.getPromotionMembers().iterator();
        			while (pMemIterator.hasNext())
        			{
        				PromotionMemberDTO promMemberDTO = (PromotionMemberDTO) pMemIterator.next();
	          
        				DeprecatedSellingCodeDTO sellingCodeDTO = null;
	          
        				// key type 1: selling code, key type 2: product
        				if (promMemberDTO.getKeyType() == 1)
        				{
        					// A selling-code member resolves directly through its member key.
        					sellingCodeDTO = SellingCodeServiceHome.create().findByPrimaryKey(promMemberDTO.getMemberKey());
        				}
        				else if (promMemberDTO.getKeyType() == 2)
        				{
        					RecordBlock block = null;
        					// A product member with no member key gets no selling code and
        					// therefore no row.
        					if (promMemberDTO.getMemberKey() != null)
        					{
        						block = SellingCodeServiceHome.create().fetchByProductKey(promMemberDTO.getMemberKey(), 1, -1);
        					}
	              
        					// take the first selling code of the product
        					if (block != null && block.getSize() > 0)
        					{
        						sellingCodeDTO =
        							(DeprecatedSellingCodeDTO) block.getRecords().iterator().next();
        					}
        				}
	          
        				// Members whose key type is neither 1 nor 2, or whose product has no
        				// selling code, are left out of the table.
        				if (sellingCodeDTO != null)
        				{
        					DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());

        					// A null or empty selling-code description falls back to the product
        					// name, so every row has some text to show.
        					if (sellingCodeDTO.getDescription() == null ||
        							sellingCodeDTO.getDescription().equals(""))
        					{
        						sellingCodeDTO.setDescription(productDTO.getProductName());  
        					}
	            
        					// Rows are keyed by selling code (the product code without one), as the
        					// new lines are and as the line actions read them. If two members resolve
        					// to the same selling code, only the first one processed gets a row, and
        					// the later member's marked-down price is not applied.
        					String lineKey = sellingCodeDTO.getCode() == null ? productDTO.getProductSku() : sellingCodeDTO.getCode();
        					if (!dtoHashtable.containsKey(lineKey))
        					{
        						// The member's marked-down price becomes the selling code's
        						// reduced price before the displayer links them. The displayer
        						// gets its member first, so for a key-type-1 member, setting the
        						// selling code overwrites the member key with the selling code's
        						// primary key.
        						sellingCodeDTO.setReducedPrice(promMemberDTO.getMarkedDownPrice());
        						sellingCodeDTO.setProductSku(productDTO.getProductSku());
        						PromotionProductDisplayer disp = new PromotionProductDisplayer
        						(promMemberDTO, sellingCodeDTO);
        						//if not already in the hashtable, add it
        						dtoHashtable.put(lineKey, disp);
        					}
        				}
        			}
        		}
        	}
          	
        }
        else
        {
        	dtoHashtable = (Hashtable) SessionObject.retrieve("promotionsDTOs", 
              "PROMOTIONS_STORE", request);
        }
      
        // Both lists start empty on each call, so a search never sees matches left over from an
        // earlier one.
        dtoVectors = new Vector();
        dtoVectorsStripped = new Vector();
        if(dtoHashtable != null)
        {
        	//hashtable to vector
        	Enumeration en = dtoHashtable.elements();
        	// Hashtable enumeration order is unspecified, so rows do not come out in the order the
        	// members were read.
        	while (en.hasMoreElements())
        	{
        		PromotionProductDisplayer disp = (PromotionProductDisplayer) en.nextElement();
            
        		DeprecatedSellingCodeDTO sellingCodeDTO = disp.getSellingCodeDTO();
            
        		// Each row costs one product lookup by the selling code's product key. A row is
        		// kept when either the SKU or the product name matches the search.
        		DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());
        		String productSku = productDTO.getProductSku();
        		String productDesc = productDTO.getProductName();
            
        		// 0: exact, 1: starts with, 2: ends with, 3: contains
        		switch (selection)
        		{
        		// Exact match. For example, search "A12" keeps only a product whose SKU or name is
        		// exactly "A12".
        		case 0:
        		{
        			if (StringUtils.equals(productSku, search) || StringUtils.equals(productDesc, search))
        			{
        				dtoVectors.add(sellingCodeDTO);
	                  
        				dtoVectorsStripped.add(sellingCodeDTO);
        			}
        			break;
        		}
        		case 1:
        		{
        			if (StringUtils.startsWith(productSku, search) || StringUtils.startsWith(productDesc, search))
        			{
        				dtoVectors.add(sellingCodeDTO);
	                  
        				dtoVectorsStripped.add(sellingCodeDTO);
        			}
        			break;
        		}
        		case 2:
        		{
        			if (StringUtils.endsWith(productSku, search) || StringUtils.endsWith(productDesc, search))
        			{
        				dtoVectors.add(sellingCodeDTO);
	                  
        				dtoVectorsStripped.add(sellingCodeDTO);
        			}
        			break;
        		}
        		// Contains. For example, with search "MILK", a product with SKU "A12" and name
        		// "SEMI MILK 1L" matches through its name. Any selection outside 0 to 3 matches
        		// nothing, which ends in the no-match error.
        		case 3:
        		{
        			if (StringUtils.contains(productSku, search) || StringUtils.contains(productDesc, search))
        			{
        				dtoVectors.add(sellingCodeDTO);
	                  
        				dtoVectorsStripped.add(sellingCodeDTO);
        			}
        		}
        		}
        	} // End While.
        	SessionObject.store("dtoVectorsStripped", "PROMOTIONS_STORE", dtoVectorsStripped, request);
        	
        	// The whole filtered list goes in with the requested start and block size, and its
        	// full size as the total. For example, 23 matches give a total of 23 whichever page is
        	// asked for.
        	RecordBlock rb = new RecordBlock(dtoVectorsStripped, startRecord, blockSize, 0, dtoVectorsStripped.size());
        	return rb;
        }
        else
        {
        	return RecordBlock.EMPTY_BLOCK;
        }
    }
	
	/**
	 *
	 * <br>Methodname : process
	 * <br>Description : This is the process for the promotion products find control.
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Throwable
	 */
	@Override
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
	    // The same form is read both as the base find view and as the promotion view, so it must
	    // be a PromotionProductsFindView.
	    BaseFindView view = (BaseFindView)form;
	    PromotionProductsFindView ppfv = (PromotionProductsFindView)form;
		// This clears any error message left from an earlier request.
		ppfv.setErrorMessage("");
		String buttonForward = getButtonForward(view, request);
		// If a button such as print is pressed,
		if (buttonForward != null)
		{
			// preForward decides whether the button's forward may go ahead. If it refuses, the
			// input page is shown again.
			if (preForward(mapping, form, request, response, buttonForward))
			{
				return findForward(mapping, buttonForward);
			}
			else
			{
				return mapping.getInputForward();
			}
		}
		// If a forward from the tab bar is requested,
		else if (expectForwardFromTabBar() && (request.getParameter("forward") != null))
		{
			// This branch runs only when expectForwardFromTabBar is true and the request carries a
			// forward parameter. This class returns true and the display subclass returns false.
			return forwardFromTabBar(mapping, request);
		}
		else
		{
			int startRecord = getStartRecord(view, request);
		
			RecordBlock records = getCachedRecords(view, request, startRecord);
		
			startRecord = records.getStart();
		
			// If no records returned
			if (records.getRecords().size() == 0)
			{
				// An empty block records errors.noMatch against the search field and empties the
				// list with a total of 0, then returns to the input page instead of the normal
				// forward.
				ActionErrors errors = new ActionErrors();
				ActionError error = new ActionError("errors.noMatch");
				errors.add("search", error);
				saveErrors(request, errors);
            
				setHistory(request);
				setView(view, request);
            
				view.setList(new Vector());
				view.setTotalRecords("0");
            
				return mapping.getInputForward();
			}    
			else
			{
				// The block's own start and total size go to displayPage, not the start that was
				// requested.
				displayPage(view, request, records.getRecords(), records.getStart(), records.getTotalSize());
				setHistory(request);
				setView(view, request);
			}
		}
    
		// Only the non-empty path reaches this point. Subclasses choose the target by overriding
		// getForward.
		return getForward(mapping);
	}
	
	@Override
	protected String getButtonForward(BaseFindView view, HttpServletRequest request)
	{
		PromotionProductsFindView findView = (PromotionProductsFindView)view;
      
		if (log.isDebugEnabled())
		{
			log.debug("findView = " + findView);
			log.debug("findView.getSelectedButton() = " + findView.getSelectedButton());
		}
      
		// Print is recognised here, and every other button is left to the base class.
		if (findView.isPrintPressed())
		{
			if (log.isDebugEnabled())
			{
				log.debug("PRINT pressed");
			}
			return PRINT;
		}
      
		return super.getButtonForward(view, request);
	}

	@Override
	protected void setView(BaseFindView view, HttpServletRequest request) {
		// Base view setup runs first, and end-of-day values are then added on top of it.
		super.setView(view, request);
		PromotionDTO endOfDayReductionsDTO = (PromotionDTO) SessionObject.retrieve("END_OF_DAY_REDUCTIONS_DTO", 
	            "PROMOTIONS_STORE", request);
		// End-of-day reduction values are copied into the view only when that DTO is in the
		// session and the view is an end-of-day reductions find view (the promotion products
		// find view is not one).
		if (endOfDayReductionsDTO != null && view instanceof EndOfDayReductionsFindView) {
			EndOfDayReductionsRoutines.storeDTOInFindView(endOfDayReductionsDTO, (EndOfDayReductionsFindView) view, request);
		}
	  }

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectForwardFromTabBar()
	 */
	@Override
	public boolean expectForwardFromTabBar()
	{
		// Returning true lets process honour a forward parameter sent from the tab bar.
		return true;
	}
	
	protected boolean expectSaveButton() {
		  // To display a record
		  return true;
	  }
  
  
  
}
