/*
 * Turns a sale or post-void transaction into one detail fact row per eligible item line and writes
 * each row through the detail fact DAO. Both public entry points find the header and resolve the
 * till, store, date, operator, time-band and transaction-type keys from it. They skip the whole
 * transaction when it is voided, in training mode or of an invalid status. Otherwise they walk the
 * transaction's mixed item list once, gathering the tax and discount items that follow each detail
 * line, and write that line only when the next detail line or the end of the list arrives. The
 * protected row builder resolves the product, product group and line-type keys and fills the
 * quantity and value metrics, with a detail count of 1 for sales and -1 for post-voids.
 */
package com.cytelin.v21.etl.service.fact.detail;

import com.cytelin.v21.etl.framework.EtlDimensionSourceDataMissingException;
import com.cytelin.v21.etl.framework.EtlIncorrectInputDataException;
import com.cytelin.v21.etl.persistence.dimension.tax.ITaxRuleNameDimensionDTO;
import com.cytelin.v21.etl.persistence.fact.detail.DetailFactDTO;
import com.cytelin.v21.etl.persistence.fact.detail.IDetailFactDTO;
import com.cytelin.v21.etl.persistence.fact.detail.IDetailFactDao;
import com.cytelin.v21.etl.service.dimension.applicationuser.IApplicationUserDimensionService;
import com.cytelin.v21.etl.service.dimension.date.IDateDimensionService;
import com.cytelin.v21.etl.service.dimension.organisationunit.IOrganisationUnitDimensionService;
import com.cytelin.v21.etl.service.dimension.product.IProductDimensionService;
import com.cytelin.v21.etl.service.dimension.productgroup.IProductGroupDimensionService;
import com.cytelin.v21.etl.service.dimension.tax.ITaxDimensionService;
import com.cytelin.v21.etl.service.dimension.timeband.ITimeBandDimensionService;
import com.cytelin.v21.etl.service.dimension.transactiondetailtype.ITransactionDetailTypeDimensionService;
import com.cytelin.v21.etl.service.dimension.transactiontype.ITransactionTypeDimensionService;
import com.cytelin.v21.etl.service.fact.base.BaseFactService;
import com.cytelin.v21.star2.inf.persistence.PersistenceDates;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.xml.xml3.TransactionPostVoidSale;
import com.cytelin.xml.xml3.TransactionSale;
import com.cytelin.xml.xml3.TxnDetail;
import com.cytelin.xml.xml3.TxnDetailDiscount;
import com.cytelin.xml.xml3.TxnDetailTaxes;
import com.cytelin.xml.xml3.TxnHeader;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The helpers is, isValidTransStatus, isValidTransDetailType, notProcessingTransaction and
 * notProcessingTransactionLine are inherited from BaseFactService, since this class defines none
 * of them.
 */
public class DetailFactService extends BaseFactService implements IDetailFactService {

	/**
	 * Receives every built fact row and also serves the getDetailFact reads.
	 */
	protected IDetailFactDao detailFactDao;

	protected IOrganisationUnitDimensionService organisationUnitDimensionService;
	protected IDateDimensionService dateDimensionService;
	protected IApplicationUserDimensionService applicationUserDimensionService;
	protected ITimeBandDimensionService timeBandDimensionService;
	protected ITransactionTypeDimensionService transactionTypeDimensionService;
	protected IProductGroupDimensionService productGroupDimensionService;
	protected ITaxDimensionService taxDimensionService;
	protected IProductDimensionService productDimensionService;
	/**
	 * Private, unlike its sibling fields, so subclasses cannot read it directly; only the row
	 * builder here uses it, to key the line type.
	 */
	private ITransactionDetailTypeDimensionService transactionDetailTypeDimensionService;

	/**
	 * No setter checks for null, and the insert paths call every collaborator without a guard, so
	 * all of them must be set before the first insert.
	 */
	public void setDetailFactDao(IDetailFactDao detailFactDao) {
		this.detailFactDao = detailFactDao;
	}

