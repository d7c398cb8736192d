/*
 * Business object for stock count forms: it searches a unit's forms, saves a form together with
 * its lines, hands out sequential form numbers and builds new forms with default values. Each
 * database method opens a transaction context, gets a DAO from its home class, commits on success
 * and rolls back in a finally block, turning persistence errors into BOException.
 * createNewStockCountForm chains getNextFormNumber and setStockFormStatus. addNewItem loads lines
 * through retrieveFullFormDetails before it matches a product. The two updateStockCountForm
 * overloads separate transaction control from the write itself, so the second can join a caller's
 * transaction.
 */
package com.cytelin.v21.star.domain.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.ISimpleStructureDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.stockcount.IStockCountFormDAO;
import com.cytelin.v21.star.persistence.stockcount.IStockCountLineDAO;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDAOHome;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTOHome;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDAOHome;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTOHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Declares no fields of its own; every method works on its arguments and on DAOs created for that
 * call.
 */
public class StockCountForm extends DataBusinessObject implements IStockCountForm {
	/**
	 * Protected, so instances come from StockCountFormHome.create.
	 */
	protected StockCountForm() throws BOException, RemoteException {
		super();
	}

	/**
	 * Supplies the form DAO to the DataBusinessObject base; the methods below create their own DAO
	 * instances instead of calling this.
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return StockCountFormDAOHome.create();
	}

	/*
	 * Method description is in the Interface
	 */
	public RecordBlock searchByNumber(OrganisationalUnitDTO orgUnit, String number, int searchType, int start, int blockSize) throws BOException, RemoteException {
		// A status of -1 selects the unfiltered query in searchByNumberStatus, so forms of every
		// status are returned.
		return this.searchByNumberStatus( orgUnit, number, searchType, -1, start, blockSize );
	}

	/**
	 * Routes to one of two DAO queries depending on status; the number and search type go to the
	 * DAO twice, filling both pairs of parameters it takes.
	 */
	public RecordBlock searchByNumberStatus(OrganisationalUnitDTO orgUnit, String number, int searchType, int status, int start, int blockSize)
	        throws BOException, RemoteException {
		if (orgUnit == null) {
			throw new IllegalArgumentException("orgUnit cannot be null");
		}

		// A null number becomes an empty string so the DAO never receives null; findByNumber does
		// not do this.
		if (number == null) {
			number = "";
		}

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			// The transaction is bound to this object and named after its class; here it wraps
			// only a read.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IStockCountFormDAO dao = StockCountFormDAOHome.create();

			if( status == -1 ){
				block = dao.searchByNumber(transactionContext, orgUnit.getPrimaryKey(), number, searchType, number, searchType, start, blockSize);
			} else {
				block = dao.searchByNumberStatus(transactionContext, orgUnit.getPrimaryKey(), number, searchType, number, searchType, status, start, blockSize);
			}
			// Commit happens only after the DAO call returns; a PersistenceException before it
			// skips the commit and is rethrown as BOException.
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IStockCountFormDAO", ce);

			throw new BOException("Could not get an instance of IStockCountFormDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by StockCountForm number due to an error in the persistence layer", de);

			throw new BOException("Could not search by StockCountForm number due to an error in the persistence layer", de);
		} finally {
			// Rollback runs on every path, including after a successful commit, and a failure
			// inside it is only logged so it does not replace the original exception or the
			// result.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return block;
	}

	/*
	 * Method description is in the Interface
	 */
	public RecordBlock findByNumber(OrganisationalUnitDTO orgUnit, String number, int start, int blockSize) throws BOException, RemoteException {
		// Same transaction pattern as searchByNumberStatus, but the number reaches fetchByNumber
		// exactly as given, null included.
		if (orgUnit == null) {
			throw new IllegalArgumentException("orgUnit cannot be null");
		}

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IStockCountFormDAO dao = StockCountFormDAOHome.create();

			block = dao.fetchByNumber(transactionContext, orgUnit.getPrimaryKey(), number, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IStockCountFormDAO", ce);
			}

			throw new BOException("Could not get an instance of IStockCountFormDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by StockCountForm number due to an error in the persistence layer", de);
			}

			throw new BOException("Could not find by StockCountForm number due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return block;
	}

	/*
	 * Method description is in the Interface
	 */
	public RecordBlock findByStatus(OrganisationalUnitDTO orgUnit, int status, int start, int blockSize) throws BOException, RemoteException {
		if (orgUnit == null) {
			throw new IllegalArgumentException("orgUnit cannot be null");
		}

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IStockCountFormDAO dao = StockCountFormDAOHome.create();

			// Status goes to the DAO unchanged; the -1 shortcut of searchByNumber does not apply
			// here.
			block = dao.fetchByStatus(transactionContext, orgUnit.getPrimaryKey(), status, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IStockCountFormDAO", ce);
			}

			throw new BOException("Could not get an instance of IStockCountFormDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by StockCountForm status due to an error in the persistence layer", de);
			}

