/*
 * Looks up the goods-in lines of one header whose product SKU equals the SKU entered in
 * PDTGoodsInLineSearchView, and hands them back on the same view for display. Matching is a plain,
 * case-sensitive equality test on each line in turn, and the matches keep the header's line order.
 */
package com.cytelin.v21.star.maintenance.application.pdt.goodsin;

import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManagerHome;
import com.cytelin.v21.star.domain.goodsin.GoodsInManagerHome;
import com.cytelin.v21.star.domain.goodsin.IGoodsInHeader;
import com.cytelin.v21.star.domain.goodsin.IGoodsInLine;
import com.cytelin.v21.star.domain.goodsin.IGoodsInManager;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDTGoodsInLineSearchCtrl extends BaseCtrl
{
	public ActionForward process ( ActionMapping mapping,
	                               ActionForm form,
	                               HttpServletRequest request,
	                               HttpServletResponse response )
	                                                             throws Throwable
	{
		PDTGoodsInLineSearchView view = (PDTGoodsInLineSearchView) form;

		log.info( "In PDTGoodsInLineSearchCtrl... searching goods in lines" );

		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu( request );
		OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous
		        .get( "storeOu" );
		StrutsActionHelper.getStore( request );

		IUserContainer userContainer = getUserContainer( request );
		ApplicationUserServiceHome.create()
		        .fetchByLogonName( userContainer.getLogonDetails().getLogonName() );

		DeliveryNoteManagerHome.create();

		IGoodsInManager manager = GoodsInManagerHome.create();

		// The header is fetched by the string key taken from the view.
		IGoodsInHeader goodsInHeader = manager.findByPrimaryKey( new SimplePrimaryKey( 
				view.getGoodsInHeaderPrimaryKey() ) );
		
		log.info( "found goods in header: " + goodsInHeader );
		
		List lines = goodsInHeader.getGoodsInLines();

		log.info( "goods in lines: " + lines.size() );
		
		ArrayList matchingLines = new ArrayList();

		for (Iterator it = lines.iterator(); it.hasNext(); )
		{
			IGoodsInLine line = (IGoodsInLine) it.next();
			
			log.info( "comparing line sku: " + line.getProductSku() + " with query: " + view.getProductSku() );
			
			// A null SKU in the view matches nothing, because equals(null) is false.
			if (line.getProductSku().equals(view.getProductSku()))
			{
				log.info( "found matching line" );
				matchingLines.add(line);
			}
		}
		
		// resetView must come before setLines, because it replaces lines with an empty list and
		// clears the header key and SKU; calling it afterwards would drop the results. For
		// example, two matching lines out of five leave the view holding just those two.
		view.resetView();
		view.setLines(matchingLines);
		
		return findForward( mapping, "Success" );
	}
}
