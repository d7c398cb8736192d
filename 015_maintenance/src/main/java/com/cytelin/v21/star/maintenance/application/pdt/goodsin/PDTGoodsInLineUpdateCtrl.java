/*
 * Changes the received quantity of a goods-in line, found by product SKU, and of the delivery note
 * line it is linked to. process loads the goods-in header and delivery note from the keys in
 * PDTGoodsInLineView and checks that both belong to the current store. It updates each matching
 * line, saves the header and then the delivery note, and refills the view from the last matched
 * line.
 */
package com.cytelin.v21.star.maintenance.application.pdt.goodsin;

import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManagerHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager;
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
import com.itellium.jack.bo.BOException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDTGoodsInLineUpdateCtrl extends BaseCtrl
{
	public ActionForward process ( ActionMapping mapping,
	                               ActionForm form,
	                               HttpServletRequest request,
	                               HttpServletResponse response )
	                                                             throws Throwable
	{
		PDTGoodsInLineView view = (PDTGoodsInLineView) form;

		log.info( "In PDTGoodsInLineUpdateCtrl... updating goods in line" );

		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu( request );
		OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous
		        .get( "storeOu" );
		StrutsActionHelper.getStore( request );

		IUserContainer userContainer = getUserContainer( request );
		ApplicationUserServiceHome.create()
		        .fetchByLogonName( userContainer.getLogonDetails().getLogonName() );

		IDeliveryNoteManager deliveryManager = DeliveryNoteManagerHome
			.create();
		IGoodsInManager manager = GoodsInManagerHome.create();

		IGoodsInHeader goodsInHeader = manager.findByPrimaryKey( new SimplePrimaryKey( view.getGoodsInHeaderPrimaryKey() ) );
		
		IDeliveryNote deliveryNote = deliveryManager.findByPrimaryKey(new SimplePrimaryKey(view.getDeliveryPrimaryKey()) );
		List deliveryLines = deliveryNote.getDeliveryNoteLines();
		// If either record belongs to another store, the request stops before any line is changed.
		if (!storeOu.getPrimaryKey().equals(goodsInHeader.getOrguKey()) || !storeOu.getPrimaryKey().equals(deliveryNote.getOrgu()))
		{
			throw new BOException("Goods in header or delivery note not of this store: " + view.getGoodsInHeaderPrimaryKey());
		}
		
		log.info( "found goods in header: " + goodsInHeader );
		
		List lines = goodsInHeader.getGoodsInLines();

		log.info( "goods in lines: " + lines.size() );
		
		String productSku = view.getProductSku();
		IGoodsInLine line = null;
		IGoodsInLine matchedLine = null;
		
		// Every line whose SKU equals the view's SKU is updated, not just the first, and
		// matchedLine ends up as the last one.
		for (Iterator it = lines.iterator(); it.hasNext(); )
		{
			line = (IGoodsInLine) it.next();
			
			log.info( "comparing line sku: " + line.getProductSku() + " with query: " + productSku);
			
			if (line.getProductSku().equals(productSku))
			{
				log.info( "found matching line" );
				matchedLine = line;
				// Each match parses the quantity again; a value that is not a decimal string
				// throws NumberFormatException before anything is saved.
				line.setOutersReceived(new BigDecimal(view.getQtyReceived()));

				// also change the received quantity on the deliveryNoteLine
				for (Iterator delLineIterator = deliveryLines.iterator(); delLineIterator.hasNext();) 
				{
					IDeliveryNoteLine deliveryNoteLine = (IDeliveryNoteLine) delLineIterator.next();
					// The link is the delivery note line key that PDTGoodsInLineCtrl stored on the
					// goods-in line when it created it; delivery note lines with a different key
					// are left untouched.
					if(deliveryNoteLine.getPrimaryKey().equals(line.getDenlKey())) {
						deliveryNoteLine.setReceivedUnits(new BigDecimal(view.getQtyReceived()));
					}
				}
			}
		}
		
		// Both records are saved even when no line matched, in which case this request has changed
		// nothing in them.
		manager.save(goodsInHeader);
		deliveryManager.save(deliveryNote);
		
		// After the reset, the header key and SKU are put back so the screen stays on the same
		// line; resetView does not clear the delivery key.
		view.resetView();
		view.setGoodsInHeaderPrimaryKey(goodsInHeader.getPrimaryKey().getStringRepresentation());
		view.setProductSku(productSku);
		
		// With no match, the quantity and unit description stay null from the reset.
		if (matchedLine != null)
		{
			// Shows the stored quantity through BigDecimal.toString, so an entered "5.0" comes
			// back as "5.0".
			view.setQtyReceived(matchedLine.getOutersReceived().toString());
			view.setReceivedUnitDesc(matchedLine.getOuterUnitOfMeasure().getDescription());
		}
		
		return findForward( mapping, "Success" );
	}
}
