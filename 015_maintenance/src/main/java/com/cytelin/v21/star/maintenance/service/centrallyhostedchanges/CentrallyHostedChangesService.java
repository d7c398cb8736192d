/*
 * Builds the store-level review lists for centrally hosted changes and applies the store's
 * decisions. The lists cover price increases and decreases, new products, preferred-supplier
 * switches, descriptive field changes, delisted products, invalid unit prices and RSP movements;
 * the writes cover retail prices, price-control acceptances, product metrics and
 * preferred-supplier links. Several fetch methods turn a week number into a date range through
 * getDaysInWeek, read candidate records through the domain homes, filter them by the caller's
 * product group codes and status, and wrap each kept record in a CentrallyHostedChangesData row.
 * Work that touches several records runs in an anonymous TransactionContextPatternBody passed to
 * TransactionPattern.invokeTransactionPattern, whose result is cast back to the method's return
 * type. The class holds no instance state; the TOC_ constants only label descriptive-change rows.
 */
package com.cytelin.v21.star.maintenance.service.centrallyhostedchanges;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.centrallyhostedchanges.CentrallyHostedChangesData;
import com.cytelin.v21.star.domain.dwcalendar.DwCalendarManagerHome;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.IPrice;
import com.cytelin.v21.star.domain.price.IPriceCode;
import com.cytelin.v21.star.domain.price.PriceControlHome;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductMargins;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.ProductHistoryHome;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.ProductProductGroupLinkHome;
import com.cytelin.v21.star.domain.supplier.SolPuopLinkHome;
import com.cytelin.v21.star.domain.supplier.SupplierManagerHome;
import com.cytelin.v21.star.domain.supplier.SupplierPriceUpdateHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.domain.validationtype.ValidationTypeHome;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.maintenance.application.pdtprocessing.PDTProcessP;
import com.cytelin.v21.star.maintenance.application.pdtprocessing.PDTSELHelper;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductMetricService;
import com.cytelin.v21.star.maintenance.service.product.ProductHistoryServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SolPuopLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.tax.TaxServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.price.PriceControlDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTOHome;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Service for reviewing and applying centrally hosted product, price and supplier changes at store level.
 */

public class CentrallyHostedChangesService extends BusinessObject implements ICentrallyHostedChangesService {
	
	// Types of change
	private static final String TOC_SELLING_CODE_DESCRIPTION = "Selling Code Description";
	/**
	 * These labels, with the selling code one above, are written as the type of change by
	 * fetchDescriptiveChangesByWeekNumber, one label for each history field found to have an old
	 * value.
	 */
	private static final String TOC_UNIT_PRICE = "Unit Price";
	private static final String TOC_PRODUCT_GROUP = "Product Group";
	private static final String TOC_PRODUCT_STATUS = "Product Status";
	private static final String TOC_RECEIPT_DESCRIPTION = "Receipt Description";
	private static final String TOC_WEIGHT = "Weight";
	private static final String TOC_UNIT_OF_MEASURE = "Unit Of Measure";
	private static final String TOC_PRODUCT_DESCRIPTION = "Product Description";
	private static final String TOC_UNIT_OF_SALE = "Unit Of Sale";
	private static final String TOC_PRICE_CONSTANT = "Price Constant";
	private static final String TOC_PRODUCT_RISK = "Product Risk";

	
	/*
	 * Constructor
	 */
	protected CentrallyHostedChangesService()
		throws BOException, RemoteException
	{
	}
	
	
	/*
	 * CENTRAL PRICE CHANGES
	 */
	
	/*
	 * This method will pull out the price increases for a particular store ou and a week 
	 * within that years w/c dates.
	 */
	public RecordBlock fetchPriceIncreasesByWeekNumber(IOrganisationalUnitBE storeOu, String weekNumber, String productStatus, Collection productGroupCodes)
			throws BOException, RemoteException
	{
		// Both bounds go straight to fetchPriceUpdatesByDate; for "ALL" the start is left null and
		// the end is Dates.infinity(), instead of the first and last day of one calendar week.
		Date firstDayOfWeek, lastDayOfWeek;
		
		// weekNumber must be non-null because equals is called on it; any value other than "ALL"
		// is resolved as a calendar week for the store.
		if (weekNumber.equals("ALL")) {
			firstDayOfWeek = null;
			lastDayOfWeek = Dates.infinity();
		} else {
			// The first and last calendar entries, in the order the calendar service returns them,
			// become the week's bounds; a week with no entries would throw
			// ArrayIndexOutOfBoundsException on the index lookups.
			IDwCalendarBE[] days = getDaysInWeek(storeOu, weekNumber);
			firstDayOfWeek = days[0].getCalendarDate();
			lastDayOfWeek = days[days.length-1].getCalendarDate();
		}
		
		// The trailing true is the only argument that differs from
		// fetchPriceDecreasesByWeekNumber, which makes the same call with false.
		return SupplierPriceUpdateHome.create().fetchPriceUpdatesByDate(storeOu, firstDayOfWeek, lastDayOfWeek, productStatus, productGroupCodes, true);
	}

	
	/*
	 * This method will pull out the price decreases for a particular store ou and a week 
	 * within that years w/c dates.
	 */
	public RecordBlock fetchPriceDecreasesByWeekNumber(IOrganisationalUnitBE storeOu, String weekNumber, String productStatus, Collection productGroupCodes)
			throws BOException, RemoteException
	{
		Date firstDayOfWeek, lastDayOfWeek;
		
		// Same range rule as the increases method: "ALL" gives a null start and an end of
		// Dates.infinity(), anything else one week's first and last days.
		if (weekNumber.equals("ALL")) {
			firstDayOfWeek = null;
			lastDayOfWeek = Dates.infinity();
		} else {
			IDwCalendarBE[] days = getDaysInWeek(storeOu, weekNumber);
			firstDayOfWeek = days[0].getCalendarDate();
			lastDayOfWeek = days[days.length-1].getCalendarDate();
		}
		
		// Passing false here, where the increases method passes true, is the only difference
		// between the two queries.
		return  SupplierPriceUpdateHome.create().fetchPriceUpdatesByDate(storeOu, firstDayOfWeek, lastDayOfWeek, productStatus, productGroupCodes, false);
	}

	
	/*
	 * CENTRAL PRODUCT TRANSFERS
	 */

