/*
 * Looks up, searches and copies validation codes that belong to organisational units, with most
 * operations opening a transaction context of their own, committing it and rolling back in a
 * finally block. The owner of a validation type's codes depends on the type: system types resolve
 * to the system client, and other types resolve to the company, falling back to the system client.
 * getOrgUnit holds this rule, and find, searchWithFilter and allowAdd depend on it. findByConstant
 * instead walks from the given unit to its company and then to the system client. allowAdd
 * compares code counts through search before copySystemClientToCompany creates the codes a company
 * lacks.
 */
package com.cytelin.v21.star.domain.validationcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDAOHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.IDeprecatedValidationCodeDAO;
import com.cytelin.v21.star.persistence.validationtype.IValidationTypeDAO;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDAOHome;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

public class ValidationCodeManager extends DataBusinessObject implements IValidationCodeManager {
    
    public ValidationCodeManager() throws BOException, RemoteException {
        super();
    }
    
    /**
     * Supplies the deprecated validation-code DAO to the DataBusinessObject base. The methods
     * below create their own DAO instances through the same home rather than calling this.
     */
    @Override
    protected IDbDAO getDAO()
        throws PersistenceConfigException {
            
        return DeprecatedValidationCodeDAOHome.create();
    }
    
    /**
     * This function is used to return an DeprecatedValidationCodeDTO it will return an validation Code record for the
     * corresponding input parameters
     *
     */
     public DeprecatedValidationCodeDTO find(final int validationTypeConstant, final PrimaryKey orgUnitId,
          final String code) throws BOException, RemoteException {
        // Declared outside the try so the finally block can tell whether a context was ever
        // created. If TransactionContextHome.create fails, it stays null and no rollback is
        // attempted.
        ITransactionContext transactionContext = null;
        DeprecatedValidationCodeDTO dto = null;
        
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IValidationTypeDAO validationTypeDao = ValidationTypeDAOHome.create();
            // The constant is first turned into a ValidationTypeDTO because getOrgUnit needs its
            // system flag to choose which org unit owns the codes.
            ValidationTypeDTO validationType = validationTypeDao.fetchByConstant(transactionContext,
                  validationTypeConstant);
            
            if (validationType == null) {
                // java.lang.Error is not caught by the persistence handlers below, so it passes
                // straight out to the caller once the finally block has run.
                throw new Error("Cannot find validation type for constant " + validationTypeConstant);
            }
            
            // The code is then looked up under the resolved company or system client, not under
            // orgUnitId itself unless getOrgUnit returns that same unit.
            OrganisationalUnitDTO orgUnit = getOrgUnit(transactionContext, orgUnitId, validationType);
            
            if (log.isDebugEnabled()) {
                log.debug("orgUnitId=" + orgUnitId
                    +" validationTypeConstant="+validationTypeConstant
                    +" validatonType="+validationType
                    +" orgUnit="+orgUnit);
            }

            // call DAO                     
            IDeprecatedValidationCodeDAO dao = DeprecatedValidationCodeDAOHome.create(); 
            dto = dao.fetch(transactionContext,
                validationTypeConstant, orgUnit.getPrimaryKey(), code);
            
            // A failure in any earlier step skips this commit, which leaves the finally rollback
            // as the only end of the transaction.
            transactionContext.commit();
            
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IValidationCodeDAO", ce);
            
        } catch (PersistenceException de) {
            throw new BOException("Could not find by validation code code due to an error in the persistence layer",
                de);
                
        } finally {
            try {
                if (transactionContext != null) {
                    // Runs on every exit, including success after commit. A rollback failure is
                    // only logged, so it cannot replace an exception already propagating or the
                    // value being returned.
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return dto;
    }
     
    /**
     * This function is used to return an DeprecatedValidationCodeDTO it will return an validation Code record for the
     * corresponding input parameters
     *
     */ 
  public DeprecatedValidationCodeDTO findByConstant(final int validationTypeConstant, final OrganisationalUnitDTO organisationalUnitDTO, final int constant) throws BOException,RemoteException {       
  // The body receives its transaction context from TransactionPattern, so this method has no
  // begin, commit or rollback of its own, unlike find.
  ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

    public Object invoke(final ITransactionContext transactionContext) 
        throws PersistenceException, BOException, RemoteException {
     DeprecatedValidationCodeDTO dto = null;
     // Local copy of the parameter that is reassigned as the search climbs from the given unit to
     // its company and then to the system client. Each step looks up from the unit reached so far.
     OrganisationalUnitDTO orgUnitDTO=organisationalUnitDTO;
     IValidationTypeDAO validationTypeDao = ValidationTypeDAOHome.create();
        ValidationTypeDTO validationType = validationTypeDao.fetchByConstant(transactionContext,
              validationTypeConstant);
        
        if (validationType == null) {
            throw new Error("Cannot find validation type for constant " + validationTypeConstant);
        }
        if (ValidationCodeManager.this.log.isDebugEnabled()) {
            ValidationCodeManager.this.log.debug("orgUnitId=" + orgUnitDTO.getPrimaryKey()
                +" validationTypeConstant="+validationTypeConstant
                +" validatonType="+validationType
                +" orgUnit="+orgUnitDTO);
        }         
    // call DAO                     
      IDeprecatedValidationCodeDAO dao = DeprecatedValidationCodeDAOHome.create();
      // The org-unit lookups use the overloads without a transaction context, so only the
      // validation-code fetches run in the pattern's transaction.
      IOrganisationalUnit orgUnit=OrganisationalUnitHome.create();
      // For a system type only the system client is searched; the given unit and its company are
      // never tried.
      if (validationType.getSystem()==true){//system 
		orgUnitDTO=orgUnit.findSystemClient(orgUnitDTO.getPrimaryKey());
		dto = dao.fetchByConstant(transactionContext,
			validationTypeConstant, orgUnitDTO.getPrimaryKey(), constant);  	
		}
		else{
		// Non-system types fall back in order: the given unit, then its company, then the system
		// client, stopping at the first fetch that returns a row. Example: with no row for
		// department D but one for its company C, the second fetch returns C's row and the system
		// client is never queried.
		dto = dao.fetchByConstant(transactionContext,
		validationTypeConstant, orgUnitDTO.getPrimaryKey(), constant);
		if (dto==null){
			//Try company
			OrganisationalUnitDTO companyDTO=orgUnit.findCompany(orgUnitDTO.getPrimaryKey());
			// With no company, the unit stays unchanged, so the system-client step below searches
			// from the original unit.
			if (companyDTO!=null){
			orgUnitDTO=companyDTO;
			dto = dao.fetchByConstant(transactionContext,
			validationTypeConstant, orgUnitDTO.getPrimaryKey(), constant);
			}
		}	
		if (dto==null){
			//Try system
			orgUnitDTO=orgUnit.findSystemClient(orgUnitDTO.getPrimaryKey());	        	
			dto = dao.fetchByConstant(transactionContext,
			validationTypeConstant, orgUnitDTO.getPrimaryKey(), constant);
		}  	 
		}
    // Still null when no level held a matching row.
    return dto;       
    }   
  };
      
     return (DeprecatedValidationCodeDTO) TransactionPattern.invokeTransactionPattern(txnBody);  

  }
    
    /**
     * This function is used to return a RecordBlock of search results for the corresponding input parameters
     *
     */
    public RecordBlock search(final int validationTypeConstant, final PrimaryKey orgUnitId, final String search,
        final int searchType, final int start,     final int blockSize) throws BOException, RemoteException {
            
        // A null filter makes searchWithFilter take the plain DAO search branch.
        return searchWithFilter(validationTypeConstant, orgUnitId, search, searchType, null, start, blockSize);
    }
    
    /**
     * This function is used to return a RecordBlock of search results with a filter for the corresponding input
     * parameters
     *
     */
    public RecordBlock searchWithFilter(final int validationTypeConstant, final PrimaryKey orgUnitId, final String search,
        final int searchType, final String filter, final int start,     final int blockSize) throws BOException, RemoteException {
        // Constant 0 is rejected before any transaction is opened, and as an Error rather than a
        // BOException.
        if (validationTypeConstant == 0) {
            throw new Error("cannot call this method with constant 0");
        }
        
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        
        
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            
            IValidationTypeDAO validationTypeDao = ValidationTypeDAOHome.create();
            ValidationTypeDTO validationType = validationTypeDao.fetchByConstant(transactionContext,
                  validationTypeConstant);
            
            if (validationType == null) {
                throw new Error("Cannot find validation type for constant " + validationTypeConstant);
            }
            
            // Results come from the company or system client chosen by getOrgUnit, not from
            // orgUnitId's own rows unless it is that unit.
            OrganisationalUnitDTO orgUnit = getOrgUnit(transactionContext, orgUnitId, validationType);
            
            if (log.isDebugEnabled()) {
                log.debug("orgUnitId=" + orgUnitId
                +" validationTypeConstant="+validationTypeConstant
                    +" validatonType="+validationType
                    +" orgUnit="+orgUnit);
            }
            
            IDeprecatedValidationCodeDAO validationCodeDao = DeprecatedValidationCodeDAOHome.create();
            
            if (filter == null) {
                
                // The search text and search type are passed twice, once for each pair of search
                // parameters the DAO takes. start and blockSize pass through unchanged for paging.
                block = validationCodeDao.search(transactionContext,
                    validationTypeConstant, orgUnit.getPrimaryKey(), search, 
                    searchType, search,
                    searchType,
                    start, blockSize);
            } else {
                block = validationCodeDao.searchWithFilter(transactionContext,
                    validationTypeConstant, orgUnit.getPrimaryKey(), search, 
                    searchType, search,
                    searchType, filter,
                    start, blockSize);
                
            }
            // Commits before the display text is built; the loop below only changes the fetched
            // DTOs in memory and makes no DAO calls.
            transactionContext.commit();

            // LOOP through record block DTOS and set disp name to be code - desc.
            Collection valcRecs = block.getRecords();
            Iterator valcRecsIter = valcRecs.iterator();
            while (valcRecsIter.hasNext()) {
                // Any record of another type in the block would throw ClassCastException here.
                DeprecatedValidationCodeDTO valCodeDTO = (DeprecatedValidationCodeDTO) valcRecsIter.next();
                String origDesc = valCodeDTO.getDescription();
                String newDesc = valCodeDTO.getCode() + " - " + origDesc;
                valCodeDTO.setCodeAndDescription(newDesc);
            }
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IValidationCodeDAO", ce);
            
        } catch (PersistenceException de) {
            throw new BOException("Could not search by validation code due to an error in the persistence layer",
                de);
                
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
    
    /**
     * Get the orgUnit for which specified validationType is relevant
     *
     * If validationType is system, then findSystemClient
     * If validationType is not system, then findCompany, if fails, findSystemClient
     */
    public OrganisationalUnitDTO getOrgUnit(final PrimaryKey orgUnitId, final ValidationTypeDTO validationType)
        throws BOException, RemoteException {
            
        // A null context selects the lookups that run without a transaction in the overload below.
        return getOrgUnit(null, orgUnitId, validationType);
    }
    
    /**
     * Get the orgUnit for which specified validationType is relevant
     *
     * If validationType is system, then findSystemClient
     * If validationType is not system, then findCompany, if fails, findSystemClient
     */
    public OrganisationalUnitDTO getOrgUnit(final ITransactionContext transactionContext, 
         final PrimaryKey orgUnitId, final ValidationTypeDTO validationType)
        throws BOException, RemoteException {
        OrganisationalUnitDTO orgUnit = null;
        if (log.isDebugEnabled()) {
            log.debug("validationType: " + validationType);
        }
        // System types always resolve to the system client, and a missing system client is an
        // Error rather than a null result.
        if (validationType.getSystem()) {
            OrganisationalUnitDTO systemClient = null;
            if (transactionContext == null) {
                systemClient = OrganisationalUnitHome.create()
                    .findSystemClient(orgUnitId);
            } else {
                systemClient = OrganisationalUnitHome.create()
                    .findSystemClient(transactionContext, orgUnitId);
            }
            if (systemClient == null) {
                throw new Error("cannot find systemClient for orgUnitId=" + orgUnitId);
            }
            orgUnit = systemClient;
        } else {
            // A non-system type resolves to the company above orgUnitId, and falls back to the
            // system client only when there is no company.
            OrganisationalUnitDTO company = null;
            if (transactionContext == null) {
                company = OrganisationalUnitHome.create().findCompany(orgUnitId);
            } else {
                company = OrganisationalUnitHome.create().findCompany(transactionContext, orgUnitId);
            }
            if (log.isDebugEnabled()) {
                log.debug("company: " + company);
            }
            
            if (company == null) {
                OrganisationalUnitDTO systemClient = null;
                if (transactionContext == null) {
                    systemClient = OrganisationalUnitHome.create()
                        .findSystemClient(orgUnitId);
                } else {
                    systemClient = OrganisationalUnitHome.create()
                    .findSystemClient(transactionContext, orgUnitId);
                }
                // The fallback is accepted only when orgUnitId is itself the system client.
                // Example: unit S whose system client is S passes, while unit U with no company
                // whose system client is S raises an Error.
                if (systemClient.getPrimaryKey().equals(orgUnitId) == false) {
                    throw new Error("org unit should be system client");
                }
                orgUnit = systemClient;
            } else {
                orgUnit = company;
            }
        }
        
        // Each branch either assigns a looked-up unit here or throws.
        return orgUnit;
    }
    
    /** 
     * Determine if add should be allowed.
     *
     * At system client level, always allow add.
     * Otherwise don't allow add if
     *    the validation type is system,
     *    the relevant org unit is the given org unit,
     *    the target org unit already has as many validation codes as the system client, or
     *    the system client has no validation codes to copy
     */
    public boolean allowAdd(final PrimaryKey orgUnitId, 
        final ValidationTypeDTO validationType) throws BOException, RemoteException {
        
        if (log.isDebugEnabled()) {
            log.debug("orgUnitId=" + orgUnitId + " validationType=" + validationType);
        }

        // allowAdd runs outside any transaction context. The system client is fetched once and its
        // key is compared with orgUnitId.
        OrganisationalUnitDTO systemClient = OrganisationalUnitHome.create().findSystemClient(orgUnitId);
        if (systemClient == null) {
            throw new BOException("system client should not be null");
        }
        // At the system client itself, adding is allowed before the validation type is even looked
        // at.
        if (systemClient.getPrimaryKey().equals(orgUnitId)) {
            if (log.isDebugEnabled()) {
                log.debug("working at system client level");
            }
            return true;
        } else if (validationType.getSystem()) {
            if (log.isDebugEnabled()) {
                log.debug("cannot copy system validation codes");
            }
            return false;
        } else {
            OrganisationalUnitDTO orgUnit = getOrgUnit(orgUnitId, validationType);
            // Reached only when orgUnitId is not the system client, so if it has no company,
            // getOrgUnit raises an Error before this check.
            if (orgUnit.getPrimaryKey().equals(orgUnitId)) {
                if (log.isDebugEnabled()) {
                    log.debug("cannot copy to system client");
                }
                return false;
            } else {
                // Both searches use an empty search string and the same searchType, start and
                // blockSize, so only the two record counts are compared, not which codes they
                // hold.
                RecordBlock block = search(validationType.getConstant(), orgUnit.getPrimaryKey(), "", 1, 1, -1);
                RecordBlock companyBlock = search(validationType.getConstant(), 
                    systemClient.getPrimaryKey(), "", 1, 1, -1);
                
                // Equal counts refuse the add even when the codes differ. Because this check comes
                // before the zero check, two empty sets also end here. Example: company 3 and
                // system client 5 returns true, 5 and 5 returns false, and 0 and 0 returns false
                // through this branch.
                if (block.getSize() == companyBlock.getSize()) {
                    if (log.isDebugEnabled()) {
                        log.debug("target orgu already has these validation codes");
                    }
                    return false;
                } else if (companyBlock.getSize() == 0) {
                    if (log.isDebugEnabled()) {
                        log.debug("nothing to copy");
                    }
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Creates, in one transaction, every system-client code of the given validation type that the
     * company lacks. allowAdd compares the same two sets only by count.
     */
    public int copySystemClientToCompany(final PrimaryKey companyOrguId, 
        final PrimaryKey validationTypeId) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            
            IDeprecatedValidationCodeDAO codes = DeprecatedValidationCodeDAOHome.create();
            
            // Find system client, fetch all rows for system client and company,
            // then create the system client codes the company doesn't have yet
            OrganisationalUnitDTO systemClientOrgu = OrganisationalUnitHome.create()
                .findSystemClient(companyOrguId);
            if (systemClientOrgu == null) {
                // Thrown as a PersistenceException so that the catch below wraps it in a
                // BOException, the same way as DAO failures.
                throw new PersistenceException("could not find system client from companyOrguId=" 
                    + companyOrguId);
            }
            PrimaryKey systemClientOrguId = systemClientOrgu.getPrimaryKey();
            
            // Both fetches take the validation type's key rather than its constant, use the same
            // paging arguments and run in the one transaction the creates below join.
            RecordBlock block = 
                codes.fetchAllType(transactionContext, 
                    validationTypeId, systemClientOrguId, 1, -1);
            
            RecordBlock companyBlock = 
                codes.fetchAllType(transactionContext, 
                    validationTypeId, companyOrguId, 1, -1);
            
            if (log.isDebugEnabled()) {
                log.debug("block=" + block.getSize());
            }
            
            // Nested scan: each system-client code is compared with every company code, so the
            // work grows with the product of the two counts.
            Iterator iterator = block.getRecords().iterator();
            while (iterator.hasNext()) {
                DeprecatedValidationCodeDTO code = (DeprecatedValidationCodeDTO) iterator.next();
                Iterator companyIterator = companyBlock.getRecords().iterator();
                boolean exists = false;
                while (companyIterator.hasNext()) {
                    DeprecatedValidationCodeDTO companyCode = (DeprecatedValidationCodeDTO) companyIterator.next();
                    // Codes count as the same only when compareTo returns 0; descriptions and
                    // other fields are not compared.
                    if (companyCode.getCode().compareTo(code.getCode()) == 0) {
                        exists = true;
                        break;
                    }
                }
                if (exists == false) {
                    // The fetched system client DTO itself is reused as the new row: its key is
                    // cleared, it is moved to the company and it is passed to create.
                    code.setPrimaryKey(null);
                    code.setOrguId(companyOrguId);
                    code.setAction(3);
                    codes.create(transactionContext, code);
                }
            }
            
            // The creates commit together. The count returned is the size of the system client's
            // block, so it includes codes the company already had: a system client with 5 codes
            // and a company already holding 2 of them gives 3 creates and a return of 5.
            transactionContext.commit();
            
            // Return count
            return block.getSize();
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IValidationCodeDAO", ce);
            
        } catch (PersistenceException de) {
            throw new BOException(
                "Could not copy from system client to company due to an error in the persistence layer",
                de);
                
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
    
    /**
     * This function is used to return an DeprecatedValidationCodeDTO it will return an validation Code record for the
     * corresponding input parameters
     *
     */
    public DeprecatedValidationCodeDTO fetchByTypeIdOrguIdValcCode(final PrimaryKey validationTypeId,
        final PrimaryKey orguId, final String code) throws BOException, RemoteException {
            
        ITransactionContext transactionContext = null;
        DeprecatedValidationCodeDTO dto = null;
        
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            
            // call DAO
            IDeprecatedValidationCodeDAO dao = DeprecatedValidationCodeDAOHome.create();
            // Looks up by the validation type key and org unit key exactly as given, with no
            // resolution to company or system client.
            dto = dao.fetchByTypeIdOrguIdValcCode(transactionContext,
                validationTypeId, orguId, code);
                
            transactionContext.commit();
            
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IValidationCodeDAO", ce);
            
        } catch (PersistenceException de) {
            throw new BOException("Could not find by validation code code due to an error in the persistence layer",
                de);
                
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return dto;
    }
    
    /**
     * Direct lookup like fetchByTypeIdOrguIdValcCode, but matching the numeric constant instead of
     * the code text, with no fallback through company or system client.
     */
    public DeprecatedValidationCodeDTO findByTypeOrgUnitConstant(
        final PrimaryKey valTypeKey, final PrimaryKey orgUnitKey, final int constant)
        throws BOException, RemoteException {
            
        ITransactionContext transactionContext = null;
        DeprecatedValidationCodeDTO dto = null;
        
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            
            // call DAO
            IDeprecatedValidationCodeDAO dao = DeprecatedValidationCodeDAOHome.create();
            dto = dao.fetchByTypeOrgUnitConstant(transactionContext,
                valTypeKey, orgUnitKey, constant);
                
            transactionContext.commit();
            
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of IValidationCodeDAO", ce);
            
        } catch (PersistenceException de) {
            throw new BOException("Could not find by validation code code due to an error in the persistence layer",
                de);
                
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return dto;
    }
}
