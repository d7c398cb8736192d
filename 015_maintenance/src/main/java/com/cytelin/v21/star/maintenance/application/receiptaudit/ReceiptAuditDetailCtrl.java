/*
 * Shows the detail screen for one audited till receipt. process picks the header whose list index
 * matches the request parameter and loads the customer name and address. It then fills the form in
 * one of two ways: a single reason row for paid in or paid out transactions, or item rows,
 * discount rows, a tax summary and totals for other sales. For other sales, the detail numbers
 * returned by the tax transaction service decide which lines get tax details; these go into a map
 * keyed by buildKey, which both the item grid and the tax summary read. Reasons, promotions,
 * discounts and taxes are looked up through service homes created where needed.
 */
package com.cytelin.v21.star.maintenance.application.receiptaudit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.promotion.PromotionHome;
import com.cytelin.v21.star.domain.tillsales.ITillSaleDetail;
import com.cytelin.v21.star.domain.tillsales.ITillSaleHeader;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.reasons.IReasonService;
import com.cytelin.v21.star.maintenance.service.reasons.IReasonTypeService;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.taxdetail.ITaxDetailService;
import com.cytelin.v21.star.maintenance.service.taxdetail.ITaxDetailTransactionNumberService;
import com.cytelin.v21.star.maintenance.service.taxdetail.TaxDetailServiceHome;
import com.cytelin.v21.star.maintenance.service.taxdetail.TaxTransactionNumberServiceHome;
import com.cytelin.v21.star.maintenance.service.tillcustomer.ITillCustomerAddressDetailsServiceHome;
import com.cytelin.v21.star.maintenance.service.tillcustomer.ITillCustomerDetailsServiceHome;
import com.cytelin.v21.star.maintenance.service.tilldiscount.ITillSaleDiscountService;
import com.cytelin.v21.star.maintenance.service.tilldiscount.ITillSaleDiscountServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;
import com.cytelin.v21.star.persistence.taxdetail.TaxDetailDTO;
import com.cytelin.v21.star.persistence.taxdetail.TaxTransactionNumberDTO;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleDetailDTO;
import com.cytelin.v21.star.persistence.tillsales.ReceiptCustomerDetails;
import com.cytelin.v21.star.persistence.tillsales.TillCustomerAddressDetailDTO;
import com.cytelin.v21.star.persistence.tillsales.TillCustomerDetailDTO;
import com.cytelin.v21.star.persistence.tillsales.TillSaleDiscountDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReceiptAuditDetailCtrl extends BaseCtrl{
	
	/**
	 * Transaction type for Paid In transactions; the same value, as text, also marks reason type
	 * codes that are looked up as promotions instead of reasons.
	 */
	private final static int PAID_IN_TX_TYPE = 8;
	
	/**
	 * Transaction type for Paid Out transactions.
	 */
	private static final int PAID_OUT_TX_TYPE = 10;
	
	/**
	 * Returns "Previous" when the previous button was pressed, otherwise "Success". A non-numeric
	 * listIndex makes parseInt throw NumberFormatException.
	 */
	protected ActionForward process(ActionMapping mapping,
			final ActionForm form, final HttpServletRequest request,
			final HttpServletResponse response) throws Throwable {
		ReceiptAuditView view = (ReceiptAuditView) form;
		
		if (view.isPrevPressed()) {
			return findForward(mapping, "Previous");
		}
		
		String key = request.getParameter("listIndex");
		int keyIndex = Integer.parseInt(key);
		
		ITillSaleHeader header = null;
		// Linear scan of the form's list; the first header with a matching list index is used.
		for (Iterator i = view.getList().iterator(); i.hasNext();) {
			ITillSaleHeader candidate = (ITillSaleHeader) i.next();
			if (candidate.getListIndex() == keyIndex) {
				header = candidate;
				break;
			}
		}
		// An index that matches no header in the form's list fails here rather than showing an
		// empty page.
		if (header == null) {
			throw new IllegalArgumentException("No receipt found for list index " + keyIndex);
		}
		
		view.setHeader(header);
		view.setReceiptCustomerDetails(getCustomerDetails(header));

		
		// Paid in and paid out receipts have no item lines or tax, so one displayer carries the
		// header description and is flagged as a refund.
		if(PAID_IN_TX_TYPE == header.getTransactionType()||
				PAID_OUT_TX_TYPE == header.getTransactionType()){
			ReceiptAuditDisplayer displayer = new ReceiptAuditDisplayer();
			displayer.setReasonDesc(header.getDescription());
			displayer.setRefund(true);
			
			Collection paidIOColl = new ArrayList();
			paidIOColl.add(displayer);
			
			view.setItemDetails(paidIOColl);
			view.setVatSummary(new ArrayList());
			
			// The "0.00" pattern always shows two decimals, so 12.5 shows as "12.50".
			// A null value due shows as "0.00".
			String total = header.getValueDue() == null ? "0.00" : new DecimalFormat("0.00").format(header.getValueDue().doubleValue());
			view.setTotal(total);
			// Total and subtotal are the same string because there is no tax to add.
			view.setItemSubTotal(total);
		}
		else{
			Map taxDetailsMap = null;
			
			Collection itemDetails = header.getDetails();
			
			ITaxDetailTransactionNumberService service = TaxTransactionNumberServiceHome.create();
			String OrguCode = header.getStoreCode();
			BigDecimal TransactionNumber =header.getTransactionNumber();
		
			// Detail numbers of the lines the tax transaction service holds for this store and
			// transaction; only these lines get tax details and a tax code.
			Collection lines= service.fetchTransactionDetailedLine(TransactionNumber,OrguCode).getRecords();
			ArrayList arrayOfTransLines=new ArrayList();
			TaxTransactionNumberDTO dt=null;
			Iterator transctLine =lines.iterator();
			
			while(transctLine.hasNext()){
				 
				dt =(TaxTransactionNumberDTO)transctLine.next();
				
				arrayOfTransLines.add(dt.getDetailNumber());
			}
			// buildItemDescColl must run before buildTaxSummaryColl, because the summary total
			// starts from the item subtotal that the grid step stores on the form.
			taxDetailsMap = builTaxDetailsMap(itemDetails,arrayOfTransLines);
			buildItemDescColl(itemDetails, view, taxDetailsMap,arrayOfTransLines);
			buildTaxSummaryColl(itemDetails, view, taxDetailsMap);
		
			//Clean up
			taxDetailsMap.clear();
		}
		
		return findForward(mapping, "Success");
	}

	/**
	 * Method will build the tax summary
	 * @param itemDetails - Collection
	 * @param view
	 * @param taxDetailsMap
	 */
	private void buildTaxSummaryColl(Collection itemDetails, ReceiptAuditView view, Map taxDetailsMap) {
		// Builds one summary row per tax code, adds a NONETAX row when needed, and sets the grand
		// total to the item subtotal plus all tax.
		Collection taxSummaryColl = new ArrayList();
		Collection groupedItems = groupItemDetailsByVATInd(taxDetailsMap);
		TaxSummaryDisplayer summary = null;
		
		Iterator groupedItemItr = groupedItems.iterator();
		BigDecimal taxTotal = new BigDecimal("0.00");
		
		// Records whether a group already carries indicator "N", so the extra NONETAX row is not
		// added a second time.
		boolean nTaxCodeFound = false;
		while(groupedItemItr.hasNext()){
			 summary = new TaxSummaryDisplayer((Collection)groupedItemItr.next());
			 if(!nTaxCodeFound)
				nTaxCodeFound = "N".equalsIgnoreCase(summary.getTaxInd());
			 taxTotal = taxTotal.add(summary.getTax());
			 // Indicators longer than five characters are cut to five, so "STANDARD" shows as
			 // "STAND".
			 if(summary.getTaxInd().length() > 5)
				 summary.setTaxInd(trimToGivenLen(summary.getTaxInd(),5));
			taxSummaryColl.add(summary);
		}
		if(!nTaxCodeFound)
			checkNAddNonTaxDispalyer(taxDetailsMap,taxSummaryColl);
		view.setVatSummary(taxSummaryColl);		
		// Example: a subtotal of "10.00" with taxes of 1.50 and 0.25 gives 11.75, rounded half up
		// to two decimals.
		BigDecimal total = new BigDecimal(view.getItemSubTotal()).add(taxTotal).setScale(2,BigDecimal.ROUND_HALF_UP);
		if(null != view.getHeader().getValueDue()){
			// A receipt with a negative value due shows a negative total, so 11.75 becomes -11.75
			// when the value due is below zero.
			if(view.getHeader().getValueDue().doubleValue() < 0 && total.doubleValue() > 0){
				total = total.negate();
			}
		}
		
		view.setTotal(total.toString());
	}
	
	private String trimToGivenLen(String stringToBeTrim,int desiredLength){
		// Returns the input unchanged when it is at or under the desired length.
		int strLen = stringToBeTrim.length();
		if(strLen > desiredLength) 
			return stringToBeTrim.substring(0, desiredLength);
		else return stringToBeTrim;
	}
	
	/**
	 * Group the Item details by VAT indicator.
	 * @param taxDetailsMap - Map
	 * @return - Collection
	 */
	private Collection groupItemDetailsByVATInd(Map taxDetailsMap) {
		// Flattens every line's tax details and groups them by tax code, returning one collection
		// per code.
		Collection groupedItemDetails = new ArrayList();
		Map groupDataMap = new TreeMap();
		TaxDetailDTO detail = null;
		Collection listToBeUpadte = null;
		
		Iterator taxDetailsItr = getAllTaxDetail(taxDetailsMap).iterator();		
		while(taxDetailsItr.hasNext()){
			detail = (TaxDetailDTO)taxDetailsItr.next();
			listToBeUpadte = null;
			// Details with a null tax code are dropped and never reach any group.
			if(detail.getTaxCode() !=null && groupDataMap.containsKey(detail.getTaxCode())){
				listToBeUpadte = (Collection)groupDataMap.get(detail.getTaxCode());
			}
			else{
				listToBeUpadte = new ArrayList();
			}
			if (detail.getTaxCode() != null ){
				listToBeUpadte.add(detail);
				groupDataMap.put(detail.getTaxCode(), listToBeUpadte);
			}
		}
		
		// The TreeMap yields groups in ascending tax code order; for example, codes S, Z, S give
		// [[S, S], [Z]].
		Iterator mapKeysItr = groupDataMap.keySet().iterator();
		while(mapKeysItr.hasNext()){
			groupedItemDetails.add(groupDataMap.get(mapKeysItr.next()));
		}
		
		return groupedItemDetails;
	}

	/**
	 * Concatenates the map's collections; their order follows HashMap iteration, so it is not
	 * fixed.
	 */
	private Collection getAllTaxDetail(Map taxDetailsMap){
		Collection list = new ArrayList();
		Iterator itr = taxDetailsMap.values().iterator();
		while(itr.hasNext()){
			list.addAll((Collection)itr.next());
		}
		
		return list;
	}
	
	/**
	 * Scale-two zero, so sums started from it print with at least two decimals.
	 */
	private static final BigDecimal ZERO = new BigDecimal("0.00");

	/**
	 * Builds ITem details displayer, a grid on receipt audit Detail screen.
	 * @param detailsColl - ITill sale item details collection
	 * @param view - Form 
	**/
	private void buildItemDescColl(Collection<ITillSaleDetail> detailsColl,ReceiptAuditView view,Map<String, Collection> taxDetailsMap,ArrayList TransactionLines) throws BOException, RemoteException{
		// Fills the item grid and writes running subtotal and item discount totals to the form,
		// then the header discount total once after the loop.
		Collection itemDetails = new ArrayList();
		Iterator iterator = null;
		Collection discountDetails = null;
		String taxCode = null;
		BigDecimal itemSubTotal = ZERO;
		BigDecimal discountTotal = null;
		ReceiptAuditDisplayer receiptAuditDisplayer = null;
		
		
		// keep the actual received item count as the suppressed items wont be passed to UI
		ArrayList<ITillSaleDetail> list = new ArrayList<ITillSaleDetail>();
		// Lines with a null quantity sold are left out of the grid, the subtotal and the item
		// discount total.
		for (ITillSaleDetail detail : detailsColl) {
			if(detail.getQuantitySold()!=null){
				list.add(detail);
			}
		}
		
		iterator = list.iterator();
		BigDecimal itemDiscountTotal = ZERO;
		
		ITillSaleDiscountService discountService = ITillSaleDiscountServiceHome.create();
		while(iterator.hasNext()){
			ITillSaleDetail detail = (ITillSaleDetail)iterator.next();
			taxCode = "";
			// The tax code stays empty for lines the tax transaction service did not return; for
			// returned lines the map always has an entry, because builTaxDetailsMap uses the same
			// test and key.
			if(TransactionLines.contains(detail.getDetailNumber()))
				taxCode = getTaxCode(taxDetailsMap.get(buildKey(detail)));
			// Void items are still shown but do not count toward the subtotal.
			if(!detail.getTxVoidItem())
				itemSubTotal = itemSubTotal.add(detail.getValueLine());
						
			
			discountDetails = getDiscountDetails(discountService,detail);
			
		
			// Item discounts are summed across all lines, null prices skipped.
			itemDiscountTotal = itemDiscountTotal.add(getDiscountTotal(discountDetails));
			
			receiptAuditDisplayer = new ReceiptAuditDisplayer(detail,false,taxCode);
			// For refund or override lines, reason type "8" uses the promotion receipt text
			// without the code appended; other types use the reason lookup.
			if(detail.getLineRefund() || detail.getPriceOverridden()){
				if(String.valueOf(PAID_IN_TX_TYPE).equals(detail.getTxRstyType())){
					receiptAuditDisplayer.setReasonDesc(getPromoDesc(detail.getTxResnCode(),true));	
				}else{
					receiptAuditDisplayer.setReasonDesc(getReasonDesc(detail.getTxRstyType(),detail.getTxResnCode()));	
				}
			}
			
			itemDetails.add(receiptAuditDisplayer);
			// Each line's discount rows follow directly after it in the grid.
			if(!discountDetails.isEmpty()){
				itemDetails.addAll(buildDiscountDisplayer(detail,discountDetails,receiptAuditDisplayer));
			}
			
		
			// These setters run on every pass, so the form holds running totals and the final
			// values come from the last line. If no line passes the filter, this method does not
			// set them.
			view.setItemDetails(itemDetails);
			view.setItemSubTotal(itemSubTotal.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
			view.setTxDisountTotal(itemDiscountTotal.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
		}
		
	
		/*Fetching header discounts*/
		discountTotal = getDiscountTotal(discountService.fetchAllDiscountDetails(view.getHeader()).getRecords());
		
		// Header discounts are fetched for the header itself and kept apart from the item discount
		// total.
		view.setHeaderDiscount(discountTotal);
	}

	private BigDecimal getDiscountTotal(Collection<TillSaleDiscountDTO> discountDetails) {
		// Null prices are skipped and an empty collection gives 0.00; for example, prices 1.00 and
		// null sum to 1.00.
		BigDecimal total = ZERO;
		for (TillSaleDiscountDTO dto : discountDetails) {
			if(dto.getDiscountPrice() != null)
				total = total.add(dto.getDiscountPrice());
		}
		
		return total;
	}

	/**
	 * Building displayer for discount details if discount(s) have been applied
	 * @param discountDetails
	 * @param receiptAuditDisplayer
	 * @return
	 * @throws BOException 
	 */
	private Collection buildDiscountDisplayer(ITillSaleDetail detail,Collection discountDetails,ReceiptAuditDisplayer receiptAuditDisplayer) throws BOException {
		// Each discount becomes a copy of the item row, marked as a discount row and given its own
		// reason. The item row itself receives each price in turn, so it ends holding the last
		// discount's price.
		Collection discountDisplayersColl = new ArrayList(discountDetails.size());
		Iterator discountItr = discountDetails.iterator();
		ReceiptAuditDisplayer cloneReceiptAuditDisplayer;
		String reasonDesc = null;
		TillSaleDiscountDTO tillSaleDiscount = null;
		while(discountItr.hasNext()){
			try{
				// The copy is taken before this discount's price is set, then overwritten with the
				// same price below.
				cloneReceiptAuditDisplayer = (ReceiptAuditDisplayer) receiptAuditDisplayer.clone();
				
				tillSaleDiscount = (TillSaleDiscountDTO) discountItr.next();
				// A null price shows as an empty string on both the item row and the discount row.
				if (null != tillSaleDiscount.getDiscountPrice())
				{
					receiptAuditDisplayer.setDiscount(tillSaleDiscount.getDiscountPrice().toString());					
					cloneReceiptAuditDisplayer.setDiscount(tillSaleDiscount.getDiscountPrice().toString());
				}
				else
				{
					cloneReceiptAuditDisplayer.setDiscount("");
					receiptAuditDisplayer.setDiscount("");
				}
				
				
				reasonDesc = getDiscountReasonDescription(detail, tillSaleDiscount);
				cloneReceiptAuditDisplayer.setReasonDesc(reasonDesc);
				cloneReceiptAuditDisplayer.setDiscountRow(true);
				discountDisplayersColl.add(cloneReceiptAuditDisplayer);
				
			}catch (CloneNotSupportedException e) {
				// ignore				
			}
		}
		
		return discountDisplayersColl;
	}

	private String getDiscountReasonDescription(ITillSaleDetail detail,
			TillSaleDiscountDTO tillSaleDiscount) throws BOException {
		String reasonDesc = null;
		// The reason lookup needs both a type and a code, each non-empty. For example, type "8",
		// code "P1" and receipt text "Buy one" give "Buy one P1"; otherwise the default discount
		// description is used.
		if(tillSaleDiscount.getRstyType() != null && tillSaleDiscount.getRstyType().length()> 0 
				&& tillSaleDiscount.getResnCode() != null && tillSaleDiscount.getResnCode().length() > 0) {
			if(String.valueOf(PAID_IN_TX_TYPE).equals(tillSaleDiscount.getRstyType())){
				reasonDesc = getPromoDesc(tillSaleDiscount.getResnCode(),false);
			}else if(tillSaleDiscount.getRstyType() != null){
				reasonDesc = getReasonDesc(tillSaleDiscount.getRstyType(),tillSaleDiscount.getResnCode());	
			}
		}
		else
		{
			reasonDesc = tillSaleDiscount.getDefaultDiscountDesc();
		}
		// replace with default value.
		
		if(null == reasonDesc)
		{
			// A lookup that found nothing falls back to the default description, and a null
			// default becomes an empty string.
			reasonDesc = tillSaleDiscount.getDefaultDiscountDesc();
		}
		reasonDesc = reasonDesc==null?"":reasonDesc;
		return reasonDesc;
	}

	private String getPromoDesc(String reasonCode,boolean override) throws BOException {
		// Returns null when no promotion has the code. With override the receipt text is returned
		// alone; without it the code is appended after a space.
		try{
			PromotionDTO prom = PromotionHome.create().findByCode(reasonCode);
			if(override){
				return null!=prom?prom.getReceiptText():null;
			}else{
				return null!=prom?prom.getReceiptText()+" "+reasonCode:null;
			}
			
		}
		catch (BOException e) 
		{
			// Both failure kinds are rewrapped as BOException so callers handle one checked type.
			throw new BOException(e.getMessage(),e);
		}
		catch (RemoteException e) 
		{
			throw new BOException(e.getMessage(),e);
		}
	}
	
	/**
	 * Method can be used mapping a reason code to its 'visual representation'(reason description) or fetch info 
	 * @param reasonType
	 * @param reasonCode
	 * @return
	 * @throws BOException
	 */
	private String getReasonDesc(String reasonType,String reasonCode) throws BOException{
		// Only both values null short-circuits to an empty string; if just one is null, the lookup
		// still runs.
		if(null == reasonType && null == reasonCode)
		{
			return "";
		}
		try {
			IReasonTypeService reasonTypeService = ReasonTypeServiceHome.create();
			ReasonTypeDTO reasonTypeDTO = reasonTypeService.findByType(reasonType);
			IReasonService reasonService = ReasonServiceHome.create();
			// The reason is found by the reason type's primary key together with the code, so the
			// same code can mean different reasons under different types.
			ReasonDTO reasonDTO = reasonService.findByReasonCode(reasonTypeDTO.getPrimaryKey(), reasonCode);
			return reasonDTO.getReasonDescription();
		} catch (BOException e) {
			throw new BOException(e.getMessage(), e);
		} catch (RemoteException e) {
			throw new BOException(e.getMessage(), e);
		}
	}
	
	/**
	 * A failed fetch is rethrown unchecked, so the page is not shown with missing discounts.
	 */
	private Collection getDiscountDetails(ITillSaleDiscountService discountService,ITillSaleDetail item){
		Collection discounts = new ArrayList();
		try {
			discounts = discountService.fetchAllDiscountDetails(item).getRecords();
		} catch (BOException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (RemoteException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		return discounts;
	}
	
	private void checkNAddNonTaxDispalyer(Map taxDetailsMap, Collection taxSummaryColl) {
		// Adds at most one NONETAX row, and only when some line's tax detail collection is empty,
		// meaning it had no tax records.
		boolean nonTaxDispalyerFound = false;
		Iterator keys = taxDetailsMap.keySet().iterator();
		
		while(keys.hasNext() && !nonTaxDispalyerFound){
			if(((Collection)taxDetailsMap.get(keys.next())).isEmpty()){
				nonTaxDispalyerFound = true;
				TaxSummaryDisplayer displayer = getNonTaxableRow();
				taxSummaryColl.add(displayer);
			}
		}
		
	}

	/**
	 * Method creates a 'NONETAX' TAX type.
	 * @return
	 */
	private TaxSummaryDisplayer getNonTaxableRow() {
		// The "N" indicator matches the check in buildTaxSummaryColl, which skips this row when a
		// real group already uses "N".
		TaxSummaryDisplayer displayer = new TaxSummaryDisplayer();
		displayer.setNett(new BigDecimal("0.00"));
		displayer.setTax(new BigDecimal("0.00"));
		displayer.setTaxDesc("NONETAX");
		displayer.setTaxInd("N");
		displayer.setTaxRate(new BigDecimal("0.00"));
		return displayer;
	}

	private Map builTaxDetailsMap(Collection details,ArrayList TransactionLines) {
		// Maps buildKey of each returned line to its tax details, adjusted with the line's void
		// flag, its taxable value and a sign on refund lines. Lines without tax records map to an
		// empty collection.
		Map taxDetailMap = new HashMap();
		Collection taxDetailColl = null;
		ITillSaleDetailDTO detail = null;
		BigDecimal detailtaxnumber;
		Iterator taxDetailItr = null;
		TaxDetailDTO tax = null;
		
		try {
			ITaxDetailService service = TaxDetailServiceHome.create();
			Iterator itr = details.iterator();
			while(itr.hasNext()){
				detail = (ITillSaleDetailDTO)itr.next();
		
				detailtaxnumber = detail.getDetailNumber();
				
				// Lines not returned by the tax transaction service get no map entry at all.
				if(TransactionLines.contains(detailtaxnumber)){
					
				
				taxDetailColl = service.fetchAllTaxDetails(detail).getRecords();
				// Set boolean to marked as refunded transaction
				boolean refundLineTx = false;
				// A line is a refund when its quantity sold is negative; a null quantity counts as
				// not a refund.
				if (detail.getQuantitySold() != null )
					refundLineTx = detail.getQuantitySold().signum() == -1;
				taxDetailItr = taxDetailColl.iterator();
				while(taxDetailItr.hasNext()){
					tax = (TaxDetailDTO)taxDetailItr.next();
					// The list is never empty at this point, since contains matched above, so
					// every tax detail gets the void flag.
					if(!TransactionLines.isEmpty())
					tax.setVoidTx(detail.getTxVoidItem());
					
					tax.setTaxableValue(detail.getTaxableValue());
					
					// Example: a refund line with quantity -1 and tax 2.00 stores -2.00. Amounts
					// already negative or zero stay as they are.
					if(refundLineTx && tax.getTaxAmount().doubleValue() > 0){
						tax.setTaxAmount(tax.getTaxAmount().negate());
					}
					
				}
				
				
				// A fetch failure ends the loop and is rethrown unchecked.
				taxDetailMap.put(buildKey(detail), taxDetailColl);
				}
			}
		} catch (RemoteException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (BOException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		return taxDetailMap;
	}

	/**
	 * The same method builds the key when storing and looking up, so keys match. The store code
	 * appears twice, and a null part becomes the text "null".
	 */
	private String buildKey(ITillSaleDetailDTO detail) {
		return (detail.getCompanyCode() + detail.getStoreCode() + detail.getTransactionNumber() 
				+ detail.getStoreCode()+ detail.getDetailNumber() + detail.getTillName());
	}
	
	/**
	 * Iterates through a collection of tax detail to build a tax code string
	 * @param collection - TaxDetail TaxDetailDTO
	 * @return - String tax code.
	 */
	private String getTaxCode(Collection<TaxDetailDTO> collection) {
		// An empty collection gives "N"; otherwise the codes are joined with commas, so S and Z
		// give "S,Z".
		StringBuffer taxCode  = new StringBuffer();
		if(collection.isEmpty())
			taxCode.append("N,");
		else{
			for (TaxDetailDTO dto :  collection) {
				taxCode.append(dto.getTaxCode() + ",");
			}
		}
		
		// Removes the trailing comma added after the last code.
		return taxCode.toString().substring(0, taxCode.toString().length() -1);
	}

	/**
	 * Fetch Customer details, invoked from receipt audit
	 * @param header
	 * @return
	 * @throws BOException
	 * @throws RemoteException
     */
	private ReceiptCustomerDetails getCustomerDetails(ITillSaleHeader header) throws BOException,RemoteException{
		// Customer and address records are fetched separately by transaction number; either may be
		// empty.
		RecordBlock customerDetailsRB = ITillCustomerDetailsServiceHome.create().fetchCustomerDetailByTxNo(header);
		RecordBlock customerAddDetailsRB = ITillCustomerAddressDetailsServiceHome.create().fetchCustomerAddDetailByTxNo(header);
		boolean isRecordFound = false;
		ReceiptCustomerDetails customerDetails = new ReceiptCustomerDetails();
		if(!customerDetailsRB.getRecords().isEmpty()){
		Iterator custDetailItr = customerDetailsRB.getRecords().iterator();
			while(!isRecordFound&&custDetailItr.hasNext()){
				TillCustomerDetailDTO dto = (TillCustomerDetailDTO)custDetailItr.next();
				// the first customer record of type 1 to 4 supplies the name
				switch (dto.getCustomerType().intValue()){
					case 1:
					case 2:
					case 3:
					case 4:
							customerDetails.setTitle(dto.getCustometTitle());
							customerDetails.setFirstName(dto.getCustomerFName());
							customerDetails.setLastName(dto.getCustomerLName());
							isRecordFound=true;
						break;
						
				}
			}
		}
	// Only the first address record is used, even if more were returned.
	if(!customerAddDetailsRB.getRecords().isEmpty()){
		TillCustomerAddressDetailDTO dto =(TillCustomerAddressDetailDTO) customerAddDetailsRB.getRecords().toArray()[0];
		customerDetails.setAddressLineOne(dto.getAddLine1());
		customerDetails.setAddressLineTwo(dto.getAddLine2());
		customerDetails.setAddressLineThree(dto.getAddLine3());
		customerDetails.setAddressLineFour(dto.getAddLine4());
		customerDetails.setAddressLineFifth(dto.getAddLine5());
		customerDetails.setEmail(dto.getEmail());
		customerDetails.setPostalRef(dto.getPostalRef());
		customerDetails.setMobile(dto.getMobile());
		customerDetails.setTelephone(dto.getTelephone());
		customerDetails.setHouseNo(dto.getHouseNo());
	}
	// When neither fetch returns records, an empty details object with no fields set is returned.
	return customerDetails;
	}
}
