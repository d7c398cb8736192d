/*
 * Turns a sale or post-void sale transaction into discount fact rows. Each public insert method
 * finds the transaction's header and checks it. It then walks the detail and discount elements in
 * document order. Each price-overridden line yields one fact per unit sold, and each discount
 * element yields one fact. Header-level and line-level dimension keys are resolved lazily, once
 * per transaction and once per line, and cached in CommonTxnHeader and CommonTxnDetail.
 * insertDiscountFact fills and saves each row, negating counts for post-voids. It shares two
 * per-transaction vectors so the product-transaction count is set only on the first fact for each
 * promotion and product pair.
 */
package com.cytelin.v21.etl.service.fact.discount;

import com.cytelin.v21.etl.framework.EtlIncorrectInputDataException;
import com.cytelin.v21.etl.persistence.fact.discount.DiscountFactDTO;
import com.cytelin.v21.etl.persistence.fact.discount.IDiscountFactDTO;
import com.cytelin.v21.etl.persistence.fact.discount.IDiscountFactDao;
import com.cytelin.v21.etl.service.dimension.applicationuser.IApplicationUserDimensionService;
import com.cytelin.v21.etl.service.dimension.date.IDateDimensionService;
import com.cytelin.v21.etl.service.dimension.discount.IDiscountDimensionService;
import com.cytelin.v21.etl.service.dimension.organisationunit.IOrganisationUnitDimensionService;
import com.cytelin.v21.etl.service.dimension.product.IProductDimensionService;
import com.cytelin.v21.etl.service.dimension.productgroup.IProductGroupDimensionService;
import com.cytelin.v21.etl.service.dimension.promotion.IPromotionDimensionService;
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
import com.cytelin.xml.xml3.TxnHeader;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.Vector;

public class DiscountFactService extends BaseFactService implements IDiscountFactService
{
	/**
	 * Persists every fact built by insertDiscountFact and serves lookups in getDiscountFact.
	 */
	protected IDiscountFactDao discountFactDao;
	protected IOrganisationUnitDimensionService organisationUnitDimensionService;
	protected IDateDimensionService dateDimensionService;
	protected IApplicationUserDimensionService applicationUserDimensionService;
	protected ITimeBandDimensionService timeBandDimensionService;
	protected ITransactionTypeDimensionService transactionTypeDimensionService;
	protected IProductGroupDimensionService productGroupDimensionService;
	protected IProductDimensionService productDimensionService;
	protected ITransactionDetailTypeDimensionService transactionDetailTypeDimensionService;
	protected IPromotionDimensionService promotionDimensionService;
	/**
	 * Consulted only for facts that carry both a discount code and a discount type, which happens
	 * only for discount elements.
	 */
	private IDiscountDimensionService discountDimensionService;

	/**
	 * CommonTxnHeader to store items from a TxnHeader
	 * which are common to all discount facts from a
	 * transaction and therefore would otherwise be repeatedly
	 * fetched from dimension services.
	 */
	protected final class CommonTxnHeader
	{
		/**
		 * Filled once per transaction by buildCommonTxnHeader and copied unchanged into every fact
		 * of that transaction.
		 */
		protected final PrimaryKey orguKey;
		protected final PrimaryKey dateKey;
		protected final PrimaryKey tillKey;
		protected final PrimaryKey appUserKey;
		protected final PrimaryKey timeKey;
		protected final PrimaryKey transTypeKey;
		/**
		 * Written to each fact as a BigDecimal built from this value.
		 */
		protected final BigInteger transactionNumber;
		/**
		 * Kept so insertDiscountFact can scope each promotion lookup to the transaction's store.
		 */
		protected final String storeCode;
		
		public CommonTxnHeader(
				PrimaryKey orguKey, PrimaryKey dateKey,
				PrimaryKey tillKey, PrimaryKey appUserKey,
				PrimaryKey timeKey, PrimaryKey transTypeKey,
				BigInteger transactionNumber, String storeCode
		)
		{
			super();
			this.orguKey = orguKey;
			this.tillKey = tillKey;
			this.dateKey = dateKey;
			this.appUserKey = appUserKey;
			this.timeKey = timeKey;
			this.transTypeKey = transTypeKey;
			this.transactionNumber = transactionNumber;
			this.storeCode = storeCode;
		}
	}
	
