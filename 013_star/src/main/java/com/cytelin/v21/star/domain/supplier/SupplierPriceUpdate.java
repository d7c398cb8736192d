/*
 * Builds the list of cost price changes for one store. fetchPriceUpdatesByDate runs a DAO query
 * for supplier price updates up to toDate inside a transaction pattern, then passes the rows to
 * the inner Helper. Helper filters the rows by product group and by increase or decrease. For each
 * remaining update, populate fetches corporate and retail prices: per selling code when any
 * selling code has a corporate price, otherwise per product. Each price set that passes isIncluded
 * becomes a CentrallyHostedChangesData with margins and notional margin details, appended to one
 * shared RecordBlock that is returned.
 */
package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.centrallyhostedchanges.CentrallyHostedChangesData;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.IPrice;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.IProductMargins;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.price.IPriceDAO;
import com.cytelin.v21.star.persistence.price.PriceDAOHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.IPersistenceProduct;
import com.cytelin.v21.star.persistence.product.SellingCodeDAOHome;
import com.cytelin.v21.star.persistence.supplier.SupplierPriceUpdateDAOHome;
import com.cytelin.v21.star.persistence.supplier.SupplierPriceUpdateDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Holds no per-call state; each fetch makes its own Helper and its own result block.
 */
public class SupplierPriceUpdate implements ISupplierPriceUpdate
{
	/**
	 * These values choose the filter in isIncluded; the no-test value accepts every price set, and
	 * processCostPriceChanges passes the cost price test.
	 */
	private static final int TEST_NUMBER_NO_TEST = 0;
	private static final int TEST_NUMBER_COST_PRICE_TEST = 1;
	/**
	 * Accepts only a retail price that has a price control id and control status 2.
	 */
	private static final int TEST_NUMBER_NEW_PRODUCT_TEST = 2;

	/**
	 * The query always spans Dates.epoch() to toDate; fromDate is handed to the Helper with the
	 * other filter arguments. The parameters are final because the anonymous body below reads
	 * them.
	 */
	public RecordBlock fetchPriceUpdatesByDate(final IOrganisationalUnitBE storeOU, final Date fromDate, final Date toDate,
			final String productStatus, final Collection productGroupCodes, final boolean increaseFromPrevious)
			throws BOException, RemoteException
	{
		RecordBlock recordBlock = null;
		ITransactionPatternBody transactionPatternBody = new TransactionContextPatternBody(this)
		{
			public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException
			{
				// The store's key and its company's key both go to the query together with
				// productStatus; each returned record is later cast to SupplierPriceUpdateDTO.
				RecordBlock corporateResults = SupplierPriceUpdateDAOHome.create().fetchPriceUpdatesByDateRange(transactionContext,
						Dates.epoch(), toDate, storeOU.getPrimaryKey(), storeOU.getCompany().getPrimaryKey(), productStatus,
						Dates.epoch(), toDate, Dates.epoch(), toDate, 2,
						1, -1);
				//
				// Process these results
				//
				Helper helper = new Helper();
				//
				return helper.processCostPriceChanges(transactionContext, productGroupCodes, fromDate, toDate, corporateResults,
						storeOU, increaseFromPrevious);

			}
		};
		// TransactionPattern gives the body its transaction context and returns whatever invoke
		// returns, here the Helper's RecordBlock.
		recordBlock = (RecordBlock) TransactionPattern.invokeTransactionPattern(transactionPatternBody);
		return recordBlock;
	}

	/**
	 * An inner, not static, class, so it can call the enclosing applyNotionalMargin.
	 */
	class Helper
	{
		/**
		 * Default constructor.
		 */
		public Helper()
		{
		}

