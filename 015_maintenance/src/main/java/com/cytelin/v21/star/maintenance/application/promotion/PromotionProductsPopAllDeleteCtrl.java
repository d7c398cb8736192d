/*
 * Applies the product list's header check box to every cached row. The checked request parameter
 * sets both the header state on the view and the action on each selling code in the session's
 * promotionsDTOs table. The table is then stored back, and the request forwards to the maintenance
 * page chosen by the promotion's internal type.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.PromotionsHelper;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/******************************************************************************
** PromotionProductsPopAllDeleteCtrl.java
**
** Description:
** This control sets the action of all products in the products list
** according to the header check box.
*******************************************************************************/
public class PromotionProductsPopAllDeleteCtrl extends BaseCtrl 
{

	/* 
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable 
	{
		PromotionProductsFindView ppfView = (PromotionProductsFindView)form;	
		Hashtable dtoHashtable = (Hashtable)SessionObject.retrieve("promotionsDTOs", "PROMOTIONS_STORE", request);
		String checked = request.getParameter("checked");
		boolean checkedFlag = false;
		
		// Only the exact string "true" checks the header and gives every row action 1. Any other
		// value clears the header and gives action 0.
		if(checked.equals("true"))
		{
			checkedFlag = true;
			ppfView.setHeaderChecked("checked");
		}
		else
		{
			ppfView.setHeaderChecked("");			
		}
		
		// With no cached table, no row is marked, but the null value is still stored back under
		// promotionsDTOs below.
		if(dtoHashtable != null)
		{
			Enumeration en = dtoHashtable.elements();
			
			while(en.hasMoreElements())
			{
				DeprecatedSellingCodeDTO selcDTO = (DeprecatedSellingCodeDTO)en.nextElement();
				
				if(checkedFlag)
				{
					// Null entries in the table are skipped, so only existing selling codes get
					// the new action.
					if (selcDTO != null)
					{
						selcDTO.setAction(1);
					}
				}
				else 
				{
					if (selcDTO != null)
					{
						selcDTO.setAction(0);
					}
				}
			}
		}
		
		SessionObject.store("promotionsDTOs", "PROMOTIONS_STORE", dtoHashtable, request);

		// PROMOTION_DATA and its promotion must be in the session, because the forward key is read
		// from the promotion's internal type without null checks.
		PromotionData promoData = (PromotionData)SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE" , request);
		
		// forward to the promotions maintenance page
		return findForward(mapping, PromotionsHelper.getPromotionTypeMappingKey(promoData.getPromotion().getInternalPromoType()));
	}
}
