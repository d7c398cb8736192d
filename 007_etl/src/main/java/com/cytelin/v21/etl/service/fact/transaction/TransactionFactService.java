package com.cytelin.v21.etl.service.fact.transaction;

import com.cytelin.v21.etl.framework.EtlIncorrectInputDataException;
import com.cytelin.v21.etl.persistence.fact.transaction.ITransactionFactDTO;
import com.cytelin.v21.etl.persistence.fact.transaction.ITransactionFactDao;
import com.cytelin.v21.etl.persistence.fact.transaction.TransactionFactDTO;
import com.cytelin.v21.etl.service.dimension.applicationuser.IApplicationUserDimensionService;
import com.cytelin.v21.etl.service.dimension.date.IDateDimensionService;
import com.cytelin.v21.etl.service.dimension.organisationunit.IOrganisationUnitDimensionService;
import com.cytelin.v21.etl.service.dimension.timeband.ITimeBandDimensionService;
import com.cytelin.v21.etl.service.dimension.transactiontype.ITransactionTypeDimensionService;
import com.cytelin.v21.etl.service.fact.base.BaseFactService;
import com.cytelin.v21.star2.inf.persistence.PersistenceDates;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.xml.xml3.TransactionPostVoidSale;
import com.cytelin.xml.xml3.TransactionSale;
import com.cytelin.xml.xml3.TxnDetail;
import com.cytelin.xml.xml3.TxnHeader;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Implementation of the facade responsible for transaction fact interactions.
 */
public class TransactionFactService extends BaseFactService implements ITransactionFactService {
	// Beans injected from configuration -
	// 	o transactionFactDao
	protected ITransactionFactDao transactionFactDao;
	//	o organisationUnitDimensionService
	protected IOrganisationUnitDimensionService organisationUnitDimensionService;
	//	o dateDimensionService
	protected IDateDimensionService dateDimensionService;
	//	o timeBandDimensionService
	protected ITimeBandDimensionService timeBandDimensionService;
	//	o applicationUserDimensionService
	private IApplicationUserDimensionService applicationUserDimensionService;
	// 	o transactionTypeDimensionService
	private ITransactionTypeDimensionService transactionTypeDimensionService;

	public void setTransactionFactDao(ITransactionFactDao transactionFactDao) {
		this.transactionFactDao = transactionFactDao;
	}

	public void setOrganisationUnitDimensionService(IOrganisationUnitDimensionService organisationUnitDimensionService) {
		this.organisationUnitDimensionService = organisationUnitDimensionService;
	}

	public void setDateDimensionService(IDateDimensionService dateDimensionService) {
		this.dateDimensionService = dateDimensionService;
	}

	public void setTimeBandDimensionService(ITimeBandDimensionService timeBandDimensionService) {
		this.timeBandDimensionService = timeBandDimensionService;
	}

	public void setApplicationUserDimensionService(IApplicationUserDimensionService applicationUserDimensionService) {
		this.applicationUserDimensionService = applicationUserDimensionService;
	}

	public void setTransactionTypeDimensionService(ITransactionTypeDimensionService transactionTypeDimensionService) {
		this.transactionTypeDimensionService = transactionTypeDimensionService;
	}