	public void setOrganisationUnitDimensionService(
			IOrganisationUnitDimensionService organisationUnitDimensionService) {
		this.organisationUnitDimensionService = organisationUnitDimensionService;
	}

	public void setDateDimensionService(IDateDimensionService dateDimensionService) {
		this.dateDimensionService = dateDimensionService;
	}

	public void setApplicationUserDimensionService(
			IApplicationUserDimensionService applicationUserDimensionService) {
		this.applicationUserDimensionService = applicationUserDimensionService;
	}

	public void setTimeBandDimensionService(ITimeBandDimensionService timeBandDimensionService) {
		this.timeBandDimensionService = timeBandDimensionService;
	}

	public void setTransactionTypeDimensionService(ITransactionTypeDimensionService transactionTypeDimensionService) {
		this.transactionTypeDimensionService = transactionTypeDimensionService;
	}

	public void setProductGroupDimensionService(IProductGroupDimensionService productGroupDimensionService) {
		this.productGroupDimensionService = productGroupDimensionService;
	}

	public void setTaxDimensionService(ITaxDimensionService taxDimensionService) {
		this.taxDimensionService = taxDimensionService;
	}

	public void setProductDimensionService(IProductDimensionService productDimensionService) {
		this.productDimensionService = productDimensionService;
	}

	public void setTransactionDetailTypeDimensionService(
			ITransactionDetailTypeDimensionService transactionDetailTypeDimensionService) {
		this.transactionDetailTypeDimensionService = transactionDetailTypeDimensionService;
	}