			throw new BOException("Could not find by StockCountForm status due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return block;
	}

	/*
	 * This method description is in the Interface declaration.
	 */
	public void updateStockCountForm(StockCountFormDTO stockCountForm) throws BOException, RemoteException {
		// Opens and commits its own transaction around the overload that takes a context.
		ITransactionContext transactionContext = null;

		// Before saving, any null counted, end or start quantity on a line becomes zero, so a line
		// holding only a counted value of 5 is stored as 5, 0, 0.
		for( Iterator it = stockCountForm.getLines().iterator(); it.hasNext(); ){
			StockCountLineDTO lineDTO = (StockCountLineDTO)it.next();
			if( lineDTO.getQuantityCounted() == null ){
				lineDTO.setQuantityCounted( new BigDecimal(0) );
			}
			if( lineDTO.getQuantityAtEnd() == null ){
				lineDTO.setQuantityAtEnd( new BigDecimal(0) );
			}
			if( lineDTO.getQuantityAtStart() == null ){
				lineDTO.setQuantityAtStart( new BigDecimal(0) );
			}
		}
				
		// The same line collection, with the zeros filled in, is passed as the item list to
		// persist.
		Collection stockCountFormItems = stockCountForm.getLines();	
		try {
			// A failure to create or begin the transaction becomes BOException before any write is
			// attempted.
			try{
				transactionContext = TransactionContextHome.create(this);
				transactionContext.begin(this.getClass().getName());
			}
			catch(PersistenceException ex){
				if (log.isErrorEnabled()) {
					log.error("Could not update StockCountForm due to an error in the persistence layer", ex);
				}

				throw new BOException("Could not update StockCountForm due to an error in the persistence layer", ex);	
			}

			// A BOException from the write skips the commit, and the finally block then rolls
			// back.
			updateStockCountForm(transactionContext, stockCountForm, stockCountFormItems);

			try {
				transactionContext.commit();
			} catch (PersistenceException ex) {
				if (log.isErrorEnabled()) {
					log.error("Could not update StockCountForm due to an error in the persistence layer", ex);
				}

				throw new BOException("Could not update StockCountForm due to an error in the persistence layer", ex);
			}
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
	}

	/*
	 * This method description is in the Interface declaration.
	 */
	public void updateStockCountForm(ITransactionContext transactionContext, StockCountFormDTO stockCountForm, Collection stockCountFormItems) throws BOException,
	        RemoteException {
		// Does not begin, commit or roll back; the caller owns the transaction passed in, so this
		// write can share it with other work.
		if (stockCountForm == null) {
			throw new IllegalArgumentException("stockCountForm cannot be null");
		}

		try {
			ISimpleStructureDAO dao = (ISimpleStructureDAO) StockCountFormDAOHome.create();
			IStockCountLineDAO itemDAO = StockCountLineDAOHome.create();
			
			log.error("Updating Stock Form DTO - " + stockCountForm.toString());

			// The form DAO writes the form and passes the items to the line DAO, all within the
			// given transaction context.
			dao.persistSimpleStructure(transactionContext, stockCountForm, stockCountFormItems, itemDAO);
			
			log.error("Updated Stock Form DTO - " + stockCountForm.toString());
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IStockCountFormDAO", ce);
			}

			throw new BOException("Could not get an instance of IStockCountFormDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not update StockCountForm due to an error in the persistence layer", de);
			}

			throw new BOException("Could not update StockCountForm due to an error in the persistence layer", de);
		}
	}

	/**
	 * Returns the stored counter value as it was and writes back that value plus one, so a stored
	 * "41" yields "41" and leaves "42". The lookup climbs from the store to its parent and then to
	 * the parent's parent until a parameter is found.
	 */
	public String getNextFormNumber(OrganisationalUnitDTO storeOrgUnit) throws BOException, RemoteException {
		if (storeOrgUnit == null) {
			throw new IllegalArgumentException("storeOrgUnit cannot be null");
		}

		ITransactionContext transactionContext = null;
		String number = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IApplicationSubsystemParameterDAO dao = ApplicationSubsystemParameterDAOHome.create();
			
			while ( number == null ){
				// The store is checked under STOCK_TAKE_NUMBER, while the two ancestor levels are
				// checked under NEXT_STOCK_TAKE_LIST_NUMBER.
				ApplicationSubsystemParameterDTO dto = dao.fetchByName(transactionContext, storeOrgUnit.getPrimaryKey(), "INVENTORY", "STOCK_TAKE_NUMBER");
				
				/*
				 * Store not set up - try company
				 */
				IOrganisationalUnitBE company = null;
				if( dto == null ){
					// The parent is looked up only when the store has no parameter; a store
					// without a parent ends the search with no parameter.
					company = OrganisationalUnitManagerHome.create().getParent( OrganisationalUnitManagerHome.create().fetchOrgUnitBE(storeOrgUnit.getPrimaryKey()) );

					if( company != null ){
						dto = dao.fetchByName(transactionContext, company.getPrimaryKey(), "INVENTORY", "NEXT_STOCK_TAKE_LIST_NUMBER");
					}
				}
				
				/*
				 * Try Chain
				 */
				if( dto == null && company != null ){
					// Reached only when the parent exists but holds no parameter, so at most two
					// levels above the store are searched.
					IOrganisationalUnitBE orgBE = OrganisationalUnitManagerHome.create().getParent( OrganisationalUnitManagerHome.create().fetchOrgUnitBE(company.getPrimaryKey()) );

					if( orgBE != null ){
						dto = dao.fetchByName(transactionContext, orgBE.getPrimaryKey(), "INVENTORY", "NEXT_STOCK_TAKE_LIST_NUMBER");
					}
				}
				
				/*
				 * Check
				 */
				if( dto != null ){
					number = dto.getValue();
				}
				
				// No parameter at any level, or a parameter with a null value, ends the loop with
				// BOException, and the finally block rolls back.
				if (number == null) {
					throw new BOException("Stock Form number system parameters not set up for store " + storeOrgUnit.getCode());
				}

				// A non-numeric value makes Integer.parseInt throw NumberFormatException, which is
				// not caught here and leaves through the finally rollback.
				int nextNumber = Integer.parseInt(number)+1;
				
                dto.setValue(""+nextNumber);
				// An UpdateException clears number, so the loop fetches the parameter again and
				// retries with the freshly read value; other persistence errors end the method.
				try{
					dao.update(transactionContext, dto);
				}
				catch(UpdateException pe){
					//Repeat if failed
					number = null;
				}					
			}

			// The increment is committed before the number is returned, so the number is used up
			// even if the caller never saves a form with it.
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IApplicationSubsystemParameterDAO", ce);
			}

			throw new BOException("Could not get an instance of IApplicationSubsystemParameterDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find Stock Form number system parameters due to an error in the persistence layer", de);
			}

			throw new BOException("Could not find Stock Form number system parameters due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		return number;
	}

    /*
     *  (non-Javadoc)
     * @see com.cytelin.v21.star.domain.stockcount.IStockCountForm#
     *  searchStockForms(com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO, java.lang.String, int, java.util.Date, java.util.Date, int, int, int)
     */
    public RecordBlock searchStockForms(OrganisationalUnitDTO storeOrgUnit, String formNumber, int formNumberSearchType, Date fromDate, Date toDate, int dateType,
            int start, int blockSize) throws BOException, RemoteException {
        return null;
    }

    /*
     *  (non-Javadoc)
     * @see com.cytelin.v21.star.domain.stockcount.IStockCountForm#setStockFormStatus(com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO, 
     * com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO, int)
     */
    public void setStockFormStatus(StockCountFormDTO stockCountForm, OrganisationalUnitDTO storeOrgUnit, int newStatus) throws BOException, RemoteException {
        // Only the in-memory DTO changes; nothing is written to the database.
        if (stockCountForm == null) {
            throw new IllegalArgumentException("stockCountForm cannot be null");
        }
        if( stockCountForm.getOrgUnitKey() == null ){
            throw new IllegalArgumentException("orgUnit key cannot be null");
        }
        DeprecatedValidationCodeDTO statusDTO = null;
        IValidationCodeManager valCodeManager = ValidationCodeManagerHome.create();
        // 717 is the stock count form status validation code category
        statusDTO = valCodeManager.findByConstant( 717, storeOrgUnit, newStatus);
        // A missing code for the requested status constant, or one without a primary key, aborts
        // with BOException and leaves the form unchanged.
        if( statusDTO == null || statusDTO.getPrimaryKey() == null  ){
            if (log.isErrorEnabled()) {
                log.error("Stock Count Form Status validation codes are not set up");
            }
            throw new BOException("Stock Count Form Status validation codes are not set up");
        }
        else{
            // Key, constant and description all come from the one validation code found, which
            // keeps the three status fields consistent.
            stockCountForm.setStatusValidationCodeKey( statusDTO.getPrimaryKey() );
            stockCountForm.setStatusConstant( statusDTO.getConstant() );
            stockCountForm.setStatusDescription( statusDTO.getDescription() );
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cytelin.v21.star.domain.stockcount.IStockCountForm#createNewStockCountForm(com.cytelin.v21.star.persistence.
     * organisationalunit.OrganisationalUnitDTO)
     */
    public StockCountFormDTO createNewStockCountForm(OrganisationalUnitDTO storeOrgUnit) throws BOException, RemoteException {
        // Builds an unsaved form; nothing here persists it, except that getNextFormNumber commits
        // the counter increment in its own transaction.
        StockCountFormDTO dto = null;
        try {
            dto = StockCountFormDTOHome.create();
        } catch (PersistenceConfigException ex) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of StockCountFormDTO", ex);
            }

            throw new BOException("Could not get an instance of StockCountFormDTO", ex);
        }
        
        //Set Default values
        dto.setFormNumber(getNextFormNumber(storeOrgUnit));
        // storeOrgUnit has already been checked for null by getNextFormNumber, which runs first.
        dto.setOrgUnitKey(storeOrgUnit.getPrimaryKey());
        // 71701 is the initial status of a new form
        setStockFormStatus(dto, storeOrgUnit, 71701);
        // Starts with an empty line list so addNewItem and updateStockCountForm can iterate it at
        // once.
        dto.setLines(new Vector<StockCountLineDTO>());
        // Created, modified and start dates all refer to the same Date object taken here.
        dto.setDateCreated(new Date());
        dto.setDateModified(dto.getDateCreated());
        dto.setBlindCount(true);
        dto.setNew();
        
        dto.setStartDate(dto.getDateCreated());
        
        return dto;
    }

    /*
     *  (non-Javadoc)
     * @see com.cytelin.v21.star.domain.stockcount.IStockCountForm#retrieveFullFormDetails(com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO)
     */
    public void retrieveFullFormDetails(StockCountFormDTO stockCountForm) throws BOException, RemoteException {
        // Both checks guard the line lookup, which needs the key of a stored form.
        if (stockCountForm == null) {
            throw new IllegalArgumentException("stockCountForm cannot be null");
        }
        if (stockCountForm.getPrimaryKey() == null) {
            throw new IllegalArgumentException("Canot retrieve details for a new form!!");
        }
        // Lines are fetched by form through StockCountLine; a null block or null record list
        // leaves the form with an empty Vector rather than null.
        RecordBlock lines = StockCountLineHome.create().searchByFormKey(stockCountForm, 1, -1);
        if( lines != null && lines.getRecords() != null ){
            stockCountForm.setLines(lines.getRecords());
        }
        else{
            stockCountForm.setLines(new Vector<StockCountLineDTO>());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cytelin.v21.star.domain.stockcount.IStockCountForm#addNewItem(com.cytelin.v21.star.persistence.stockcount
     * .StockCountFormDTO, com.cytelin.v21.star.persistence.product.DeprecatedProductDTO)
     */
    public StockCountLineDTO addNewItem(StockCountFormDTO dto, DeprecatedProductDTO product) throws BOException, RemoteException {
        // Returns the existing line for the product if there is one, otherwise appends a new line,
        // so two calls with the same product give back the same line.
        if (product == null) {
            throw new IllegalArgumentException("product cannot be null");
        }
        if (dto == null) {
            throw new IllegalArgumentException("list cannot be null");
        }

        // Lines are loaded first so a product already on the stored form is matched rather than
        // added again.
        if(!dto.linesLoaded())
            retrieveFullFormDetails(dto);
        
        Iterator it = dto.getLines().iterator();
        while(it.hasNext()) {
            StockCountLineDTO lineDTO = (StockCountLineDTO)it.next();
            // Lines without a product key and deleted lines are skipped, so a product whose line
            // was deleted gets a fresh line.
            if (lineDTO.getProductKey() != null && !lineDTO.isDeleted()) {
                // Matching compares the string form of the line's product key with the product's
                // primary key using equals.
                if( lineDTO.getProductKey().getStringRepresentation().equals(product.getPrimaryKey())){
                    return lineDTO;
                }
            }
        }
        try {
            // Only product name and SKU are copied to the new line; it is added to the form's list
            // in memory and saved later through updateStockCountForm.
            StockCountLineDTO lineDTO = StockCountLineDTOHome.create();
            lineDTO.setProductName(product.getProductName());
            lineDTO.setProductSku(product.getProductSku());
            dto.getLines().add(lineDTO);
            return lineDTO;
        } catch (PersistenceConfigException ex) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of StockCountLineDTO", ex);
            }

            throw new BOException("Could not get an instance of StockCountLineDTO", ex);
        }
    }

}
