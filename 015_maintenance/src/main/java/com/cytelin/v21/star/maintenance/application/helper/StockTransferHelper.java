package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteHome;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteLineHome;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManagerHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.domain.dispatch.DispatchNoteHome;
import com.cytelin.v21.star.domain.dispatch.DispatchNoteLineHome;
import com.cytelin.v21.star.domain.dispatch.DispatchNoteManagerHome;
import com.cytelin.v21.star.domain.dispatch.IDispatchNote;
import com.cytelin.v21.star.domain.dispatch.IDispatchNoteLine;
import com.cytelin.v21.star.domain.dispatch.IDispatchNoteManager;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.reason.IReasonType;
import com.cytelin.v21.star.domain.reason.ReasonManagerHome;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.domain.stockupdate.ICategoryChangeMovement;
import com.cytelin.v21.star.domain.stockupdate.IDispatchNoteMovement;
import com.cytelin.v21.star.domain.stockupdate.StockMovementRequestHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.stockadjustment.DropdownEntry;
import com.cytelin.v21.star.maintenance.application.stocktransferout.DispatchStockUpdater;
import com.cytelin.v21.star.maintenance.application.stocktransferout.StockTransferFindLineDisplayer;
import com.cytelin.v21.star.maintenance.application.stocktransferout.StockTransferLineDisplayer;
import com.cytelin.v21.star.maintenance.application.stocktransferout.StockTransferOutView;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.reason.IReasonService;
import com.cytelin.v21.star.maintenance.service.reason.IReasonTypeService;
import com.cytelin.v21.star.maintenance.service.reason.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reason.ReasonTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

public final class StockTransferHelper {

	// prevent instantiation
	private StockTransferHelper() {}

	private static ILog log = LogFactory.getLog(StockTransferHelper.class);

	/**
	 * These codes are compared with view.getStatus(). Their digits match the constants checked
	 * elsewhere, for example valcCancelled with 70205.
	 */
	public static String valcInProgress = "VALC70202";
	public static String valcAwaitingDispatch = "VALC70203";
	public static String valcDispatched = "VALC70204";
	public static String valcCancelled = "VALC70205";
    private static Object sync = new Object();
    private static List reasonList = null;

    /**
     * Sets the common convenience fields in the view.
     * @param view
     * @param request
     * @param messageResources
     * @throws BOException
     * @throws RemoteException
     */
	public static void setConvenienceFields(StockTransferOutView view, HttpServletRequest request, MessageResources messageResources) throws BOException, RemoteException {
		// The company must be loaded before the validation codes, because every lookup below is
		// scoped to it. Any code that cannot be loaded stops the view set-up with a BOException.
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
		view.setStoreOu((OrganisationalUnitDTO) ous.get("storeOu"));
		view.setCompanyOu((OrganisationalUnitDTO) ous.get("companyOu"));
		view.setStoreBE(StrutsActionHelper.getStore(request));
		view.setCompanyBE(view.getStoreBE().getCompany());

		if (view.getCompanyBE() == null) {
			throw new BOException("Could not load company for store:" + view.getStoreBE().getCode());
		}
		IUserContainer userContainer = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		ApplicationUserDTO user = ApplicationUserServiceHome.create().fetchByLogonName(userContainer.getLogonDetails().getLogonName());
		IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();

		IValidationCode methodRaisedValc = validationCodeService.getValidationCodeByConstant(715, view.getCompanyBE(), 71502);
		if (methodRaisedValc == null) {
			throw new BOException("Could not load validation code: ISchemaConstants.VALC_DISN_METHOD_RAISED_MAN_STORE");
		}
		view.setMethodRaisedValc(methodRaisedValc);
		IValidationCode accountingMethodValc = validationCodeService.getValidationCodeByConstant(704, view.getCompanyBE(), 70401);
		if (accountingMethodValc == null) {
			throw new BOException("Could not load validation code: ISchemaConstants.VALC_STOCK_ACCOUNT_METHOD_QUANTITY");
		}
		view.setAccountingMethodValc(accountingMethodValc);
		// line status
		IValidationCode dnLineStatusInProgressValc = validationCodeService.getValidationCodeByConstant(703, view.getCompanyBE(), 70301);
		if (dnLineStatusInProgressValc == null) {
			throw new BOException("Could not load dispatchNoteLine status validation code: VALC_DISPATCH_NOTE_LINE_STATUS_NEW");
		}
		IValidationCode dnLineStatusAwaitingDispatchValc = validationCodeService.getValidationCodeByConstant(703, view.getCompanyBE(), 70303);
		if (dnLineStatusAwaitingDispatchValc == null) {
			throw new BOException("Could not load dispatchNoteLine status validation code: VALC_DISPATCH_NOTE_LINE_STATUS_READY");
		}
		IValidationCode dnLineStatusDispatchValc = validationCodeService.getValidationCodeByConstant(703, view.getCompanyBE(), 70304);
		if (dnLineStatusDispatchValc == null) {
			throw new BOException("Could not load dispatchNoteLine status validation code: VALC_DISPATCH_NOTE_LINE_STATUS_DISPATCHED");
		}
		IValidationCode dnLineStatusCancelledValc = validationCodeService.getValidationCodeByConstant(703, view.getCompanyBE(), 70305);
		if (dnLineStatusCancelledValc == null) {
			throw new BOException("Could not load dispatchNoteLine status validation code: VALC_DISPATCH_NOTE_LINE_STATUS_CANCELLED");
		}


		view.setDnlInProgressValc(dnLineStatusInProgressValc);
		view.setDnlAwaitingDispatchValc(dnLineStatusAwaitingDispatchValc);
		view.setDnlDispatchedValc(dnLineStatusDispatchValc);
		view.setDnlCancelledValc(dnLineStatusCancelledValc);
		view.setApplicationUser(user);
		view.setResources(messageResources);
	}

	/**
	 * Creates a StockTransferFindLineDisplayer for a DispatchNote.
	 * @param dispatchNote
	 * @return StockTransferFindLineDisplayer
	 * @throws BOException
	 */
	public static StockTransferFindLineDisplayer createFindDisplayer(IDispatchNote dispatchNote) throws BOException {
		StockTransferFindLineDisplayer newDisplayer = new StockTransferFindLineDisplayer();
		newDisplayer.setTransferNumber(dispatchNote.getNumber());
		newDisplayer.setToCode(dispatchNote.getOrgUnitTo().getCode());
		newDisplayer.setToName(dispatchNote.getOrgUnitTo().getName());
		newDisplayer.setDateCreated(dispatchNote.getDateCreated());
		newDisplayer.setDateDispatched(dispatchNote.getActualDispatchDate());
		newDisplayer.setStatus(dispatchNote.getStatus().getDescription());
		// A cancelled note (70205) cannot be printed.
		if (dispatchNote.getStatus().getConstant() == 70205) {
			newDisplayer.setCanPrint(false);
		} else {
			newDisplayer.setCanPrint(true);
		}
		// This is the sum of unit cost times quantity dispatched over lines that are not cancelled
		// (70305). Lines with a null cost or quantity are skipped. For example, 2.50×4 plus 1.25×2
		// gives 12.50.
		BigDecimal stockTransferValue = new BigDecimal("0");
		// calculate the ext value for all lines that are not cancelled
		if (dispatchNote.getDispatchNoteLines() != null && dispatchNote.getDispatchNoteLines().size() > 0) {
			Iterator dispatchNoteLinesIt = dispatchNote.getDispatchNoteLines().iterator();
			IDispatchNoteLine dispatchNoteLine = null;
			while (dispatchNoteLinesIt != null && dispatchNoteLinesIt.hasNext()) {
				dispatchNoteLine = (IDispatchNoteLine) dispatchNoteLinesIt.next();
				// unit cost can be null
				if ( dispatchNoteLine.getUnitCost() != null && dispatchNoteLine.getQtyDispatched() != null && dispatchNoteLine.getStatus().getConstant() != 70305) {
					stockTransferValue = stockTransferValue.add(dispatchNoteLine.getUnitCost().multiply(dispatchNoteLine.getQtyDispatched()));
				}
			}
		}
		newDisplayer.setStockTransferValue(stockTransferValue);
		return newDisplayer;
	}