	/**
	 * Sale entry point: every row it writes carries a detail count of 1. It throws
	 * EtlIncorrectInputDataException when the list has no header, and also when a tax or discount
	 * item cannot be matched to the detail line it follows.
	 */
	@Override
	public void insertDetailFacts(TransactionSale transactionSale) {
		TxnHeader txnHeader = null;
		PrimaryKey tillKey = null;
		PrimaryKey orguKey = null;
		PrimaryKey dateKey = null;
		PrimaryKey appUserKey = null;
		PrimaryKey timeKey = null;
		PrimaryKey transTypeKey = null;

		// Only the first TxnHeader is used; any later header falls through every branch of the
		// walk below and is ignored.
		for (Object o : transactionSale.getTxnHeaderOrTransactionQueueOrTxnDiscount()) {
			if (o instanceof TxnHeader) {
				txnHeader = (TxnHeader) o;
				break;
			}
		}

		if (txnHeader != null) {
			// The header keys are resolved before the voided, training and status check, so these
			// dimension lookups run even for transactions that are then skipped.
			tillKey = getTillKey(txnHeader.getTillNumber(), txnHeader.getStoreCode(), txnHeader.getCompanyCode());

			orguKey = getOrguKey(txnHeader.getStoreCode(), txnHeader.getCompanyCode());

			dateKey = getDate(txnHeader);

			appUserKey = getAppUserKey(txnHeader.getOperatorOperatorCode());

			timeKey = getTime(txnHeader);

			transTypeKey = getTransTypeKey(
					txnHeader.getTransactionTypeTransactionType());

			if (is(txnHeader.isVoided()) || is(txnHeader.isTrainingMode()) ||
					!isValidTransStatus(txnHeader.getStatus())) {
				// Transaction shouldn't be processed by DW ETL

				notProcessingTransaction(txnHeader,
						"Transaction is voided, training or not of correct status");

			} else {
				// Process a normal transaction

				Map<BigInteger, TxnDetail> txnDetailSet = new TreeMap<BigInteger, TxnDetail>();

				// The detail line being assembled. It stays null until the first TxnDetail, so a
				// tax or discount item that comes before it fails its check and aborts the
				// transaction.
				TxnDetail txnDetail = null;
				TxnDetailTaxes txnDetailTaxes = null;

				BigDecimal salesTaxAmount = BigDecimal.ZERO;

				BigDecimal promotionAmount = BigDecimal.ZERO;

				// A second pass from the start of the list; the header and any item types not
				// handled below fall through every branch.
				Iterator<Object> itemsIterator = transactionSale.getTxnHeaderOrTransactionQueueOrTxnDiscount().iterator();

				Object o;
				do {

					if (itemsIterator.hasNext()) {
						o = itemsIterator.next();
					} else {
						// null marks the end of the items, so the last detail line is still written
						o = null;
					}


					// A new detail item, or the end of the list, means the previous line has
					// collected all the tax and discount items that follow it, so that line is
					// judged and written now.
					if (o instanceof TxnDetail || o == null) {

						if (txnDetail != null) {

							if (isValidTransDetailType(txnDetail.getTransLineTypeTransLineType())) {

								if (is(txnDetail.isItemVoid()) || is(txnDetail.isVoidingLine())) {

									// Transaction line is voided or voiding line

									notProcessingTransactionLine(txnDetail,
											"Transaction line is voided or voiding line");

								} else {
									String level5Code = txnDetail.getLevel5Level5ID();
									// Lines with no level 5 id are logged and skipped, because the
									// row builder keys the product group on that id at level 5.
									if (level5Code != null) {
										insertDetailFacts(tillKey, orguKey, dateKey, appUserKey,
												timeKey, transTypeKey, txnDetail, txnHeader,
												salesTaxAmount, promotionAmount, BigDecimal.ONE);
									} else {
										notProcessingTransactionLine(txnDetail,
												"Level 5 code is not set");
									}
								}
							} else {

								// Transaction line is not of correct type

								notProcessingTransactionLine(txnDetail,
										"Transaction line is not of correct type");

							}

						}

						if (o != null) {

							// start collecting for the next detail line
							txnDetail = (TxnDetail) o;

							// The map is keyed by detail number in natural order, and a later
							// detail with the same number replaces the earlier one, so tax lookups
							// then resolve to the newer line.
							txnDetailSet.put(txnDetail.getDetailNumber(), txnDetail);

							// reset variables

							txnDetailTaxes = null;

							// Tax and discount are summed per line, so they restart at zero for each new detail.
							salesTaxAmount = BigDecimal.ZERO;
							promotionAmount = BigDecimal.ZERO;

						}

					} else if (o instanceof TxnDetailTaxes) {


						txnDetailTaxes = (TxnDetailTaxes) o;

						// A tax line is matched by its detail number first and falls back to the
						// current line. processTaxDetail still throws if no line has been seen yet
						// or the numbers differ. Only tax matched to the current line is added to
						// its total.
						TxnDetail parentTxnDetail = txnDetailSet.get(txnDetailTaxes.getDetailNumber());

						if (parentTxnDetail == null) {

							parentTxnDetail = txnDetail;

						}

						BigDecimal taxAmnt = processTaxDetail(parentTxnDetail, txnDetailTaxes, dateKey);

						// This is an identity check. A tax item for an earlier line arrives after
						// that line was written, so it is still validated and looked up, but its
						// amount reaches no row.
						if (parentTxnDetail == txnDetail) {
							salesTaxAmount = salesTaxAmount.add(taxAmnt);
						}

					} else if (o instanceof TxnDetailDiscount) {


						TxnDetailDiscount txnDetailDiscount = (TxnDetailDiscount) o;
						// Throws unless the discount follows its own detail line directly; a
						// non-promotional discount adds zero.
						BigDecimal promAmount = getPromotionAmount(txnDetail, txnDetailDiscount);

						promotionAmount = promotionAmount.add(promAmount);

					}


				} while (o != null);

			}

		} else {

			throw new EtlIncorrectInputDataException(
					"Failed to process transaction due to missing TxnHeader");

		}

	}

