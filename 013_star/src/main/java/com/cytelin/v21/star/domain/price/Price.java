/*
 * Implements price business logic on top of the price, cost price and markdown price DAOs, plus
 * decimal arithmetic for net, gross, unit, margin and retail prices. Most data-access methods
 * without a transaction argument open their own context with TransactionContextHome, begin, call
 * one DAO, commit, and roll back in finally. The overloads that take an ITransactionContext run
 * inside the caller's transaction and neither commit nor roll back. Persistence failures are
 * rethrown as BOException, usually after logging. Most price arithmetic carries scale 10 and
 * finishes at getCurrencyDecimalPlaces() places; net and line totals round down, the other
 * finished results half up. The updatePrice, createPrice and createWithDefaults methods in this
 * class call no DAO.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.unitofmeasureconversion.UnitOfMeasureConversionHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.CostPriceDAOHome;
import com.cytelin.v21.star.persistence.price.CostPriceDTO;
import com.cytelin.v21.star.persistence.price.IPriceDAO;
import com.cytelin.v21.star.persistence.price.MarkdownPriceDAOHome;
import com.cytelin.v21.star.persistence.price.PriceDAOHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.price.PriceDTOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.UnitOfMeasureConversionDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Business object representing prices in the business system.
 */
public class Price extends DataBusinessObject implements IPrice {

	/**
	 * Protected, so only subclasses and classes in this package can construct it.
	 */
	protected Price() throws BOException, RemoteException {
	}

