package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.ProductUnitOfSaleHome;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.price.ILocalPriceDAO;
import com.cytelin.v21.star.persistence.price.LocalPriceDAOHome;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.Locale;

/**
 * LocalPrice is a wrapper for LocalPriceDAO.
 * <p/>
 * The searches fill in the selling unit code and the current price of each
 * record found.
 */
public class LocalPrice extends DataBusinessObject implements ILocalPrice {

	/**
	 * Protected, so code outside this package and its subclasses gets instances through
	 * LocalPriceHome.create.
	 */
	protected LocalPrice() throws BOException, RemoteException {
	}

	/**
	 * Each call creates a new DAO through its home; the search methods below create their own DAOs
	 * rather than calling this.
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return LocalPriceDAOHome.create();
	}

	@Override
	public PersistenceEntity save(PersistenceEntity dto) throws BOException, RemoteException {

		PersistenceEntity ret = super.save(dto);
		return ret;

	}

	/**
	 * Searches by productSKU
	 *
	 * @param orgUnitKey
	 *            PrimaryKey OrgUnit Key for a Store
	 * @param companyOrgUnitKey
	 *            PrimaryKey OrgUnit Key for the Default (Company)Organisation
	 * @param productSKU
	 *            String product SKU
	 * @param searchType
	 *            int search type
	 * @param start
	 *            Start row for result to be fetched from
	 * @param blockSize
	 *            Max size of required fetch
	 */
	public RecordBlock searchByProductSku(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String productSKU,
			int searchType, int start, int blockSize) throws BOException, RemoteException {
		// The DAO never receives a null SKU; it gets an empty string instead.
		if (productSKU == null) {
			productSKU = "";
		}

		RecordBlock result = null;
		ITransactionContext t = null;

		try {

			// The DAO search and the price lookups for every record share this one transaction.
			t = TransactionContextHome.create(this);
			t.begin(this.getClass().getName());

			ILocalPriceDAO dao = LocalPriceDAOHome.create();
			// Passes the literal 2, as every DAO search in this class does.
			result = dao.searchByProductSku(t, orgUnitKey, 2, productSKU,
					searchType, start, blockSize);

			// Fills in the selling unit code and current price on each record of the block before
			// commit.
			findPrices(t, result, orgUnitKey, companyOrgUnitKey);

			t.commit();
		} catch (PersistenceConfigException e) {
			log.error("Could not get an instance of ILocalPriceDAO", e);
			throw new BOException("Could not get an instance of ILocalPriceDAO", e);
		} catch (PersistenceException e) {
			log.error("Could not search by LocalPrice productSku due to an error in the persistence layer", e);
			throw new BOException("Could not search by LocalPrice productSku due to an error in the persistence layer",
					e);
		} finally {
			// Runs on every path, including after a commit or an unchecked exception. A failed
			// rollback is only logged, so it cannot hide the exception already in flight.
			try {
				if (t != null) {
					t.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}

		return result;
	}

	/**
	 * Searches by product sku or name
	 *
	 * @param orgUnitKey
	 *            PrimaryKey OrgUnit Key for a Store
	 * @param companyOrgUnitKey
	 *            PrimaryKey OrgUnit Key for the Default (Company)Organisation
	 * @param searchText
	 *            String product SKU or name
	 * @param searchType
	 *            int search type
	 * @param start
	 *            Start row for result to be fetched from
	 * @param blockSize
	 *            Max size of required fetch
	 */
	public RecordBlock searchBySkuAndName(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String searchText,
			int searchType, int start, int blockSize) throws BOException, RemoteException {
		// A null search text becomes an empty string before the DAO call.
		if (searchText == null) {
			searchText = "";
		}

		RecordBlock result = null;
		ITransactionContext t = null;

		try {

			t = TransactionContextHome.create(this);
			t.begin(this.getClass().getName());

			ILocalPriceDAO dao = LocalPriceDAOHome.create();
			// The same text and search type go into both criterion slots of the call.
			result = dao.searchBySkuAndName(t, orgUnitKey, 2, searchText,
					searchType, searchText, searchType, start, blockSize);

			findPrices(t, result, orgUnitKey, companyOrgUnitKey);

			t.commit();
		} catch (PersistenceConfigException e) {
			log.error("Could not get an instance of ILocalPriceDAO", e);
			throw new BOException("Could not get an instance of ILocalPriceDAO", e);
		} catch (PersistenceException e) {
			log.error("Could not search by LocalPrice productSku due to an error in the persistence layer", e);
			throw new BOException("Could not search by LocalPrice productSku due to an error in the persistence layer",
					e);
		} finally {
			try {
				if (t != null) {
					t.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}

		return result;
	}

	/**
	 * Finds LocalPrice record by productSKU (String). No search is performed.
	 *
	 * @param orgUnitKey
	 *            PrimaryKey OrgUnit Key for a Store
	 * @param companyOrgUnitKey
	 *            PrimaryKey OrgUnit Key for the Default (Company)Organisation
	 * @param productSKU
	 *            String product SKU
	 * @param start
	 *            Start row for result to be fetched from
	 * @param blockSize
	 *            Max size of required fetch
	 */
	public RecordBlock findByProductSku(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String productSKU,
			int start, int blockSize) throws BOException, RemoteException {

		ITransactionContext t = null;
		RecordBlock results = null;

		try {

			t = TransactionContextHome.create(this);
			t.begin(this.getClass().getName());

			ILocalPriceDAO dao = LocalPriceDAOHome.create();
			// Unlike the searches, this passes a null SKU to the DAO unchanged.
			results = dao.fetchByProductSku(t, orgUnitKey, 2, productSKU, start,
					blockSize);

			findPrices(t, results, orgUnitKey, companyOrgUnitKey);

			t.commit();

		} catch (PersistenceConfigException e) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ILocalPriceDAO", e);
			}
			throw new BOException("Could not get an instance of ILocalPriceDAO", e);
		} catch (PersistenceException e) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by LocalPrice productSku due to an error in the persistence layer", e);
			}
			throw new BOException("Could not find by LocalPrice productSku due to an error in the persistence layer",
					e);
		} finally {
			try {
				if (t != null) {
					t.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}

		return results;
	}

	/**
	 * Searches for LocalPrice by productName (String)
	 *
	 * @param orgUnitKey
	 *            PrimaryKey OrgUnit Key for a Store
	 * @param companyOrgUnitKey
	 *            PrimaryKey OrgUnit Key for the Default (Company)Organisation
	 * @param productName
	 *            String product name
	 * @param searchType
	 *            int search type
	 * @param start
	 *            Start row for result to be fetched from
	 * @param blockSize
	 *            Max size of required fetch
	 */
	public RecordBlock searchByProductName(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String productName,
			int searchType, int start, int blockSize) throws BOException, RemoteException {
		// A null product name becomes an empty string before the DAO call.
		if (productName == null) {
			productName = "";
		}

		RecordBlock result = null;
		ITransactionContext t = null;

		try {

			t = TransactionContextHome.create(this);
			t.begin(this.getClass().getName());

			ILocalPriceDAO dao = LocalPriceDAOHome.create();
			result = dao.searchByProductName(t, orgUnitKey, 2, productName,
					searchType, start, blockSize);

			findPrices(t, result, orgUnitKey, companyOrgUnitKey);

			t.commit();
		} catch (PersistenceConfigException e) {
			log.error("Could not get an instance of ILocalPriceDAO", e);
			throw new BOException("Could not get an instance of ILocalPriceDAO", e);
		} catch (PersistenceException e) {
			log.error("Could not search by LocalPrice productName due to an error " + "in the persistence layer", e);
			throw new BOException("Could not search by LocalPrice productName due to an error "
					+ "in the persistence layer", e);
		} finally {
			try {
				if (t != null) {
					t.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}

		return result;
	}

	/**
	 * Searches for LocalPrice by productKey
	 * 
	 * @param orgUnitKey
	 *            PrimaryKey OrgUnit Key for a Store
	 * @param companyOrgUnitKey
	 *            PrimaryKey OrgUnit Key for the Default (Company)Organisation
	 * @param productKey
	 *            PrimaryKey of the product to search by
	 * @param start
	 *            Start row for result to be fetched from
	 * @param blockSize
	 *            Max size of required fetch
	 */
	public RecordBlock searchByProductKey(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey,
			PrimaryKey productKey, int start, int blockSize) throws BOException, RemoteException {

		ITransactionContext t = null;
		RecordBlock result = null;

		try {

			t = TransactionContextHome.create(this);
			t.begin(this.getClass().getName());

			ILocalPriceDAO dao = LocalPriceDAOHome.create();
			result = dao.searchByProductKey(t, orgUnitKey, 2, productKey, start,
					blockSize);

			findPrices(t, result, orgUnitKey, companyOrgUnitKey);

			t.commit();

		} catch (PersistenceConfigException e) {
			log.error("Could not get an instance of ILocalPriceDAO", e);
			throw new BOException("Could not get an instance of ILocalPriceDAO", e);
		} catch (PersistenceException e) {
			log.error("Could not search by LocalPrice productKey due to an error in the persistence layer", e);
			throw new BOException("Could not search by LocalPrice productKey due to an error in the persistence layer",
					e);
		} finally {
			try {
				if (t != null) {
					t.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}

		return result;
	}

	/**
	 * Fetches an LocalPriceDTO object by Prod/OU
	 * 
	 * @param t
	 *            ITransactionContext permitting transacted DB access
	 * @param orgUnitKey
	 *            PrimaryKey OrgUnit Key for a Store
	 * @param companyOrgUnitKey
	 *            PrimaryKey OrgUnit Key for the Default (Company)Organisation
	 * @param productKey
	 *            PrimaryKey product PrimaryKey
	 * @return LocalPriceDTO
	 * @throws BOException
	 */
	public LocalPriceDTO searchByProductKeyOrgUnit(ITransactionContext t, PrimaryKey orgUnitKey,
			PrimaryKey companyOrgUnitKey, PrimaryKey productKey) throws BOException, RemoteException {

		// Uses the caller's transaction and never commits or rolls back. Failures reach the caller
		// as BOException, and the caller decides the transaction's outcome.
		LocalPriceDTO result = null;
		try {

			ILocalPriceDAO dao = LocalPriceDAOHome.create();
			// The store's own record wins; the company org unit is tried only when the store has
			// none.
			result = dao.searchByProductKeyOrgUnit(t, productKey, orgUnitKey);

			if (result == null) {
				// Fall back to the company org unit
				result = dao.searchByProductKeyOrgUnit(t, productKey, companyOrgUnitKey);
			}

			// Prices are looked up with the store orgUnitKey even when the record came from the
			// company fallback. When neither lookup finds a record, null is returned with no price
			// lookup.
			if (result != null) {
				findPrices(t, result, orgUnitKey, companyOrgUnitKey);
			}

		} catch (PersistenceConfigException e) {
			log.error("Could not get an instance of ILocalPriceDAO", e);
			throw new BOException("Could not get an instance of ILocalPriceDAO", e);
		} catch (PersistenceException e) {
			log.error("Could not search by LocalPrice productKey due to an error in the persistence layer", e);
			throw new BOException("Could not search by LocalPrice productKey due to an error in the persistence layer",
					e);
		}

		return result;
	}

	/**
	 * Fetches an LocalPriceDTO object by Prod/OU, with company org unit fall-back
	 *
	 * @param orgUnitKey
	 *            PrimaryKey Org unit to search by
	 * @param companyOrgUnitKey
	 *            PrimaryKey Company Org Unit to use (fall-back)
	 * @param productKey
	 *            PrimaryKey
	 * @return LocalPriceDTO
	 * @throws BOException
	 */
	public LocalPriceDTO searchByProductKeyOrgUnit(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey,
			PrimaryKey productKey) throws BOException, RemoteException {

		ITransactionContext t = null;
		LocalPriceDTO result = null;

		try {

			t = TransactionContextHome.create(this);
			t.begin(this.getClass().getName());

			// Same lookup as the overload above, wrapped in a transaction of its own.
			result = searchByProductKeyOrgUnit(t, orgUnitKey, companyOrgUnitKey, productKey);

			t.commit();

		} catch (PersistenceConfigException e) {
			log.error("Could not get an instance of ILocalPriceDAO", e);
			throw new BOException("Could not get an instance of ILocalPriceDAO", e);
		} catch (PersistenceException e) {
			log.error("Could not search by LocalPrice productKey due to an error in the persistence layer", e);
			throw new BOException("Could not search by LocalPrice productKey due to an error in the persistence layer",
					e);
		} finally {
			try {
				if (t != null) {
					t.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}

		return result;
	}

	// --- BUSINESS METHODS ------------------------------------------------------

	public void delete(LocalPriceDTO dto) throws BOException, RemoteException {
	}

	// --- PROTECTED METHODS ------------------------------------------------------

	/**
	 * Searches for CurrentPrices for this LocalPrice
	 *
	 * @param t
	 *            ITransactionContext permitting transacted DB access
	 * @param dtoList
	 *            RecordBlock of LocalPriceDTOs
	 * @throws BOException
	 */
	protected void findPrices(ITransactionContext t, RecordBlock dtoList, PrimaryKey orgUnitKey,
			PrimaryKey companyOrgUnitKey) throws BOException, RemoteException {
		LocalPriceDTO dto = null;
		// Every record in the block must be a LocalPriceDTO, or the cast throws
		// ClassCastException. Records are updated in place, so the caller's block carries the new
		// values.
		Iterator it = dtoList.getRecords().iterator();
		while (it.hasNext()) {
			dto = (LocalPriceDTO) it.next();
			findPrices(t, dto, orgUnitKey, companyOrgUnitKey);
		}
	}

	/**
	 * Searches for CurrentPrices for this LocalPrice
	 *
	 * @param t
	 *            ITransactionContext permitting transacted DB access
	 * @param orgUnitKey
	 *            PrimaryKey OrgUnit Key for a Store
	 * @param companyOrgUnitKey
	 *            PrimaryKey OrgUnit Key for the Default (Company)Organisation
	 * @param dto
	 *            LocalPriceDTO to search on
	 * @throws BOException
	 */
	protected void findPrices(ITransactionContext t, LocalPriceDTO dto, PrimaryKey orgUnitKey,
			PrimaryKey companyOrgUnitKey) throws BOException, RemoteException {

		// Setup homes
		CurrentPriceHome.create();
		ProductUnitOfSaleDTO puosDTO = null;
		DeprecatedUnitOfMeasureDTO unomDTO = null;

		// The selling unit code is taken from this product's unit of sale records.
		PrimaryKey productPrimaryKey = dto.getProductKey();

		// Finding appropriate PUOSDTO for that product
		RecordBlock puosDTOBlock = ProductUnitOfSaleHome.create().searchByProductKey(t, productPrimaryKey,
				1, -1);

		// With no unit of sale records the selling unit code is left untouched, but the price
		// lookup below still runs.
		if (puosDTOBlock.getSize() > 0) {
			// Taking the first non-null unit of sale record
			for (Iterator it = puosDTOBlock.getRecords().iterator(); puosDTO == null;) {
				puosDTO = (ProductUnitOfSaleDTO) it.next();
			}
			// Searching for the unitOfMeasure to get the UnitOfMeasureCode
			unomDTO = (DeprecatedUnitOfMeasureDTO) UnitOfMeasureManagerHome.create().findByPrimaryKey(t,
					puosDTO.getUnitOfMeasureKey());
			// The code is set only when the unit of measure is found.
			if (unomDTO != null)
				dto.setSellingUnitCode(unomDTO.getCode());
		}
		// Looks up the price as of now with price code constant 3 and unique false. When none is
		// found, the DTO's price is left unchanged.
		IPriceBE priceBEMIL = PriceManagerHome.create().getPrice(dto.getProductKey(), orgUnitKey, Dates.now(), 3, false);
		if (priceBEMIL != null) {
			// The price is rounded to two places before conversion, e.g. 4.5 becomes 4.50 and
			// 7.126 becomes 7.13, so the stored BigDecimal always has scale 2.
			DecimalFormat df = new DecimalFormat ( "0.00", DecimalFormatSymbols.getInstance ( Locale.ROOT ) ) ;
			dto.setPrice(new BigDecimal(df.format(priceBEMIL.getPrice())));
		}
	}

}