	public Collection fetchNewProductsByWeekNumber(IOrganisationalUnitBE storeOu, String weekNumber, String productStatus, Collection productGroupCodes)
	throws BOException, RemoteException
	{
		//Default dates
		Date firstDayOfWeek = Dates.epoch();
		// The range is fixed from Dates.epoch() to Dates.infinity(): the start is what
		// fetchNewProducts searches from, and the end is the date at which each product and its
		// preferred supplier are read.
		Date lastDayOfWeek = Dates.infinity();
		Collection newPrices = null;
		
		// Pull the new price control records for the store ou
		newPrices = 
			PriceControlHome.create().fetchNewProducts(firstDayOfWeek, storeOu.getPrimaryKey()).getRecords();
		
		// Each price control record gives at most one row; records outside the requested product
		// groups are skipped, and so are those whose product and preferred supplier lookup returns
		// null.
		Iterator i = newPrices.iterator();
		Collection newProducts = new ArrayList();
		while(i.hasNext()){
			PriceControlDTO pconDTO = (PriceControlDTO)i.next();
			
			//Check Product group matches any entered (if there is any entered)
			if (productGroupCodes==null || productGroupCodes.contains(pconDTO.getOwningProductGroupCode())) {
				//Acquire the product together with its preferred supplier
				DeprecatedProductDTO product = ProductManagerHome.create().fetchProductAndPreferredSupplier(
						storeOu, pconDTO.getProductId(),
						lastDayOfWeek);

				// A null product drops this record silently, so one missing product does not fail
				// the whole list.
				if (product != null){
					PriceDTO corporatePriceDTO = (PriceDTO) PriceHome.create().findByPrimaryKey(pconDTO.getPriceId());

					//Begin to gather the rest of the info for that product and supplier like vat rate, pack size etc
					CentrallyHostedChangesData data = new CentrallyHostedChangesData(null, corporatePriceDTO);
					// Tax rate, pack size and supplier are fetched once per record, so each kept
					// record costs several service calls.
					BigDecimal vatRate = TaxServiceHome.create().getCurrentSalesTaxByProduct(storeOu.getPrimaryKey(), product.getPrimaryKey()).getTaxRate();
					String packSize = ProductManagerHome.create().getPackSize(product);
					// The supplier is looked up by its code alone, with no organisational unit,
					// and supplies both the displayed name and the supplier id.
					SupplierDTO suppDTO = SupplierManagerHome.create().fetchBySupplierCodeNoOrgu(product.getSupplierCode());

					// The row is flagged unpopulated, as in the RSP fetches, before its fields are
					// copied from the product DTO and supplier.
					data.setPopulated(false);
					data.setProductDTO(product);
					data.setTaxIncluded(product.getCostPriceIncludesVAT());
					data.setCostPrice(product.getCostPrice());
					data.setPackSize(packSize);
					data.setVatRate(vatRate);
					data.setFromDate(product.getCostPriceEffectiveDate());
					data.setSupplierCode(product.getSupplierCode());
					data.setSupplierName(suppDTO.getSupplierName());
					data.setSupplierId(suppDTO.getPrimaryKey());
					data.setCaseSize(new BigDecimal(product.getQuantity()));
					data.setProductId(product.getPrimaryKey());
					data.setSupplierProductCode(product.getSupplierProductCode());
					data.setStoreOu(storeOu);
					data.setCaseSizeString(product.getCaseSizeString());
					// The margin compares the RSP price held in the row with the product's cost
					// price over the case size, passing 1 as the last factor and the product's own
					// tax-included flag, whereas the supplier-change margins always pass true.
					data.setRspMargin(
							PriceHome.create().calculateMargin(
									data.isTaxIncluded(), 
									data.getVatRate(), 
									data.getRspDTO().getPrice(),
									data.getCostPrice(), 
									data.getCaseSize(), 
									new BigDecimal("1")
							)
					);

					// If the row holds no IProduct, applyNotionalMargin loads one from the product
					// DTO key and the row's store, which is why setStoreOu runs earlier.
					data = applyNotionalMargin(data);
					
					newProducts.add(data);
				}
			}
		}
		
		return newProducts;
	}

	
	/*
	 * CENTRAL SUPPLIER TRANSFERS
	 */
	