	/**
	 * CommonTxnDetail to store items from a TxnDetail
	 * which are common to all discount facts from the
	 * same transaction detail and therefore would otherwise
	 * be repeatedly fetched from dimension services.
	 */
	protected final class CommonTxnDetail
	{
		/**
		 * Built by buildCommonTxnDetail once per TxnDetail and reused by every discount element
		 * that follows that detail.
		 */
		protected final PrimaryKey prodGroupKey;
		protected final PrimaryKey productKey;
		protected final PrimaryKey transDetailTypeKey;
		/**
		 * True only when the line had both a level-5 code and a SKU code. When false, all three
		 * keys are null and callers log the line instead of inserting facts.
		 */
		protected final boolean valid;
		
		public CommonTxnDetail(
				PrimaryKey prodGroupKey, PrimaryKey productKey,
				PrimaryKey transDetailTypeKey, boolean valid
		)
		{
			super();
			this.prodGroupKey = prodGroupKey;
			this.productKey = productKey;
			this.transDetailTypeKey = transDetailTypeKey;
			this.valid = valid;
		}
	}
	
	/**
	 * Price overrides produce facts only when their reason type equals one of these strings
	 * exactly. A null or unlisted reason type is rejected by isValidReasonType.
	 */
	private static String[] validPriceOverrideReasonTypes = {
		"8"
	};

	/**
	 * The setters inject collaborators. Each service a fact needs must be set before
	 * insertDiscountFacts runs, since the fields are dereferenced without checks.
	 */
	public void setDiscountFactDao(IDiscountFactDao discountFactDao)
	{
		this.discountFactDao = discountFactDao;
	}

	public void setOrganisationUnitDimensionService(
			IOrganisationUnitDimensionService organisationUnitDimensionService)
	{
		this.organisationUnitDimensionService = organisationUnitDimensionService;
	}

	public void setDateDimensionService(IDateDimensionService dateDimensionService)
	{
		this.dateDimensionService = dateDimensionService;
	}

	public void setApplicationUserDimensionService(
			IApplicationUserDimensionService applicationUserDimensionService)
	{
		this.applicationUserDimensionService = applicationUserDimensionService;
	}

	public void setTimeBandDimensionService(
			ITimeBandDimensionService timeBandDimensionService)
	{
		this.timeBandDimensionService = timeBandDimensionService;
	}

	public void setTransactionTypeDimensionService(
			ITransactionTypeDimensionService transactionTypeDimensionService)
	{
		this.transactionTypeDimensionService = transactionTypeDimensionService;
	}

	/**
	 * Injects the service that getProdGroupKey always queries at level 5.
	 */
	public void setProductGroupL5DimensionService(
			IProductGroupDimensionService productGroupDimensionService)
	{
		this.productGroupDimensionService = productGroupDimensionService;
	}

	public void setProductDimensionService(IProductDimensionService productDimensionService)
	{
		this.productDimensionService = productDimensionService;
	}

	public void setTransactionDetailTypeDimensionService(
			ITransactionDetailTypeDimensionService transactionDetailTypeDimensionService)
	{
		this.transactionDetailTypeDimensionService = transactionDetailTypeDimensionService;
	}

	public void setPromotionDimensionService(IPromotionDimensionService promotionDimensionService)
	{
		this.promotionDimensionService = promotionDimensionService;
	}

	public void setDiscountDimensionService(
			IDiscountDimensionService discountDimensionService)
	{
		this.discountDimensionService = discountDimensionService;
	}