	/**
	 * Returns the discount amount only when the promotion code, discount code and discount type
	 * are all present, and zero otherwise. Example: a discount with a promotion code but no
	 * discount type adds 0 to the line total.
	 */
	private BigDecimal getPromotionAmount(TxnDetail txnDetail, TxnDetailDiscount txnDetailDiscount) {

		BigDecimal promotionAmount = BigDecimal.ZERO;

		// A discount must sit after its own detail line; one that comes before any detail, or
		// after a different line, aborts the whole transaction.
		if (txnDetail == null ||
				!txnDetail.getDetailNumber().equals(txnDetailDiscount.getDetailNumber())) {

			throw new EtlIncorrectInputDataException(
					"Failed to process transaction due to missing TxnDetail or wrong TxnDetail");

		}


		String promotionCode = txnDetailDiscount.getPromotionCode();

		String discountCode = txnDetailDiscount.getDiscountCodeDiscountCode();

		String discountType = txnDetailDiscount.getDiscountCodeDiscountTypeDiscountType();

		if (promotionCode != null && discountCode != null && discountType != null) {

			promotionAmount = txnDetailDiscount.getAmount();

		}

		return promotionAmount;

	}

	/**
	 * Checks that the tax item belongs to the given detail line before valuing it; a null detail
	 * means the tax item came before any detail line.
	 */
	private BigDecimal processTaxDetail(TxnDetail detailLine, TxnDetailTaxes taxLine, PrimaryKey dateKey)
			throws EtlIncorrectInputDataException {

		if (detailLine == null ||
				!detailLine.getDetailNumber().equals(taxLine.getDetailNumber())) {

			throw new EtlIncorrectInputDataException(
					"Failed to process transaction due to missing TxnDetail or wrong TxnDetail");

		}

		return processTaxDetail(taxLine, dateKey);

	}

	/**
	 * Voided, voiding or unnamed tax items are worth zero. Otherwise the rule name is resolved
	 * through the tax dimension service, and only a rule whose type is 83101 gives its amount; any
	 * other type gives zero.
	 */
	private BigDecimal processTaxDetail(TxnDetailTaxes taxLine, PrimaryKey dateKey)
			throws EtlIncorrectInputDataException {

		if (!is(taxLine.isVoided()) && !is(taxLine.isVoidingLine()) && taxLine.getTaxRuleName() != null) {

			ITaxRuleNameDimensionDTO taxRuleNameDimensionDTO =
					taxDimensionService.getTaxRuleName(taxLine.getTaxRuleName());

			if (taxLine.getTaxCode() != null && taxLine.getStoreCode() != null) {

				// Runs only when both the tax code and the store code are present; the returned
				// key is not kept.
				taxDimensionService.getTaxRulePrimaryKey(taxLine.getTaxCode(),
						taxLine.getStoreCode(), taxLine.getTaxRuleName());

			}

			if (taxRuleNameDimensionDTO.getTaxRuleType().intValue() == 83101) {

				return taxLine.getAmount();

			}

		}

		return BigDecimal.ZERO;

	}

	/**
	 * The day key is looked up per company from the header's start timestamp, cut to its date part
	 * by PersistenceDates before the lookup.
	 */
	private PrimaryKey getDate(TxnHeader txnHeader) {

		Date startDate = PersistenceDates.xml3Date(txnHeader.getStartDateTime());

		String date = PersistenceDates.databaseDateOnly(startDate);

		return dateDimensionService.getDayPrimaryKey(date, txnHeader.getCompanyCode());

	}

	private PrimaryKey getTime(TxnHeader txnHeader) {

		Date startDate = PersistenceDates.xml3Date(txnHeader.getStartDateTime());

		PersistenceDates.databaseDateOnly(startDate);

		// The full start timestamp is passed on; getTimeKey reduces it to the time of day.
		return getTimeKey(startDate, txnHeader.getStoreCode());

	}

