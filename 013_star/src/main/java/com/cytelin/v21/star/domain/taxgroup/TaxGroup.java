package com.cytelin.v21.star.domain.taxgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.common.exception.BOValidationException;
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
import com.cytelin.v21.star.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDAOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.taxgroup.ITaxGroupDAO;
import com.cytelin.v21.star.persistence.taxgroup.ITaxRatesDAO;
import com.cytelin.v21.star.persistence.taxgroup.TaxGroupDAOHome;
import com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTO;
import com.cytelin.v21.star.persistence.taxgroup.TaxRatesDAOHome;
import com.cytelin.v21.star.persistence.taxgroup.TaxRatesDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Business object that manages a TaxGroup
 *
 */
public class TaxGroup extends DataBusinessObject implements ITaxGroup {
  
  /**
   * Protected so that callers obtain instances through TaxGroupHome.create, which is in the same
   * package.
   */
  protected TaxGroup() throws BOException, RemoteException {
    super();
  }
  /**
   * Get the TaxGroupDAO implementation.
   */
  protected IDbDAO getDAO() throws PersistenceConfigException {
    // The search and find methods below create their DAO directly through TaxGroupDAOHome rather
    // than through this method.
    return TaxGroupDAOHome.create();
  }
  
  /**
   * Searches for TaxGroup's by code and company. The search is limited
   * to the supplied max resultRetuned.
   * <p>WARNING. The implementation assumes that the code and company combination
   * is unique. Thus there will only be one result returned.
   *
   * @return a RecordBlock containing the found taxGroup
   * @param code The criteria value for the code.
   * @param codeSearchType The type of code search - DEFAULTSEARCH or EXACTSEARCH
   * @param companyPk PK for company which TaxGroup must belong to.
   * @param startElement The first element to return in the returned RecordBlock.
   * @param resultsReturned The maximum number of search results to return (ie. the number of search records that should be returned in this RecordBlock).
   * @throws BOException If there is an error resolving the BO
   * @throws RemoteException If there is an exception in the RMI related layers
   */
  public RecordBlock searchByCodeAndCompany(String code, int codeSearchType, PrimaryKey companyPk, int startElement, int resultsReturned) throws BOException, RemoteException {
    // A null code is replaced by an empty string before it reaches the DAO.
    // searchByCodeDescriptionOrganisationUnitKey makes no such substitution and passes null
    // through.
    if(code == null){
      code = "";  // set up ready to search for
    }
    ITransactionContext transactionContext = null;
    RecordBlock record = null;
    try{
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      ITaxGroupDAO dao = TaxGroupDAOHome.create();
      record = dao.searchByCodeAndCompany(transactionContext, code, codeSearchType, companyPk, startElement, resultsReturned);

      transactionContext.commit();
    } catch(PersistenceConfigException ce) {
      log.error("Could not get an instance of ITaxGroupDAO", ce);
      throw new BOException("Could not get an instance of ITaxGroupDAO", ce);
    } catch(PersistenceException de){
      log.error("Could not search by TaxGroup code due to an error in the persistence layer", de);
      throw new BOException("Could not search by TaxGroup code due to an error in the persistence layer", de);
    } finally{
      try {
        // The finally block calls rollback on every exit path, including after a successful
        // commit. A failure there is only logged, so it cannot replace the returned block or a
        // BOException already thrown.
        if (transactionContext != null) transactionContext.rollback();//so no locks are held
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
    return record;
  }
  /**
   * FindByCode
   */
  public TaxGroupDTO findByCode(String code) throws BOException, RemoteException {
    ITransactionContext transactionContext = null;
    TaxGroupDTO dto = null;
    try {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      ITaxGroupDAO dao = TaxGroupDAOHome.create();
      // The code goes to the DAO as given, with no null substitution, and a null from the DAO is
      // returned unchanged.
      dto = (TaxGroupDTO)dao.fetchByCode(transactionContext, code);

      transactionContext.commit();
    } catch(PersistenceConfigException ce) {
      if (log.isErrorEnabled()) {
        log.error("Could not get an instance of ITaxGroupDAO", ce);
      }
      throw new BOException("Could not get an instance of ITaxGroupDAO", ce);
    } catch(PersistenceException de){
      if (log.isErrorEnabled()) {
        log.error("Could not find by TaxGroup code due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find by TaxGroup code due to an error in the persistence layer", de);
    } finally{
      try {
        // Rollback runs even after commit. Errors from it are logged and swallowed so they do not
        // mask the result or the original exception.
        if (transactionContext != null) transactionContext.rollback();
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
    return dto;
  }

  /**
   * Searches for TaxGroup's by description. The search is limited
   * to the supplied max resultRetuned.
   * <p>WARNING. The implementation assumes that the description combination
   * is unique. Thus there will only be one result returned.
   *
   * @return a RecordBlock containing the found taxGroup
   * @param description The criteria value for the description.
   * @param descriptionSearchType The type of description search - DEFAULTSEARCH or EXACTSEARCH
   * @param startElement The first element to return in the returned RecordBlock.
   * @param resultsReturned The maximum number of search results to return (ie. the number of search records that should be returned in this RecordBlock).
   * @throws BOException If there is an error resolving the BO
   * @throws RemoteException If there is an exception in the RMI related layers
   */
  public RecordBlock searchByDescription(String description, int descriptionSearchType, int startElement, int resultsReturned) throws BOException, RemoteException{
    // A null description is replaced by an empty string before it reaches the DAO, as in
    // searchByCodeAndCompany.
    if(description == null){
      description = "";  // set up ready to search for
    }
    ITransactionContext transactionContext = null;
    RecordBlock record = null;
    try{
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      ITaxGroupDAO dao = TaxGroupDAOHome.create();
      record = dao.searchByDescription(transactionContext, description, descriptionSearchType, startElement, resultsReturned);

      transactionContext.commit();
    } catch(PersistenceConfigException ce) {
      log.error("Could not get an instance of ITaxGroupDAO", ce);
      throw new BOException("Could not get an instance of ITaxGroupDAO", ce);
    } catch(PersistenceException de){
      log.error("Could not search by TaxGroup description due to an error in the persistence layer", de);
      throw new BOException("Could not search by TaxGroup description due to an error in the persistence layer", de);
    } finally{
      try {
        if (transactionContext != null) transactionContext.rollback();//so no locks are held
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
    return record;
  }
  /**
   * FindByDescription
   */  
  public TaxGroupDTO findByDescription(String description) throws BOException, RemoteException{
    ITransactionContext transactionContext = null;
    TaxGroupDTO dto = null;
    try {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      ITaxGroupDAO dao = TaxGroupDAOHome.create();
      dto = (TaxGroupDTO)dao.fetchByDescription(transactionContext, description);

      transactionContext.commit();
    } catch(PersistenceConfigException ce) {
      if (log.isErrorEnabled()) {
        log.error("Could not get an instance of ITaxGroupDAO", ce);
      }
      throw new BOException("Could not get an instance of ITaxGroupDAO", ce);
    } catch(PersistenceException de){
      if (log.isErrorEnabled()) {
        log.error("Could not find by TaxGroup description due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find by TaxGroup description due to an error in the persistence layer", de);
    } finally{
      try {
        if (transactionContext != null) transactionContext.rollback();
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
    return dto;
  }

  /**
   * Searches for Tax Group's by code, description and organisation unit key
   *
   * @return a RecordBlock containing the found Tax Group's
   * @param code The criteria value for the code.
   * @param codeSearchType The type of code search - DEFAULTSEARCH or EXACTSEARCH
   * @param description The criteria value for the description.
   * @param descriptionSearchType The type of description search DEFAULTSEARCH or EXACTSEARCH
   * @param organisationUnitKey The primary key of the Tax rate organisation unit locator.
   * @param startElement The first element to return in the returned RecordBlock.
   * @param resultsReturned The maximum number of search results to return (ie. the number of search records that should be returned in this RecordBlock).
   * @throws BOException If there is an error resolving the BO
   * @throws RemoteException If there is an exception in the RMI related layers
   */
  public RecordBlock searchByCodeDescriptionOrganisationUnitKey(String code, int codeSearchType, String description, int descriptionSearchType, PrimaryKey organisationUnitKey, int startElement, int resultsReturned) throws BOException, RemoteException{
    ITransactionContext transactionContext = null;
    RecordBlock record = null;
    try{
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      ITaxGroupDAO dao = TaxGroupDAOHome.create();
      // Code and description go to the DAO exactly as given, including null.
      record = dao.searchByCodeDescriptionOrganisationUnitKey(transactionContext, code, codeSearchType, description, descriptionSearchType, organisationUnitKey, startElement, resultsReturned);

      transactionContext.commit();
    } catch(PersistenceConfigException ce) {
      log.error("Could not get an instance of ITaxGroupDAO", ce);
      throw new BOException("Could not get an instance of ITaxGroupDAO", ce);
    } catch(PersistenceException de){
      log.error("Could not search by TaxGroup organisationUnitKey due to an error in the persistence layer", de);
      throw new BOException("Could not search by TaxGroup organisationUnitKey due to an error in the persistence layer", de);
    } finally{
      try {
        if (transactionContext != null) transactionContext.rollback();//so no locks are held
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
    return record;
  }
  
  /**
   * Common business checks
   */
  protected void saveCommon(ITransactionContext transactionContext, IDbDAO dao, PersistenceEntity entity) throws BOException, PersistenceException, RemoteException{
    //Make sure the associated organisation unit is a company.
    TaxGroupDTO dto = (TaxGroupDTO)entity;
    // The key must resolve to an OrganisationalUnitData that has a company, otherwise the save is
    // rejected with the notCompany message key.
    OrganisationalUnitData orgu = (OrganisationalUnitData)OrganisationalUnitHome.create().findByPrimaryKey(dto.getOrganisationUnitKey());

    if(orgu.getCompany() == null){
      throw new BOValidationException("taxGroup.errors.notCompany");
    }

    // On an update that keeps the same unit and code, the uniqueness query would find this
    // record's own row, so the check is skipped. Changing either field on update brings the check
    // back.
    if (dto.isPersisted() && // If this is an update
        dto.getOrganisationUnitKey().equals(dto.getOldOrganisationUnitKey()) && // and the OrganisationUnitK key hasn't changed
        dto.getCode().equals(dto.getOldCode())) { // and the code hasn't changed
      return; // then no need to check for an existing tax group code for the company
    }

    //Check that the code is unique for the company
    TaxGroupDTO existing = ((ITaxGroupDAO)dao).fetchByCodeAndCompany(transactionContext, dto.getCode(), dto.getOrganisationUnitKey());
    // Any match rejects the save. For example, saving code "X" under a unit that already has a tax
    // group "X" fails, whether the record is new or its code or unit was changed.
    if(existing == null){
      //No code found so return
      return;
    }
    //Element found so indicate that code and company combo exist
    throw new BOValidationException("taxGroup.errors.existingCodeAndCompany");
  }

  /**
   * Method to find the currently applicable VAT rate for the specified organisational unit
   *
   * @param orguId The organisational unit key
   * @return A collection of TaxRateDTO objects with their respective start dates ( these could be different!)
   */
  public Collection findCurrentByOrg(PrimaryKey orguId) throws BOException, RemoteException {
    // The tax name is fixed to "VAT". Callers needing another named tax use
    // findCurrentByOrgAndName.
    return findCurrentByOrgAndName(orguId, "VAT");
  }

  /**
   * Method to find current applicable levy tax rates for the specified organisational unit
   *
   * @param orguId The organisational unit key
   * @return A collection of TaxRateDTO objects with their respective start dates
   */
  public Collection findCurrentLeviesByOrg(PrimaryKey orguId) throws BOException, RemoteException {
    // A null name selects the levy query instead of a match on tax name.
    return findCurrentByOrgAndName(orguId, null);
  }

  /**
   * Method to find current applicable tax rates for the specified organisational unit
   *
   * @param orguId The organisational unit key
   * @param whichTax if set which type you are looking for i.e. VAT; if null, levies are looked for
   * @return A collection of TaxRateDTO objects with their respective start dates
   */
  public Collection findCurrentByOrgAndName(PrimaryKey orguId, String whichTax) throws BOException, RemoteException {
    ITransactionContext transactionContext = null;
    // Taken once so that both the orgu lookup and the parent lookup use the same instant.
    Date dateFrom = Dates.now();
    Vector uniqueTaxCollection = new Vector();
    RecordBlock taxRates = RecordBlock.EMPTY_BLOCK;

    try {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      ITaxRatesDAO taxRateDAO = TaxRatesDAOHome.create();
      IOrganisationalUnitDAO orgUnitDAO = OrganisationalUnitDAOHome.create();

      //Look for the tax rate at the provided orgu
      log.debug("Looking for tax rate for orgu = " + orguId);
      // Only the given orgu and its direct parent are tried. No higher ancestors are searched.
      if (whichTax != null) {
        taxRates = taxRateDAO.findCurrentByOrgAndName(transactionContext, orguId, dateFrom, whichTax, 1, -1);
      } else {
        taxRates = taxRateDAO.findCurrentLeviesByOrg(transactionContext, orguId, dateFrom, 1, -1);
      }

      // The parent is consulted only when the orgu itself has no current rates. Rates found at the
      // orgu fully replace the parent's and are never merged with them.
      if (taxRates == null || taxRates.getRecords().size() == 0) {
        //Look for the tax rate at the next level up
        OrganisationalUnitDTO parentOrgu = orgUnitDAO.fetchParent(transactionContext, orguId);
        log.debug("Looking for tax rate at next level up (" + parentOrgu.getPrimaryKey() + ") as could not find at provided orgu");

        if (whichTax != null) {
          taxRates = taxRateDAO.findCurrentByOrgAndName(transactionContext, parentOrgu.getPrimaryKey(), dateFrom, whichTax, 1, -1);
        } else {
          taxRates = taxRateDAO.findCurrentLeviesByOrg(transactionContext, parentOrgu.getPrimaryKey(), dateFrom, 1, -1);
        }
        // An empty block at the parent is not reported to the caller as a failure. It is only
        // logged, and the method then returns an empty collection.
        if (taxRates == null || taxRates.getRecords().size() == 0) {
          //Give up
          log.error("Could not find tax rate");
          taxRates = RecordBlock.EMPTY_BLOCK;
        } else {
          log.debug("Found tax rate");
        }

      } else {
        log.debug("Found tax rate at orgu = " + orguId);
      }

      // Commit happens before the records are reformatted below, so the scale and label changes
      // are made on the fetched objects after the transaction's work is done.
      transactionContext.commit();

      Collection taxRatesCollection = taxRates.getRecords();
      TaxRatesDTO taxRatesDTO = null;

      //this is to hold only one instance of the tax code in the collection in case more than one exists
      //(we dont want duplicates)
      String taxCode = null;
      // Duplicates are dropped only when adjacent: a record is skipped if its code equals the last
      // code added. Codes A, A, B, A give A, B, A, so full de-duplication needs the DAO rows
      // grouped by code.
      for (Iterator taxRatesIter = taxRatesCollection.iterator(); taxRatesIter.hasNext(); ) {
        taxRatesDTO = (TaxRatesDTO)taxRatesIter.next();
           if (taxCode == null) {
             taxCode = taxRatesDTO.getCode();
             if (taxRatesDTO.getTaxRate() != null) {
               // Scale 2 with half-up rounding turns 12.345 into 12.35 and 17.5 into 17.50. The
               // label then reads like "17.50 - " followed by the description.
               taxRatesDTO.setTaxRate(taxRatesDTO.getTaxRate().setScale(2, BigDecimal.ROUND_HALF_UP));
               taxRatesDTO.setTaxRateAndDescription(taxRatesDTO.getTaxRate() + " - " + taxRatesDTO.getDescription());
             }
             // When both rate and amount are set, the amount's label overwrites the rate's because
             // it is written last.
             if (taxRatesDTO.getTaxAmount() != null) {
               taxRatesDTO.setTaxAmount(taxRatesDTO.getTaxAmount().setScale(2, BigDecimal.ROUND_HALF_UP));
               taxRatesDTO.setTaxRateAndDescription(taxRatesDTO.getTaxAmount() + " - " + taxRatesDTO.getDescription());
             }
             uniqueTaxCollection.add(taxRatesDTO);
             if (log.isDebugEnabled()) {
               StringBuffer sb = new StringBuffer("Adding Tax Code: ");
               sb.append(taxCode);
               sb.append(" DateFrom: ");
               log.debug(sb.toString());
             }
           } else {
         //only add a record whose tax code differs from the previous one added
         if (!taxRatesDTO.getCode().equals(taxCode)) {
               // Same formatting as for the first record. Keep both branches in step when changing
               // either one.
               if (taxRatesDTO.getTaxRate() != null) {
                 taxRatesDTO.setTaxRate(taxRatesDTO.getTaxRate().setScale(2, BigDecimal.ROUND_HALF_UP));
                 taxRatesDTO.setTaxRateAndDescription(taxRatesDTO.getTaxRate() + " - " + taxRatesDTO.getDescription());
               }
               if (taxRatesDTO.getTaxAmount() != null) {
                 taxRatesDTO.setTaxAmount(taxRatesDTO.getTaxAmount().setScale(2, BigDecimal.ROUND_HALF_UP));
                 taxRatesDTO.setTaxRateAndDescription(taxRatesDTO.getTaxAmount() + " - " + taxRatesDTO.getDescription());
               }
               uniqueTaxCollection.add(taxRatesDTO);
         taxCode = taxRatesDTO.getCode();
         if (log.isDebugEnabled()) {
                 StringBuffer sb = new StringBuffer("Adding Tax Code: ");
                 sb.append(taxCode);
                 sb.append(" DateFrom: ");
                 log.debug(sb.toString());
               }
             }
           }
    }

    } catch (PersistenceConfigException ce) {
      if (log.isErrorEnabled()) {
        log.error("Could not get an instance of ITaxRatesDAO", ce);
      }
      throw new BOException("Could not get an instance of ITaxRatesDAO", ce);
    }
    catch (PersistenceException de) {
      if (log.isErrorEnabled()) {
        log.error("Could not find TaxRates due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find TaxRates code due an error in the persistence layer", de);
    } finally {
      try {
        if (transactionContext != null) transactionContext.rollback(); //so no locks are held
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    // A Vector of TaxRatesDTO in DAO order, possibly empty, and never null.
    return uniqueTaxCollection;
  }
}