	/**
	 * Handles a sale with two passes over the mixed element list. The first pass finds the header.
	 * The second pass turns price overrides and discount elements into facts with positive counts.
	 */
	public void insertDiscountFacts(TransactionSale transactionSale)
	{
		TxnHeader txnHeader = null;
		// Only the first TxnHeader in the list is used; the loop stops as soon as it finds one.
		for (Object o : transactionSale.getTxnHeaderOrTransactionQueueOrTxnDiscount())
		{
			if (o instanceof TxnHeader)
			{
				txnHeader = (TxnHeader)o;
				break;
			}
		}
		if (txnHeader != null)
		{
			// Both stay null until a line first qualifies for a fact, so a transaction with no
			// qualifying lines triggers no dimension lookups.
			CommonTxnHeader commonTxnHeader = null;
			CommonTxnDetail commonTxnDetail = null;

			// A voided or training transaction, or one whose status fails the inherited check, is
			// logged once and produces no facts at all.
			if (!is(txnHeader.isVoided()) &&
				!is(txnHeader.isTrainingMode()) &&
				isValidTransStatus(txnHeader.getStatus()))
			{
				// each TxnDetailDiscount element is expected to follow
				// the TxnDetail element it refers to.
				TxnDetail txnDetail = null;
				// Shared across every fact of this transaction so insertDiscountFact can detect
				// the first occurrence of each promotion and of each promotion and product pair.
				Vector<PrimaryKey> promotionCodes = new Vector<PrimaryKey>();
				Vector<String> promotionProductCodes = new Vector<String>();
				for (Object o : transactionSale.getTxnHeaderOrTransactionQueueOrTxnDiscount())
				{
					if (o instanceof TxnDetail)
					{
						txnDetail = (TxnDetail)o;
						// Clearing the cache makes the keys get rebuilt for this new line.
						// Discount elements that follow then reuse them.
						commonTxnDetail = null;
						// A detail that is not price-overridden is skipped without a log entry. It
						// still becomes the current detail for any discount elements that follow.
						if (is(txnDetail.isPriceOverridden()))
						{
							if (isValidTransDetailType(txnDetail.getTransLineTypeTransLineType()))
							{
								if (!is(txnDetail.isItemVoid()) &&
									!is(txnDetail.isVoidingLine()))
								{
									String reasonType = txnDetail.getReasonReasonTypeReasonType();
									if (isValidReasonType(reasonType))
									{
										String reasonCode = txnDetail.getReasonReasonCode();
										BigDecimal quantitySold = txnDetail.getQuantitySold();
										BigDecimal priceSold = txnDetail.getPriceSold();
										BigDecimal systemPrice = txnDetail.getSystemPrice();
										
										if (reasonCode != null &&
											quantitySold != null &&
											priceSold != null &&
											systemPrice != null)
										{
											if (commonTxnHeader == null)
											{
												commonTxnHeader = buildCommonTxnHeader(txnHeader, false);
											}
											if (commonTxnDetail == null)
											{
												commonTxnDetail = buildCommonTxnDetail(txnHeader, txnDetail);
											}
											
											// Per-unit discount is system price minus sold price.
											// For example, 10.00 minus 7.50 gives 2.50, and a sold
											// price above the system price gives a negative
											// amount.
											BigDecimal amount = systemPrice.subtract(priceSold);
											
											if (commonTxnDetail.valid)
											{
												// One fact per unit, numbered from 1, each carrying
												// the full per-unit amount. intValue truncates, so a
												// quantity of 2.5 gives facts 1 and 2, and a
												// quantity of 0 or below gives none.
												for (int i = 1; i <= quantitySold.intValue(); i++)
												{
													BigInteger discountNumber = BigInteger.valueOf(i);
													// The reason code is passed as the promotion code.
													// Discount code and type are null, so no
													// discount-code key is set on these facts.
													insertDiscountFact(commonTxnHeader, commonTxnDetail,
															discountNumber, amount, reasonCode,
															null, null, false, promotionCodes, promotionProductCodes);
												}
											}
											else
											{
												notProcessingTransactionLine(txnDetail, "Level 5 code or SKU code is not set");
											}
										}
										else
										{
											notProcessingTransactionLine(txnDetail, "reason code, quantity sold, price sold, or system price is not set");
										}
									}
									else
									{
										notProcessingTransactionLine(txnDetail, "reason type is is not set or is not a processable type");
									}
								}
								else
								{
									notProcessingTransactionLine(txnDetail, "Transaction line is voided or voiding line");
								}
							}
							else
							{
								notProcessingTransactionLine(txnDetail, "Transaction line is not of correct type");
							}
						}
					}
					else if (o instanceof TxnDetailDiscount)
					{
						TxnDetailDiscount txnDetailDiscount = (TxnDetailDiscount)o;
						// A discount element must match the detail number of the most recent
						// TxnDetail. With no earlier detail or a different number, the whole
						// transaction stops with an exception instead of skipping the element.
						if (txnDetail != null &&
							txnDetail.getDetailNumber().equals(
								txnDetailDiscount.getDetailNumber()))
						{
							// The line-type check is repeated here because discount elements are
							// handled even when the preceding line was not price-overridden.
							if (isValidTransDetailType(txnDetail.getTransLineTypeTransLineType()))
							{
								// Voiding of either the parent line or the discount element itself
								// excludes the discount.
								if (!is(txnDetail.isItemVoid()) &&
									!is(txnDetail.isVoidingLine()) &&
									!is(txnDetailDiscount.isVoided()) &&
									!is(txnDetailDiscount.isVoidingLine()))
								{
									String promotionCode = txnDetailDiscount.getPromotionCode();
									String discountCode = txnDetailDiscount.getDiscountCodeDiscountCode();
									String discountType = txnDetailDiscount.getDiscountCodeDiscountTypeDiscountType();
									
									if (promotionCode != null &&
										discountCode != null &&
										discountType != null)
									{
										if (commonTxnHeader == null)
										{
											commonTxnHeader = buildCommonTxnHeader(txnHeader, false);
										}
										if (commonTxnDetail == null)
										{
											commonTxnDetail = buildCommonTxnDetail(txnHeader, txnDetail);
										}
										if (commonTxnDetail.valid)
										{
											// The discount number and amount come from the
											// discount element itself. A null amount is turned
											// into zero by insertDiscountFact.
											BigInteger discountNumber = txnDetailDiscount.getDiscountNumber();
											BigDecimal amount = txnDetailDiscount.getAmount();
											insertDiscountFact(commonTxnHeader, commonTxnDetail,
													discountNumber, amount, promotionCode,
													discountCode, discountType, false, promotionCodes,
													promotionProductCodes);
										}
										else
										{
											notProcessingTransactionLine(txnDetail, "Level 5 code or SKU code is not set");
										}
									}
									else
									{
										notProcessingTransactionLine(txnDetail, "Promotion code, discount code or discount type is not set");
									}
								}
								else
								{
									notProcessingTransactionLine(txnDetail, "Transaction line or discount line is voided or voiding line");
								}
							}
							else
							{
								notProcessingTransactionLine(txnDetail, "Transaction line is not of correct type");
							}
						}
						else
						{
							throw new EtlIncorrectInputDataException("Failed to process transaction due to missing TxnDetail or wrong TxnDetail");
						}
					}
				}
			}
			else
			{
				notProcessingTransaction(txnHeader, "Transaction is voided, training or not of correct status");
			}
		}
		else
		{
			throw new EtlIncorrectInputDataException("Failed to process transaction due to missing TxnHeader");
		}
	}