	/**
	 * @param transactionSale original transaction sale objects
	 * 
	 * The word VALUE is used thru in this class rather than AMOUNT in order to distinguish from XML tags of AMOUNT.
	 */
	public void insertTransFact(TransactionSale transactionSale) {
		// Find the transaction header in the sale
		TxnHeader txnHeader = null;
		// Only the first TxnHeader counts and any later header is ignored. If there is none, the
		// exception at the end of the method is thrown.
		for (Object o : transactionSale.getTxnHeaderOrTransactionQueueOrTxnDiscount())
			if (o instanceof TxnHeader) {
				txnHeader = (TxnHeader) o;
				break;
			}

		// Work out values to ignore based on TxnDetails
		BigDecimal valueToIgnore = BigDecimal.ZERO;
		boolean ignoreHeader = true;
		if (txnHeader != null) {
			// A voided, training-mode or wrong-status sale writes no fact. It goes to
			// notProcessingTransaction and no exception is thrown.
			if (!is(txnHeader.isVoided()) && !is(txnHeader.isTrainingMode()) // note that this is a sale only and never a void
					&& isValidTransStatus(txnHeader.getStatus())) {
				// Count the items
				int itemCount = 0;
				for (Object o : transactionSale.getTxnHeaderOrTransactionQueueOrTxnDiscount())
					if (o instanceof TxnDetail) {
						TxnDetail txnDetail = (TxnDetail) o;
						// Check whether some values need to be ignored from header totals
						if (isValidTransDetailType(txnDetail.getTransLineTypeTransLineType())) {
							// Any line of a valid detail type, voided or not, is enough for the
							// fact to be written, even if it adds no items.
							ignoreHeader = false;
							if (!is(txnDetail.isItemVoid()) && !is(txnDetail.isVoidingLine())) { // valid (vs. void) item
								String level5Code = txnDetail.getLevel5Level5ID();
								if (level5Code != null) {
									int qty = 1;
									BigDecimal quantitySold = txnDetail.getQuantitySold();
									if (quantitySold != null)
										qty = quantitySold.intValue();
									if (!is(txnDetail.isLineRefund()))
										itemCount += qty;
									else
										itemCount -= qty;
								}
							}
						} else
							if (txnDetail.getValueLine() != null) { // should ignore
								// Lines of an excluded type have their value taken off the header
								// totals, and refunds reduce that amount. For example, a 5.00 line
								// and a 2.00 refund line give 3.00 to ignore, so a gross of 20.00
								// becomes 17.00.
								if (!is(txnDetail.isLineRefund()))
									valueToIgnore = valueToIgnore.add(txnDetail.getValueLine());
								else
									valueToIgnore = valueToIgnore.subtract(txnDetail.getValueLine());
							}
					}

				// Lookup ORGU
				PrimaryKey orguKey = organisationUnitDimensionService.getStorePrimaryKey(txnHeader.getStoreCode(), txnHeader
						.getCompanyCode());

				// Parse the date/time and get date and time band
				Date startDate = PersistenceDates.xml3Date(txnHeader.getStartDateTime());
				// The date and the time both come from the same start instant, so the day key and
				// the time-band key always agree.
				String date = PersistenceDates.databaseDateOnly(startDate);
				String time = PersistenceDates.databaseTimeOnly(startDate);

				// Lookup the date (day bucket)
				PrimaryKey dateKey = dateDimensionService.getDayPrimaryKey(date, txnHeader.getCompanyCode());

				// Lookup the time band 
				PrimaryKey timeKey = timeBandDimensionService.getTimeBandPrimaryKey(time, txnHeader.getStoreCode());

				// Only insert fact if transaction contains items and/or values.
				if (!ignoreHeader)
					insertFact(orguKey, dateKey, timeKey, txnHeader, itemCount, valueToIgnore, BigDecimal.ONE);
			} else
				notProcessingTransaction(txnHeader, "Transaction is voided, training or not of correct status");
		} else
			throw new EtlIncorrectInputDataException("Failed to process transaction due to missing TxnHeader");
	}