	public Collection fetchPrimarySupplierChangesByWeekNumber(final IOrganisationalUnitBE storeOu, String weekNumber, final String productStatus, final Collection productGroupCodes)
		throws BOException, RemoteException 
	{
		// The range starts at the calendar entry getStartPreviousWeek returns for the week's first
		// day, not at that day itself, and ends on the requested week's last day.
		IDwCalendarBE[] days = getDaysInWeek(storeOu, weekNumber);
		IDwCalendarBE weekStart = days[0];
		final Date firstDayOfWeek = getStartPreviousWeek(weekStart).getCalendarDate();
		final Date lastDayOfWeek = days[days.length-1].getCalendarDate();

		// The loop runs inside the transaction body, and the collection it builds is the value
		// invokeTransactionPattern hands back.
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transactionContext) throws BOException, RemoteException
			{
				RecordBlock records = ProductHistoryHome.create().fetchPreferredSupplierChanges(firstDayOfWeek, lastDayOfWeek, storeOu);
				Collection changes = new ArrayList();
				Iterator i = records.getRecords().iterator();
				while(i.hasNext()){
					ProductHistoryDTO historyDTO = (ProductHistoryDTO)i.next();
					// Old and new supplier rows are matched on SKU and supplier code and read as
					// at the current time, not the week's dates. The next test calls
					// productStatus.equals, so a null status throws; a record is kept only when
					// the old supplier row's status constant equals it and, if groups were given,
					// its owning group is one of them.
					DeprecatedProductDTO oldProductDTO = ProductManagerHome.create().fetchProductBySupplierCode(storeOu, historyDTO.getSkuCode(), historyDTO.getOldPreferredSupplier(), new Date());

					//Check that the old supplier product status matches any entered status and if there is any, that the product group matches any entered as well
					if(productStatus.equals(oldProductDTO.getProductStatusConst()) && (productGroupCodes==null || productGroupCodes.contains(oldProductDTO.getOwningGroupCode()))){
						DeprecatedProductDTO newProductDTO = ProductManagerHome.create().fetchProductBySupplierCode(storeOu, historyDTO.getSkuCode(), historyDTO.getNewPreferredSupplier(), new Date());
						BigDecimal oldMargin = null;
						BigDecimal newMargin = null;
						
						// The store's current retail price drives both margins; when there is
						// none, both margins stay null on the row.
						IProduct product = ProductServiceHome.create().findByPrimaryKey(oldProductDTO.getPrimaryKey(), storeOu);
						PriceDTO retailPrice = PriceServiceHome.create().getCurrentRetailPrice(product);
						if (retailPrice != null) {
							// Calculate margin. Currently the tax-inc is always forced to true
							BigDecimal vatRate = TaxServiceHome.create().getCurrentSalesTaxByProduct(storeOu.getPrimaryKey(), oldProductDTO.getPrimaryKey()).getTaxRate();
							// Both margins share the VAT rate and retail price and differ only in
							// cost price and case quantity, so the pair shows how the supplier
							// switch moves the margin.
							oldMargin = PriceHome.create().calculateMargin(true, vatRate, retailPrice.getPrice(),
									oldProductDTO.getCostPrice(), new BigDecimal(oldProductDTO.getQuantity()), new BigDecimal("1"));
							newMargin = PriceHome.create().calculateMargin(true, vatRate, retailPrice.getPrice(),
									newProductDTO.getCostPrice(), new BigDecimal(newProductDTO.getQuantity()), new BigDecimal("1"));
						}

						// The row is built around the old supplier's product; change from and to
						// hold the supplier codes that revertPreferredSuppliers later reads back,
						// and each prev field pairs the old supplier's value with the new one.
						CentrallyHostedChangesData data = new CentrallyHostedChangesData(oldProductDTO, null);
						data.setChangeFrom(historyDTO.getOldPreferredSupplier());
						data.setChangeTo(historyDTO.getNewPreferredSupplier());
						data.setPrevSupplierProductCode(oldProductDTO.getSupplierProductCode());
						data.setSupplierProductCode(newProductDTO.getSupplierProductCode());
						data.setPrevCaseSizeString(oldProductDTO.getCaseSizeString());
						data.setCaseSizeString(newProductDTO.getCaseSizeString());
						data.setPrevCostPrice(oldProductDTO.getCostPrice());
						data.setCostPrice(newProductDTO.getCostPrice());
						data.setPrevRetailPriceMargin(oldMargin);
						data.setRetailPriceMargin(newMargin);

						changes.add(data);
					}
				}
				
				return changes;
			
			}
			
		};
		return (Collection) TransactionPattern.invokeTransactionPattern(txnBody) ;
	}
	
	
	/*
	 * CENTRAL DESCRIPTIVE CHANGES
	 */
	
	public RecordBlock fetchDescriptiveChangesByWeekNumber(IOrganisationalUnitBE storeOu, String weekNumber, final String productStatus, final Collection productGroupCodes)
			throws BOException, RemoteException {

		// There is no "ALL" shortcut here, so the week must resolve to at least one calendar entry
		// or the index lookups below throw.
		IDwCalendarBE[] days = getDaysInWeek(storeOu, weekNumber);
		final Date lastDayOfWeek, firstDayOfWeek;

		lastDayOfWeek = days[days.length-1].getCalendarDate();
		firstDayOfWeek = days[0].getCalendarDate();
		RecordBlock block = null;
		
		
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transactionContext) throws BOException, RemoteException
			{
				RecordBlock results = null;
				// Rows go into a fresh RecordBlock with zero counts rather than the queried block,
				// because one history record can yield several rows, one per changed field.
				RecordBlock values = new RecordBlock(new ArrayList(), 0, 0, 0, 0);


				// History is read for the store's whole company over the week with the value 3,
				// the same number createRetailPrices stores as the action on the history records
				// it writes.
				results = ProductHistoryHome.create().fetchByDateRangeAndStatus(transactionContext, storeOu.getCompany().getPrimaryKey(), firstDayOfWeek, lastDayOfWeek, 3);

				// The validation code for constant 150 and the parsed productStatus is resolved
				// once before the loop, so a non-integer status throws NumberFormatException. A
				// HashMap then caches the old and new status codes for the descriptions below.
				Iterator records = results.getRecords().iterator();

				//Retrieve validation code here to avoid domain layer lookups in loop
				IValidationCode validationCode = ValidationCodeServiceHome.create().getValidationCodeByConstant(150, storeOu, Integer.parseInt(productStatus));
				
				//Look up and store information about the new and old validation codes so that we do not do a lookup every single time			
				HashMap validationCodes = new HashMap();
				// The selling code takes priority over the SKU; when a history record has neither,
				// productKey stays null and packSize empty for the lookups that follow.
				while(records.hasNext())
				{					
					ProductHistoryDTO productHistory = (ProductHistoryDTO)records.next();
					
					DeprecatedSellingCodeDTO sellingCode = null;
					
					DeprecatedProductDTO product = null;
					PrimaryKey productKey = null;
					String packSize = "";
					if(productHistory.getSellingCode() != null) {
						sellingCode = SellingCodeServiceHome.create().findByCodeOnly(productHistory.getSellingCode());
						productKey = sellingCode.getProductKey();
						packSize = SellingCodeServiceHome.create().getPackSize(sellingCode);									
					} else if (productHistory.getSkuCode() != null) {
						product = ProductManagerHome.create().findByProductSku(productHistory.getSkuCode());
						productKey = product.getPrimaryKey();
						packSize = ProductManagerHome.create().getPackSize(product);
					}
					
					// A record is kept only if it passes both the product group test and the
					// status test.
					boolean include = true;

					//Check Product group, if required
					if (productGroupCodes != null) {
						// The group is taken only when exactly one group link is found; with none
						// or several, ppg stays null and the record is excluded whenever groups
						// were requested.
						RecordBlock groups = ProductProductGroupLinkHome.create().searchByProductKeyOnly(productKey, 1, -1);
						ProductProductGroupLinkDTO ppg = null;
						
						if (groups != null && groups.getRecords().size() == 1) {
							ppg = (ProductProductGroupLinkDTO) groups.getRecords().iterator().next();
						}
						if(ppg == null || !productGroupCodes.contains(ppg.getPrgpCode())) {
							include = false;
						}
					}
					
					//Quite a big assumption here that the product status for the OU of the person who requests the records 
					//will be the same for all the products that came through
					if (! ((Object) ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey(productKey, storeOu).getProdOrguProdStatus()).equals(validationCode.getPrimaryKey())) {
						// The store link's status, cast to Object, must equal the resolved
						// validation code's primary key by equals, so both type and value must
						// match for the record to stay.
						include = false;
					}

					// Each non-null old value below adds its own row under the matching TOC_
					// label; a record with several changed fields gives several rows, one with
					// none gives nothing.
					if(include) {
						if(productHistory.getOldSellingCodeDescription() != null) {
							CentrallyHostedChangesData data = new CentrallyHostedChangesData(product, sellingCode);
							data.setPackSize(packSize);
							data.setTypeOfChange(TOC_SELLING_CODE_DESCRIPTION);
							data.setChangeFrom(productHistory.getOldSellingCodeDescription());
							data.setChangeTo(productHistory.getNewSellingCodeDescription());
							values.getRecords().add(data);
						}
						if(productHistory.getOldUnitPrice() != null) {
							CentrallyHostedChangesData data = new CentrallyHostedChangesData(product, sellingCode);
							data.setPackSize(packSize);
							data.setTypeOfChange(TOC_UNIT_PRICE);
							// Only the old value is null-checked; toString is called on the new
							// value directly, so both must be set together or a
							// NullPointerException ends the transaction body.
							data.setChangeFrom(productHistory.getOldUnitPrice().toString());
							data.setChangeTo(productHistory.getNewUnitPrice().toString());
							values.getRecords().add(data);
						}
						if(productHistory.getOldProductGroupCode() != null) {
							CentrallyHostedChangesData data = new CentrallyHostedChangesData(product, sellingCode);
							data.setPackSize(packSize);
							data.setTypeOfChange(TOC_PRODUCT_GROUP);
							data.setChangeFrom(productHistory.getOldProductGroupCode());
							data.setChangeTo(productHistory.getNewProductGroupCode());
							values.getRecords().add(data);
						}
						
						
						if(productHistory.getOldProductStatus() != null) {
							CentrallyHostedChangesData data = new CentrallyHostedChangesData(product, sellingCode);
							data.setPackSize(packSize);
							data.setTypeOfChange(TOC_PRODUCT_STATUS);
							// Statuses are shown by their validation code description, resolved
							// through the per-call cache rather than one lookup per row.
							data.setChangeFrom(getvalidationCode(validationCodes, storeOu, productHistory.getOldProductStatus()).getDescription());
							data.setChangeTo(getvalidationCode(validationCodes, storeOu, productHistory.getNewProductStatus()).getDescription());
							values.getRecords().add(data);
						}
						if(productHistory.getOldReceiptDescription() != null) {
							CentrallyHostedChangesData data = new CentrallyHostedChangesData(product, sellingCode);
							data.setPackSize(packSize);
							data.setTypeOfChange(TOC_RECEIPT_DESCRIPTION);
							data.setChangeFrom(productHistory.getOldReceiptDescription());
							data.setChangeTo(productHistory.getNewReceiptDescription());
							values.getRecords().add(data);
						}
						if(productHistory.getOldWeight() != null) {
							CentrallyHostedChangesData data = new CentrallyHostedChangesData(product, sellingCode);
							data.setPackSize(packSize);
							data.setTypeOfChange(TOC_WEIGHT);
							data.setChangeFrom(productHistory.getOldWeight().toString());
							data.setChangeTo(productHistory.getNewWeight().toString());
							values.getRecords().add(data);
						}
						
						
						if(productHistory.getOldUomFactor() != null) {
							CentrallyHostedChangesData data = new CentrallyHostedChangesData(product, sellingCode);
							data.setPackSize(packSize);
							data.setTypeOfChange(TOC_UNIT_OF_MEASURE);
							data.setChangeFrom(productHistory.getOldUomFactor().toString());
							data.setChangeTo(productHistory.getNewUomFactor().toString());
							values.getRecords().add(data);
						}
						if(productHistory.getOldProductDescription() != null) {
							CentrallyHostedChangesData data = new CentrallyHostedChangesData(product, sellingCode);
							data.setPackSize(packSize);
							data.setTypeOfChange(TOC_PRODUCT_DESCRIPTION);
							data.setChangeFrom(productHistory.getOldProductDescription());
							data.setChangeTo(productHistory.getNewProductDescription());
							values.getRecords().add(data);
						}
						
						
						if(productHistory.getOldProductUnitOfSaleQty() != null) {
							CentrallyHostedChangesData data =new CentrallyHostedChangesData(product, sellingCode);
							data.setPackSize(packSize);
							data.setTypeOfChange(TOC_UNIT_OF_SALE);
							data.setChangeFrom(productHistory.getOldProductUnitOfSaleQty().toString());
							data.setChangeTo(productHistory.getNewProductUnitOfSaleQty().toString());
							values.getRecords().add(data);
						}
						
						if(productHistory.getOldPriceConstant() != null) {
							CentrallyHostedChangesData data = new CentrallyHostedChangesData(product, sellingCode);
							data.setPackSize(packSize);
							data.setTypeOfChange(TOC_PRICE_CONSTANT);
							data.setChangeFrom(productHistory.getOldPriceConstant().toString());
							data.setChangeTo(productHistory.getNewPriceConstant().toString());
							values.getRecords().add(data);
						}
				
						if(productHistory.getOldProductRisk() != null) {
							CentrallyHostedChangesData data = new CentrallyHostedChangesData(product, sellingCode);
							data.setPackSize(packSize);
							data.setTypeOfChange(TOC_PRODUCT_RISK);
							data.setChangeFrom(productHistory.getOldProductRisk());
							data.setChangeTo(productHistory.getNewProductRisk());
							values.getRecords().add(data);
						}
					}//End if the data should be included within the results
				}//End while records exist
				 
 				return values;				 								
			}
		};
		// The RecordBlock built inside the transaction body is returned as it stands.
		block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);

		return block;
	}

	
	/**
	 * Runs without a transaction body; products and selling codes are read by status alone, and
	 * the product group test is the only per-row filter.
	 */
	public RecordBlock findProductsWithInvalidUnitPrices(IOrganisationalUnitBE storeOu, String productStatus, Collection productGroupCodes) throws BOException, RemoteException {
		//Prepare the results list
		RecordBlock results = new RecordBlock(new ArrayList(), 0, 0, 0, 0);
		
		//Get the products and selling codes with invalid unit prices, regardless of the store
		RecordBlock rb = ProductManagerHome.create().findProductsWithInvalidUnitPrices(productStatus);
		
		RecordBlock rb1 = ProductManagerHome.create().findSellingCodesWithInvalidUnitPrices(productStatus);
		
		Iterator records = rb.getRecords().iterator();
		while(records.hasNext()) {
			IProduct product = (IProduct)records.next();
			CentrallyHostedChangesData data = new CentrallyHostedChangesData();
			boolean include = true;
			
			//Check product group if required
			if (productGroupCodes != null) {
				// Only the group returned by getProductGroup(1) is compared with the requested
				// codes.
				if (!productGroupCodes.contains(product.getProductGroup(1).getCode())) {
					include = false;
				}
			}
			
			// Each kept product becomes a row holding only its IProduct; selling-code rows below
			// hold only the ISellingCode, so the two kinds differ by which field is set.
			if(include) {
				data.setProduct(product);
				results.getRecords().add(data);
			}
		}
		
		
		records = rb1.getRecords().iterator();
		while(records.hasNext()) {
			ISellingCode sellingCode = (ISellingCode)records.next();
			CentrallyHostedChangesData data = new CentrallyHostedChangesData();
			boolean include = true;
			
			//Check product group if required
			if (productGroupCodes != null) {
				// Selling codes are filtered by their owning product's group, so a selling code is
				// listed only when its product's group matches.
				if (!productGroupCodes.contains(sellingCode.getProduct().getProductGroup(1).getCode())) {
					include = false;
				}
			}
			
			if(include) {
				data.setSellingCode(sellingCode);
				results.getRecords().add(data);
			}
		}
		
		return results;
	}
	
	
	// CENTRAL DELISTED PRODUCTS
	
	public RecordBlock fetchDelistedProductsByWeekNumber(IOrganisationalUnitBE storeOu, String weekNumber, final String productStatus, final Collection productGroupCodes)
	throws BOException, RemoteException {

		// Only the week's first day is used as the search date; it is then pushed back by the
		// configured number of weeks.
		IDwCalendarBE[] days = getDaysInWeek(storeOu, weekNumber);
		Date firstDayOfWeek = days[0].getCalendarDate();
		days[days.length-1].getCalendarDate();

		// subtract 'n' weeks from the date range
		try {
			// Example: a setting of 2 moves the search date back 14 days. If reading the setting
			// throws ConfigException, the unextended first day is used.
			int weeks = ConfigManager.getInstance().getConfiguration().getInteger("service.product.productSearchDateRangeExtension");
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(firstDayOfWeek);
			gc.add(GregorianCalendar.WEEK_OF_YEAR, (-1 * weeks));
			firstDayOfWeek.setTime(gc.getTimeInMillis());
		} catch (ConfigException ce) {
			// use the firstDayOfWeek without extending the date range
		}

		// Copied into a final local so the anonymous transaction body can read it.
		final Date applicableDate = firstDayOfWeek;
		RecordBlock block = null;


		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transactionContext) throws BOException, RemoteException
			{
				RecordBlock results = null;
				RecordBlock values = new RecordBlock(new ArrayList(), 0, 0, 0, 0);

				// Delisted products are fetched from applicableDate for the store, inside the
				// transaction.
				results = ProductManagerHome.create().fetchDelistedProducts(transactionContext, applicableDate, storeOu);
				Iterator records = results.getRecords().iterator();

				while(records.hasNext())
				{					
					DeprecatedProductDTO product = (DeprecatedProductDTO)records.next();
					DeprecatedSellingCodeDTO sellingCode = null;
					String packSize = ProductManagerHome.create().getPackSize(product);
					
					IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
					ValidationTypeHome.create();
					boolean include = true;

					//Check Product group if required
					if (productGroupCodes != null) {
						if (!productGroupCodes.contains(product.getOwningGroupCode())) {
							include = false;
						}
					}
					
					//Check the ProductOrguLink's value for status
					IValidationCode validationCode = validationCodeService.getValidationCodeByConstant(150, storeOu, Integer.parseInt(productStatus));
					
					// The validation code for constant 150 and the parsed productStatus is
					// resolved once per product here, so a non-integer status throws
					// NumberFormatException; the store link's status must then equal its key, as
					// in the descriptive changes.
					if (! ((Object) ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey(product.getPrimaryKey(), storeOu).getProdOrguProdStatus()).equals(validationCode.getPrimaryKey())) {
						include = false;
					}
					if(include) {
						// sellingCode is always null at this point, so delisted rows carry only
						// the product DTO.
						CentrallyHostedChangesData data = new CentrallyHostedChangesData(product, sellingCode);
						data.setPackSize(packSize);
						data.setDelistedDate(product.getDelistedDate());

						// Retrieve the supplier details, prefering the store-specific supplier first
						SolPuopLinkDTO solPuopLink = SolPuopLinkHome.create().fetchByPreferBuyOrguIdProdId(true, storeOu.getPrimaryKey(), product.getPrimaryKey());
						// The store's own preferred supplier link is tried first and the company's
						// only when that returns null; with neither, the supplier fields stay
						// empty but the row is still added.
						if (solPuopLink == null) {
							solPuopLink = SolPuopLinkHome.create().fetchByPreferBuyOrguIdProdId(true, storeOu.getCompany().getPrimaryKey(), product.getPrimaryKey());
						}

						if (solPuopLink != null) {							
							data.setSupplierProductCode(solPuopLink.getSupplierProductCode());

							// The supplier is reached in two steps: the link's supplier-orgu link
							// id gives a supplier id, which then loads the supplier record.
							SupplierDTO supplier = (SupplierDTO)	SupplierManagerHome.create().findByPrimaryKey(
									SuppOrguLinkServiceHome.create().findByPrimaryKey(
											solPuopLink.getSupplierOrguLinkId()).getSupplierId());

							data.setSupplierCode(supplier.getSupplierCode());
							data.setSupplierName(supplier.getSupplierName());

							// Case size text joins the unit-of-purchase quantity and case size
							// code with a space, so 12 and "EA" give "12 EA".
							data.setCaseSizeString(solPuopLink.getProdUnitOfPurchQty() + " " + solPuopLink.getUnomCaseSizeCode());
						}
						
						
						values.getRecords().add(data);						
					}//End if the data should be included within the results

				}

				return values;				 								
			}
		};
		block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);

		return block;
	}

	
	/*
	 * CENTRAL UPDATES
	 */


	public void createRetailPrices(final IOrganisationalUnitBE storeOu, final Collection priceUpdatesToWrite, final LogonDTO logon,
			final boolean createPrices, final boolean createSELBatch) throws BOException, RemoteException {

		// All rows are processed in one transaction. For each, prices ending the day before are
		// closed, then activation is tried; if activation is not done, a retail price is saved
		// when createPrices is set and the row's price control is accepted. Every row's SKU is
		// also grouped by start date for label batches.
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext)
			throws PersistenceException, BOException, RemoteException {

				// iterate over the collection of passed prices and write them
				HashMap selBatches = new HashMap();
				// One timestamp serves the whole call, both as the floor for start dates and as
				// the created and modified stamps.
				Date today = new Date();
				Iterator it = priceUpdatesToWrite.iterator();
				while (it.hasNext()) {
					CentrallyHostedChangesData data = (CentrallyHostedChangesData)it.next();

					PriceDTO priceDTO = data.getNewRetailPriceDTO();

					// The key comes from the product DTO when present, otherwise from the
					// IProduct; with neither it stays null.
					PrimaryKey productKey = null;
					if(data.getProductDTO() != null) {
						productKey = data.getProductDTO().getPrimaryKey();
					} else if(data.getProduct() != null) {
						productKey = data.getProduct().getPrimaryKey();
					}
					//Prices for the product at the store ou on the day before the new price starts
					RecordBlock previousPrices = null;
					
					// Prices are searched at one instant, a millisecond before the row's from
					// date, with price code constant 99001, by selling code if the row has one and
					// by product otherwise. For example, a from date at midnight searches the last
					// millisecond of the previous day.
					if(data.getSellingCode() != null){
						previousPrices = PriceHome.create().findBySellingCodeOrgUnitPriceCodeAndDate(
								transactionContext, data.getSellingCode().getPrimaryKey(), storeOu.getPrimaryKey(), 99001, new Date((data.getFromDate().getTime())-1),new Date((data.getFromDate().getTime()-1)));
					} else {
						previousPrices = PriceHome.create().findByProductOrgUnitPriceCodeAndDate(
								transactionContext, productKey, storeOu.getPrimaryKey(), 99001, new Date((data.getFromDate().getTime())-1),new Date((data.getFromDate().getTime()-1)));
					}

					//Any prices going out that day will therefore be expired, therefore ensure any 'submitted' price 
					//control records are then closed by accepting them
					if(previousPrices.getRecords().size() > 0) {
						// Each such price whose control is still in status 2 has that control set
						// to status 10, stamped with the price's created date and the logon's key,
						// so logon must be non-null when such a control exists.
						Iterator i = previousPrices.getRecords().iterator();
						while(i.hasNext()) {
							PriceDTO price = (PriceDTO)i.next();
							//Accept the price control of any price whose control is still in status 2
							if(price.getPriceControlStatus() == 2 &&
									price.getPriceControlId() != null) {					
								PriceControlDTO priceControlDTO = (PriceControlDTO)PriceControlHome.create().findByPrimaryKey(transactionContext, price.getPriceControlId());	        		
								if(priceControlDTO != null) {
									priceControlDTO.setStatus(10);
									priceControlDTO.setAcceptDate(price.getCreated());
									priceControlDTO.setAppUserIdAccepted(logon.getPrimaryKey());
									PriceControlHome.create().save(transactionContext, priceControlDTO);
								}
							}
						}
					}

					
					//Retrieve the product for which the price change is at a store level
					IProduct product = null;
					// The row's IProduct is preferred; otherwise the product is found by its SKU
					// for the store.
					if(data.getProduct() != null ) {
						product = data.getProduct();
					} else {
						product = ProductManagerHome.create().findByProductCode(data.getProductSku(), storeOu);
					}
					
					boolean updated = false;
					// First try to activate the product with the new price
					if(createPrices) {
					// activateProduct receives the new price with false, 1 and 78009; when it
					// returns true, the whole fallback branch below is skipped, including price
					// control acceptance.
					updated = ProductManagerHome.create().activateProduct(transactionContext,
							product,
							storeOu,
							logon,
							priceDTO,
							false,
							1,
							78009);
					}
					// With createPrices false, updated stays false, so this branch always runs and
					// only the date floor and price control acceptance apply. A from date before
					// today is moved to today, so no price is saved with a past start.
					if(!updated){
						//A price starting in the past starts today instead
						if(priceDTO.getFromDate().before(today))
							priceDTO.setFromDate(today);
						
						if(createPrices) {
							ProductHistoryDTO prodHistoryDTO = null;
							
							IPrice price = PriceHome.create();
							// The price code for 3 is looked up once per row; if it is not found,
							// BOException fails the whole transaction.
							IPriceCode priceCode = price.findPriceCode(3);
							if(priceCode == null)
								throw new BOException("Can't find retail price code");

							//Check the price is not already a retail price
							if(priceDTO.getPriceCodeId() == null ||
									!priceDTO.getPriceCodeId().getStringRepresentation().equals(priceCode.getPrimaryKey().getStringRepresentation())){
								//Prepare the price as a new retail price record

								priceDTO.setNew();
								// Only a price not already on that code reaches this point;
								// setNew, clearPersisted and a null key mark the DTO as a fresh
								// record under that code, with LCount reset to 0. A price already
								// on the code is saved as it stands and gets no history record.
								priceDTO.clearPersisted();
								priceDTO.setPrimaryKey(null);
								priceDTO.setPriceCodeId(priceCode.getPrimaryKey());
								priceDTO.setCreated(today);
								priceDTO.setModified(today);
								priceDTO.setLCount(new BigDecimal("0"));

								if (priceDTO.getFromDate() == null) {
									priceDTO.setFromDate(today);
								}
								
								//Build up the product history record while we know the price change is being made
								prodHistoryDTO = ProductHistoryDTOHome.create();
								prodHistoryDTO.setOrgUnitKey(storeOu.getPrimaryKey());
								prodHistoryDTO.setAction(3);
								
								//Try and retrieve the previous retail price
								PriceDTO oldRetailPrice = PriceServiceHome.create().getCurrentRetailPrice(product.getPrimaryKey(), storeOu.getPrimaryKey(), storeOu.getCompany().getPrimaryKey());
								if (oldRetailPrice != null) {
									// The old price is copied through its trimmed string form into
									// a new BigDecimal.
									String oldPrice = oldRetailPrice.getPrice().toString().trim();
									prodHistoryDTO.setOldUnitPrice(new BigDecimal(oldPrice));
								}

								prodHistoryDTO.setNewUnitPrice(priceDTO.getPrice());
								prodHistoryDTO.setSkuCode(product.getCode());
								// The history time is a fresh timestamp rather than the shared
								// today, and the logon name is recorded only when a logon is
								// given.
								prodHistoryDTO.setDateTime(new Date());

								if (logon != null) {
									prodHistoryDTO.setLogonName(logon.getLogonName());
								}
								
							}

							if(priceDTO.getFromDate().before(today))
								priceDTO.setFromDate(today);

							//Save the price to the database
							price.save(transactionContext, priceDTO);
							
							// History is saved only for prices that were copied under the code
							// found above.
							if(prodHistoryDTO != null) {
								//Save product history record
								ProductHistoryServiceHome.create().save(transactionContext, prodHistoryDTO);
							}			
						}
						
						// Runs whether or not createPrices is set: the control named on the price
						// is set to status 3 with the price's created date and the logon's key.
						if(priceDTO.getPriceControlId() != null) {
							//Accept the price control if one was assigned to the price update
							PriceControlDTO priceControlDTO = (PriceControlDTO)PriceControlHome.create().findByPrimaryKey(transactionContext, priceDTO.getPriceControlId());
							
							if(priceControlDTO != null) {
								priceControlDTO.setStatus(3);
								priceControlDTO.setAcceptDate(priceDTO.getCreated());
								priceControlDTO.setAppUserIdAccepted(logon.getPrimaryKey());
								PriceControlHome.create().save(transactionContext, priceControlDTO);
							}
						}
						
					}
					
					// The key is the date part of the price's start date, so rows starting at
					// different times on the same day share one batch, and each SKU becomes one
					// label line.
					if(selBatches.containsKey(new DateOnly(priceDTO.getFromDate()))){
						((ArrayList)selBatches.get(new DateOnly(priceDTO.getFromDate()))).add(data.getProductSku());
					} else {
						ArrayList selCodes = new ArrayList();
						selCodes.add(data.getProductSku());
						selBatches.put(new DateOnly(priceDTO.getFromDate()), selCodes);
					}
				}
				
				//If selected create SEL batches
				if(createSELBatch) {
					//Now write all the SEL's (SEL batching and printing methods are in PDTProcessP/PDTSelHelper)
					try {
						// One helper and one print batch per distinct start date, each with one
						// line per SKU and a quantity of "1".
						Iterator dates = selBatches.keySet().iterator();
						while(dates.hasNext()) {
							Date date = (Date)dates.next();
							ArrayList selCodes = (ArrayList)selBatches.get(date);
							
							PDTSELHelper helper = new PDTSELHelper(storeOu, new StringBuffer());
			            	for (int i = 0; i < selCodes.size(); i++) {
								String item = (String)selCodes.get(i);
								PDTProcessP.createSELLine(helper, item, "1", storeOu);
							}
			            	helper.createSelPrintBatch(date, "", "SEL Request", 76301,"Local - Central Price Update - SEL Request", logon, "STANDARD");
						}
					} catch(Exception e) {
						// Any failure while building or printing the batches is rethrown as
						// BOException out of the transaction body.
						throw new BOException("Price Control failed to create Shelf Edge Label batch", e);
					}
				}

				return NO_RETURN;
			}
		};
		TransactionPattern.invokeTransactionPattern(txnBody);
	}


	/**
	 * Saves every metric through a single metric service instance inside one transaction; an empty
	 * collection saves nothing.
	 */
	public void updateProductMetrics(final Collection productMetrics)
			throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext)
					throws PersistenceException, BOException, RemoteException {

				IProductMetricService pmService = ProductMetricServiceHome.create();
				
				Iterator i = productMetrics.iterator();
				while(i.hasNext()) {
					DeprecatedProductMetricDTO productMetric = (DeprecatedProductMetricDTO)i.next();
					pmService.save(transactionContext, productMetric);
				}

				return NO_RETURN;
			}
		};
		TransactionPattern.invokeTransactionPattern(txnBody);
	}

	
	/*
	 * CENTRAL RPS BELOW RSP
	 */
	
	public Collection getRetailPricesBelowRSP(final String productStatus, final IOrganisationalUnitBE storeOu, final Collection productGroups)
			throws BOException, RemoteException {

		Collection records = null;
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transactionContext) throws BOException, RemoteException
			{
				Collection results = new ArrayList();
				Date today = new Date();
				Collection prices = null;
					// Prices are read for today's date and the given status; each one in the
					// requested groups becomes a row pairing it with the store's current retail
					// price.
					prices = PriceHome.create().fetchPricesByStatusAndPriceCode(transactionContext, storeOu, today, productStatus);
				
				Iterator i = prices.iterator();
				while(i.hasNext()){
					PriceDTO corpDTO = (PriceDTO)i.next();
					
					//Check Product group if required
					if(productGroups==null || productGroups.contains(corpDTO.getOwningProductGroupCode())){
						
						CentrallyHostedChangesData data = new CentrallyHostedChangesData(null, corpDTO);
						data.setPopulated(false);
						data.setStoreOu(storeOu);
						data.setProductDTO((DeprecatedProductDTO)ProductManagerHome.create().findByPrimaryKey(transactionContext, corpDTO.getProductId()));
						
						// The store's retail price of the product loaded from the corporate price's product id.
						PriceDTO retailDTO = PriceServiceHome.create().getCurrentRetailPrice(data.getProductDTO().getPrimaryKey(), storeOu.getPrimaryKey(), storeOu.getCompany().getPrimaryKey());
						// The product DTO is loaded from the price's product id, and the retail
						// price lookup then reads its key, so that product must exist.
						data.setRetailPriceDTO(retailDTO);
						
						// A selling code DTO is attached only when the current retail price names
						// a selling code.
						if (data.getRetailPriceDTO() != null && data.getRetailPriceDTO().getSellingCodeId() != null)
							data.setSellingCodeDTO((DeprecatedSellingCodeDTO)SellingCodeServiceHome.create().findByPrimaryKey(data.getRetailPriceDTO().getSellingCodeId()));

						data.setFromDate(corpDTO.getFromDate());

						// Only the company-level preferred link is tried here, whereas the
						// delisted list tries the store's link first.
						SolPuopLinkDTO solPuopLink = SolPuopLinkHome.create().fetchByPreferBuyOrguIdProdId(transactionContext, true, storeOu.getCompany().getPrimaryKey(), data.getProductDTO().getPrimaryKey());
						if (solPuopLink != null) {							
							data.setSupplierProductCode(solPuopLink.getSupplierProductCode());
							SupplierDTO supplier = (SupplierDTO)SupplierManagerHome.create().findByPrimaryKey(transactionContext,
									SuppOrguLinkServiceHome.create().findByPrimaryKey(transactionContext,
											solPuopLink.getSupplierOrguLinkId()).getSupplierId());
							data.setSupplierCode(supplier.getSupplierCode());
							data.setSupplierName(supplier.getSupplierName());
							data.setCaseSizeString(solPuopLink.getProdUnitOfPurchQty() + " " + solPuopLink.getUnomCaseSizeCode());
						}

						// applyNotionalMargin uses the row's IProduct if it has one, otherwise it
						// loads one from this product DTO and the store set above.
						data = applyNotionalMargin(data);		
						//Add it to the list to return
						results.add(data);
					}
				}
				return results;
			}
		};
		records = (Collection) TransactionPattern.invokeTransactionPattern(txnBody) ;
		return records;
	}
	
	
	/**
	 * Caches validation codes by status value within one call; a value seen before returns its
	 * cached code, even a cached null, without another lookup. BigDecimal keys use equals, so 1
	 * and 1.0 are cached as separate entries.
	 */
	private IValidationCode getvalidationCode(HashMap values, IOrganisationalUnitBE storeOu, BigDecimal productStatus) throws BOException, RemoteException
	{
		if (values.containsKey(productStatus))
		{
			return (IValidationCode) values.get(productStatus);
		}
		else
		{
			// intValue drops any fraction, so a status of 1.5 resolves the same code as 1.
			IValidationCode dto = NewValidationCodeManagerHome.create().getValidationCodeByConstant(150, storeOu, productStatus.intValue());
			values.put(productStatus, dto);
			return dto;
		}		
	}
	
	
	// Common methods
	
	/*
	 * Given a store ou and a week number, retrieve all IDwCalendarBE objects within that week
	 */
	private IDwCalendarBE[] getDaysInWeek(IOrganisationalUnitBE storeOu, String weekNumber) throws BOException, RemoteException
	{
		// Entries come from the calendar service for the store's company and the week, in its
		// order; the callers treat index 0 as the first day and the last index as the last day.
		RecordBlock calendarEntries;
		
		calendarEntries = 
			DWCalendarServiceHome.create().fetchByCompanyOrguCalWeek(storeOu, weekNumber);
		
		// An empty week gives an empty array, which callers then index into.
		return (IDwCalendarBE[]) 
		(IDwCalendarBE[]) 
			calendarEntries.getRecords().toArray(new IDwCalendarBE[calendarEntries.getRecords().size()]);
	}

	
	/**
	 * Takes the first entry of getPrevious(date, 1, 2); an empty result throws
	 * NoSuchElementException.
	 */
	private IDwCalendarBE getStartPreviousWeek(IDwCalendarBE date) throws BOException, RemoteException
	{
		Collection calendarEntries;
		
		calendarEntries = 
			DwCalendarManagerHome.create().getPrevious(date, 1, 2);

		return (IDwCalendarBE) calendarEntries.iterator().next();
	}
	
	
	/*
	 * Return true if the product status matches the given validation code constant
	 */
	private boolean matchStatus(BigDecimal productStatus, int valcConstant) throws BOException, RemoteException{
		// A null status never matches; otherwise only the integer part is compared, so 150.7
		// matches 150.
		if(productStatus == null)
			return false;
		
		return (productStatus.intValue() == valcConstant);
	}
	
	
	/**
	 * For each reviewed switch, the product is found by SKU and the links for the change-from and
	 * change-to supplier codes are looked up for the store and company. changePreferredSupplier
	 * then gets them in that order, all in one transaction.
	 */
	public void revertPreferredSuppliers(final IOrganisationalUnitBE storeOrgu,
			final Collection supplierChanges) throws BOException, RemoteException {
		
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException, RemoteException
			{	
				//Iterate over the supplier changes
				Iterator i = supplierChanges.iterator();
				while(i.hasNext()) {
					CentrallyHostedChangesData data = (CentrallyHostedChangesData)i.next();
					DeprecatedProductDTO product = ProductServiceHome.create().findByProductSku(data.getProductSku());
					SolPuopLinkDTO oldSupp = SolPuopLinkServiceHome.create().findBySupplierCodeProdIdAndOrguId(data.getChangeFrom(), product.getPrimaryKey(), storeOrgu.getPrimaryKey(), storeOrgu.getCompany().getPrimaryKey());
					SolPuopLinkDTO newSupp = SolPuopLinkServiceHome.create().findBySupplierCodeProdIdAndOrguId(data.getChangeTo(), product.getPrimaryKey(), storeOrgu.getPrimaryKey(), storeOrgu.getCompany().getPrimaryKey());
					SolPuopLinkHome.create().changePreferredSupplier(transactionContext, oldSupp, newSupp);
				}
				
				return null;
			}
		};
		
		TransactionPattern.invokeTransactionPattern(txnBody);		
	}
	
	/*
	 * RSP CHANGES BY WEEK
	 */
	
	/*
	 * This method will pull out the RSP Changes for a particular store ou and a week 
	 * within that years w/c dates.
	 */
	private Collection fetchRSPChangesByWeekNumber(IOrganisationalUnitBE storeOu, String weekNumber, final String productStatus, final Collection productGroupCodes, final boolean increase)
			throws BOException, RemoteException
	{
		// The week number is not part of the query; prices are read as at Dates.infinity() with
		// the increase flag, and the same instant is used for the previous RSP search.
		Collection records = null;
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transactionContext) throws BOException, RemoteException
			{
				Collection results = new ArrayList();
				Date today = Dates.infinity();
				Collection prices = null;
				
				prices = PriceHome.create().fetchRSPChanges(transactionContext, storeOu, today, productStatus, increase);

				Iterator i = prices.iterator();
				while(i.hasNext()){
					PriceDTO corpDTO = (PriceDTO)i.next();
					
					//Check Product group if required
					if(productGroupCodes==null || productGroupCodes.contains(corpDTO.getOwningProductGroupCode())){
						
						CentrallyHostedChangesData data = new CentrallyHostedChangesData(null, corpDTO);
						data.setPopulated(false);
						data.setStoreOu(storeOu);
						data.setProduct((IProduct)ProductManagerHome.create().findByPrimaryKey(corpDTO.getProductId(), storeOu));
						
						PriceDTO retailDTO = PriceServiceHome.create().getCurrentRetailPrice(data.getProduct());
						data.setRetailPriceDTO(retailDTO);
						
						//Set the previous rsp, just to show what rsp was replaced
						RecordBlock rb = PriceHome.create().findByProductOrgUnitPriceCodeAndDate(
								transactionContext, data.getProduct().getPrimaryKey(), storeOu.getPrimaryKey(), 99001, today, today);
						// When more than one price is found at that instant, the second in the
						// returned order becomes the previous RSP; with zero or one, it stays
						// unset.
						if(rb.getRecords().size() > 1){
							data.setPrevRspDTO((PriceDTO)rb.getRecords().toArray()[1]);
						}
						
						if (data.getRetailPriceDTO() != null && data.getRetailPriceDTO().getSellingCodeId() != null)
							data.setSellingCodeDTO((DeprecatedSellingCodeDTO)SellingCodeServiceHome.create().findByPrimaryKey(data.getRetailPriceDTO().getSellingCodeId()));

						data.setFromDate(corpDTO.getFromDate());

						SolPuopLinkDTO solPuopLink = SolPuopLinkHome.create().fetchByPreferBuyOrguIdProdId(transactionContext, true, storeOu.getCompany().getPrimaryKey(), data.getProduct().getPrimaryKey());
						if (solPuopLink != null) {							
							data.setSupplierProductCode(solPuopLink.getSupplierProductCode());
							SupplierDTO supplier = (SupplierDTO)SupplierManagerHome.create().findByPrimaryKey(transactionContext,
									SuppOrguLinkServiceHome.create().findByPrimaryKey(transactionContext,
											solPuopLink.getSupplierOrguLinkId()).getSupplierId());
							data.setSupplierCode(supplier.getSupplierCode());
							data.setSupplierName(supplier.getSupplierName());
							data.setCaseSizeString(solPuopLink.getProdUnitOfPurchQty() + " " + solPuopLink.getUnomCaseSizeCode());
						}

						data = applyNotionalMargin(data);		
						//Add it to the list to return
						results.add(data);
					}
				}
				return results;
			}
		};
		records = (Collection) TransactionPattern.invokeTransactionPattern(txnBody) ;
		return records;
	}
	
	/**
	 * Both public variants delegate to fetchRSPChangesByWeekNumber and differ only in the increase
	 * flag.
	 */
	public Collection fetchRSPDecreasesByWeekNumber(IOrganisationalUnitBE storeOu, String weekNumber, String productStatus, Collection productGroupCodes)
	throws BOException, RemoteException {
		return fetchRSPChangesByWeekNumber(storeOu, weekNumber, productStatus, productGroupCodes, false);
	}
	
	public Collection fetchRSPIncreasesByWeekNumber(IOrganisationalUnitBE storeOu, String weekNumber, String productStatus, Collection productGroupCodes)
	throws BOException, RemoteException {
		return fetchRSPChangesByWeekNumber(storeOu, weekNumber, productStatus, productGroupCodes, true);
	}
	
	/**
	 * In one transaction, each reviewed row's preferred link is looked up for the store and then
	 * the company, and the link found is passed to save; rows with neither are skipped.
	 */
	public void processDelistedSuppliers(final IOrganisationalUnitBE storeOu, final Collection reviewedSuppliers) throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException, RemoteException
			{	
				//Iterate over the reviewed suppliers
				Iterator i = reviewedSuppliers.iterator();
				while(i.hasNext()) {
					CentrallyHostedChangesData data = (CentrallyHostedChangesData)i.next();
					// Each row must carry a product DTO, since its key is read unchecked.
					SolPuopLinkDTO linkDTO = SolPuopLinkHome.create().fetchByPreferBuyOrguIdProdId(transactionContext, true, storeOu.getPrimaryKey(), data.getProductDTO().getPrimaryKey());
					if (linkDTO == null) {
						linkDTO = SolPuopLinkHome.create().fetchByPreferBuyOrguIdProdId(transactionContext, true, storeOu.getCompany().getPrimaryKey(), data.getProductDTO().getPrimaryKey());
					}
					
					if (linkDTO != null) {
						SolPuopLinkHome.create().save(transactionContext, linkDTO);
					}
				}

				return null;
			}
		};
		TransactionPattern.invokeTransactionPattern(txnBody);
	}
	
	
	/**
	 * The notional-margin flag and percent are set only when the product's margin info reports a
	 * notional margin; otherwise the row comes back as given.
	 */
	private CentrallyHostedChangesData applyNotionalMargin(CentrallyHostedChangesData data) {
		IProduct product = data.getProduct();
		// A BOException or RemoteException during the lookup is swallowed, so the row is returned
		// without notional margin fields rather than failing the list.
		try {
			if (product != null) {
				IProductMargins margins = product.getMarginInfo();
				if(margins.isNotionalMargin()) {
					data.setNotionalMargin(true);
					data.setNotionalMarginPercent(margins.getNotionalMarginPercent());
				}
			} else {
				DeprecatedProductDTO productDTO = data.getProductDTO();
				// Without an IProduct the row needs a product DTO and store: the product is loaded
				// by the DTO's key for data.getStoreOu().
				product = ProductServiceHome.create().findByPrimaryKey(productDTO.getPrimaryKey(), data.getStoreOu());
				if (product != null) {
					IProductMargins margins = product.getMarginInfo();
					if(margins.isNotionalMargin()) {
						data.setNotionalMargin(true);
						data.setNotionalMarginPercent(margins.getNotionalMarginPercent());
					}
				}
			}
		} catch(BOException e) {
			// Margin info is optional; the data is returned unchanged
		} catch(RemoteException f) {
			
		}

		return data;
	}
	
}