	/**
	 * Linear scan of validPriceOverrideReasonTypes using equals on the listed value, so a null
	 * reasonType simply yields false.
	 */
	private boolean isValidReasonType(String reasonType)
	{
		boolean valid = false;
		for (String validReasonType : validPriceOverrideReasonTypes)
		{
			if (validReasonType.equals(reasonType))
			{
				valid = true;
				break;
			}
		}
		return valid;
	}

	/**
	 * Mirrors the sale variant with postVoid set to true. The header date comes from the original
	 * date when one is present, and every count written is -1 instead of +1.
	 */
	public void insertDiscountFacts(TransactionPostVoidSale transactionPostVoidSale)
	{
		TxnHeader txnHeader = null;
		for (Object o : transactionPostVoidSale.getTxnHeaderOrTransactionQueueOrTxnDiscount())
		{
			if (o instanceof TxnHeader)
			{
				txnHeader = (TxnHeader)o;
				break;
			}
		}
		if (txnHeader != null)
		{
			CommonTxnHeader commonTxnHeader = null;
			CommonTxnDetail commonTxnDetail = null;

			if (!is(txnHeader.isVoided()) &&
				!is(txnHeader.isTrainingMode()) &&
				isValidTransStatus(txnHeader.getStatus()))
			{
				// each TxnDetailDiscount element is expected to follow
				// the TxnDetail element it refers to.
				TxnDetail txnDetail = null;
				Vector<PrimaryKey> promotionCodes = new Vector<PrimaryKey>();
				Vector<String> promotionProductCodes = new Vector<String>();
				for (Object o : transactionPostVoidSale.getTxnHeaderOrTransactionQueueOrTxnDiscount())
				{
					if (o instanceof TxnDetail)
					{
						txnDetail = (TxnDetail)o;
						commonTxnDetail = null;
						if (is(txnDetail.isPriceOverridden()))
						{
							if (isValidTransDetailType(txnDetail.getTransLineTypeTransLineType()))
							{
								if (!is(txnDetail.isItemVoid()) &&
									!is(txnDetail.isVoidingLine()))
								{
									String reasonType = txnDetail.getReasonReasonTypeReasonType();
									if (isValidReasonType(reasonType))
									{
										// Holds the reason code, which is used as the promotion
										// code exactly as in the sale variant.
										String promotionCode = txnDetail.getReasonReasonCode();
										BigDecimal quantitySold = txnDetail.getQuantitySold();
										BigDecimal priceSold = txnDetail.getPriceSold();
										BigDecimal systemPrice = txnDetail.getSystemPrice();
										
										if (promotionCode != null &&
											quantitySold != null &&
											priceSold != null &&
											systemPrice != null)
										{
											if (commonTxnHeader == null)
											{
												commonTxnHeader = buildCommonTxnHeader(txnHeader, true);
											}
											if (commonTxnDetail == null)
											{
												commonTxnDetail = buildCommonTxnDetail(txnHeader, txnDetail);
											}
											if (commonTxnDetail.valid)
											{
												BigDecimal amount = systemPrice.subtract(priceSold);
												
												// As in the sale case, truncated quantity decides
												// how many per-unit facts are written, each with the
												// full per-unit amount.
												for (int i = 1; i <= quantitySold.intValue(); i++)
												{
													BigInteger discountNumber = BigInteger.valueOf(i);
													insertDiscountFact(commonTxnHeader, commonTxnDetail,
															discountNumber, amount, promotionCode,
															null, null, true, promotionCodes, promotionProductCodes);
												}
											}
											else
											{
												notProcessingTransactionLine(txnDetail, "Level 5 code or SKU code is not set");
											}
										}
										else
										{
											notProcessingTransactionLine(txnDetail, "reason code, quantity sold, price sold, or system price is not set");
										}
									}
									else
									{
										notProcessingTransactionLine(txnDetail, "reason type is is not set or is not a processable type");
									}
								}
								else
								{
									notProcessingTransactionLine(txnDetail, "Transaction line is voided or voiding line");
								}
							}
							else
							{
								notProcessingTransactionLine(txnDetail, "Transaction line is not of correct type");
							}
						}
					}
					else if (o instanceof TxnDetailDiscount)
					{
						TxnDetailDiscount txnDetailDiscount = (TxnDetailDiscount)o;
						if (txnDetail != null &&
							txnDetail.getDetailNumber().equals(
								txnDetailDiscount.getDetailNumber()))
						{
							if (isValidTransDetailType(txnDetail.getTransLineTypeTransLineType()))
							{
								if (!is(txnDetail.isItemVoid()) &&
									!is(txnDetail.isVoidingLine()) &&
									!is(txnDetailDiscount.isVoided()) &&
									!is(txnDetailDiscount.isVoidingLine()))
								{
									String promotionCode = txnDetailDiscount.getPromotionCode();
									String discountCode = txnDetailDiscount.getDiscountCodeDiscountCode();
									String discountType = txnDetailDiscount.getDiscountCodeDiscountTypeDiscountType();
									
									if (promotionCode != null &&
										discountCode != null &&
										discountType != null)
									{
										if (commonTxnHeader == null)
										{
											commonTxnHeader = buildCommonTxnHeader(txnHeader, true);
										}
										if (commonTxnDetail == null)
										{
											commonTxnDetail = buildCommonTxnDetail(txnHeader, txnDetail);
										}
										if (commonTxnDetail.valid)
										{
											BigInteger discountNumber = txnDetailDiscount.getDiscountNumber();
											BigDecimal amount = txnDetailDiscount.getAmount();
											insertDiscountFact(commonTxnHeader, commonTxnDetail,
													discountNumber, amount, promotionCode,
													discountCode, discountType, true, promotionCodes,
													promotionProductCodes);
										}
										else
										{
											notProcessingTransactionLine(txnDetail, "Level 5 code or SKU code is not set");
										}
									}
									else
									{
										notProcessingTransactionLine(txnDetail, "Promotion code, discount code or discount type is not set");
									}
								}
								else
								{
									notProcessingTransactionLine(txnDetail, "Transaction line or discount line is voided or voiding line");
								}
							}
							else
							{
								notProcessingTransactionLine(txnDetail, "Transaction line is not of correct type");
							}
						}
						else
						{
							throw new EtlIncorrectInputDataException("Failed to process transaction due to missing TxnDetail or wrong TxnDetail");
						}
					}
				}
			}
			else
			{
				notProcessingTransaction(txnHeader, "Transaction is voided, training or not of correct status");
			}
		}
		else
		{
			throw new EtlIncorrectInputDataException("Failed to process transaction due to missing TxnHeader");
		}
	}