		/**
		 * Process via DTOs asociated with CostPriceChanges
		 * @param productGroupCodes
		 * @param toDate
		 * @param fromDate
		 * @param corporateResults
		 */
		public RecordBlock processCostPriceChanges(ITransactionContext transactionContext, Collection productGroupCodes,
				Date fromDate, Date toDate, RecordBlock corporateResults, IOrganisationalUnitBE storeOU,
				boolean increaseFromPrevious) throws PersistenceException
		{
			// The single output block shared by every populate call; records are appended to its
			// list, while its numeric arguments stay at zero.
			RecordBlock newResults = new RecordBlock(new ArrayList(), 0, 0, 0, 0);
			try
			{
				Iterator iterator = corporateResults.getRecords().iterator();
				SupplierPriceUpdateDTO previousCostPrice = null;
				SupplierPriceUpdateDTO costPrice = null;
				PrimaryKey productId = null;
				while (iterator.hasNext())
				{
					// A null productGroupCodes turns off the group filter; otherwise an update
					// whose owning product group code is not in the collection is skipped.
					SupplierPriceUpdateDTO priceUpdate = (SupplierPriceUpdateDTO) iterator.next();
					//
					// Check if group codes collection has been populated
					//
					if (productGroupCodes != null && !productGroupCodes.contains(priceUpdate.getOwningProductGroupCode()))
					{
						//
						// The product does not appear in the requested PG - skip this product
						//
						continue;
					}
					//
					// Check if increase/decrease requirements are to be applied
					//
					if ((increaseFromPrevious && priceUpdate.getIsIncrease())
							|| (!increaseFromPrevious && !priceUpdate.getIsIncrease()))
					{
						// Only updates whose increase flag matches increaseFromPrevious reach this
						// call: true keeps increases and false keeps the rest. One update can add
						// several records, one per selling code.
						populate(transactionContext, newResults, storeOU, priceUpdate,
								TEST_NUMBER_COST_PRICE_TEST);
					}
				}
			}
			catch (BOException boe)
			{
				// A BOException or RemoteException from any update ends the loop and fails the
				// whole call, so no partial block is returned.
				throw new PersistenceException("Caught BOException whilst trying to get the current price", boe);
			}
			catch (RemoteException re)
			{
				throw new PersistenceException("Caught RemoteException whilst trying to get the current price", re);
			}
			return newResults;
		}

		/**
		 * Decides whether one fetched price set yields a result record. Either DTO may be null,
		 * because the corporate price is cleared on a date mismatch and the retail price can fall
		 * back to it.
		 */
		private boolean isIncluded(ITransactionContext transactionContext,
				SupplierPriceUpdateDTO priceUpdate, PriceDTO corporatePriceDTO, PriceDTO retailPriceDTO, int testNumber)
				throws BOException, RemoteException, PersistenceException
		{
			if (testNumber == TEST_NUMBER_NO_TEST)
			{
				return true;
			}
			PriceDAOHome.create();
			boolean include = true;
			if (testNumber == TEST_NUMBER_COST_PRICE_TEST)
			{
				// Control 1 needs a retail price that has a price control id.
				if (priceUpdate.getPriceUpdateControl() == 1)
				{
					if (retailPriceDTO == null)
					{
						include = false;
					}
					else if (retailPriceDTO.getPriceControlId() == null)
					{
						include = false;
					}
				}
				else if ((priceUpdate.getPriceUpdateControl() == 2)
						|| (priceUpdate.getPriceUpdateControl() == 3))
				{
					// Controls 2 and 3 need a corporate price, and reject one that has a price
					// control id together with control status 3.
					if (corporatePriceDTO == null)
					{
						include = false;
					}
					else if ((corporatePriceDTO.getPriceControlId() != null)
							&& (corporatePriceDTO.getPriceControlStatus() == 3))
					{
						include = false;
					}
				}
				else
				{
					// Any other price update control value excludes the update.
					include = false;
				}
			}
			if (testNumber == TEST_NUMBER_NEW_PRODUCT_TEST)
			{
				if (retailPriceDTO == null)
				{
					include = false;
				}
				else if ((retailPriceDTO.getPriceControlId() == null)
						|| (retailPriceDTO.getPriceControlStatus() != 2))
				{
					include = false;
				}
			}
			return include;
		}