	/**
	 * Builds and inserts one fact row. salesTaxAmount goes to the sold-tax or refunded-tax column
	 * depending on the refund flag, and detailCount is stored as given.
	 */
	protected void insertDetailFacts(PrimaryKey tillKey, PrimaryKey orguKey, PrimaryKey dateKey,
									 PrimaryKey appUserKey, PrimaryKey timeKey, PrimaryKey transTypeKey,
									 TxnDetail txnDetail, TxnHeader txnHeader,
									 BigDecimal salesTaxAmount, BigDecimal promotionAmount,
									 BigDecimal detailCount) {

		IDetailFactDTO detailFactDTO = new DetailFactDTO();

		detailFactDTO.setTillKey(tillKey);
		detailFactDTO.setOrguKey(orguKey);
		detailFactDTO.setDateKey(dateKey);
		detailFactDTO.setAppUserKey(appUserKey);
		detailFactDTO.setTimeKey(timeKey);
		detailFactDTO.setTransTypeKey(transTypeKey);
		detailFactDTO.setTransNumber(new BigDecimal(txnHeader.getTransactionNumber()));

		// The product group is looked up at level 5 from the line's level 5 id, which the caller
		// has already checked is not null.
		PrimaryKey prodGroupKey = productGroupDimensionService.
				getProductGroupPrimaryKey(txnDetail.getLevel5Level5ID(), txnHeader.getCompanyCode(), 5);
		// May return a null key, in which case an unknown code has been set on the DTO instead, or
		// nothing is set when the line has no SKU.
		PrimaryKey productKey = getProduct(txnHeader.getStoreCode(), txnDetail.getSkuCode(),
				txnDetail.isItemUnknown(), txnDetail.getOriginalBarcode(), detailFactDTO);

		BigInteger transDetailType;

		try {

			// The line type must be a plain integer string. Anything else, such as "2A", is
			// rethrown as EtlIncorrectInputDataException with the parse error as its cause.
			transDetailType = new BigInteger(txnDetail.getTransLineTypeTransLineType());

		} catch (NumberFormatException nfe) {

			throw new EtlIncorrectInputDataException("Failed to process transaction trans detail type " +
					txnDetail.getTransLineTypeTransLineType() + " is of wrong format", nfe);

		}

		PrimaryKey transDetailTypeKey = transactionDetailTypeDimensionService
				.getTransactionDetailTypePrimaryKey(transDetailType);

		detailFactDTO.setProdGroupKey(prodGroupKey);
		detailFactDTO.setProductKey(productKey);

		detailFactDTO.setTransDetailTypeKey(transDetailTypeKey);

		detailFactDTO.setTransLineNumber(new BigDecimal(txnDetail.getDetailNumber()));

		// Metrics

		// QTY

		BigDecimal quantitySold = txnDetail.getQuantitySold();

		// A line with no quantity counts as one unit.
		if (quantitySold == null) {
			quantitySold = BigDecimal.ONE;
		}

		// VALUE

		BigDecimal valueLine = txnDetail.getValueLineAllDiscounts();

		// The value falls back from the all-discounts value to the plain line value, then to zero.
		if (valueLine == null) {
			valueLine = txnDetail.getValueLine();
		}

		if (valueLine == null) {
			valueLine = BigDecimal.ZERO;
		}

		BigDecimal priceSold = txnDetail.getPriceSold();

		if (priceSold == null) {
			priceSold = BigDecimal.ZERO;
		}

		// Refund lines fill only the refunded columns and sale lines only the sold ones. Example:
		// a price of 2.50 and a quantity of 3 give an original value of -7.50 on a refund and 7.50
		// on a sale. The line value and the tax keep the sign they arrive with.
		if (is(txnDetail.isLineRefund())) {

			detailFactDTO.setOrigValueLine(priceSold.multiply(quantitySold).negate());

			detailFactDTO.setValueRefunded(valueLine);
			detailFactDTO.setValueTaxRefunded(salesTaxAmount);

			detailFactDTO.setQtyRefunded(quantitySold);

		} else {

			detailFactDTO.setOrigValueLine(priceSold.multiply(quantitySold));

			detailFactDTO.setValueSold(valueLine);

			detailFactDTO.setValueTaxSold(salesTaxAmount);

			detailFactDTO.setQtySold(quantitySold);

			// Each sold quantity goes to exactly one of the department, scanned or keyed columns,
			// and line type "2" takes precedence over the scanned flag. The test is on the raw
			// string, so "02" parses above as 2 but still lands in scanned or keyed.
			if (txnDetail.getTransLineTypeTransLineType().equals("2")) {

				detailFactDTO.setQtyDept(quantitySold);

			} else if (is(txnDetail.isItemScanned())) {

				detailFactDTO.setQtyScanned(quantitySold);

			} else {

				detailFactDTO.setQtyKeyed(quantitySold);

			}

		}

		// Discounts

		BigDecimal priceDiscountable = txnDetail.getPriceDiscountable();

		// A missing discountable price is recorded as zero.
		if (priceDiscountable == null) {
			priceDiscountable = BigDecimal.ZERO;
		}

		detailFactDTO.setDiscountValueLine(priceDiscountable);

		// metrics

		detailFactDTO.setDetailCount(detailCount);


		detailFactDao.insertDetailFact(detailFactDTO);

	}