	/**
	 * Resolves the transaction-wide dimension keys from the header. The postVoid flag only changes
	 * which date string is parsed.
	 */
	private CommonTxnHeader buildCommonTxnHeader(TxnHeader txnHeader, boolean postVoid)
	{
		BigInteger transactionNumber = txnHeader.getTransactionNumber();
		String storeCode = txnHeader.getStoreCode();
		
		String startDateString = txnHeader.getStartDateTime();
		
		// for post-void files the original date, if present,
		// is used as the primary datetime
		if (postVoid && txnHeader.getOriginalDate() != null)
		{
			startDateString = txnHeader.getOriginalDate();
		}

		// One parsed date feeds both the day key, through its date-only string, and the time band
		// key, through its time-only string in getTimeKey.
		Date startDate = PersistenceDates.xml3Date(startDateString);
		String date = PersistenceDates.databaseDateOnly(startDate);
		
		// Store, day and till keys are scoped by company code, and the till key also by store
		// code.
		PrimaryKey orguKey = getOrguKey(txnHeader.getStoreCode(), txnHeader.getCompanyCode());
		PrimaryKey dateKey = dateDimensionService.getDayPrimaryKey(date, txnHeader.getCompanyCode());
		PrimaryKey tillKey = getTillKey(txnHeader.getTillNumber(), txnHeader.getStoreCode(), txnHeader.getCompanyCode());
		// The operator code alone identifies the application user; no store or company scoping is
		// applied.
		PrimaryKey appUserKey = getAppUserKey(txnHeader.getOperatorOperatorCode());
		PrimaryKey timeKey = getTimeKey(startDate, txnHeader.getStoreCode());
		PrimaryKey transTypeKey = getTransTypeKey(txnHeader.getTransactionTypeTransactionType());
		
		CommonTxnHeader commonTxnHeader = new CommonTxnHeader(orguKey, dateKey, tillKey,
				appUserKey, timeKey, transTypeKey, transactionNumber, storeCode);
		
		return commonTxnHeader;
	}