	/**
	 * @param rb
	 * @return Collection
	 * @throws BOException
	 */
	public static Collection addRecordBlock(RecordBlock rb) throws BOException {
		Collection displayers = new ArrayList();
		// A null or empty block gives an empty collection.
		if (rb != null &&  rb.getSize() > 0) {
			Iterator dispatchNotesIt = rb.getRecords().iterator();
			while (dispatchNotesIt.hasNext()) {
				IDispatchNote dispatchNote = (IDispatchNote) dispatchNotesIt.next();
				displayers.add(createFindDisplayer(dispatchNote));
			}
		}
		return displayers;

	}

	/**
	 * @param view
	 * @param messageResources
	 * @param product
	 * @return StockTransferLineDisplayer
	 * @throws RemoteException
	 * @throws BOException
	 */
	private static StockTransferLineDisplayer createDisplayer(StockTransferOutView view, MessageResources messageResources, IProduct product, CaseSizePrice csp, String quantity) throws RemoteException, BOException {
		StockTransferLineDisplayer newDisplayer = new StockTransferLineDisplayer();
		newDisplayer.setDisabled(view.isReadOnlyMode());
		newDisplayer.setProduct(product);
		newDisplayer.setProductCode(product.getCode());
		if (product.getPackSize() != null) {
			newDisplayer.setPackSize(product.getPackSize());
		} else if (messageResources != null) {
			newDisplayer.setPackSize(messageResources.getMessage("application.unknown"));
		}

		// A null or blank quantity becomes "1".
		if (quantity == null || quantity.trim().length() == 0) {
			quantity = "1"; // default to 1
		}
		newDisplayer.setTransferQty(quantity);

		//get the caseSizePrice entries for the list of units for this product
		newDisplayer.setUnits(UnitsHelper.getAllAvailableUnits(product, view.getStoreBE().getPrimaryKey(), view.getCompanyBE().getPrimaryKey()));

		// A null csp means a manual new line, which takes the product's default reporting unit and
		// its cost. A supplied csp restores the unit and cost stored on an existing line.
		if (csp == null) {// if csp is null, then we are creating manually, and need to set to default unit
			CaseSizePrice caseSizePrice = UnitsHelper.getDefaultReportingUnitContainer(newDisplayer.getUnits());
			if (caseSizePrice == null) {
				throw new BOException("Could not find CaseSizePrice for product" + newDisplayer.getProductCode());
			}
			newDisplayer.setSelectedUnit(caseSizePrice);
			newDisplayer.setUnitCost(caseSizePrice.getCostPrice());
		} else {// otherwise if csp supplied, then we must be EDITING an existing line that is being retrieved from storage.
			newDisplayer.setSelectedUnit(csp);
			newDisplayer.setUnitCost(csp.getCostPrice());
		}

		/** sets a reason on the displayer based on the default reason code */
		newDisplayer.setReasonList(getReasonList(newDisplayer.getProduct().getOrgUnit(), 28, false));
		boolean reasonFound = false;
		if (newDisplayer.getReasonList() != null && newDisplayer.getReasonList().size() > 0) {
			Iterator reasonIt = newDisplayer.getReasonList().iterator();
			// Each entry is loaded through ReasonManagerHome, and the reason whose code equals the
			// view's default reason is set on the line. If none matches, the line's reason stays
			// unset.
			while (reasonIt.hasNext() && !reasonFound) {
				if (reasonIt != null && reasonIt.hasNext()) {
					DropdownEntry dropdownEntry = (DropdownEntry) reasonIt.next();
					IReason reason = ReasonManagerHome.create().findByPrimaryKey(view.getCompanyBE(), dropdownEntry.getPrimaryKey());
					if (reason.getCode().equals(view.getDefaultReason())) {
						newDisplayer.setReason(reason);
					}
				}
			}
		}

		// Line numbers depend on the current list size, so the view's list must be set before
		// displayers are added. For example, a list of 3 lines gives the new line number 4.
		newDisplayer.setLineNumber(view.getList().size() + 1);  // set index to be 1 greater than size of list
		// The display sequence starts equal to the line number.
		newDisplayer.setDisplaySequence(view.getList().size() + 1);  // set index to be 1 greater than size of list
		return newDisplayer;
	}
	
	/**
	 * @param view
	 * @param messageResources
	 * @param product
	 * @return StockTransferLineDisplayer
	 * @throws RemoteException
	 * @throws BOException
	 */
	public static StockTransferLineDisplayer createNewDisplayer(StockTransferOutView view, MessageResources messageResources, IProduct product, CaseSizePrice csp, String quantity) throws RemoteException, BOException {
		StockTransferLineDisplayer newDisplayer = createDisplayer(view, messageResources, product, csp, quantity);
		newDisplayer.setLineStatusValc(view.getDnlInProgressValc()); // in progress
		return newDisplayer;
	}
	
	/**
	 * @param view
	 * @param dispatchNoteLine
	 * @return StockTransferLineDisplayer
	 * @throws RemoteException
	 * @throws BOException
	 */
	public static StockTransferLineDisplayer createDisplayerFromDispatchNote(StockTransferOutView view, IDispatchNoteLine dispatchNoteLine) throws RemoteException, BOException {
		IProduct product = ProductManagerHome.create().findByPrimaryKey(dispatchNoteLine.getProdKey(), view.getStoreBE());
		CaseSizePrice csp = new CaseSizePrice(dispatchNoteLine.getUnitOfMeasure(), dispatchNoteLine.getQtyContents(), dispatchNoteLine.getContentsUnit(), dispatchNoteLine.getUnitCost());
		StockTransferLineDisplayer newDisplayer = createDisplayer(view, null, product, csp, dispatchNoteLine.getQtyDispatched().toString());
		//this needs to be the quantity in stock units, so we cannot use the qtyDispatched value off the dispatchNote line
		newDisplayer.setOrginalTransferQty(UnitsHelper.getStockQuantity(newDisplayer.getSelectedUnit(), newDisplayer.getProduct(), dispatchNoteLine.getQtyDispatched()));
		newDisplayer.setDispatchNoteLine(dispatchNoteLine);
		newDisplayer.setDispatchNoteLineId(dispatchNoteLine.getPrimaryKey());
		newDisplayer.setLineStatusValc(dispatchNoteLine.getStatus());

		/** set the reason via the reason key */
		IReason reason = ReasonManagerHome.create().findByPrimaryKey(view.getCompanyBE(), dispatchNoteLine.getResnKey());
		if (reason == null) {
			throw new BOException("Could not load reason: " + view.getDefaultReason());
		}
		newDisplayer.setReason(reason);
		// Cancelled lines are loaded as deleted and disabled, so they are left out of totals and
		// cannot be edited.
		if (dispatchNoteLine.getStatus().getConstant() == 70305) {
			newDisplayer.setDisabled(true);
			newDisplayer.setDeleted(true);
		}
		return newDisplayer;
	}


	public static StockTransferFindLineDisplayer findFindDisplayerByTransferNo(String transferNo, Collection displayers) {
		StockTransferFindLineDisplayer selectedDisplayer = null;
		Iterator displayersIt = displayers.iterator();
		boolean found = false;
		// When nothing matches, this returns the last displayer visited, not null. Null comes back
		// only for an empty collection.
		while (!found && displayersIt.hasNext()) {
			selectedDisplayer = (StockTransferFindLineDisplayer) displayersIt.next();
			if (transferNo.trim().equals(String.valueOf(selectedDisplayer.getTransferNumber()))) {
				found = true;
			}
		}
		return selectedDisplayer;
	}

	/**
	 * @param lineNo
	 * @param displayers
	 * @return StockTransferLineDisplayer
	 */
	public static StockTransferLineDisplayer findDisplayerByLineNo(String lineNo, Collection displayers) {
		StockTransferLineDisplayer selectedDisplayer = null;
		Iterator displayersIt = displayers.iterator();
		boolean found = false;
		// When nothing matches, this returns the last displayer visited, not null. Null comes back
		// only for an empty collection. lineNo must not be null.
		while (!found && displayersIt.hasNext()) {
			selectedDisplayer = (StockTransferLineDisplayer) displayersIt.next();
			if (lineNo.trim().equals(String.valueOf(selectedDisplayer.getLineNumber()))) {
				found = true;
			}
		}
		return selectedDisplayer;
	}