	/**
	 * @param transactionPostVoidSale original transaction sale objects
	 * 
	 * The word VALUE is used thru in this class rather than AMOUNT in order to distinguish from XML tags of AMOUNT.
	 */
	public void insertTransFact(TransactionPostVoidSale transactionPostVoidSale) {
		// Find the transaction header in the sale
		TxnHeader txnHeader = null;
		for (Object o : transactionPostVoidSale.getTxnHeaderOrTransactionQueueOrTxnDiscount())
			if (o instanceof TxnHeader) {
				txnHeader = (TxnHeader) o;
				break;
			}

		// Work out values to ignore based on TxnDetails
		BigDecimal valueToIgnore = BigDecimal.ZERO;
		boolean ignoreHeader = true;
		if (txnHeader != null) {
			// A post-void of a voided, training-mode or wrong-status transaction writes no fact.
			if (!is(txnHeader.isVoided()) && !is(txnHeader.isTrainingMode()) // NB void of voided is not recorded
					&& isValidTransStatus(txnHeader.getStatus())) {
				int itemCount = 0;
				// Count the items
				for (Object o : transactionPostVoidSale.getTxnHeaderOrTransactionQueueOrTxnDiscount())
					if (o instanceof TxnDetail) {
						TxnDetail txnDetail = (TxnDetail) o;
						// Check whether some values need to be ignored from header totals
						if (isValidTransDetailType(txnDetail.getTransLineTypeTransLineType())) {
							if (!is(txnDetail.isItemVoid()) && !is(txnDetail.isVoidingLine())) { // valid (vs. void) item
								// Unlike a sale, only a line that is not voided makes the
								// post-void write a fact. A post-void whose valid lines are all
								// voided is dropped.
								ignoreHeader = false;
								String level5Code = txnDetail.getLevel5Level5ID();
								if (level5Code != null) {
									int qty = -1;
									BigDecimal quantitySold = txnDetail.getQuantitySold();
									if (quantitySold != null)
										qty = quantitySold.intValue();
									if (!is(txnDetail.isLineRefund()))
										itemCount += qty;
									else
										itemCount -= qty;
								}
							}
						} else
							if (txnDetail.getValueLine() != null) { // should ignore
								// Excluded-type values are netted the same way as in a sale, with
								// refunds subtracted.
								if (!is(txnDetail.isLineRefund()))
									valueToIgnore = valueToIgnore.add(txnDetail.getValueLine());
								else
									valueToIgnore = valueToIgnore.subtract(txnDetail.getValueLine());
							}
					}

				// Lookup ORGU
				PrimaryKey orguKey = organisationUnitDimensionService.getStorePrimaryKey(txnHeader.getStoreCode(), txnHeader
						.getCompanyCode());

				// get the correct date & time for the original transaction
				String startDateString = txnHeader.getOriginalDate();
				// The original transaction's date is used for the day and time band, so the
				// post-void lands in the same buckets as the sale it reverses. The start time is
				// used only when no original date is given.
				if (startDateString == null)
					startDateString = txnHeader.getStartDateTime();
				Date startDate = PersistenceDates.xml3Date(startDateString);
				String date = PersistenceDates.databaseDateOnly(startDate);
				String time = PersistenceDates.databaseTimeOnly(startDate);

				// Lookup the date (day bucket)
				PrimaryKey dateKey = dateDimensionService.getDayPrimaryKey(date, txnHeader.getCompanyCode());

				// Lookup the time band 
				PrimaryKey timeKey = timeBandDimensionService.getTimeBandPrimaryKey(time, txnHeader.getStoreCode());

				// Only insert fact if transaction contains items and/or values.
				if (!ignoreHeader)
					insertFact(orguKey, dateKey, timeKey, txnHeader, itemCount, valueToIgnore, BigDecimal.ONE.negate());
			} else
				notProcessingTransaction(txnHeader, "Transaction is voided, training or not of correct status");
		} else
			throw new EtlIncorrectInputDataException("Failed to process transaction due to missing TxnHeader");
	}

