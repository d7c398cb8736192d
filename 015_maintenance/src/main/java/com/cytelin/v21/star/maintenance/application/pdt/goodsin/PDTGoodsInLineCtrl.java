/*
 * Adds one received product line to an existing goods-in header and its delivery note, in a single
 * request from the handheld goods-in screen. process loads both records by the keys in
 * PDTGoodsInLineView and checks that both belong to the current store. It then builds a new
 * delivery note line with createDeliveryNoteLineFromView and a new goods-in line with
 * updateGoodsInLineFromDisplayer. Both builders read the product SKU, received quantity and unit
 * description from the same view, and both pick the unit by matching its extended description. The
 * delivery note is saved first, and only then is the goods-in line linked to its delivery note
 * line and the header saved.
 */
package com.cytelin.v21.star.maintenance.application.pdt.goodsin;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteLineHome;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManagerHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager;
import com.cytelin.v21.star.domain.goodsin.GoodsInLineHome;
import com.cytelin.v21.star.domain.goodsin.GoodsInManagerHome;
import com.cytelin.v21.star.domain.goodsin.IGoodsInHeader;
import com.cytelin.v21.star.domain.goodsin.IGoodsInLine;
import com.cytelin.v21.star.domain.goodsin.IGoodsInManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDTGoodsInLineCtrl extends BaseCtrl
{
	public ActionForward process ( ActionMapping mapping,
	                               ActionForm form,
	                               HttpServletRequest request,
	                               HttpServletResponse response )
	                                                             throws Throwable
	{
		PDTGoodsInLineView view = (PDTGoodsInLineView) form;

		log.info( "In PDTGoodsInLineCtrl... creating line" );

		// The store organisational unit is taken from the "storeOu" entry of this map, and its
		// primary key is what the ownership check below compares against.
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu( request );
		OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous
		        .get( "storeOu" );
		// The store business entity drives the product, unit, currency and validation-code lookups
		// in both builder methods.
		IOrganisationalUnitBE storeBE = StrutsActionHelper.getStore( request );

		IUserContainer userContainer = getUserContainer( request );
		// Resolves the logged-in user so that createDeliveryNoteLineFromView can record them as
		// the amending user.
		ApplicationUserDTO user = ApplicationUserServiceHome.create()
		        .fetchByLogonName( userContainer.getLogonDetails().getLogonName() );

		IDeliveryNoteManager deliveryManager = DeliveryNoteManagerHome
			.create();
		IGoodsInManager manager = GoodsInManagerHome.create();

		// Both lookups wrap the plain string keys from the view in a SimplePrimaryKey.
		IGoodsInHeader goodsInHeader = manager.findByPrimaryKey( new SimplePrimaryKey( view.getGoodsInHeaderPrimaryKey() ) );
		IDeliveryNote deliveryNote = deliveryManager.findByPrimaryKey(new SimplePrimaryKey(view.getDeliveryPrimaryKey()) );

		List deliveryNoteLineCollection = deliveryNote.getDeliveryNoteLines();
		IDeliveryNoteLine deliveryNoteLine = null;

		IGoodsInLine goodsInLine = null;
		List goodsInLineCollection;

		// A missing goods-in header stops the request with a BOException before anything is
		// created or saved.
		if (goodsInHeader != null)
		{
			goodsInLineCollection = goodsInHeader.getGoodsInLines();
		}
		else
		{
			throw new BOException("Could not find goods in header: " + view.getGoodsInHeaderPrimaryKey() );
		}
		// Both the goods-in header and the delivery note must carry the current store's key; if
		// either differs, nothing is created.
		if (!storeOu.getPrimaryKey().equals(goodsInHeader.getOrguKey()) || !storeOu.getPrimaryKey().equals(deliveryNote.getOrgu()))
		{
			throw new BOException("Goods in header or delivery note not of this store: " + view.getGoodsInHeaderPrimaryKey());
		}

		deliveryNoteLine = DeliveryNoteLineHome.create();
		goodsInLine = GoodsInLineHome.create();

		int lineNumber = deliveryNoteLineCollection.size() + 1;

		// Add the stuff from the GUI onto the deliveryNoteLine.
		deliveryNoteLine = createDeliveryNoteLineFromView(storeBE, user,
		                                                  deliveryNote,
		                                                  deliveryNoteLine,
		                                                  view, lineNumber,
		                                                  request );

		// Add the stuff from the GUI onto the goodsInLine
		updateGoodsInLineFromDisplayer(goodsInHeader, goodsInLine, deliveryNoteLine, storeBE, view);

		// Appends to the list read from the note and sets it back before saving, so the note is
		// saved with all its old lines plus the new one.
		deliveryNoteLineCollection.add( deliveryNoteLine );
		deliveryNote.setDeliveryNoteLines( deliveryNoteLineCollection );
		deliveryManager.save(deliveryNote);

		// This runs after deliveryManager.save, so the goods-in line stores the delivery note
		// line's key as it stands after that save; PDTGoodsInLineUpdateCtrl later uses this key to
		// find the matching delivery note line.
		goodsInLine.setDenlKey( deliveryNoteLine.getPrimaryKey() );

		goodsInLineCollection.add( goodsInLine );
		goodsInHeader.setGoodsInLines( goodsInLineCollection );

		// The goods-in header is saved last, so if saving the delivery note threw, the goods-in
		// line is never written.
		manager.save( goodsInHeader );

		log.info( "saved goods in header" );
		
		// Clears the header key, SKU, quantity and unit description, but leaves the delivery key
		// in the view.
		view.resetView();

		return findForward( mapping, "Success" );
	}
	
	/**
	 * Fills a new goods-in line from the view. It must be called before the line is added to the
	 * header, because its line number is the header's current line count plus one.
	 */
	public static void updateGoodsInLineFromDisplayer (IGoodsInHeader goodsInHeader,
		                                            IGoodsInLine goodsInLine,
		                                            IDeliveryNoteLine deliveryNoteLine,
		                                            IOrganisationalUnitBE storeBE,
		                                            PDTGoodsInLineView view) throws BOException, RemoteException
	{
		// TODO Validation before here that the qty received is a valid number

		goodsInLine.setOutersReceived( new BigDecimal(view.getQtyReceived()) );

		IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();

		// Stock condition and stock category are looked up by fixed validation-code constants for
		// this store, and the status at the end of the method is set the same way.
		goodsInLine.setStockCondition(validationCodeService.getValidationCodeByConstant(280, storeBE, 2801));

		goodsInLine.setStockCategory(validationCodeService.getValidationCodeByConstant(260, storeBE, 2603));

		// Lines created here are marked as entered by hand, not by automatic goods-in.
		goodsInLine.setAutoGoodsIn(false);
		
		// A header with 3 lines gives line number 4; process adds the line to the header only
		// afterwards.
		goodsInLine.setLineNumber(goodsInHeader.getGoodsInLines().size()+1);
		goodsInLine.setProductSku( view.getProductSku() );
		// The product description is set to a fixed text, while the product name comes from the
		// product found below.
		goodsInLine.setProductDescription("todo");
		
		// The product is looked up by SKU and store; createDeliveryNoteLineFromView looks up the
		// same SKU separately.
		IProduct product = ProductServiceHome.create().findByProductCode(view.getProductSku(), storeBE);
		
		goodsInLine.setProduct(product);
		goodsInLine.setProductName(product.getName());
		goodsInLine.setDeliveryNoteLine(deliveryNoteLine);
		
		// Find the units whose description matches what is passed from the GUI
		Collection units = UnitsHelper.getAllAvailableUnits(product, storeBE.getPrimaryKey(), storeBE.getCompany().getPrimaryKey());
		// Every available unit is compared, so if several share the view's description the last
		// one wins; if none matches, the unit keys and inner quantity are left unset.
		for (Iterator unitIt = units.iterator(); unitIt.hasNext();)
        {
			CaseSizePrice csp = (CaseSizePrice) unitIt.next();
			// The comparison is a case-sensitive String.equals against the unit description chosen
			// in the GUI.
			if (csp.getExtendedDescription().equals(view.getReceivedUnitDesc()))
			{
				goodsInLine.setUnomKey(csp.getOuterUnitOfMeasure().getPrimaryKey());
				
				// Missing contents are stored as zero rather than left null.
				if (csp.getContents() != null)
				{
					goodsInLine.setInnerQuantity(csp.getContents());
				}
				else
				{
					goodsInLine.setInnerQuantity(new BigDecimal("0"));
				}
				
				// A unit without an inner unit of measure uses the outer unit key for the inner
				// key as well.
				if (csp.getInnerUnitOfMeasure() != null)
				{
					goodsInLine.setUnomInnerKey(csp.getInnerUnitOfMeasure().getPrimaryKey());
				}
				else
				{
					// setting to outers
					goodsInLine.setUnomInnerKey(goodsInLine.getUnomKey());
				}
				
			}
        }
		
		// The modified date is stamped on each call, but the created date is filled only when the
		// line has none yet, so an existing line keeps its original creation date.
		goodsInLine.setDateModified( new Date( System.currentTimeMillis() ) );
		if( goodsInLine.getDateCreated() == null )
		{
			goodsInLine.setDateCreated( goodsInLine.getDateModified() );
		}

		goodsInLine.setStatus(validationCodeService.getValidationCodeByConstant(776, storeBE, 77602));


	}
	

	/**
	 * Fills the given delivery note line from the view and returns that same instance. The fields
	 * set before the product lookup stay on the passed object even when the product is missing and
	 * the method throws.
	 */
	public static IDeliveryNoteLine createDeliveryNoteLineFromView(IOrganisationalUnitBE storeBE, ApplicationUserDTO user, IDeliveryNote deliveryNote,
	                                                              IDeliveryNoteLine deliveryNoteLine, PDTGoodsInLineView view, int lineNumber,
	                                                              HttpServletRequest request)
	        throws BOException, RemoteException
	{

		deliveryNoteLine.setDeliveryNote(new SimplePrimaryKey(view.getDeliveryPrimaryKey()));
		deliveryNoteLine.setLineNumber(lineNumber);
		// This is the default selection passed to the dropdown helper when the line status is
		// resolved below.
		String status = "VALC71004";

		// Default stockOwnType and stockOwnKey
		PrimaryKey examplePK = new SimplePrimaryKey("1");
		// Both stock owner fields get the same key, built from "1".
		deliveryNoteLine.setStockOwnType(examplePK);
		deliveryNoteLine.setStockOwnKey(examplePK);

		// The helper resolves a selection for validation group 704 with the given default; if it
		// returns null, the accounting method is left unset.
		DeprecatedValidationCodeDTO accountMethodValcDTO = AdviceNoteHelper.fetchDropdownSelection(704, "VALC70401", request);
		if (accountMethodValcDTO != null) {
			deliveryNoteLine.setAccountingMethod(accountMethodValcDTO.getPrimaryKey());
		}

		IProduct product = ProductManagerHome.create().findByProductCode(view.getProductSku(), storeBE);
		if (product != null) {
			deliveryNoteLine.setProduct(product.getPrimaryKey());

			// The resolved dropdown selection is turned into a full validation code by its primary
			// key before it is set as the line status.
			DeprecatedValidationCodeDTO valcDTO = AdviceNoteHelper.fetchDropdownSelection(710, status, request);
			IValidationCode deliveryNoteLineStatus = ValidationCodeServiceHome.create().findByPrimaryKey
					(valcDTO.getPrimaryKey());
			deliveryNoteLine.setStatus(deliveryNoteLineStatus);

			// The supplier is copied from the parent delivery note.
			deliveryNoteLine.setSupplier(deliveryNote.getSupplier());

			// The cost price starts at zero and is replaced only when a unit matches the view's
			// description, so an unmatched unit description leaves the line with a cost of 0.00.
			deliveryNoteLine.setCostPrice( new BigDecimal( "0.00" ) );
			deliveryNoteLine.setDateCreated( new Date( System.currentTimeMillis() ) );
			// Parsed with BigDecimal, so a quantity that is not a decimal number string throws
			// NumberFormatException and no line is returned.
			deliveryNoteLine.setReceivedUnits( new BigDecimal(view.getQtyReceived()) );
			deliveryNoteLine.setAmendedBy( user.getPrimaryKey());
			// The currency follows the store, not the supplier.
			deliveryNoteLine.setCurrency( storeBE.getCurrency().getPrimaryKey());

			// Find the units whose description matches what is passed from the GUI
			Collection units = UnitsHelper.getAllAvailableUnits(product, storeBE.getPrimaryKey(), storeBE.getCompany().getPrimaryKey());
			// Uses the same matching rule as updateGoodsInLineFromDisplayer: exact equality on the
			// extended description, and the last match wins.
			for (Iterator unitIt = units.iterator(); unitIt.hasNext();)
			{
				CaseSizePrice csp = (CaseSizePrice) unitIt.next();
				if (csp.getExtendedDescription().equals(view.getReceivedUnitDesc()))
				{
					deliveryNoteLine.setCostPrice(csp.getCostPrice());

					// Contents and the inner unit below follow the same defaults as on the
					// goods-in line: zero for missing contents, and the outer key for a missing
					// inner unit.
					deliveryNoteLine.setOuterUnitOfMeasureKey(csp.getOuterUnitOfMeasure().getPrimaryKey());

					if (csp.getContents() != null)
					{
						deliveryNoteLine.setContents(csp.getContents());
					}
					else
					{
						deliveryNoteLine.setContents(new BigDecimal("0"));
					}

					if (csp.getInnerUnitOfMeasure() != null)
					{
						deliveryNoteLine.setInnerUnitOfMeasureKey(csp.getInnerUnitOfMeasure().getPrimaryKey());
					}
					else
					{
						// setting to outers
						deliveryNoteLine.setInnerUnitOfMeasureKey(deliveryNoteLine.getOuterUnitOfMeasureKey());
					}

				}
			}

			return deliveryNoteLine;

		} else {
			throw new BOException("Could not find product: " + view.getProductSku() );
		}
	}

}