	/**
	 * Resolves line-level keys only when both the level-5 code and the SKU code are present.
	 * Otherwise it returns an entry flagged invalid with null keys and performs no lookups.
	 */
	private CommonTxnDetail buildCommonTxnDetail(TxnHeader txnHeader, TxnDetail txnDetail)
	{
		PrimaryKey prodGroupKey = null;
		PrimaryKey productKey = null;
		PrimaryKey transDetailTypeKey = null;
		boolean valid = false;
		String level5Code = txnDetail.getLevel5Level5ID();
		String skuCode = txnDetail.getSkuCode();
		if (level5Code != null && skuCode != null)
		{
			valid = true;
			prodGroupKey = getProdGroupKey(level5Code, txnHeader.getCompanyCode());
			productKey = getProductKey(skuCode, txnHeader.getStoreCode());
			// May throw EtlIncorrectInputDataException when the line type string is not numeric.
			transDetailTypeKey = getTransDetailTypeKey(txnDetail.getTransLineTypeTransLineType());
		}
		CommonTxnDetail commonTxnDetail = new CommonTxnDetail(prodGroupKey, productKey, transDetailTypeKey, valid);
		return commonTxnDetail;
	}
	
	/**
	 * Builds one fact from the cached header and line keys plus the discount-specific values, then
	 * saves it through the DAO. The two vectors are mutated here and carry state between calls
	 * within one transaction.
	 */
	protected void insertDiscountFact(
			CommonTxnHeader commonTxnHeader,
			CommonTxnDetail commonTxnDetail,
			BigInteger discountNumber,
			BigDecimal amount,
			String promotionCode, String discountCode, String discountType,
			boolean postVoid,
			Vector<PrimaryKey> promotionCodes,
			Vector<String> promotionProductCodes
	)
	{
		// Sale facts carry +1 and post-void facts carry -1 in every count field this method sets.
		BigDecimal one = BigDecimal.ONE;
		if (postVoid)
		{
			one = one.negate();
		}
		
		IDiscountFactDTO discountFact = new DiscountFactDTO();
		discountFact.setOrguKey(commonTxnHeader.orguKey);
		discountFact.setDateKey(commonTxnHeader.dateKey);
		discountFact.setTillKey(commonTxnHeader.tillKey);
		discountFact.setAppUserKey(commonTxnHeader.appUserKey);
		discountFact.setTimeKey(commonTxnHeader.timeKey);
		discountFact.setTransTypeKey(commonTxnHeader.transTypeKey);
		discountFact.setTransNumber(new BigDecimal(commonTxnHeader.transactionNumber));
		discountFact.setProdGroupKey(commonTxnDetail.prodGroupKey);
		discountFact.setProductKey(commonTxnDetail.productKey);
		discountFact.setTransDetailTypeKey(commonTxnDetail.transDetailTypeKey);
		// The promotion key is looked up per fact and is not cached. It is needed before the
		// duplicate checks below, which compare on it.
		PrimaryKey promKey = promotionDimensionService.getStorePromotionPrimaryKey(promotionCode, commonTxnHeader.storeCode);
		discountFact.setPromKey(promKey);
		// Set only for discount elements. Price-override facts pass nulls and leave the
		// discount-code key unset.
		if (discountCode != null && discountType != null)
		{
			PrimaryKey discountCodeKey = discountDimensionService.getDiscountCodePrimaryKey(discountCode, discountType);
			discountFact.setDiscountCodeKey(discountCodeKey);
		}
		discountFact.setDiscountLineNum(new BigDecimal(discountNumber));
		// A missing amount is stored as zero. That also means the discount count below stays unset
		// for it.
		if (amount == null)
		{
			amount = BigDecimal.ZERO;
		}
		discountFact.setDiscountAmount(amount);
		// The activation count is set on every fact, including zero-amount ones.
		discountFact.setActivationCount(one);
		// compareTo ignores scale, so both 0 and 0.00 count as zero. Such facts leave the discount
		// count unset rather than setting it to zero.
		if (amount.compareTo(BigDecimal.ZERO) != 0)
		{
			discountFact.setDiscountCount(one);
		}
		// Worked case: promotion P on product A, then on B, then on A again. The first fact adds P
		// and "P#A" with count 1. The second finds P but not "P#B", so it gets 1. The third finds
		// "P#A", so it gets 0.
		if (!promotionCodes.contains(promKey))
		{
			// 1st time the promotion set has been found in this transaction
			promotionCodes.add(promKey);
			// The pair key joins the string forms of the promotion key and product key. Pair
			// identity therefore depends on PrimaryKey's toString, while the promotion check uses
			// its equals.
			String key = promKey + "#" + discountFact.getProductKey();
			discountFact.setProdTransCount(one);
			promotionProductCodes.add(key);
		}
		else
		{
			String key = promKey + "#" + discountFact.getProductKey();
			if (!promotionProductCodes.contains(key))
			{
				// 1st time the product and promotion combination has occurred in a transaction
				discountFact.setProdTransCount(one);
				promotionProductCodes.add(key);
			}
			else
			{
				// Repeat occurrences of the same promotion and product pair within a transaction
				// get an explicit zero rather than an unset count.
				discountFact.setProdTransCount(BigDecimal.ZERO);
			}
		}
		discountFactDao.insertDiscountFact(discountFact);
	}