	/**
	 * Returns the product key or null. An unknown-item line records its barcode as the unknown
	 * code. A SKU that is missing from the product dimension records the SKU instead. A line with
	 * neither the flag nor a SKU gets null and no unknown code.
	 */
	private PrimaryKey getProduct(String storeCode, String skuCode, Boolean unknownItem, String barCode, IDetailFactDTO detailFactDTO) {

		if (is(unknownItem)) {

			detailFactDTO.setUnknownCode(barCode);

		} else if (skuCode != null) {

			try {

				return productDimensionService.getProductPrimaryKey(skuCode, storeCode);

			} catch (EtlDimensionSourceDataMissingException e) {

				detailFactDTO.setUnknownCode(skuCode);

			}

		}

		return null;

	}

	/**
	 * Post-void entry point: it runs the same walk as the sale entry point, and the only
	 * difference in the rows is a detail count of -1 instead of 1.
	 */
	@Override
	public void insertDetailFacts(TransactionPostVoidSale transactionPostVoidSale) {

		TxnHeader txnHeader = null;
		PrimaryKey tillKey = null;
		PrimaryKey orguKey = null;
		PrimaryKey dateKey = null;
		PrimaryKey appUserKey = null;
		PrimaryKey timeKey = null;
		PrimaryKey transTypeKey = null;

		for (Object o : transactionPostVoidSale.getTxnHeaderOrTransactionQueueOrTxnDiscount()) {
			if (o instanceof TxnHeader) {
				txnHeader = (TxnHeader) o;
				break;
			}
		}

		if (txnHeader != null) {

			tillKey = getTillKey(txnHeader.getTillNumber(), txnHeader.getStoreCode(), txnHeader.getCompanyCode());

			orguKey = getOrguKey(txnHeader.getStoreCode(), txnHeader.getCompanyCode());

			dateKey = getDate(txnHeader);

			appUserKey = getAppUserKey(txnHeader.getOperatorOperatorCode());

			timeKey = getTime(txnHeader);

			transTypeKey = getTransTypeKey(
					txnHeader.getTransactionTypeTransactionType());

			if (is(txnHeader.isVoided())	|| is(txnHeader.isTrainingMode()) ||
					!isValidTransStatus(txnHeader.getStatus())) {

				// Transaction shouldn't be processed by DW ETL

				notProcessingTransaction(txnHeader,
						"Transaction is voided, training or not of correct status");

			} else {

				// Process a normal transaction

				Map<BigInteger, TxnDetail> txnDetailSet = new TreeMap<BigInteger, TxnDetail>();

				TxnDetail txnDetail = null;
				TxnDetailTaxes txnDetailTaxes = null;

				BigDecimal salesTaxAmount = BigDecimal.ZERO;

				BigDecimal promotionAmount = BigDecimal.ZERO;

				Iterator<Object> itemsIterator = transactionPostVoidSale.getTxnHeaderOrTransactionQueueOrTxnDiscount().iterator();

				Object o;
				do {

					if (itemsIterator.hasNext()) {
						o = itemsIterator.next();
					} else {
						// null marks the end of the items, so the last detail line is still written
						o = null;
					}

					if (o instanceof TxnDetail || o == null) {

						if (txnDetail != null) {

							if (isValidTransDetailType(txnDetail.getTransLineTypeTransLineType())) {

								if (is(txnDetail.isItemVoid()) || is(txnDetail.isVoidingLine())) {

									// Transaction line is voided or voiding line
									notProcessingTransactionLine(txnDetail,
											"Transaction line is voided or voiding line");

								} else {

									String level5Code = txnDetail.getLevel5Level5ID();

									if (level5Code != null) {
										// Negative one marks the row as coming from a post-void;
										// quantities and values keep the signs they would have on
										// a sale.
										insertDetailFacts(tillKey, orguKey, dateKey, appUserKey,
												timeKey, transTypeKey, txnDetail, txnHeader,
												salesTaxAmount, promotionAmount,
												BigDecimal.ONE.negate());
									} else {
										notProcessingTransactionLine(txnDetail,
												"Level 5 code is not set");
									}

								}

							} else {

								// Transaction line is not of correct type

								notProcessingTransactionLine(txnDetail,
										"Transaction line is not of correct type");

							}

						}

						if (o != null) {

							// start collecting for the next detail line
							txnDetail = (TxnDetail) o;

							txnDetailSet.put(txnDetail.getDetailNumber(), txnDetail);

							// reset variables

							txnDetailTaxes = null;

							salesTaxAmount = BigDecimal.ZERO;
							promotionAmount = BigDecimal.ZERO;

						}

					} else if (o instanceof TxnDetailTaxes) {

						txnDetailTaxes = (TxnDetailTaxes) o;

						TxnDetail parentTxnDetail = txnDetailSet.get(txnDetailTaxes.getDetailNumber());

						if (parentTxnDetail == null) {

							parentTxnDetail = txnDetail;

						}

						// As in the sale path, this throws when the tax item's detail number
						// matches neither a seen line nor the current one.
						BigDecimal taxAmnt = processTaxDetail(parentTxnDetail, txnDetailTaxes, dateKey);

						if (parentTxnDetail == txnDetail) {
							salesTaxAmount = salesTaxAmount.add(taxAmnt);
						}

					} else if (o instanceof TxnDetailDiscount) {

						TxnDetailDiscount txnDetailDiscount = (TxnDetailDiscount) o;
						BigDecimal promAmount = getPromotionAmount(txnDetail, txnDetailDiscount);

						promotionAmount = promotionAmount.add(promAmount);

					}

				} while (o != null);

			}

		} else {

			throw new EtlIncorrectInputDataException(
					"Failed to process transaction due to missing TxnHeader");

		}

	}