		/**
		 * Builds the records for one price update. The product is found by SKU for the store, and
		 * its selling codes are scanned twice. The first pass only checks whether any code has a
		 * corporate price at the update's from date. If one does, the second pass builds one
		 * record per selling code; otherwise a single record is built for the product.
		 */
		public void populate(ITransactionContext transactionContext,
				RecordBlock newResults, IOrganisationalUnitBE storeOU, SupplierPriceUpdateDTO priceUpdate, int testNumber)
				throws BOException, RemoteException, PersistenceException
		{
			// Quantity 1, passed as the last argument of every calculateMargin call below.
			BigDecimal fullPackQuantity = new BigDecimal("1");
			RecordBlock recordBlock = null;
			// Price Helpers
			IPrice price = PriceHome.create();
			IPriceDAO priceDAO = PriceDAOHome.create();
			//
			IProductManager productManager = ProductManagerHome.create();
			boolean sellingCodePrices = false;
			DateOnly priceDate = null;
			DateOnly updateDate = null;
			//
			IProduct product = productManager.findByProductCode(priceUpdate.getProductSku(), storeOU);
			//
			// Lets first see if we have prices for selling codes.....
			//
			RecordBlock corporatePrices = null;
			// The product is cast to IPersistenceProduct because the selling code DAO takes that
			// type.
			RecordBlock sellingCodes = SellingCodeDAOHome.create().findSellingCodesForProduct((IPersistenceProduct) product);
			Iterator sc = sellingCodes.getRecords().iterator();
			while (sc.hasNext())
			{
				ISellingCode sellingCode = (ISellingCode) sc.next();
				//
				// Fetch the current corporate price for this product selling code date etc.
				corporatePrices = priceDAO.fetchBySellingCodeOrgUnitPriceCodeAndDate(transactionContext, storeOU
						.getPrimaryKey(), priceUpdate.getDateFrom(), priceUpdate.getDateFrom(), sellingCode.getPrimaryKey(),
						99001, 1,
						-1);
				// Only the flag survives this pass; the second pass repeats the same query for
				// every selling code.
				if ((corporatePrices != null) && (corporatePrices.getRecords().size() > 0))
				{
					sellingCodePrices = true;
				}
			}
			if (sellingCodePrices)
			{
				//
				// Process all selling codes
				//
				sc = sellingCodes.getRecords().iterator();
				while (sc.hasNext())
				{
					ISellingCode sellingCode = (ISellingCode) sc.next();
					//
					// CentrallyHostedChangesData needs RSP/retail prices and prev RSP/retail prices
					// Start by fetching the current corporate price for this product selling code date etc.
					PriceDTO corporatePriceDTO = null;
					PriceDTO retailPriceDTO = null;
					PriceDTO prevCorporatePriceDTO = null;
					PriceDTO prevRetailPriceDTO = null;
					//
					corporatePrices = priceDAO.fetchBySellingCodeOrgUnitPriceCodeAndDate(transactionContext, storeOU
							.getPrimaryKey(), priceUpdate.getDateFrom(), priceUpdate.getDateFrom(), sellingCode.getPrimaryKey(),
							99001, 1,
							-1);
					// Each price query uses one date as both start and end: the update's from date
					// for the corporate price, and the current time for the retail price. The
					// first record is taken as current, and a second record, if present, as
					// previous.
					if ((corporatePrices != null) && (corporatePrices.getRecords() != null)
							&& (corporatePrices.getRecords().size() > 0))
					{
						Object[] prices = corporatePrices.getRecords().toArray();
						corporatePriceDTO = (PriceDTO) prices[0];
						//
						// We should only be interested if the update date is the same
						// as the price from date that has been returned, when dates differ
						// we can not make assumptions
						//
						updateDate = new DateOnly(priceUpdate.getDateFrom());
						priceDate = new DateOnly(corporatePriceDTO.getFromDate());
						// The dates are compared as DateOnly strings. A current corporate price
						// starting on another day than the update is dropped, but the previous
						// corporate price from the second record is still kept.
						if (!updateDate.toString().equals(priceDate.toString()))
						{
							corporatePriceDTO = null;
						}
						if (prices.length > 1)
						{
							prevCorporatePriceDTO = (PriceDTO) prices[1];
						}
					}
					//
					// Now we fetch the current retail price for this product date etc.
					//
					recordBlock = priceDAO.fetchBySellingCodeOrgUnitPriceCodeAndDate(transactionContext, storeOU.getPrimaryKey(),
							new Date(), new Date(), sellingCode.getPrimaryKey(), 3,
							1, -1);
					if ((recordBlock != null) && (recordBlock.getRecords() != null) && (recordBlock.getRecords().size() > 0))
					{
						Object[] prices = recordBlock.getRecords().toArray();
						retailPriceDTO = (PriceDTO) prices[0];
						if (prices.length > 1)
						{
							prevRetailPriceDTO = (PriceDTO) prices[1];
						}
					}
					else
					{ // No retail price.
						// With no retail price, the corporate price is used as the retail price.
						// That value is null if it was dropped above, so with control 1 the update
						// is then excluded.
						retailPriceDTO = corporatePriceDTO;
					}
					// Pass the filters
					if (isIncluded(transactionContext, priceUpdate, corporatePriceDTO, retailPriceDTO, testNumber))
					{
						//
						// No result info, so create a core one
						//
						CentrallyHostedChangesData data = new CentrallyHostedChangesData(retailPriceDTO, corporatePriceDTO);
						// The record starts unpopulated and carries both current and previous
						// prices, plus supplier details copied from the update.
						data.setPopulated(false);
						data.setPrevRetailPriceDTO(prevRetailPriceDTO);
						data.setPrevRspDTO(prevCorporatePriceDTO);
						data.setProduct(product);
						data.setSellingCode(sellingCode);
						data.setTaxIncluded(priceUpdate.getTaxIncluded());
						data.setCostPrice(priceUpdate.getCostPrice());
						// Here the pack size comes from the selling code; the per-product branch
						// takes it from the product instead.
						data.setPackSize(sellingCode.getPackSize());
						data.setVatRate(data.getProduct().getTaxDetails().getTaxRate().getTaxRate());
						data.setFromDate(priceUpdate.getDateFrom());
						data.setSupplierCode(priceUpdate.getSupplierCode());
						data.setSupplierName(priceUpdate.getSupplierName());
						data.setSupplierId(priceUpdate.getSupplierId());
						// The previous cost price is copied only when the update has one; the
						// retail margin below uses it.
						if (priceUpdate.getPrevCostPrice() != null)
						{
							data.setPrevCostPrice(priceUpdate.getPrevCostPrice());
						}
						data.setCaseSize(priceUpdate.getCaseSize());
						data.setProductId(priceUpdate.getProductId());
						data.setPriceUpdateControl(priceUpdate.getPriceUpdateControl());
						data.setSupplierProductCode(priceUpdate.getSupplierProductCode());
						data.setStoreOu(storeOU);
						// The case size followed by its code, e.g. 24 and T give 24T.
						data.setCaseSizeString(priceUpdate.getCaseSize() + priceUpdate.getCaseSizeCode());
						//
						// Set the RspMargin, RetailMargin?
						//
						if (data.getRspDTO() != null)
						{
							// The RSP margin is worked from the new cost price carried by the
							// update.
							data.setRspMargin(price.calculateMargin(data.isTaxIncluded(), data.getVatRate(), data.getRspDTO()
									.getPrice(), data.getCostPrice(), data.getCaseSize(), fullPackQuantity));
						}
						if (data.getRetailPriceDTO() != null)
						{ // Margin on previous
							// The retail margin uses the previous cost price rather than the new
							// one.
							data.setRetailPriceMargin(price.calculateMargin(data.isTaxIncluded(), data.getVatRate(), data
									.getRetailPriceDTO().getPrice(), data.getPrevCostPrice(), data.getCaseSize(),
									fullPackQuantity));
						}
						//
						// Check if the margin is a notional CR one
						//
						data = applyNotionalMargin(data);
						// applyNotionalMargin returns the same object, changing at most its
						// notional margin fields.
						newResults.getRecords().add(data);
					}
				} // selling code iteration
			}
			else
			{ // Not by selling code
				// Per-product branch: the same corporate and retail lookups as above, keyed by the
				// update's product id instead of a selling code.
				PriceDTO retailPriceDTO = null;
				PriceDTO corporatePriceDTO = null;
				PriceDTO prevCorporatePriceDTO = null;
				PriceDTO prevRetailPriceDTO = null;
				//
				// Start by fetching the current corporate price for this product date etc.
				//
				recordBlock = PriceDAOHome.create().fetchByProductOrgUnitPriceCodeAndDate(transactionContext,
						storeOU.getPrimaryKey(), priceUpdate.getDateFrom(), priceUpdate.getDateFrom(), priceUpdate.getProductId(),
						99001, 1,
						-1);
				if ((recordBlock != null) && (recordBlock.getRecords() != null) && (recordBlock.getRecords().size() > 0))
				{
					Object[] prices = recordBlock.getRecords().toArray();
					corporatePriceDTO = (PriceDTO) prices[0];
					//
					// We should only be interested if the update date is the same
					// as the price from date that has been returned, when dates differ
					// we can not make assumptions
					//
					updateDate = new DateOnly(priceUpdate.getDateFrom());
					priceDate = new DateOnly(corporatePriceDTO.getFromDate());
					// The same day check as the selling code branch; the previous corporate price
					// is kept even when the current one is dropped.
					if (!updateDate.toString().equals(priceDate.toString()))
					{
						corporatePriceDTO = null;
					}
					if (prices.length > 1)
					{
						prevCorporatePriceDTO = (PriceDTO) prices[1];
					}
				}
				//
				// Now we fetch the current retail price for this product date etc.
				//
				recordBlock = PriceDAOHome.create().fetchByProductOrgUnitPriceCodeAndDate(transactionContext,
						storeOU.getPrimaryKey(), new Date(), new Date(), priceUpdate.getProductId(), 3,
						1, -1);
				if ((recordBlock != null) && (recordBlock.getRecords() != null) && (recordBlock.getRecords().size() > 0))
				{
					Object[] prices = recordBlock.getRecords().toArray();
					retailPriceDTO = (PriceDTO) prices[0];
					if (prices.length > 1)
					{
						prevRetailPriceDTO = (PriceDTO) prices[1];
					}
				}
				else
				{ // No retail price.
					// As in the selling code branch, the corporate price, possibly null, is used
					// as the retail price when none exists.
					retailPriceDTO = corporatePriceDTO;
				}
				// Pass the filters
				if (isIncluded(transactionContext, priceUpdate, corporatePriceDTO, retailPriceDTO, testNumber))
				{
					//
					// We need to create CentrallyHostedChanges and populate it
					//
					CentrallyHostedChangesData data = new CentrallyHostedChangesData(retailPriceDTO, corporatePriceDTO);
					data.setPopulated(false);
					data.setPrevRetailPriceDTO(prevRetailPriceDTO);
					data.setPrevRspDTO(prevCorporatePriceDTO);
					data.setProduct(product);
					data.setTaxIncluded(priceUpdate.getTaxIncluded());
					data.setCostPrice(priceUpdate.getCostPrice());
					// The pack size comes from the product, since there is no selling code here.
					data.setPackSize(product.getPackSize());
					data.setVatRate(data.getProduct().getTaxDetails().getTaxRate().getTaxRate());
					data.setFromDate(priceUpdate.getDateFrom());
					data.setSupplierCode(priceUpdate.getSupplierCode());
					data.setSupplierName(priceUpdate.getSupplierName());
					data.setSupplierId(priceUpdate.getSupplierId());
					if (priceUpdate.getPrevCostPrice() != null)
					{
						data.setPrevCostPrice(priceUpdate.getPrevCostPrice());
					}
					data.setCaseSize(priceUpdate.getCaseSize());
					data.setProductId(priceUpdate.getProductId());
					data.setPriceUpdateControl(priceUpdate.getPriceUpdateControl());
					data.setSupplierProductCode(priceUpdate.getSupplierProductCode());
					data.setStoreOu(storeOU);
					data.setCaseSizeString(priceUpdate.getCaseSize() + priceUpdate.getCaseSizeCode());
					//
					// Set the RspMargin, RetailMargin?
					//
					if (data.getRspDTO() != null)
					{
						data.setRspMargin(price.calculateMargin(data.isTaxIncluded(), data.getVatRate(), data.getRspDTO()
								.getPrice(), data.getCostPrice(), data.getCaseSize(), fullPackQuantity));
					}
					if (data.getRetailPriceDTO() != null)
					{ // Margin on previous
						data.setRetailPriceMargin(price.calculateMargin(data.isTaxIncluded(), data.getVatRate(), data
								.getRetailPriceDTO().getPrice(), data.getPrevCostPrice(), data.getCaseSize(), fullPackQuantity));
					}
					//
					// Check if the margin is a notional CR one
					//
					data = applyNotionalMargin(data);
					// Adds at most one record per update, because this branch has no selling code
					// loop.
					newResults.getRecords().add(data);
				}
			} // End of non-selling code
		}
	}

	/**
	 * Applies Notional Margin details to the provided CentrallyHostedChangesData
	 * @param data the CentrallyHostedChangesData that should have notional margin applied
	 */
	private CentrallyHostedChangesData applyNotionalMargin(CentrallyHostedChangesData data)
	{
		// A record with no product, or whose margin lookup throws BOException, comes back
		// unchanged. Notional fields are set only when the product's margins report a notional
		// margin.
		IProduct product = data.getProduct();
		if (product != null)
		{
			try
			{
				IProductMargins margins = product.getMarginInfo();
				if (margins.isNotionalMargin())
				{
					data.setNotionalMargin(true);
					data.setNotionalMarginPercent(margins.getNotionalMarginPercent());
				}
			}
			catch (BOException e)
			{
				// Do nothing - just won't apply the notional margins
			}
		}
		return data;
	}
}