	/**
	 * @return convenience method that returns true if there is a line with an sku equal to productSku
	 * which is not a substitute item.
	 */
	public static boolean isDuplicateProduct(Collection c, String productSku) {
		Iterator displayersIt = c.iterator();
		StockTransferLineDisplayer displayer = null;
		while (displayersIt.hasNext()) {
			displayer = (StockTransferLineDisplayer) displayersIt.next();
			// Substitute lines with the same code never count as duplicates. productSku must not
			// be null.
			if (productSku.equals(displayer.getProductCode())) {
			   if (displayer.isSubstituteItem()) {
				// If this item is a substitute, then we allow duplicates of the same item
				} else {
					// if we found a duplicate which is not a substitute item, return true
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns all duplicates of the product
	 *
	 * @param storeOu
	 * @param advicNoteLineCollection
	 * @param productSku
	 * @return Collection
	 */
	public static Collection getDuplicates(IOrganisationalUnitBE storeOu, Collection advicNoteLineCollection,
			String productSku) {
		
		
		// A line also counts when its code is the unknown item form of the sku. For example, store
		// "123" and sku "456" matches both "456" and "1239456".
		String prefix = getUnknownItemPrefix(storeOu.getCode());
		String unknownItemSKU = prefix + productSku;
		
		Iterator adviceNoteLineIt = advicNoteLineCollection.iterator();
		Collection duplicates = new ArrayList();
		StockTransferLineDisplayer displayer = null;
		while (adviceNoteLineIt.hasNext()) {
			displayer = (StockTransferLineDisplayer) adviceNoteLineIt.next();
			if (productSku.equals(displayer.getProductCode()) || unknownItemSKU.equals(displayer.getProductCode())) {
				if (displayer.isSubstituteItem()) {
					// Item is substitute Continue
				} else {
					// item is duplicate 
					duplicates.add(displayer);
				}
			}
		}
		return duplicates;
	}

	public static boolean isSubstituteProduct(Collection adviceNoteDisplayersCollection, String productSku, int lineNo) {
		Iterator adviceNoteLinesIt = adviceNoteDisplayersCollection.iterator();
		boolean isSubstitute = false;
		StockTransferLineDisplayer displayer = null;
		while (adviceNoteLinesIt.hasNext()) {
			displayer = (StockTransferLineDisplayer) adviceNoteLinesIt.next();
			if (productSku.equals(displayer.getProductCode())) {
				// Both the code and the line number must match. When no line matches, the result
				// is false.
				if (lineNo == displayer.getLineNumber()) {
					isSubstitute = displayer.isSubstituteItem();
					break;
				}
			}
		}
		return isSubstitute;
	}
	
	public static boolean isUknownItem(Collection c, int lineNo) {
		Iterator displayersIt = c.iterator();
		boolean isUknown = false;
		StockTransferLineDisplayer displayer = null;
		while (displayersIt.hasNext()) {
			displayer = (StockTransferLineDisplayer) displayersIt.next();
			// When no line has this number, the result is false.
			if (lineNo == displayer.getLineNumber()) {
				isUknown = displayer.isUnknownProduct();
				break;
			}
		}
		return isUknown;
	}

	/**
	 * @param storeCode
	 * @return the prefix that gets added to a store code to form the sku.
	 */
	public static String getUnknownItemPrefix(String storeCode) {
		// For example, store code "123" gives the prefix "1239".
		return storeCode + "9";
	}
	
	/**
	 * Save a dispatchNote and all the accompanying dispatchNoteLines in one transaction, together with
	 * the stock movements and, unless cancelled, the delivery note.
	 * @param view
	 * @param request
	 * @throws RemoteException
	 * @throws BOException
	 * @throws PersistenceException
	 */
	public static void saveDispatchNote(StockTransferOutView view, HttpServletRequest request) throws
	RemoteException, BOException, PersistenceException {

			// The note, its lines, the stock movements and any delivery note all go through the
			// same transaction context, so they are saved together.
			ITransactionPatternBody txnBody = new TransactionContextPatternBody(new StockTransferHelper()) {

				public Object invoke(ITransactionContext transaction)
					throws PersistenceException, BOException, RemoteException {

					IDispatchNoteManager dispatchNoteManager = DispatchNoteManagerHome.create();
					view.setDispatchNote(prepareDispatchNoteForSave(view));
					// The movements are built after the prepared note is stored on the view.
					// prepareStockUpdaters throws when the view has no note, and it reads the
					// note's primary key to tell a new note from an existing one.
					dispatchNoteManager.save(transaction, view.getDispatchNote(), createStockMovementsList(view, request));
					// Read the status only after prepareDispatchNoteForSave has run, because that
					// step switches the note to cancelled when every line is cancelled. In that
					// case no delivery note is created. createDeliveryNoteFromDispatchNote itself
					// also acts only on constant 70204.
					if (view.getDispatchNote().getStatus().getConstant() != 70205) {
						createDeliveryNoteFromDispatchNote(transaction, view);
					}
					return null;
				}
			};

			TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/**
	 * Sets the DispatchNote to a status cancelled and saves it with the resulting stock movements.
	 * @param view
	 * @param request
	 * @throws BOException 
	 * @throws RemoteException 
	 */
	public static void deleteDispatchNote(StockTransferOutView view, HttpServletRequest request) throws RemoteException, BOException {
		// Only a note that has already been saved, with a primary key, can be cancelled.
		if (view.getDispatchNote() == null  || view.getDispatchNote().getPrimaryKey() == null) {
			throw new BOException("No dispatch note to cancel");
		}
		IValidationCode validationCodeCancelled = NewValidationCodeManagerHome.create().getValidationCodeByConstant(702, view.getCompanyBE(), 70205);
		if (validationCodeCancelled != null) {
			view.getDispatchNote().setStatus(validationCodeCancelled);
			// The view status is set to the cancelled code so that prepareStockUpdaters takes its
			// cancel branch. That branch returns held stock only when the saved status was 70203
			// or 70202.
			view.setStatus(validationCodeCancelled.getCode());
			// This save is made without a transaction context, unlike saveDispatchNote.
			DispatchNoteManagerHome.create().save(view.getDispatchNote(), createStockMovementsList(view, request));
		} else {
			throw new BOException("Could not load validation code: ISchemaConstants.VALC_DISPATCH_NOTE_STATUS_CANCELLED");
		}

	}

	/**
	 * Copy over the details from the view to the DispatchNote for saving to the database.
	 * @param view
	 * @return the DispatchNote ready for database persistence.
	 * @throws BOException
	 */
	private static IDispatchNote prepareDispatchNoteForSave(StockTransferOutView view) throws BOException {    
		try {
			Date now = new Date(System.currentTimeMillis());
			IDispatchNote dispatchNote = null;
			if (view.getDispatchNote() != null) {
				dispatchNote = view.getDispatchNote();
			} else {
				dispatchNote = DispatchNoteHome.create();
				//this is a DB function that increments the number for the new note. This is retrieved from the database.
				view.setTransferNumber(DispatchNoteManagerHome.create().getNextDispatchTransferNoteNumber(view.getStoreBE().getCode(), view.getStoreBE().getPrimaryKey()));
				//set nulls for mandatory columns that we have no information for yet
				dispatchNote.setSuppKey(null);
				dispatchNote.setDateRaised(null);
				dispatchNote.setInternal(true);
				dispatchNote.setExpectedStartDate(null);
				dispatchNote.setExpectedFinishDate(null);
				dispatchNote.setPrgpKey(null);
				dispatchNote.setPrgpToKey(null);
				dispatchNote.setLocnKey(null);
				dispatchNote.setLocnToKey(null);
				dispatchNote.setDiscountPc(null);
				dispatchNote.setPostagePaid(false);
				dispatchNote.setCollectionNumber(null);
				dispatchNote.setCollectedBy(null);

				dispatchNote.setNumber(view.getTransferNumber());
				dispatchNote.setOrgUnitFrom(view.getStoreBE());
				dispatchNote.setIdOrguTo(view.getDestinationStorePk());
				dispatchNote.setAddrKey(view.getAddressPk());

				// set the created date, this does not change
				dispatchNote.setDateCreated(view.getDateCreated());
				// was counted is always set to true
				dispatchNote.setWasCounted(true);
			}

			// the status can change so need to set this on every save
			DeprecatedValidationCodeDTO valcStatusDTO = ValidationCodeServiceHome.create().find(702, view.getCompanyBE().getPrimaryKey(), view.getStatus());
			if (valcStatusDTO == null) {
				throw new BOException("Could not load validation code: " + view.getStatus());
			}
			IValidationCode validationCodeStatus = NewValidationCodeManagerHome.create().findByPrimaryKey(valcStatusDTO.getPrimaryKey());
			if (validationCodeStatus == null) {
				throw new BOException("Could not load validation code: " + view.getStatus());
			}
			dispatchNote.setStatus(validationCodeStatus);

			// set the dispatch date once the note is dispatched
			if (validationCodeStatus.getConstant() == 70204) {
				dispatchNote.setActualDispatchDate(now);
			}
			dispatchNote.setInstructions(view.getNotes());//always needs setting
			dispatchNote.setMethodRaised(view.getMethodRaisedValc());

			// Default the reason
			if (view.getDefaultReason() != null) {
					IReason reason = ReasonManagerHome.create().findByReasonCode(view.getCompanyBE(), 28, view.getDefaultReason());
				if (reason == null) {
					throw new BOException("Could not load reason: " + view.getDefaultReason());
				}
				dispatchNote.setResnKey(reason.getPrimaryKey());
			}
			dispatchNote.setDispatchNoteLines(prepareDispatchNoteLinesFromViewForSave(view, dispatchNote, validationCodeStatus, now));
			return dispatchNote;
		} catch (PersistenceException pe) {
			throw new BOException(pe);
		} catch (RemoteException re) {
			throw new BOException(re);
		}
	}

	/**
	 * Copy over the details from the displayers(view) to the DispatchNote lines for saving to the database.
	 * @param view
	 * @return the List of dispatchNoteLines ready for database persisitence.
	 * @throws BOException
	 * @throws RemoteException
	 */
	private static List prepareDispatchNoteLinesFromViewForSave(StockTransferOutView view, IDispatchNote dispatchNote, IValidationCode dispatchNoteStatusValidationCode,  Date now) throws BOException, RemoteException {
		List dispatchNoteLinesCollection = new ArrayList();
		// This starts as true, so a note with no lines at all also ends up cancelled by the check
		// below. For example, saving an empty list sets the note status to 70205.
		boolean allLinesCancelled = true; //assume all true unless we find one that is not cancelled.
		IDispatchNoteLine dispatchNoteLine = null;
		StockTransferLineDisplayer stockTransferLine = null;

		if (view.getList() != null && view.getList().size() > 0) {

		Iterator listIt =  view.getList().iterator();
			IValidationCode validationCodeSaleable = NewValidationCodeManagerHome.create().getValidationCodeByConstant(260, view.getCompanyBE(), 2603);
			if (validationCodeSaleable == null) {
				throw new BOException("Could not load validation code: VALC_STOCK_CATEGORY_SALEABLE");
			}
			IValidationCode validationCodePristine = NewValidationCodeManagerHome.create().getValidationCodeByConstant(280, view.getCompanyBE(), 2801);
			if (validationCodePristine == null) {
				throw new BOException("Could not load validation code: VALC_STOCK_CONDITION_PRISTINE");
			}
			while (listIt.hasNext()) {
				 stockTransferLine = (StockTransferLineDisplayer) listIt.next();
				 //if there is an existing dispatchNoteLine for this line, we have to set this properties onto it
			 	//in order to preserve the integrity of the API. Otherwise we will create a fresh dispatchNoteLine
				if (stockTransferLine.getDispatchNoteLine() != null) {
					dispatchNoteLine = stockTransferLine.getDispatchNoteLine();
				} else {
					dispatchNoteLine = DispatchNoteLineHome.create();
					dispatchNoteLine.setPrgpKey(null); //no info yet
					dispatchNoteLine.setPrgpToKey(null); //no info yet
					dispatchNoteLine.setCnstKey(null); //no info yet
					dispatchNoteLine.setQtyRequested(null);
					dispatchNoteLine.setQtyExtSystem(null);
					dispatchNoteLine.setValueReceived(null);
					dispatchNoteLine.setValueRequested(null);
				    dispatchNoteLine.setValueDispatched(null);
					dispatchNoteLine.setValueExtSystem(null);
					dispatchNoteLine.setIdTportFmtKey(null);
					dispatchNoteLine.setReturnPrice(null);

					dispatchNoteLine.setDateCreated(view.getDateCreated());
				}
				dispatchNoteLine.setProduct(stockTransferLine.getProduct());
				dispatchNoteLine.setLineSequence(stockTransferLine.getLineNumber());
				dispatchNoteLine.setSelcKey(stockTransferLine.getSellingCode() == null ? null : stockTransferLine.getSellingCode().getPrimaryKey());

				dispatchNoteLine.setQtyReceived(stockTransferLine.getProduct().getStock().getAvailableStock().getQuantityStockRecording());
				// getTransferQty must hold a numeric string, or the BigDecimal constructor throws
				// NumberFormatException.
				dispatchNoteLine.setQtyDispatched(new BigDecimal(stockTransferLine.getTransferQty()));
				dispatchNoteLine.setUnitOfMeasure(stockTransferLine.getUnitOfMeasure());

				if (stockTransferLine.isDeleted()) {
					// a deleted line is always cancelled, regardless of the note status
					stockTransferLine.setLineStatusValc(view.getDnlCancelledValc());
				} else {
					// else the line status follows the note status
					if (dispatchNoteStatusValidationCode.getConstant() ==  70205) {
						stockTransferLine.setLineStatusValc(view.getDnlCancelledValc());
					} else if (dispatchNoteStatusValidationCode.getConstant() ==  70204) {
						stockTransferLine.setLineStatusValc(view.getDnlDispatchedValc());
					} else if (dispatchNoteStatusValidationCode.getConstant() ==  70202) {
						stockTransferLine.setLineStatusValc(view.getDnlInProgressValc());
					} else if (dispatchNoteStatusValidationCode.getConstant() ==  70203) {
						stockTransferLine.setLineStatusValc(view.getDnlAwaitingDispatchValc());
					}
				}
				dispatchNoteLine.setIdStatusKey(stockTransferLine.getLineStatusValc().getPrimaryKey());

				// set reason
				dispatchNoteLine.setResnKey(stockTransferLine.getReason().getPrimaryKey());

				if (stockTransferLine.getLineStatusValc().getConstant() != 70305) {
					allLinesCancelled = false;
				}

				// Only lines that end up with constant 70304 keep a dispatch date. Any other
				// status clears it.
				if (stockTransferLine.getLineStatusValc().getConstant() == 70304) {
					dispatchNoteLine.setActualDispatchDate(now);
				} else {
					dispatchNoteLine.setActualDispatchDate(null);
				}

				dispatchNoteLine.setLegtKey(view.getStoreBE().getCurrency().getPrimaryKey());
				dispatchNoteLine.setIdAcntMthdKey(view.getAccountingMethodValc().getPrimaryKey());
				dispatchNoteLine.setIdStkCondKey(validationCodePristine.getPrimaryKey());
				dispatchNoteLine.setIdStkCatKey(validationCodeSaleable.getPrimaryKey());

				ILocation productLocationFrom = StockManagerHome.create().getDefaultLocation(dispatchNote.getOrgUnitFrom());
	            ILocation productLocationTo = StockManagerHome.create().getDefaultLocation(dispatchNote.getOrgUnitTo());
				if (productLocationFrom != null) {
				dispatchNoteLine.setLocnKey(productLocationFrom.getPrimaryKey());
				}
	
				if (productLocationTo != null) {
					dispatchNoteLine.setLocnToKey(productLocationTo.getPrimaryKey());
				}

				dispatchNoteLine.setReturnSlipNumber(null);
				dispatchNoteLine.setDatePublished(null);
				dispatchNoteLine.setUnitCost(stockTransferLine.getUnitCost());
				dispatchNoteLine.setRetailPrice(stockTransferLine.getRetailPrice());
				dispatchNoteLine.setIdTakenOnKey(null);
				dispatchNoteLine.setTriggerDocType(null);
				dispatchNoteLine.setTriggerDocNum(null);
				dispatchNoteLine.setTriggerDocLine(null);
				dispatchNoteLine.setRetnAuthNumber(null);
				// This overwrites the unit of measure set from getUnitOfMeasure above, so the
				// selected unit's outer unit is what gets saved.
				dispatchNoteLine.setUnitOfMeasure(stockTransferLine.getSelectedUnit().getOuterUnitOfMeasure());
				dispatchNoteLine.setContentsUnit(stockTransferLine.getSelectedUnit().getInnerUnitOfMeasure());
				dispatchNoteLine.setQtyContents(stockTransferLine.getSelectedUnit().getContents());
				dispatchNoteLinesCollection.add(dispatchNoteLine);
			}
		}

		// This overrides the status chosen from the view. It is why callers must read the note
		// status again after preparing it.
		if (allLinesCancelled) {
			IValidationCode validationCancelStatus = NewValidationCodeManagerHome.create().getValidationCodeByConstant(702, view.getCompanyBE(), 70205);
			if (validationCancelStatus == null) {
				throw new BOException("Could not load validation code: ISchemaConstants.VALC_DISPATCH_NOTE_STATUS_CANCELLED");
			}
			dispatchNote.setStatus(validationCancelStatus);
		}

		return dispatchNoteLinesCollection;
	}

	/**
	 * Iterate the DispatchStockUpdaters and create a stock movement for each one with a positive quantity:
	 * a category change movement or a dispatch note movement, depending on the updater's document type.
	 * The movements are passed on to the dispatch note manager to be persisted with the note.
	 *
	 * @param view
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	private static Collection createStockMovementsList(StockTransferOutView view, HttpServletRequest request) throws BOException, RemoteException {

		Collection stockUpdaterLines = prepareStockUpdaters(view);
		 // stock movements for the list
		 Collection movements = new Vector();

		// loop through each updater and add its movement to the movements collection
		if (stockUpdaterLines != null && stockUpdaterLines.size() > 0) {

			Iterator stockUpdatersLineIt = stockUpdaterLines.iterator();
			DispatchStockUpdater updater = null; // tmp variable holding the stock updater lines
			 while (stockUpdatersLineIt.hasNext()) {
				 updater = (DispatchStockUpdater) stockUpdatersLineIt.next();

				// Only updaters with a whole quantity above zero produce a movement. intValue
				// truncates, so 0.5 gives 0 and is dropped, and a null or negative quantity is
				// dropped too.
				if (updater.getProductQuantityAdjustment() != null && updater.getProductQuantityAdjustment().getQuantityStockRecording() != null && updater.getProductQuantityAdjustment().getQuantityStockRecording().intValue() > 0) {

						// Document type 12 becomes a category change movement and type 10 a
						// dispatch note movement. An updater with any other type produces nothing.
						if (updater.getDocumentType() ==  12) {
							ICategoryChangeMovement categoryChangeMovement = StockMovementRequestHome.createCategoryChangeMovement();
							categoryChangeMovement.setOrgUnit(view.getDispatchNote().getOrgUnitFrom());
							categoryChangeMovement.setStockUpdateQuantity(updater.getProductQuantityAdjustment());
							categoryChangeMovement.setCategoryFromConstant(updater.getCategoryFrom());
							categoryChangeMovement.setCategoryToConstant(updater.getCategoryTo());
							// Always gets logged against a dn
							categoryChangeMovement.setDocumentRef(view.getDispatchNote().getNumber());
							categoryChangeMovement.setDocumentLineNumber(updater.getLineNumber());
							categoryChangeMovement.setLogon(StrutsActionHelper.getLogon(request));
							categoryChangeMovement.setConditionConstant(updater.getConditionTo());
							movements.add(categoryChangeMovement);
						}

						if (updater.getDocumentType() ==  10){
							// add dispatchNote Movement
							IDispatchNoteMovement dispatchNoteMovement = StockMovementRequestHome.createDispatchNoteMovement();
							dispatchNoteMovement.setOrgUnitFrom(view.getDispatchNote().getOrgUnitFrom());
							dispatchNoteMovement.setOrgUnitTo(view.getDispatchNote().getOrgUnitTo());
							dispatchNoteMovement.setCategoryFromConstant(updater.getCategoryFrom());
							// The dispatch movement always uses this fixed target category,
							// whatever categoryTo the updater carries. Type 10 updaters never set
							// one.
							dispatchNoteMovement.setCategoryToConstant(2602);
							dispatchNoteMovement.setLocationFrom(StockManagerHome.create().getDefaultLocation(view.getDispatchNote().getOrgUnitFrom()));
							dispatchNoteMovement.setLocationTo(StockManagerHome.create().getDefaultLocation(view.getDispatchNote().getOrgUnitTo()));
							dispatchNoteMovement.setStockUpdateQuantity(updater.getProductQuantityAdjustment());
							dispatchNoteMovement.setDocumentRef(view.getDispatchNote().getNumber());
							dispatchNoteMovement.setDocumentLineNumber(updater.getLineNumber());
							dispatchNoteMovement.setLogon(StrutsActionHelper.getLogon(request));
							dispatchNoteMovement.setTransactionDate(new Date(System.currentTimeMillis()));
							dispatchNoteMovement.setTotalCost(updater.getTotalNetCost());
							dispatchNoteMovement.setReason(updater.getReason());
							movements.add(dispatchNoteMovement);
						}
				}
			}
		}
		return movements;
	}

	/**
	 * Process the viewList of displayers and for each line, check if the quantity has changed.
	 * If the quantity has changed, put the transfer amount back into available stock and subtract the new
	 * amount from the categoryFrom bucket (based on the StockTransferOut statuses and displayer state) ---and---
	 * create a dispatchNote movement to represent the line getting dealt with.
	 * @param view
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	private static Collection prepareStockUpdaters(StockTransferOutView view) throws BOException, RemoteException {

		if (view.getDispatchNote() == null) {
			throw new BOException("Dispatch Note is null");
		}

		Collection updaters = new ArrayList();
		StockTransferLineDisplayer stockTransferLineDisplayer = null;
		Iterator stockTransferDisplayerIt = (view.getList() == null ? null : view.getList().iterator());
		while (stockTransferDisplayerIt != null && stockTransferDisplayerIt.hasNext()) {
			stockTransferLineDisplayer = (StockTransferLineDisplayer) stockTransferDisplayerIt.next();
			DispatchStockUpdater updater = new DispatchStockUpdater();
			updater.setTotalNetCost(stockTransferLineDisplayer.getLineExtendedValue());
			updater.setLineNumber(new BigDecimal(stockTransferLineDisplayer.getLineNumber()));

			// A null primary key means the note has not been saved before. Only included lines
			// move stock, and there is no earlier quantity to reverse.
			if (view.getDispatchNote().getPrimaryKey() == null) {
				/**
				 * A new dispatch note: the transfer quantity of each included line is moved out of
				 * available stock, either to awaiting dispatch or straight into a dispatch movement.
				 */
				if (stockTransferLineDisplayer.getIncludeLineInStockMovement()) {

					//take a snapshot of the new product quantity and set this on the updater
					updater.setProductQuantityAdjustment(stockTransferLineDisplayer.getTransferProductQty());

					// In progress and awaiting dispatch produce the same movement: the transfer
					// quantity goes from 2603 to 2604.
					if (view.getStatus().equals(valcInProgress)) {
						// take the qty from available and add it to awaiting dispatch
						updater.setDocumentType(12);
						updater.setCategoryFrom(2603);
						updater.setCategoryTo(2604);
						updaters.add(updater);

					}
					if (view.getStatus().equals(valcAwaitingDispatch)) {
						// take the qty from available and add it to awaiting dispatch
						updater.setDocumentType(12);
						updater.setCategoryFrom(2603);
						updater.setCategoryTo(2604);
						updaters.add(updater);
					}
					// A new note saved straight as dispatched moves stock out of 2603 in one type
					// 10 movement, with no 2604 step.
					if (view.getStatus().equals(valcDispatched)) {
						// take the qty from available and dispatch it
						updater.setDocumentType(10);
						updater.setCategoryFrom(2603);
						updater.setReason(stockTransferLineDisplayer.getReason()); // set reason
						updaters.add(updater); // new stock, we don't need to worry about existing lines.
					}
				}
			} else {
				/**
				 * Else this is an existing dispatch note being modified. This potentially could be in any status.
				 * If currently cancelled, then we do not have to consider any movements at all
				 */

				// If transfer is in progress, and originalQtyTransfer != newQtyTransfer then move it back to available and put it to awaitingdispatch again
				if (view.getStatus().equals(valcInProgress)  || view.getStatus().equals(valcAwaitingDispatch)) {
					// If the line is deleted
					if (stockTransferLineDisplayer.isDeletedThisSession()) {
						updater.setProductQuantityAdjustment(stockTransferLineDisplayer.getOrginalTransferQty());
						updater.setDocumentType(12);
						updater.setCategoryFrom(2604);
						updater.setCategoryTo(2603);
						updaters.add(updater);
						log.error("FIDNME modify : 1.1, updater is: " + updater);
					} else {


						// When the quantity changed, the whole original quantity is returned and
						// the whole new quantity is taken again, rather than moving the
						// difference. For example, original 5 and new 3 gives 5 from 2604 to 2603,
						// then 3 from 2603 to 2604, so 2 end up back in 2603.
						if (!stockTransferLineDisplayer.getOrginalTransferQty().getQuantityStockRecording().equals(stockTransferLineDisplayer.getTransferProductQty().getQuantityStockRecording())) {

							//awaitingdisptach > available
							updater.setDocumentType(12);
							updater.setCategoryFrom(2604);
							updater.setCategoryTo(2603);
							updater.setProductQuantityAdjustment(stockTransferLineDisplayer.getOrginalTransferQty());
							updaters.add(updater);

							//available > awaitingdisptach
							DispatchStockUpdater updater1 = new DispatchStockUpdater();
							updater1.setProductQuantityAdjustment(stockTransferLineDisplayer.getTransferProductQty());

							updater1.setDocumentType(12);
							updater1.setCategoryFrom(2603);
							updater1.setCategoryTo(2604);
							updaters.add(updater1);
						}
					}
				}

				// If transfer = dispatched and previous status is new or ready
				// then we need to track what happened to the line while it was
				// still in  a previous status( ready or new )
				if (view.getStatus().equals(valcDispatched)) {
					// The saved status is the one the note had when it was loaded (see
					// populateView). Dispatching a note that was already past these statuses
					// produces no movements here.
					if ((view.getSavedStatus().getConstant() == 70203 || view.getSavedStatus().getConstant() ==  70202)) {
						if (stockTransferLineDisplayer.isDeletedThisSession()) {
                           updater.setProductQuantityAdjustment(stockTransferLineDisplayer.getOrginalTransferQty());
                           updater.setDocumentType(12);
						   updater.setCategoryFrom(2604);
						   updater.setCategoryTo(2603);
						   updater.setProductQuantityAdjustment(stockTransferLineDisplayer.getOrginalTransferQty());
						   updaters.add(updater);
						   log.error("FIDNME modify : 1.1.1, updater is: " + updater);
                        } else if (!stockTransferLineDisplayer.isDeleted()) {

							// deal with availability
							if (stockTransferLineDisplayer.getOrginalTransferQty().getQuantityStockRecording().equals(stockTransferLineDisplayer.getTransferProductQty().getQuantityStockRecording())) {
								//dispatch the awaiting dispatch quantity. quantity should be the same as original. No Qty adjustment
								updater.setDocumentType(10);
								updater.setCategoryFrom(2604);
								updater.setProductQuantityAdjustment(stockTransferLineDisplayer.getTransferProductQty());
								updater.setReason(stockTransferLineDisplayer.getReason()); // set reason
								updaters.add(updater);
							} else {
								//Move awaiting dispatch quantity back to available, move the new qty to awaiting dispatch, then dispatch it
								//movement from awaiting dispatch to available
								updater.setDocumentType(12);
								updater.setCategoryFrom(2604);
								updater.setCategoryTo(2603);
								updater.setProductQuantityAdjustment(stockTransferLineDisplayer.getOrginalTransferQty());
								updaters.add(updater);

								//movement from available to awaiting dispatch of the new qty
								DispatchStockUpdater updater1 = new DispatchStockUpdater();
								updater1.setDocumentType(12);
								updater1.setCategoryFrom(2603);
								updater1.setCategoryTo(2604);
								updater1.setProductQuantityAdjustment(stockTransferLineDisplayer.getTransferProductQty());
								updaters.add(updater1);

								// dispatch movement from awaiting dispatch
								DispatchStockUpdater updater2 = new DispatchStockUpdater();
								updater2.setDocumentType(10);
								updater2.setCategoryFrom(2604);
								updater2.setProductQuantityAdjustment(stockTransferLineDisplayer.getTransferProductQty());
								updater2.setReason(stockTransferLineDisplayer.getReason()); // set reason
								updaters.add(updater2);
							}
                        }
					}
				}

				 // Status = Cancelled and last status is new or ready, move stuff back to available
				if (view.getStatus().equals(valcCancelled) && (view.getSavedStatus().getConstant() == 70203 || view.getSavedStatus().getConstant() == 70202)) {
					if (stockTransferLineDisplayer.isDeletedThisSession()) {
						updater.setDocumentType(12);
						updater.setCategoryFrom(2604);
						updater.setCategoryTo(2603);
						updater.setProductQuantityAdjustment(stockTransferLineDisplayer.getOrginalTransferQty());
						updaters.add(updater);
					} else if (!stockTransferLineDisplayer.isDeleted()) {
						// deal with availability
						if (stockTransferLineDisplayer.getOrginalTransferQty().getQuantityStockRecording().equals(stockTransferLineDisplayer.getTransferProductQty().getQuantityStockRecording())) {
							updater.setDocumentType(12);
							updater.setCategoryFrom(2604);
							updater.setCategoryTo(2603);
							updater.setProductQuantityAdjustment(stockTransferLineDisplayer.getTransferProductQty());
							updaters.add(updater);
						} else {
							updater.setDocumentType(12);
							updater.setCategoryFrom(2604);
							updater.setCategoryTo(2603);
							updater.setProductQuantityAdjustment(stockTransferLineDisplayer.getOrginalTransferQty());
							updaters.add(updater);
						}
					}
				}
			}
		}
		return updaters;
	}

 	/**
	 * Create a DeliveryNote and all its associated Lines from the DispatchNote, once it is dispatched.
	 * Cancelled lines are skipped.
	 *
	 * @param transaction
 	 * @param view
	 * @throws BOException
	 * @throws RemoteException
	 * @throws PersistenceException
	 */
	private static void createDeliveryNoteFromDispatchNote(ITransactionContext transaction, StockTransferOutView view) throws BOException, RemoteException, PersistenceException  {

		// Only a dispatched note (70204) gets a delivery note. For any other status this method
		// does nothing.
		if (view.getDispatchNote().getStatus().getConstant() == 70204) {
			//get vc's
			IValidationCode validationCodeRaised  = NewValidationCodeManagerHome.create().getValidationCodeByConstant(708, view.getCompanyBE(), 70805);
			if (validationCodeRaised == null) {
				throw new BOException("Could not load validation code: ISchemaConstants.VALC_DELN_METHOD_RAISED_MAN_SALES_DEPT");
			}

			IValidationCode validationCodeDeliveryNoteStatus  = NewValidationCodeManagerHome.create().getValidationCodeByConstant(709, view.getCompanyBE(), 70901);
			if (validationCodeDeliveryNoteStatus == null) {
				throw new BOException("Could not load validation code: VALC_DELN_STATUS_AWAITED");
			}
			IValidationCode validationCodeDeliveryNoteLineStatus  = NewValidationCodeManagerHome.create().getValidationCodeByConstant(710, view.getCompanyBE(), 71001);
			if (validationCodeDeliveryNoteLineStatus == null) {
				throw new BOException("Could not load validation code: ISchemaConstants.VALC_DENL_STATUS_AWAITED");
			}

			IDeliveryNote deliveryNote = DeliveryNoteHome.create();
			deliveryNote.setNumber(view.getDispatchNote().getNumber());
			deliveryNote.setProductGroup(view.getDispatchNote().getPrgpKey());

			deliveryNote.setOrguFrom(view.getStoreBE().getPrimaryKey());
			deliveryNote.setOrgu(view.getDispatchNote().getOrgUnitTo().getPrimaryKey());

			deliveryNote.setInternalDelivery(view.getDispatchNote().getInternal());
			deliveryNote.setSource(view.getDispatchNote().getSupplier());
			deliveryNote.setReceivedBy(null);
			deliveryNote.setRaisedDate(view.getDispatchNote().getActualDispatchDate());
			deliveryNote.setShippedDate(null);
			deliveryNote.setDeliveryDate(view.getDispatchNote().getActualDispatchDate());
			// These two calls overwrite the values set from the store and destination above. The
			// note's own from and to units are what get saved.
			deliveryNote.setOrguFrom(view.getDispatchNote().getOrgUnitFrom().getPrimaryKey());
			deliveryNote.setOrgu(view.getDispatchNote().getOrgUnitTo().getPrimaryKey());
			deliveryNote.setStockTakeOn(new SimplePrimaryKey("2")); // set stocktakeon to 2
			deliveryNote.setCreatedDate(view.getDispatchNote().getActualDispatchDate());
			deliveryNote.setRaised(validationCodeRaised.getPrimaryKey()); // manual
			deliveryNote.setDeliveryNoteStatus(validationCodeDeliveryNoteStatus);
			deliveryNote.setPrinted(false);
			deliveryNote.setType(1);

			deliveryNote.setSupplier(null);
			deliveryNote.setAmendedDate(null);
			deliveryNote.setAmendedBy(null);
			deliveryNote.setGoodsInNo(null);
			deliveryNote.setTotalQty(0);
			deliveryNote.setGrossValue(null);

			List dispatchNoteLines = view.getDispatchNote().getDispatchNoteLines();
			List deliveryNoteLines = new ArrayList();
			if (dispatchNoteLines != null) {
				Iterator dispatchNoteLinesIt = dispatchNoteLines.iterator();
				// create a delivery note line for each dispatch note line that is not cancelled
				while (dispatchNoteLinesIt != null && dispatchNoteLinesIt.hasNext()) {
					IDispatchNoteLine dispatchNoteLine = (IDispatchNoteLine) dispatchNoteLinesIt.next();
					// Lines with the cancelled line status (70305) get no delivery note line.
					if (dispatchNoteLine.getStatus().getConstant() != 70305) {
						IDeliveryNoteLine deliveryNoteLine = DeliveryNoteLineHome.create();
						deliveryNoteLine.setConsignment(dispatchNoteLine.getCnstKey());
						deliveryNoteLine.setLineNumber(dispatchNoteLine.getLineSequence());
						deliveryNoteLine.setProduct(dispatchNoteLine.getProdKey());
						deliveryNoteLine.setSupplier(null);
						deliveryNoteLine.setSellingCode(dispatchNoteLine.getSelcKey());
						deliveryNoteLine.setRetailPrice(dispatchNoteLine.getRetailPrice()); // retail price
						deliveryNoteLine.setCurrency(dispatchNoteLine.getCurrency().getPrimaryKey());
						deliveryNoteLine.setCurrentStorePrice(dispatchNoteLine.getRetailPrice()); // retail price
						deliveryNoteLine.setPoNumber(null);
						deliveryNoteLine.setCoNumber(null);
						deliveryNoteLine.setOuterUnitOfMeasure(dispatchNoteLine.getUnitOfMeasure());
						deliveryNoteLine.setOrderedUnits(0);
						// intValue truncates a fractional quantity, so 2.5 dispatched gives 2
						// expected units.
						deliveryNoteLine.setExpectedUnits(dispatchNoteLine.getQtyDispatched().intValue());  // qtyDispatched on the delivery note line
						deliveryNoteLine.setReceivedUnits(null);
						deliveryNoteLine.setCountUnits(0);
						deliveryNoteLine.setShipDate(dispatchNoteLine.getActualDispatchDate());
						deliveryNoteLine.setDeliveryDate(dispatchNoteLine.getActualDispatchDate());
						deliveryNoteLine.setDateCreated(dispatchNoteLine.getActualDispatchDate());
						deliveryNoteLine.setDateModified(null);
						deliveryNoteLine.setCheckedDate(null);
						deliveryNoteLine.setAllocatedNumber(null);
						deliveryNoteLine.setCostPrice(dispatchNoteLine.getUnitCost()); // cost price
						deliveryNoteLine.setInstructions(null);
						deliveryNoteLine.setAmendedBy(null);
						deliveryNoteLine.setStatus(validationCodeDeliveryNoteLineStatus);
						deliveryNoteLine.setStockOwnType(new SimplePrimaryKey("1")); // stock own type default 1
						deliveryNoteLine.setStockOwnKey(new SimplePrimaryKey("1")); // stock own key default to 1
						deliveryNoteLine.setPriceChecked(false);
						deliveryNoteLine.setStatusDate(dispatchNoteLine.getActualDispatchDate());
						deliveryNoteLine.setAccountingMethod(dispatchNoteLine.getStockAccountingMethod().getPrimaryKey());
						deliveryNoteLine.setOrderedValue(null);
						deliveryNoteLine.setExpectedValue(dispatchNoteLine.getValueDispatched());  // value dispatched
						deliveryNoteLine.setReceivedValue(null);
						deliveryNoteLine.setDatePublished(null);
						deliveryNoteLine.setLabelRequired(false);
						deliveryNoteLine.setExternallyOwnedStock(false);
						deliveryNoteLine.setTport_fmt((dispatchNoteLine.getTransportFormat() == null) ? null : dispatchNoteLine.getTransportFormat().getPrimaryKey());
						deliveryNoteLine.setLocationFrom(dispatchNoteLine.getLocnKey());
						deliveryNoteLine.setLocationTo(dispatchNoteLine.getLocnToKey());
						deliveryNoteLine.setPurchaseOrderLineNumber(null);
						deliveryNoteLine.setCoLineNumber(null);
						deliveryNoteLine.setSupplierProductCode(null);
						deliveryNoteLine.setPromotionCode(null);
						deliveryNoteLine.setCustomerCode(null);
						deliveryNoteLine.setCustomerName(null);
						deliveryNoteLine.setContents(dispatchNoteLine.getQtyContents());
						deliveryNoteLine.setInnerUnitOfMeasureKey((dispatchNoteLine.getContentsUnit() == null)? null : dispatchNoteLine.getContentsUnit().getPrimaryKey());
						deliveryNoteLine.setStockCondition((dispatchNoteLine.getStockCondition() == null)? null : dispatchNoteLine.getStockCondition().getPrimaryKey());
						deliveryNoteLine.setStockCategory((dispatchNoteLine.getStockCategory() == null)? null : dispatchNoteLine.getStockCategory().getPrimaryKey());
						deliveryNoteLine.setSubstProduct(null);
						deliveryNoteLine.setTakenOn(null);  // stocktakenon
						deliveryNoteLines.add(deliveryNoteLine);
					}
				}
			}

			deliveryNote.setDeliveryNoteLines(deliveryNoteLines);
			DeliveryNoteManagerHome.create().save(transaction, deliveryNote);
		}
	}

	public static Collection populateDropdownList(int dropdownType, HttpServletRequest request) throws BOException, RemoteException {
		ArrayList list = new ArrayList();
		IValidationCodeService valService = ValidationCodeServiceHome.create();
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
		OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
		OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) ous.get("companyOu");
		// The search falls back from the store to the company, then to the organisational unit
		// with key "1". rb is used as is after the last search.
		RecordBlock rb = valService.search(dropdownType, storeOu.getPrimaryKey(), "", 1, 1, -1);
		if (rb == null || rb.getSize() < 1) { // if we didn't find anything try the company ou
			rb = valService.search(dropdownType, companyOu.getPrimaryKey(), "", 1, 1, -1);
		}
		if (rb == null || rb.getSize() < 1) {// if we found nothing in either, try the system ou
			PrimaryKey systemOu = new SimplePrimaryKey("1");
			rb = valService.search(dropdownType, systemOu, "", 1, 1, -1);
		}
		Collection records = rb.getRecords();
		LabelValueBean lvb = null;
		Iterator it = records.iterator();
		DeprecatedValidationCodeDTO valcDTO = null;
		while (it.hasNext()) {
			valcDTO = (DeprecatedValidationCodeDTO) it.next();
			// Codes with constant 70904 are never offered.
			if (valcDTO.getConstant() != 70904) {
				lvb = new LabelValueBean(valcDTO.getDescription().trim(), valcDTO.getCode());
				list.add(lvb);
			}
		}
		return list;
	}

	public static Collection populateDispatchNoteStatusDropdownList(
			IOrganisationalUnitBE company, int defaultStatus, boolean all)
			throws BOException, RemoteException {
		ArrayList list = new ArrayList();
		LabelValueBean defaultValidationCode = null;
		Collection validationCodeCollection = ValidationCodeServiceHome.create().getValidationCodesByType(702, company);
		if (validationCodeCollection != null && validationCodeCollection.size() > 0) {
			Iterator validationCodeIt = validationCodeCollection.iterator();
			IValidationCode validationCode = null;
			while (validationCodeIt.hasNext()) {
				validationCode = (IValidationCode) validationCodeIt.next();
				// The code whose constant equals defaultStatus is moved to the front, and "All"
				// (null value) goes after the rest. For example, codes A, B, C with default B and
				// all=true give [B, A, C, All].
				if (validationCode.getConstant() == defaultStatus) {
					defaultValidationCode = new LabelValueBean(validationCode.getDescription(), validationCode.getCode());
				} else {
					list.add(new LabelValueBean(validationCode.getDescription(), validationCode.getCode()));
				}
			}
		}
		//add the "All" option
		if (all) {
			list.add(new LabelValueBean("All", null));
		}

		//now stick the default code on the front of the new list
		if (defaultValidationCode != null) {
			ArrayList newList = new ArrayList();
			newList.add(defaultValidationCode);
			if (list != null) {
				newList.addAll(list);
			}
			return newList;
		} else {// return the list we had
			return list;
		}
	}

	/**
	 * Nothing is changed on the view when no note has this number. This expects the company and
	 * store already on the view, as set by setConvenienceFields.
	 */
	public static void populateView(StockTransferOutView view, String stockTransferNo) throws RemoteException, BOException {

		IDispatchNote dispatchNote = DispatchNoteManagerHome.create().findByDispatchNoteNumber(stockTransferNo);

		if (dispatchNote !=  null) {
			view.setDispatchNote(dispatchNote);
			view.setOrgUnit(dispatchNote.getOrgUnitFrom().getCode());
			view.setDestinationStoreCode(dispatchNote.getOrgUnitTo().getCode());
			view.setDestinationStoreName(dispatchNote.getOrgUnitTo().getName());
			view.setNotes(dispatchNote.getInstructions());
			view.setStatus(dispatchNote.getStatus().getCode());
			// The saved status is kept apart from the editable status. prepareStockUpdaters uses
			// it to know where the note started.
			view.setSavedStatus(dispatchNote.getStatus());
			view.setTransferNumber(stockTransferNo);
			view.setDateCreated(dispatchNote.getDateCreated());
			view.setDateDispatched(dispatchNote.getActualDispatchDate());
			// The default reason is cleared first, so a reason from a previously loaded note is
			// never kept when this note has none.
			view.setDefaultReason(null);
			if (dispatchNote.getResnKey() != null) {
				IReason reason = ReasonManagerHome.create().findByPrimaryKey(view.getCompanyBE(), dispatchNote.getResnKey());
				if (reason == null) {
					throw new BOException("Could not load reason: " + view.getDefaultReason());
				}
				view.setDefaultReason(reason.getCode());
			}

			AddressDTO address = AddressServiceHome.create().findByPrimaryKey(dispatchNote.getAddrKey());

			if (address != null) {
				view.setAddress1(address.getLine1());
				view.setAddress2(address.getLine2());
				view.setAddress3(address.getLine3());
				view.setAddress4(address.getLine4());
				view.setAddress5(address.getLine5());
				view.setPostCode(address.getPostalCode());
				view.setTelephone(address.getTelephone());
				view.setFax(address.getFax());
				view.setEmail(address.getEmail());
				view.setAddressPk(address.getPrimaryKey());
			}

			// retrieve the lines
			view.setList(new ArrayList());
			if (dispatchNote.getDispatchNoteLines() != null) {
				Iterator dispatchNoteLinesIt = dispatchNote.getDispatchNoteLines().iterator();
				while (dispatchNoteLinesIt.hasNext()) {
					view.getList().add(createDisplayerFromDispatchNote(view, (IDispatchNoteLine) dispatchNoteLinesIt.next()));
				}
			}
		}
	}

	/**
	 * Loops through a collection of StockTransferLineDisplayer objects and returns a BigDecimal representing
	 * the total extended value of the lines that are not deleted or cancelled.
	 * @param list
	 * @return BigDecimal
	 */
	public static BigDecimal getDispatchNoteValue(Collection list) {
		BigDecimal totalValue = new BigDecimal("0");
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			StockTransferLineDisplayer stockTransferLineDisplayer = null;
			while (it != null &&  it.hasNext()) {
				stockTransferLineDisplayer = (StockTransferLineDisplayer) it.next();
				// Deleted lines, lines without a status and cancelled lines (70305) are not
				// counted. For example, values 10, 5 (deleted) and 3 give 13.
				if (stockTransferLineDisplayer != null && stockTransferLineDisplayer.getLineExtendedValue() != null) {
					if (!stockTransferLineDisplayer.isDeleted()) {
						//need to make double sure that this line hasnt been already deleted!
						if (stockTransferLineDisplayer.getLineStatusValc() != null) {
							if (stockTransferLineDisplayer.getLineStatusValc().getConstant() != 70305) {
								if (stockTransferLineDisplayer.getLineExtendedValue() != null) {
									totalValue = totalValue.add(stockTransferLineDisplayer.getLineExtendedValue());
								}
							}
						}
					}
				}
			}
		}
		return totalValue;
	}