	/**
	 * Resolves the till within its store and company through the organisation unit service.
	 */
	protected PrimaryKey getTillKey(String tillNumber, String storeCode, String companyCode)
	{
		return organisationUnitDimensionService.getTillPrimaryKey(tillNumber, storeCode, companyCode);
	}
	
	/**
	 * Resolves the store itself, rather than a till, through the same organisation unit service.
	 */
	protected PrimaryKey getOrguKey(String storeCode, String companyCode)
	{
		return organisationUnitDimensionService.getStorePrimaryKey(storeCode, companyCode);
	}

	protected PrimaryKey getAppUserKey(String operatorCode)
	{
		return applicationUserDimensionService.getApplicationUserPrimaryKey(operatorCode);
	}

	/**
	 * Reduces the start date to a time-of-day string and maps it to a time band defined per store.
	 */
	protected PrimaryKey getTimeKey(Date startDate, String storeCode)
	{
		String time = PersistenceDates.databaseTimeOnly(startDate);
		return timeBandDimensionService.getTimeBandPrimaryKey(time, storeCode);
	}

	/**
	 * Takes the numeric transaction type straight from the header with no conversion.
	 */
	protected PrimaryKey getTransTypeKey(BigInteger transactionType)
	{
		return transactionTypeDimensionService.getTransactionTypePrimaryKey(transactionType);
	}