	/**
	 * The till key depends on the till number, store code and company code together, so the same
	 * till number in another store resolves to a different key.
	 */
	protected PrimaryKey getTillKey(String tillNumber,
									String storeCode, String companyCode) {

		return organisationUnitDimensionService.getTillPrimaryKey(tillNumber,
				storeCode, companyCode);

	}

	protected PrimaryKey getOrguKey(String storeCode,
									String companyCode) {

		return organisationUnitDimensionService.getStorePrimaryKey(storeCode,
				companyCode);

	}

	protected PrimaryKey getAppUserKey(String operatorCode) {

		return applicationUserDimensionService.getApplicationUserPrimaryKey(operatorCode);

	}

	/**
	 * Only the time of day of the start timestamp is formatted, so the band key depends on the
	 * store and the clock time, not on the date.
	 */
	protected PrimaryKey getTimeKey(Date startDate, String storeCode) {

		String time = com.cytelin.v21.star2.inf.persistence.PersistenceDates.databaseTimeOnly(startDate);

		return timeBandDimensionService.getTimeBandPrimaryKey(time, storeCode);

	}

	protected PrimaryKey getTransTypeKey(BigInteger transactionType) {

		return transactionTypeDimensionService.getTransactionTypePrimaryKey(transactionType);

	}

	/**
	 * Reads a single row by till, store, date, transaction number and line number, the same values
	 * the insert path sets on each row; it delegates straight to the DAO.
	 */
	@Override
	public IDetailFactDTO getDetailFact(PrimaryKey tillKey, PrimaryKey orguKey,
										PrimaryKey dateKey, BigDecimal transactionNum, BigDecimal transactionLineNum) {

		return detailFactDao.getDetailFact(tillKey, orguKey, dateKey, transactionNum, transactionLineNum);

	}
	
}