    /**
     * Fetches and returns a <code>List</code> of <code>DropdownEntry</code>
     * objects containing all reasons of the requested type from the database.
     * The <code>List</code> is rebuilt on every call.
     *
     * @param orgUnit
     * @param rType
     * @param addBlank
     * @return
     */
    public static List getReasonList(IOrganisationalUnitBE orgUnit, int rType, boolean addBlank) {

        // Serialises callers because the result is built in the shared static reasonList field.
        synchronized (sync) {
            log.debug("Building the list of Reason dropdown options...");
            String reasonTypeCode = new Integer(rType).toString();
            try {
                IReasonTypeService reasonTypeService = ReasonTypeServiceHome.create();
                IReasonService reasonService = ReasonServiceHome.create();
                IReasonType reasonType = reasonTypeService.findByType(reasonTypeCode);

                RecordBlock recordBlock = reasonService.fetchByReasonType(orgUnit, reasonType);
                Iterator it = recordBlock.getRecords().iterator();
                // A new list is assigned on every call, so a list returned earlier is not altered
                // by later calls. The lock only keeps concurrent builds from interleaving on the
                // shared field.
                reasonList = new ArrayList();
                if (addBlank) {
                    // The blank entry uses key "-1" and comes before every reason.
                    reasonList.add(new DropdownEntry(new SimplePrimaryKey("-1"), "", true));
                }
                while (it.hasNext()) {
                    IReason dto = (IReason) it.next();
                    if (log.isDebugEnabled()) {
                        log.debug("Reason: " + dto.getDescription());
                    }
                    reasonList.add(new DropdownEntry(dto.getPrimaryKey(), dto.getDescription()));
                }
            }
            catch (BOException boe) {
                // Errors are logged and not rethrown. The method then returns an empty list.
                log.error("Error creating list of Stock Adjustment reasons", boe);
                reasonList = new ArrayList();
            }
            catch (RemoteException re) {
                log.error("Error creating list of Stock Adjustment reasons", re);
                reasonList = new ArrayList();
            }
            return reasonList;
        }
    }
}