	protected PrimaryKey getProdGroupKey(String level5Code, String companyCode)
	{
		// The product group level is fixed at 5, so only level-5 codes resolve here.
		return productGroupDimensionService.getProductGroupPrimaryKey(level5Code, companyCode, 5);
	}

	protected PrimaryKey getProductKey(String skuCode, String storeCode)
	{
		// Products are resolved per store using the SKU code.
		return productDimensionService.getProductPrimaryKey(skuCode, storeCode);
	}

	/**
	 * The line type arrives as a string but the dimension service needs a BigInteger. A
	 * non-numeric value, such as "A1", is rethrown as EtlIncorrectInputDataException with the
	 * parse error as its cause.
	 */
	protected PrimaryKey getTransDetailTypeKey(String transactionDetailType)
	{
		BigInteger transDetailType;
		try
		{
			transDetailType = new BigInteger(transactionDetailType);
		}
		catch (NumberFormatException nfe)
		{
			throw new EtlIncorrectInputDataException("Failed to process transaction trans detail type " +
					transactionDetailType + " is of wrong format", nfe);
		}
		return transactionDetailTypeDimensionService.getTransactionDetailTypePrimaryKey(transDetailType);
	}

	/**
	 * Reads back a single stored fact by store, day, till, transaction number, line number and
	 * discount line number, delegating to the DAO.
	 */
	public IDiscountFactDTO getDiscountFact(PrimaryKey orguKey, PrimaryKey dateKey,
			PrimaryKey tillKey, BigDecimal transactionNum, BigDecimal transLineNumber,
			BigDecimal discountLineNum)
	{
		return discountFactDao.getDiscountFact(orguKey, dateKey, tillKey, transactionNum,
				transLineNumber, discountLineNum);
	}

}