	/**
	 * transCount is +1 for a sale and -1 for a post-void, so summing transCount nets a voided sale
	 * to zero. Duration is always taken from the header's own start and finish times, even when
	 * the day and time band came from the original date.
	 */
	protected void insertFact(PrimaryKey storeOrguKey, PrimaryKey dateKey, PrimaryKey timeKey, TxnHeader txnHeader,
			int itemCount, BigDecimal valueToIgnore, BigDecimal transCount) {
		// Work out transaction duration in seconds
		Date startDate = PersistenceDates.xml3Date(txnHeader.getStartDateTime());
		Date finishDate = PersistenceDates.xml3Date(txnHeader.getFinishDateTime());
		// The difference is in milliseconds. It is negative if the finish time is earlier than the
		// start time.
		BigDecimal duration = new BigDecimal(finishDate.getTime() - startDate.getTime());
		// Dividing by 1000 always gives an exact decimal, so no rounding mode is needed. For
		// example, 83500 ms gives 83.5 seconds.
		duration = duration.divide(new BigDecimal(1000));

		// Lookup ORGU (store key)
		PrimaryKey orguKey = organisationUnitDimensionService.getStorePrimaryKey(txnHeader.getStoreCode(), txnHeader
				.getCompanyCode());

		// Get the till key
		PrimaryKey tillKey = organisationUnitDimensionService.getTillPrimaryKey(txnHeader.getTillNumber(), txnHeader
				.getStoreCode(), txnHeader.getCompanyCode());

		// Lookup the application user (operator)
		PrimaryKey appUserKey = applicationUserDimensionService.getApplicationUserPrimaryKey(txnHeader
				.getOperatorOperatorCode());

		// Lookup the transaction type
		PrimaryKey transTypeKey = transactionTypeDimensionService.getTransactionTypePrimaryKey(txnHeader
				.getTransactionTypeTransactionType());

		// Create DTO and populate fields
		ITransactionFactDTO transactionFact = new TransactionFactDTO();
		transactionFact.setOrguKey(orguKey);
		transactionFact.setDateKey(dateKey);
		transactionFact.setTillKey(tillKey);
		transactionFact.setAppUserKey(appUserKey);
		transactionFact.setTimeKey(timeKey);
		transactionFact.setTransTypeKey(transTypeKey);
		transactionFact.setTransNumber(new BigDecimal(txnHeader.getTransactionNumber()));
		transactionFact.setTransDuration(duration);
		// Gross, nett and due have the excluded line values removed.
		transactionFact.setValueGross(txnHeader.getValueGross().subtract(valueToIgnore));
		transactionFact.setValueNett(txnHeader.getValueNett().subtract(valueToIgnore));
		transactionFact.setValueDue(txnHeader.getValueDue().subtract(valueToIgnore));
		// Tax is stored exactly as in the header, with nothing ignored.
		transactionFact.setValueTax(txnHeader.getValueTax());
		transactionFact.setItemCount(new BigDecimal(itemCount));
		transactionFact.setTransCount(transCount);

		// Insert into database
		transactionFactDao.insertTransFact(transactionFact);
	}

	/**
	 * @see com.cytelin.v21.etl.service.fact.transaction.ITransactionFactService#getTransFact(com.cytelin.v21.star2.inf.persistence.PrimaryKey,
	 *      com.cytelin.v21.star2.inf.persistence.PrimaryKey, com.cytelin.v21.star2.inf.persistence.PrimaryKey, java.math.BigDecimal)
	 */
	public ITransactionFactDTO getTransFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey tillKey,
			BigDecimal transNumber) {
		return transactionFactDao.getTransFact(orguKey, dateKey, tillKey, transNumber);
	}

	@Override
	protected boolean isValidTransDetailType(String transDetailType) {
		// A line with no type is not valid. The callers then take its value off the header totals.
		if (transDetailType == null)
			return false;
		try {
			// A non-numeric line type stops the whole transaction with
			// EtlIncorrectInputDataException instead of being skipped.
			int transDetailTypeValue = Integer.parseInt(transDetailType);
			// Line type 12 is always excluded, on top of the default filters
			if (transDetailTypeValue == 12)
				return false;
			return super.isValidTransDetailType(transDetailType);
		} catch (NumberFormatException nfe) {
			throw new EtlIncorrectInputDataException("Failed to process transaction trans detail type " + transDetailType
					+ " is of wrong format", nfe);
		}
	}
}