	/**
	 * Hands the base class a fresh price DAO from PriceDAOHome; the methods below call
	 * PriceDAOHome.create() themselves instead of going through this.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return PriceDAOHome.create();
	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#findByProduct(PrimaryKey,
	 *      int, int)
	 */
	public RecordBlock findByProduct(PrimaryKey product, int start,
			int blockSize) throws BOException, RemoteException {
		// Pages through the prices of one product in a transaction of its own; start and blockSize
		// go to the DAO unchanged, and the RecordBlock is returned once commit has run.
		ITransactionContext transactionContext = null;
		RecordBlock block = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			IPriceDAO dao = PriceDAOHome.create();

			block = dao.fetchByProduct(transactionContext, product, start,
					blockSize);

			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPriceDAO", ce);
			}
			throw new BOException("Could not get an instance of IPriceDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not search by product due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not search by product due to an error in the persistence layer",
					de);
		} finally {
			// The finally block calls rollback on every exit, after a successful commit as well as
			// after an error, and only logs a rollback failure so it cannot replace the
			// BOException already on its way out.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",
						pe2);
			}
		}

		return block;
	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#findPriceCode(int)
	 */
	public IPriceCode findPriceCode(int constant) throws BOException,
			RemoteException {
		// Looks the code up through a new price code manager on each call; createWithDefaults
		// relies on this to turn a price type into a price code key.
		return PriceCodeManagerHome.create().findByConstant(constant);
	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#create(PriceDTO)
	 */
	public PriceDTO create(PriceDTO priceDTO) throws BOException,
			RemoteException {
		// Saves one price in its own transaction and returns the DTO the DAO hands back, cast to
		// PriceDTO, rather than the argument.
		ITransactionContext transactionContext = null;
		PriceDTO dto = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			IPriceDAO dao = PriceDAOHome.create();

			dto = (PriceDTO) dao.create(transactionContext, priceDTO);

			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPriceDAO", ce);
			}
			throw new BOException("Could not get an instance of IPriceDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find current price due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find current price due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",
						pe2);
			}
		}

		return dto;
	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#create(ITransactionContext,PriceDTO)
	 */
	public PriceDTO create(ITransactionContext tc, PriceDTO priceDTO)
			throws BOException, RemoteException {
		// Same save as create(PriceDTO) but inside the caller's transaction: there is no begin,
		// commit or rollback here, so the caller decides whether the insert is kept.
		PriceDTO dto = null;

		try {
			IPriceDAO dao = PriceDAOHome.create();

			dto = (PriceDTO) dao.create(tc, priceDTO);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPriceDAO", ce);
			}
			throw new BOException("Could not get an instance of IPriceDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find current price due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find current price due to an error in the persistence layer",
					de);
		}
		return dto;
	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#update(PriceDTO)
	 */
	public PriceDTO update(PriceDTO priceDTO) throws BOException,
			RemoteException {
		// Writes changes to an existing price in its own transaction; a PersistenceConfigException
		// from the DAO factory and a PersistenceException from the update both surface as
		// BOException.
		ITransactionContext transactionContext = null;
		PriceDTO dto = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			IPriceDAO dao = PriceDAOHome.create();

			dto = (PriceDTO) dao.update(transactionContext, priceDTO);

			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPriceDAO", ce);
			}
			throw new BOException("Could not get an instance of IPriceDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find current price due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find current price due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",
						pe2);
			}
		}

		return dto;

	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#delete(PriceDTO)
	 */
	public void delete(PriceDTO dto) throws BOException, RemoteException {
		// Removes the given price through the DAO in its own transaction; nothing is returned, so
		// a failure is only visible as a BOException.
		ITransactionContext transactionContext = null;

		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			IPriceDAO dao = PriceDAOHome.create();

			dao.delete(transactionContext, dto);

			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IPriceDAO", ce);
			}
			throw new BOException("Could not get an instance of IPriceDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find current price due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find current price due to an error in the persistence layer",
					de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",
						pe2);
			}
		}

	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#getCurrentSupplierPrice(IProduct)
	 */
	public CostPriceDTO getCurrentSupplierPrice(IProduct product)
			throws BOException {
		// return current price record for the store-company
		return getCostPrice(product.getPrimaryKey(), product.getOrgUnit()
				.getPrimaryKey(),
				product.getOrgUnit().getCompany().getPrimaryKey(), 0,
				new Date());
	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#getCostPrice(PrimaryKey,
	 *      PrimaryKey, PrimaryKey, int, Date)
	 */
	public CostPriceDTO getCostPrice(PrimaryKey productPK,
			PrimaryKey storeOuPK, PrimaryKey companyOuPK, int index, Date date)
			throws BOException {
		// Looks up the cost prices of a product valid on one date for a store and its company,
		// then picks one by index. Example: getCurrentSupplierPrice passes index 0 and the current
		// time, so it gets the first record the DAO returns.
		if (log.isDebugEnabled()) {
			log.debug("productPK=" + productPK + ", Date=" + date);
		}

		ITransactionContext tx = null;
		CostPriceDTO costPriceDTO = null;
		try {
			tx = TransactionContextHome.create(this);
			tx.begin(this.getClass().getName());

			RecordBlock rb = CostPriceDAOHome.create().fetchByProdDate(tx, // transactionContext
					productPK, // product
					date, date, // selling date start/end
					storeOuPK, // store-ou
					companyOuPK, // company-ou
					1, // start index
					-1 // count
					);

			tx.commit();

			// No block, no record list or an empty list leaves costPriceDTO null, so callers get
			// null rather than an exception when nothing matches.
			if ((rb != null) && (rb.getRecords() != null)
					&& (rb.getRecords().size() > 0)) {
				if (log.isDebugEnabled()) {
					log.debug("Number of cost prices found = "
							+ rb.getRecords().size());
				}

				Object[] prices = rb.getRecords().toArray();

				// The index is zero-based into the DAO's record order; a negative index or one at
				// or beyond the record count raises ArrayIndexOutOfBoundsException, caught below
				// as an IndexOutOfBoundsException.
				costPriceDTO = (CostPriceDTO) prices[index];
			}

		} catch (IndexOutOfBoundsException e) {
			// This BOException carries only a message, not the original exception.
			throw new BOException("Invalid index provided to the price array");
		} catch (PersistenceException e) {
			log.error("Error getting cost price: " + e.getMessage());
			throw new BOException(e);
		} finally {
			try {
				if (tx != null) {
					tx.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",
						pe2);
			}
		}
		return costPriceDTO;
	}

	public Collection getMarkdownPrices(PrimaryKey sellingCodePK)
			throws BOException {
		// Markdown prices for a selling code as of the moment of the call, including the time of
		// day.
		return getMarkdownPrices(sellingCodePK, new Date());
	}

	public Collection getMarkdownPrices(PrimaryKey sellingCodePK, Date date)
			throws BOException {
		// Wraps the transaction-taking overload in a transaction of its own, committing after the
		// read and rolling back in finally.
		ITransactionContext tx = null;
		Collection markdownPrices = null;

		try {
			tx = TransactionContextHome.create(this);
			tx.begin(this.getClass().getName());
			markdownPrices = getMarkdownPrices(tx, sellingCodePK, date);
			tx.commit();
		} catch (PersistenceException e) {
			log.error("Error getting markdown price: " + e.getMessage());
			throw new BOException(e);
		} finally {
			try {
				if (tx != null) {
					tx.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",
						pe2);
			}
		}

		return markdownPrices;
	}

	public Collection getMarkdownPrices(ITransactionContext tx,
			PrimaryKey sellingCodePK) throws BOException {
		return getMarkdownPrices(tx, sellingCodePK, new Date());
	}

	public Collection getMarkdownPrices(ITransactionContext tx,
			PrimaryKey sellingCodePK, Date date) throws BOException {
		if (log.isDebugEnabled()) {
			log.debug("sellingCodePK=" + sellingCodePK + ", Date=" + date);
		}
		RecordBlock rb = null;
		try {
			// Runs inside the caller's transaction; the DAO receives the same date as start and
			// end of the range, with start index 1 and count -1 as in the other fetches here.
			rb = MarkdownPriceDAOHome
					.create()
					.findMarkdownPricesBySellingCodeId(tx, sellingCodePK, date,
							date, 1, -1);
		} catch (PersistenceException pe) {
			log.error(pe);
			throw new BOException(pe);
		}

		// Log what we have found
		if (rb.getRecords().size() == 0) {
			log.debug("Selling code is not currently on markdown");
		} else if (log.isDebugEnabled()) {
			log.debug("Selling code markdown prices:-");
			// Each record is logged through its own toString, one debug line per markdown price.
			for (Iterator i = rb.getRecords().iterator(); i.hasNext();) {
				log.debug(i.next());
			}
		}

		// The records list is non-null once its size was read above; an empty list means the
		// selling code has no markdown price on that date.
		return rb.getRecords();
	}

	public Collection getMarkdownPricesByProduct(PrimaryKey productID, Date date)
			throws BOException {
		// Same own-transaction wrapper as getMarkdownPrices(PrimaryKey, Date), keyed by product
		// instead of selling code.
		ITransactionContext tx = null;
		Collection markdownPrices = null;

		try {
			tx = TransactionContextHome.create(this);
			tx.begin(this.getClass().getName());
			markdownPrices = getMarkdownPricesByProduct(tx, productID, date);
			tx.commit();
		} catch (PersistenceException e) {
			log.error("Error getting markdown price: " + e.getMessage());
			throw new BOException(e);
		} finally {
			try {
				if (tx != null) {
					tx.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",
						pe2);
			}
		}

		return markdownPrices;
	}

	public Collection getMarkdownPricesByProduct(ITransactionContext tx,
			PrimaryKey productID) throws BOException {
		return getMarkdownPricesByProduct(tx, productID, new Date());
	}

	public Collection getMarkdownPricesByProduct(ITransactionContext tx,
			PrimaryKey productID, Date date) throws BOException {
		RecordBlock rb = null;
		try {
			rb = MarkdownPriceDAOHome.create().findMarkdownPricesByProductId(
					tx, productID, date, date, 1, -1);
		} catch (PersistenceException pe) {
			log.error(pe);
			throw new BOException(pe);
		}

		// Log what we have found
		if (rb.getRecords().size() == 0) {
			log.debug("Product is not currently on markdown");
		} else if (log.isDebugEnabled()) {
			log.debug("Product markdown prices:-");
			for (Iterator i = rb.getRecords().iterator(); i.hasNext();) {
				log.debug(i.next());
			}
		}

		// As for selling codes, an empty list means the product has no markdown price on that
		// date.
		return rb.getRecords();
	}

	public BigDecimal calculateNetPrice(BigDecimal costPrice,
			BigDecimal taxPercentage, boolean costPriceIncludesTax)
			throws BOException, RemoteException {
		if (costPriceIncludesTax) {
			BigDecimal oneHundred = new BigDecimal(100);
			// The tax-exclusive price cost * 100 / (100 + tax) is truncated once to the currency
			// scale. For example, cost 12.00 at tax 20 gives 1200.00 / 120 = 10.00.
			return costPrice.multiply(oneHundred).divide(oneHundred.add(taxPercentage),
					getCurrencyDecimalPlaces(), BigDecimal.ROUND_DOWN);
		} else {
			// A price that already excludes tax is only cut to currency scale, for example 9.999
			// becomes 9.99; taxPercentage is not read on this path.
			return costPrice.setScale(getCurrencyDecimalPlaces(),
					BigDecimal.ROUND_DOWN);
		}
	}

	public BigDecimal calculateLineNetTotal(BigDecimal costPrice,
			BigDecimal taxPercentage, BigDecimal quantity,
			boolean costPriceIncludesTax) throws BOException, RemoteException {

		// The net price is truncated to two places before multiplying, and the line total is
		// truncated again, so the cuts compound: cost 10.00 with tax 20 included gives 1000.00 /
		// 120 = 8.33, and quantity 3 gives 24.99.
		BigDecimal netPrice = calculateNetPrice(costPrice, taxPercentage,
				costPriceIncludesTax);

		return netPrice.multiply(quantity).setScale(
				getCurrencyDecimalPlaces(),
				BigDecimal.ROUND_DOWN);

	}

	public BigDecimal calculateLineGrossTotal(BigDecimal costPrice,
			BigDecimal taxPercentage, BigDecimal quantity,
			boolean costPriceIncludesTax) throws BOException, RemoteException {

		BigDecimal grossPrice = null;
		// When tax is included the gross price is the cost as given, with no truncation before it
		// is multiplied by quantity.
		if (costPriceIncludesTax) {
			grossPrice = costPrice;
		} else {
			// The tax factor is 1 plus taxPercentage / 100 truncated to 10 places; for example
			// cost 10.00 at tax 20 gives factor 1.2000000000, gross 12.000000000000, and quantity
			// 3 truncates to 36.00.
			BigDecimal tax = taxPercentage.divide(new BigDecimal(100), 10,
					BigDecimal.ROUND_DOWN).add(new BigDecimal(1));
			grossPrice = costPrice.multiply(tax);
		}

		return grossPrice.multiply(quantity).setScale(
				getCurrencyDecimalPlaces(),
				BigDecimal.ROUND_DOWN);
	}

	/**
	 * Every calculation here that ends at currency scale reads this value, so changing it changes
	 * all of them at once.
	 */
	public int getCurrencyDecimalPlaces() {
		return 2;
	}

	/**
	 * Method that rounds a price to the currency decimal places
	 */
	public BigDecimal round(BigDecimal price) {
		// Unlike the net and line totals, which round down, this rounds half up: 2.345 becomes
		// 2.35 and 2.344 becomes 2.34.
		return price.setScale(getCurrencyDecimalPlaces(),
				BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#updatePrice(com.cytelin.v21.star.persistence.price.PriceDTO,
	 *      java.math.BigDecimal, int,
	 *      com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO,
	 *      com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO,
	 *      boolean)
	 */
	public PriceDTO updatePrice(PriceDTO priceDTO, BigDecimal price,
			int priceType, OrganisationalUnitDTO storeOu,
			OrganisationalUnitDTO companyOu, boolean fullPack)
			throws BOException {
		// Returns null when price is null. Prices that agree at currency scale after half-up
		// rounding, such as 1.005 and 1.01, keep the existing DTO untouched; a different price
		// goes into the existing DTO unless fullPack is set; otherwise a new DTO is built for
		// storeOu's price band.
		PriceDTO newPriceDTO = null;
		if (price != null) {
			if ((priceDTO != null)
					&& (priceDTO.getPrice().setScale(
							getCurrencyDecimalPlaces(),
							BigDecimal.ROUND_HALF_UP).equals(price.setScale(
							getCurrencyDecimalPlaces(),
							BigDecimal.ROUND_HALF_UP)))) {
				newPriceDTO = priceDTO;
			} else if ((priceDTO != null) && !fullPack) {
				newPriceDTO = priceDTO;
				// This changes the caller's DTO in place; the returned reference is the same
				// object.
				newPriceDTO.setPrice(price);
			}

			else {
				// With fullPack set, a changed price never overwrites the existing record; it
				// starts a new one valid from now until Dates.infinity() through
				// createWithDefaults, leaving priceDTO as it was.
				newPriceDTO = createWithDefaults(storeOu, priceType);
				newPriceDTO.setPrice(price);
			}
		}
		return newPriceDTO;
	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#calculateUnitPrice(java.math.BigDecimal,
	 *      com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO,
	 *      com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO,
	 *      java.math.BigDecimal, java.math.BigDecimal, java.math.BigDecimal,
	 *      java.math.BigDecimal,
	 *      com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO)
	 */
	public BigDecimal calculateUnitPrice(BigDecimal fullPackQuantity,
			DeprecatedUnitOfMeasureDTO fromUnitOfMeasure,
			DeprecatedUnitOfMeasureDTO toUnitOfMeasure, BigDecimal size,
			BigDecimal retailPrice, BigDecimal unitQuantity,
			BigDecimal drainedWeight,
			DeprecatedUnitOfMeasureDTO drainedWeightUnitOfMeasure)
			throws BOException {
		try {
			// Use the drainedWeight if available
			if ((fromUnitOfMeasure.getConstant() == 2)
					&& (drainedWeight != null)) {
				// When the from unit's constant is 2 and a drained weight is given, the drained
				// weight and its unit replace size and the from unit for the rest of the
				// calculation, including the conversion lookup.
				size = drainedWeight;
				fromUnitOfMeasure = drainedWeightUnitOfMeasure;
			}

			BigDecimal divisor = getConversionFactor(fromUnitOfMeasure,
					toUnitOfMeasure);

			// No stored conversion between the two units yields null rather than an exception.
			if (divisor == null) {
				return null;
			}
			// A from unit with constant 1 ignores size and uses 1, so the price is split over the
			// full pack quantity alone.
			if (fromUnitOfMeasure.getConstant() == 1) {
				size = new BigDecimal(1);
			}
			// Zero is compared at the argument's own scale, so 0, 0.0 and 0.00 all count as zero;
			// either zero ends the calculation with null before any division.
			if (fullPackQuantity.equals(new BigDecimal(0).setScale(fullPackQuantity.scale()))
					|| size.equals(new BigDecimal(0).setScale(size.scale()))) {
				return null;
			}

			// calculate the unit price;
			BigDecimal atomicPrice;
			// This test reads the from unit after the swap above, so this branch runs only when
			// the drained weight's unit also has constant 2; it then divides by the drained weight
			// alone, without the full pack quantity.
			if (fromUnitOfMeasure.getConstant() == 2 && (drainedWeight != null)) {
				atomicPrice = retailPrice.setScale(10).divide(drainedWeight, BigDecimal.ROUND_HALF_UP);
			} else {
				// Otherwise the retail price is spread over size times pack quantity at scale 10;
				// for example retail 1.00 with size 3 and pack 1 gives 0.3333333333, which with
				// unit quantity 1 and factor 1 rounds to 0.33.
				atomicPrice = retailPrice.setScale(10).divide(
					size.multiply(fullPackQuantity), BigDecimal.ROUND_HALF_UP);
			}
			// The quotient keeps the dividend's scale and is rounded half-up, so a factor such as
			// 3 does not need a terminating quotient. For example, atomic 0.0060000000 * unit
			// quantity 100 / divisor 1 gives 0.60.
			BigDecimal unitPrice = atomicPrice.multiply(unitQuantity).divide(
					divisor, BigDecimal.ROUND_HALF_UP);
			return unitPrice.setScale(getCurrencyDecimalPlaces(),
					BigDecimal.ROUND_HALF_UP);
		} catch (NumberFormatException e) {
			// A NumberFormatException is logged and turned into a null result, the same answer as
			// for unusable input, while a RemoteException becomes a BOException.
			log
					.error("Could not calculate unit price due to a NumberFormatException "
							+ e);
			return null;
		} catch (RemoteException e) {
			throw new BOException("Caught RemoteException " + e);
		}
	}

	/**
	 * Returns 1 when the two unit DTOs are equal by equals, otherwise the multiplication factor
	 * stored for the from-to pair, or null when no such conversion exists; calculateUnitPrice
	 * divides by the result.
	 */
	private BigDecimal getConversionFactor(
			DeprecatedUnitOfMeasureDTO fromUnitOfMeasure,
			DeprecatedUnitOfMeasureDTO toUnitOfMeasure) throws RemoteException,
			BOException {
		// check whether the unit of measure conversion is neccessary
		boolean noUnitConversionNeeded = (fromUnitOfMeasure
				.equals(toUnitOfMeasure));
		BigDecimal divisor = null;

		if (noUnitConversionNeeded) {
			divisor = new BigDecimal("1");
		} else {
			// The lookup is directional, from the from unit's key to the to unit's key; the
			// reverse pair is not tried.
			UnitOfMeasureConversionDTO unitOfMeasureConversionDTO = UnitOfMeasureConversionHome
					.create().findByFromAndToId(
							fromUnitOfMeasure.getPrimaryKey(),
							toUnitOfMeasure.getPrimaryKey());
			divisor = unitOfMeasureConversionDTO != null ? unitOfMeasureConversionDTO
					.getMultiplicationFactor()
					: null;
		}
		return divisor;
	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#createWithDefaults(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO,
	 *      int)
	 */
	public PriceDTO createWithDefaults(OrganisationalUnitDTO organisationalUnitDTO,
			int priceType) throws BOException {
		// Builds an unsaved price for the org unit's price band, with the price code found for
		// priceType, valid from now until Dates.infinity(); the amount is left for the caller to
		// set, as createPrice and updatePrice do.
		try {
			IPriceCode priceCode = findPriceCode(priceType);

			PriceDTO priceDTO = PriceDTOHome.create();
			priceDTO.setPriceBandId(organisationalUnitDTO.getPriceBand());
			priceDTO.setPriceCodeId(priceCode.getPrimaryKey());
			priceDTO.setFromDate(Dates.now());
			priceDTO.setToDate(Dates.infinity());
			return priceDTO;
		} catch (RemoteException e) {
			// Both checked failures become BOException with the cause's text appended to the
			// message rather than chained as a cause.
			throw new BOException("Caught RemoteException" + e);
		} catch (PersistenceConfigException e) {
			throw new BOException("Caught PersistenceConfigException" + e);
		}
	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#updatePrice(PriceDTO,
	 *      String)
	 */
	public PriceDTO updatePrice(PriceDTO priceDTO, String price) {
		// A null DTO or null price changes nothing and returns the DTO as given, which may be
		// null.
		if ((priceDTO != null) && (price != null)) {

			if (price.trim().length() == 0) {
				// existing record with empty price => logical delete
				priceDTO.setDeleted();
			} else {
				// Non-blank text is parsed as given, so text that is not a number makes the
				// BigDecimal constructor throw NumberFormatException; the modified date is set
				// only on this path, not on a logical delete.
				priceDTO.setPrice(new BigDecimal(price));
				priceDTO.setModified(Dates.now());
			}
		}
		return priceDTO;
	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#createPrice(String,
	 *      OrganisationalUnitDTO, int)
	 */
	public PriceDTO createPrice(String price,
			OrganisationalUnitDTO organisationalUnitDTO, int priceCode)
			throws BOException {

		// A null price makes the BigDecimal constructor throw, after the defaults have already
		// been built.
		PriceDTO priceDTO = createWithDefaults(organisationalUnitDTO,
				priceCode);
		priceDTO.setPrice(new BigDecimal(price));

		return priceDTO;
	}

	/**
	 * @see com.cytelin.v21.star.domain.price.IPrice#updatePrice(com.cytelin.v21.star.persistence.price.PriceDTO,
	 *      String, String, int, OrganisationalUnitDTO)
	 */
	public PriceDTO updatePrice(PriceDTO priceDTO, String price,
			String productGroupPrice, int priceType,
			OrganisationalUnitDTO organisationalUnitDTO) throws BOException {
		// A null price returns priceDTO unchanged. An existing DTO goes to updatePrice(PriceDTO,
		// String) through a new PriceHome instance, so a blank price marks it deleted. With no
		// DTO, a blank price or one equal to the product group price returns null; any other price
		// builds a new record.
		if (price != null) {
			try {
				if (priceDTO != null) { // price has been updated - needs
					// persisting
					return PriceHome.create().updatePrice(priceDTO, price);
				} else {
					// price has now been entered and must be created. Not
					// created if same price is entered as on product group
					// level
					if ((price != null) && (price.trim().length() > 0)) {
						// Comparison is by numeric value, so entering 2.50 where the group price
						// is 2.5 creates nothing.
						if (newPrice(productGroupPrice, price)) {
							return PriceHome.create().createPrice(price,
									organisationalUnitDTO, priceType);
						}
					}
				}
			} catch (RemoteException e) {
				throw new BOException("Caught RemoteException " + e);
			}
		}
		return priceDTO;
	}

	/**
	 * A null oldPrice means there is no group price, so any entry counts as new. newPrice must be
	 * non-null; the only caller checks it first. For example, "n/a" against "N/A " is not new.
	 */
	private boolean newPrice(String oldPrice, String newPrice) {
		if (oldPrice == null) {
			return true;
		} else {
			// Prices are compared by value, so "2.5" and "2.50" count as the same. Text that is
			// not a number is compared as trimmed text ignoring case.
			try {
				return new BigDecimal(oldPrice.trim()).compareTo(
						new BigDecimal(newPrice.trim())) != 0;
			} catch (NumberFormatException e) {
				return !(oldPrice.trim().equalsIgnoreCase(newPrice.trim()));
			}
		}
	}

	/**
	 * The result keeps scale 10, rounded half up, and is not cut to currency places: gross 12.00
	 * at vat 20 gives 1200.0000000000 / 120 = 10.0000000000.
	 */
	public BigDecimal removeVat(BigDecimal grossPrice, BigDecimal vat) {
		// net price = grossPrice * 100 / (100 + vat)
		grossPrice = grossPrice.multiply(new BigDecimal(100));
		vat = vat.add(new BigDecimal(100));
		return grossPrice.setScale(10).divide(vat,
				BigDecimal.ROUND_HALF_UP);
	}

	public BigDecimal calculateMargin(boolean costIncludesTax,
			BigDecimal vatRate, BigDecimal retailPrice, BigDecimal costPrice,
			BigDecimal caseSize, BigDecimal fullPackQuantity)
			throws BOException, RemoteException {

		BigDecimal margin = null;
		// Null retail, cost, case size or pack quantity, or a zero case size, pack quantity or
		// cost, yields null instead of a margin; zero is tested at each value's own scale.
		if (retailPrice == null || costPrice == null || caseSize == null
				|| fullPackQuantity == null
				|| caseSize.equals(new BigDecimal(0).setScale(caseSize.scale()))
				|| fullPackQuantity.equals(new BigDecimal(0).setScale(fullPackQuantity.scale()))
				|| costPrice.equals(new BigDecimal(0).setScale(costPrice.scale()))) {
			return margin;
		}

		// remove vat
		if (costIncludesTax) {
			// A cost that includes tax is reduced with removeVat through a new PriceHome instance,
			// giving a scale-10 net cost.
			costPrice = PriceHome.create().removeVat(costPrice, vatRate);
		}

		// calculate unit cost price
		BigDecimal unitCostPrice = costPrice.setScale(10).divide(
				caseSize, BigDecimal.ROUND_HALF_UP);

		// Net retail is retail * 100 / (100 + vat) at scale 10, the same formula as removeVat
		// applied to the selling price.
		BigDecimal vatTmp = vatRate.add(new BigDecimal(100));
		BigDecimal retailTmp1 = retailPrice.setScale(10).multiply(
				new BigDecimal(100));
		BigDecimal netRetailPrice = retailTmp1
				.divide(vatTmp, BigDecimal.ROUND_HALF_UP);

		BigDecimal netProfit = netRetailPrice.subtract(unitCostPrice);
		// A zero net retail price, for example from a zero retail price, returns null before it is
		// used as a divisor.
		if(netRetailPrice.equals(new BigDecimal(0).setScale(netRetailPrice.scale()))) return null;

		// Margin is profit over net retail as a percentage: retail 1.20 at vat 20 gives net
		// 1.0000000000, cost 6.00 over case size 10 gives unit 0.6000000000, so 0.4 / 1.0 * 100 =
		// 40.00.
		BigDecimal netMargin = netProfit.setScale(10).divide(
				netRetailPrice, BigDecimal.ROUND_HALF_UP);

		netMargin = netMargin.multiply(new BigDecimal(100));

		return netMargin.setScale(getCurrencyDecimalPlaces(),
				BigDecimal.ROUND_HALF_UP);

	}

	/**
	 * @see IPrice#calculateRetailPrice(boolean, boolean, BigDecimal,
	 *      BigDecimal, BigDecimal, BigDecimal, BigDecimal)
	 */
	public BigDecimal calculateRetailPrice(boolean costPriceIncludesVat,
			boolean splitPack, BigDecimal margin, BigDecimal costPrice,
			BigDecimal caseSize, BigDecimal vatRate,
			BigDecimal fullPackQuantity) throws BOException, RemoteException {
		// safeguard against Arithmetic exception
		if (fullPackQuantity == null
				|| margin == null
				|| margin.compareTo(new BigDecimal("99.99")) == 1 // margin
																// >
																// 99.99
				|| costPrice == null
				|| caseSize == null
				|| caseSize.equals(new BigDecimal(0).setScale(caseSize.scale())) 
				|| fullPackQuantity.equals(new BigDecimal(0).setScale(fullPackQuantity.scale()))) {
			// Null or zero inputs, or a margin above 99.99, return null; a margin of 100 would
			// otherwise divide by zero below, while 99.99 itself is still accepted because
			// compareTo returns 1 only for strictly greater.
			return null;
		}

		BigDecimal retailSellingPrice = null;
		// remove vat from costPrice
		if (costPriceIncludesVat)
			costPrice = removeVat(costPrice, vatRate);

		// unit cost price
		BigDecimal unitCostPrice = costPrice.setScale(10).divide(caseSize,
				BigDecimal.ROUND_UP);

		// assume no split pack
		// cost selling price
		BigDecimal unitCostPriceTmp1 = unitCostPrice
				.multiply(new BigDecimal(100)).setScale(10);
		// Cost selling price is unit cost * 100 / (100 - margin), with unit cost rounded up at
		// scale 10 unlike calculateMargin's half up. This inverts calculateMargin: cost 6.00, case
		// size 10, margin 40 give 60.0000000000 / 60 = 1.0000000000.
		BigDecimal costSellingPrice = unitCostPriceTmp1.divide(new BigDecimal(
				100).subtract(margin), BigDecimal.ROUND_HALF_UP);

		// retail selling price
		BigDecimal costSellingPriceTemp1 = costSellingPrice.multiply(vatRate)
				.divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP);

		// The vat share, 0.2 at vat 20 in the example above, is added at scale 10, and the sum is
		// rounded half up to currency places only at the end, giving 1.20.
		retailSellingPrice = costSellingPrice.setScale(10).add(
				costSellingPriceTemp1);

		retailSellingPrice = retailSellingPrice.setScale(
				getCurrencyDecimalPlaces(),
				BigDecimal.ROUND_HALF_UP);

		return retailSellingPrice;
	}


    public Collection fetchPricesByStatusAndPriceCode(ITransactionContext transactionContext, IOrganisationalUnitBE storeOu, Date fromDate, String productStatus) throws BOException
    {
        RecordBlock rb = null;
        try
        {
            // Runs inside the caller's transaction and never commits or rolls back. fromDate fills
            // every date bound, so matches are judged as of that one date; the store key and its
            // company's key go in together, with the fixed values 99001 and 3 in their DAO
            // positions.
            rb = PriceDAOHome.create()
                    .fetchByOrgUnitStatusPriceCodeAndDate(
                            transactionContext,
                            productStatus,
                            fromDate, fromDate,
                            storeOu.getPrimaryKey(),
                            storeOu.getCompany().getPrimaryKey(),
                            99001,
                            3,
                            fromDate, fromDate,
                            fromDate, fromDate,
                            1,
                            -1);
            return rb.getRecords();
        }
        catch (PersistenceException e)
        {
            // Unlike the markdown fetches, the failure is wrapped without being logged here.
            throw new BOException("Error trying to get prices", e);
        }
    }

    public Collection fetchRSPChanges(ITransactionContext transactionContext, IOrganisationalUnitBE storeOu, Date fromDate, String productStatus,
                                      boolean increase) throws BOException
    {
        RecordBlock rb = null;
        try
        {
            // The increase flag only chooses between the two DAO queries; every other argument,
            // including fromDate in each date bound and the fixed 2 and 99001 values, is the same
            // for both.
            if (increase) {
                rb = PriceDAOHome.create()
                        .fetchRSPIncreases(
                                transactionContext,
                                2,
                                productStatus,
                                fromDate, fromDate,
                                storeOu.getPrimaryKey(),
                                storeOu.getCompany().getPrimaryKey(),
                                99001,
                                99001,
                                fromDate, fromDate,
                                fromDate, fromDate,
                                fromDate, fromDate,
                                1,
                                -1);
            } else {
                rb = PriceDAOHome.create()
                        .fetchRSPDecreases(
                                transactionContext,
                                2,
                                productStatus,
                                fromDate, fromDate,
                                storeOu.getPrimaryKey(),
                                storeOu.getCompany().getPrimaryKey(),
                                99001,
                                99001,
                                fromDate, fromDate,
                                fromDate, fromDate,
                                fromDate, fromDate,
                                1,
                                -1);
            }
            return rb.getRecords();
        }
        catch (PersistenceException e)
        {
            throw new BOException("Error trying to get prices", e);
        }
    }

    public RecordBlock findByProductOrgUnitPriceCodeAndDate(ITransactionContext transactionContext,
                                                            PrimaryKey productId,
                                                            PrimaryKey orgUnitId,
                                                            int priceCode,
                                                            Date dateFrom,
                                                            Date dateTo)
            throws BOException
    {
        try
        {
            // The DAO takes the org unit and dates before the product key and price code, an order
            // different from this method's parameters, so a change on either side must keep this
            // mapping; start 1 and count -1 match the other fetches.
            return PriceDAOHome.create().fetchByProductOrgUnitPriceCodeAndDate(transactionContext,
                    orgUnitId, dateFrom, dateTo, productId, priceCode, 1, -1);
        }
        catch (PersistenceException e)
        {
            throw new BOException("Error trying to get prices", e);
        }
    }

    public RecordBlock findBySellingCodeOrgUnitPriceCodeAndDate(ITransactionContext transactionContext,
                                                                PrimaryKey selcId,
                                                                PrimaryKey orgUnitId,
                                                                int priceCode,
                                                                Date dateFrom,
                                                                Date dateTo)
            throws BOException
    {
        try
        {
            // Same shape as the product lookup above with a selling code key in the product's
            // place, reordered the same way for the DAO and run in the caller's transaction.
            return PriceDAOHome.create().fetchBySellingCodeOrgUnitPriceCodeAndDate(transactionContext,
                    orgUnitId, dateFrom, dateTo, selcId, priceCode, 1, -1);
        }
        catch (PersistenceException e)
        {
            throw new BOException("Error trying to get prices", e);
        }
    }
}
