/*
 * Reads cash session records through the cash session DAO, and each lookup runs inside its own
 * transaction context. Most methods follow one pattern: create a context bound to this object,
 * begin it, call the DAO, commit, and roll back in a finally block, turning persistence and
 * configuration errors into BOException. searchByDevicePersonality instead passes the same work to
 * TransactionPattern and reaches the DAO through getDAO. The two searchByStartDateTillIDStatus
 * overloads and searchBySessionKey fetch a block of sessions with fetchSessionsByDeviceType and
 * then filter or scan it in memory. Instances come from CashSessionHome, since the constructor is
 * protected.
 */
package com.cytelin.v21.star.domain.sessions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.sessions.CashSessionDAOHome;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTO;
import com.cytelin.v21.star.persistence.sessions.ICashSessionDAO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class CashSession extends DataBusinessObject implements ICashSession {

  /**
   * Formats a date as day/month/year with no time part, so two instants on the same calendar day
   * give equal text. Only the String-till overload of searchByStartDateTillIDStatus uses it, and
   * every call on this instance shares the same formatter object.
   */
  DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

  protected CashSession() throws BOException, RemoteException {
    super();
  }

  /**
   * Get the DAO.
   * 
   * @throws PersistenceConfigException
   */
  protected IDbDAO getDAO() throws PersistenceConfigException {
    // Each call makes a new DAO from CashSessionDAOHome. searchByDevicePersonality reaches the DAO
    // this way, while the other searches call CashSessionDAOHome.create themselves.
    return (IDbDAO) CashSessionDAOHome.create();
  }

  /**
   * Search by branch statements
   * 
   * @param branchStatement the statement to search by
   * @param start the block start
   * @param blockSize the block size
   * @throws BOException
   * @throws RemoteException
   */
  public RecordBlock searchByBranchStatement(PrimaryKey branchStatement, int start, int blockSize) throws BOException, RemoteException {
    ITransactionContext transactionContext = null;
    RecordBlock block = null;
    try {
      // The context is created before begin so that, if begin or the DAO lookup fails, the finally
      // block still has a context to roll back. It stays null only when its own creation fails.
      transactionContext = (ITransactionContext) TransactionContextHome.create(this);
      // Begin transaction
      transactionContext.begin(getClass().getName());
      // Create the cash session DAO
      ICashSessionDAO dao = CashSessionDAOHome.create();
      // search by branch statement
      block = dao.searchByBranchStatement(transactionContext, branchStatement, start, blockSize);

      // Commit runs only after the search has returned. On any exception, control skips it and
      // goes to the catch blocks or straight to finally.
      transactionContext.commit();
    }
    catch (PersistenceConfigException ce) {
      log.error("Could not get an instance of ICashSessionDAO", ce);
    	// Configuration and persistence failures are logged and rethrown wrapped in BOException.
    	// RemoteException and unchecked exceptions pass through unchanged once the finally block
    	// has run.
    	throw new BOException("Could not get an instance of ICashSessionDAO", ce);
    }
    catch (PersistenceException de) {
      log.error("Could not search by CashSession branchStatement due to an error in the persistence layer", de);
      throw new BOException("Could not search by CashSession branchStatement due to an error in the persistence layer", de);
    }
    finally {
      // rollback if necessary
      try {
        if (transactionContext != null) {
          // Rollback is called on every path, including after a successful commit. A
          // PersistenceException from it is only logged, so it neither replaces the returned block
          // nor hides an exception already in flight.
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }

    }
    // Returns the DAO's block as it came back, with no null or size check.
    return block;
  }

  /**
   * Search by company and store and status
   * @param companyCode
   * @param storeCode
   * @param statusCode
   * @param start
   * @param blockSize
   * @throws BOException
   * @throws RemoteException
   */
  public RecordBlock searchByStatus(String companyCode, String storeCode, int statusCode,int start, int blockSize) throws BOException, RemoteException {
    // Uses the same transaction steps as searchByBranchStatement. The int status is passed to the
    // DAO as a BigDecimal of the same value, so 2 becomes BigDecimal 2, and the company and store
    // codes pass through unchanged.
    ITransactionContext transactionContext = null;
    RecordBlock block = null;
    try {
      transactionContext = (ITransactionContext) TransactionContextHome.create(this);
      // Begin transaction
      transactionContext.begin(getClass().getName());
      // Create the cash session DAO
      ICashSessionDAO dao = CashSessionDAOHome.create();
      // search by status
      block = dao.searchByStatus(transactionContext, companyCode, storeCode, new BigDecimal(statusCode), start, blockSize);

      transactionContext.commit();
    }
    catch (PersistenceConfigException ce) {
      log.error("Could not get an instance of ICashSessionDAO", ce);
      throw new BOException("Could not get an instance of ICashSessionDAO", ce);
    }
    catch (PersistenceException de) {
      log.error("Could not search by CashSession status due to an error in the persistence layer", de);
      throw new BOException("Could not search by CashSession status due to an error in the persistence layer", de);
    }
    finally {
      // rollback if necessary
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }

    }
    return block;
  }

  /**
   * Works like the store overload but takes no store code, so it calls the DAO's
   * searchByStatusAcrossCompany with only the company code and the status, again as a BigDecimal.
   */
  public RecordBlock searchByStatus(String companyCode, int statusCode,int start, int blockSize) throws BOException, RemoteException {
    ITransactionContext transactionContext = null;
    RecordBlock block = null;
    try {
      transactionContext = (ITransactionContext) TransactionContextHome.create(this);
      // Begin transaction
      transactionContext.begin(getClass().getName());
      // Create the cash session DAO
      ICashSessionDAO dao = CashSessionDAOHome.create();
      // search by status across the company
      block = dao.searchByStatusAcrossCompany(transactionContext, companyCode, new BigDecimal(statusCode), start, blockSize);

      transactionContext.commit();
    }
    catch (PersistenceConfigException ce) {
      log.error("Could not get an instance of ICashSessionDAO", ce);
      throw new BOException("Could not get an instance of ICashSessionDAO", ce);
    }
    catch (PersistenceException de) {
      log.error("Could not search by CashSession status due to an error in the persistence layer", de);
      throw new BOException("Could not search by CashSession status due to an error in the persistence layer", de);
    }
    finally {
      // rollback if necessary
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }

    }
    return block;
  }
  
  /**
   * The parameters are final because the anonymous body below reads them. The company code comes
   * from orgu.getCompany() and the store code from orgu itself, so orgu and its company must not
   * be null. The body receives an ITransactionContext, and its Object result is cast back to
   * RecordBlock.
   */
  public RecordBlock searchByDevicePersonality(final IOrganisationalUnitBE orgu, final String personality, final int status, final int start,
      final int size) throws BOException, RemoteException {
    ITransactionPatternBody txnBody = (new TransactionContextPatternBody(this) {
      @Override
      public Object invoke(final ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
        // CashSession.this reaches the enclosing object's getDAO from inside the anonymous class,
        // whose own this is the pattern body.
        ICashSessionDAO dao = (ICashSessionDAO) CashSession.this.getDAO();
        return dao.searchByDevicePersonality(transaction, orgu.getCompany().getCode(), orgu.getCode(), new BigDecimal(status), personality, start, size);
      }
    });
    return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
   
}

  /**
   * Uses -1 for each int filter and null for startDate to mean "not set", and any filters that are
   * set must all match. The DAO returns one block of blockSize records from start, and only rows
   * inside that block are filtered, so a match outside it is not returned.
   */
  public RecordBlock searchByStartDateTillIDStatus(Date startDate, int sessionID, int tillID, int statusCode, int start, int blockSize) throws BOException, RemoteException {
    ITransactionContext transactionContext = null;
    RecordBlock block = null;
    Collection refinedList= new ArrayList();
    boolean returnAllRecords=false;
    
    try {
      transactionContext = (ITransactionContext) TransactionContextHome.create(this);
      // Begin transaction
      transactionContext.begin(getClass().getName());
      // Create the cash session DAO
      ICashSessionDAO dao = CashSessionDAOHome.create();

      // When all four filters are unset, no filtering is done and the fetched block is returned
      // unchanged at the end.
      if(startDate==null && tillID==-1 && statusCode==-1 && sessionID==-1)
      {
        //if all the things are null then do fetch all
        returnAllRecords=true;
      }
      // The same fetch is made whatever the filters are, because the criteria are never passed to
      // the DAO.
      block  = dao.fetchSessionsByDeviceType(transactionContext, start, blockSize);
      log.debug("fetchSessionsByDeviceType=" + block.getSize() + " returnAllRecords = " + returnAllRecords);
               
      if (!returnAllRecords) {
        if (block != null && block.getSize() > 0) {
          for (Iterator blockIt = block.getRecords().iterator(); blockIt.hasNext();) {
            CashSessionDTO cashSession = (CashSessionDTO) blockIt.next();
             
              if (startDate != null) {

                // Keeps sessions starting on or after startDate, to the millisecond. A startDate
                // at midnight keeps a session starting at 09:00 that day and drops one from the
                // day before.
                if (cashSession.getStartDate().after(startDate) || cashSession.getStartDate().equals(startDate)) {
                  log.debug("DATE MATCHED");
                }
                else {
                  log.debug("DATE NOT MATCHED");
                  continue;
                }
              }
              if (sessionID != -1) {
                // The session id is turned into its decimal text, so 42 becomes "42", and is
                // compared as a SimplePrimaryKey with the session's key.
                if (cashSession.getSessionKey().equals(new SimplePrimaryKey("" + sessionID))) {
                  log.debug("SESSION MATCHED");
                }
                else {
                  log.debug("SESSION IS NOT FINE - " + cashSession.getSessionKey() + " = " + new SimplePrimaryKey("" + sessionID));
                  continue;
                }
              }              
              
              if (tillID != -1) {
                // The till number is matched by its decimal text against the till short
                // description, so 10 is compared as "10".
                if (("" + tillID).equals(cashSession.getTillShortDesc())) {
                  log.debug("TILL MATCHED");
                }
                else {
                  log.debug("TILL NOT MATCHED");
                  continue;
                }
              }
              
              if (statusCode != -1) {
                // The status is compared as an int, so statusCode 2 keeps only sessions whose
                // status code's intValue is 2.
                if (cashSession.getStatusCode().intValue() == statusCode) {
                  log.debug("TYPE MATCHED");
                }
                else {
                  log.debug("TYPE NOT MATCHED");
                  continue;
                }
              }
              log.debug("Adding cashSession=" + cashSession.getPrimaryKey());
              // Reached only when every set filter matched, because each failed filter uses
              // continue to skip the record.
              refinedList.add(cashSession);
            }
          }
      }
      transactionContext.commit();
    }
    catch (PersistenceConfigException ce) {
    	log.error("Could not get an instance of ICashSessionDAO", ce);
      throw new BOException("Could not get an instance of ICashSessionDAO", ce);
    }
    catch (PersistenceException de) {
    	log.error("Could not search by CashSession searchByStartDateTillIDStatus due to an error in the persistence layer", de);
      throw new BOException("Could not search by CashSession searchByStartDateTillIDStatus due to an error in the persistence layer", de);
    }
    finally {
      // rollback if necessary
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }

    }
    // When some rows matched, a new block holds just them, so 3 matches out of 20 fetched rows
    // give a block of 3. When all filters were unset, the loop never ran and the fetched block is
    // returned. Otherwise, no match gives RecordBlock.EMPTY_BLOCK. refinedList is never null, so
    // only its size decides.
    if (refinedList != null && refinedList.size() > 0) {
      return new RecordBlock(refinedList, 1, -1, 1, refinedList.size());
    }
    else if( returnAllRecords ) {
      return block;
    }
    else {
      return RecordBlock.EMPTY_BLOCK;
    }
  }

  /**
   * Works like the int overload except in three ways: the till is given as text rather than as a
   * number, "-1" turns that filter off, and the start date matches on the calendar day only, not
   * on or after.
   */
  public RecordBlock searchByStartDateTillIDStatus(Date startDate,int sessionID,  String tillID, int statusCode, int start, int blockSize) throws BOException, RemoteException {
    
    // Uses the same transaction steps, single unfiltered fetch and three-way result as the int
    // overload.
    ITransactionContext transactionContext = null;
    RecordBlock block = null;
    Collection refinedList= new ArrayList();
    boolean returnAllRecords=false;
    
    try {
      transactionContext = (ITransactionContext) TransactionContextHome.create(this);
      // Begin transaction
      transactionContext.begin(getClass().getName());
      // Create the cash session DAO
      ICashSessionDAO dao = CashSessionDAOHome.create();

      // tillID must not be null, because equals is called on it here before any filtering. Only
      // the exact text "-1" turns the till filter off.
      if(startDate==null && tillID.equals("-1") && statusCode==-1 && sessionID==-1)
      {
        //if all the things are null then do fetch all
        returnAllRecords=true;
      }
      block  = dao.fetchSessionsByDeviceType(transactionContext, start, blockSize);  
      log.debug("fetchAll=" + block.getSize() + " returnAllRecords = " + returnAllRecords);
               
      if (!returnAllRecords) {
        if (block != null && block.getSize() > 0) {
          for (Iterator blockIt = block.getRecords().iterator(); blockIt.hasNext();) {
            CashSessionDTO cashSession = (CashSessionDTO) blockIt.next();

              if (startDate != null) {

                // compare on the calendar day only
                String formattedDate = dateFormat.format(cashSession.getStartDate());
                // Both dates go through the shared dd/MM/yyyy formatter. A session at 09:15
                // therefore matches a search date of 12:00 on the same day, which the int overload
                // would drop because it needs on or after.
                String formattedUsersDate = dateFormat.format(startDate);
                
                if (cashSession == null || !formattedDate.equals(formattedUsersDate)) {
                  log.debug("DATE NOT MATCHED");
                  continue;
                }
              }
              if (sessionID != -1) {
                // Uses the same key check as the int overload, so sessionID 42 is compared as the
                // key "42".
                if (cashSession == null || !cashSession.getSessionKey().equals(new SimplePrimaryKey("" + sessionID))) {
                  continue;
                }
              }
              else {
            	  log.debug("NO SEARCH - SESSION ID");
              }

              if (!"-1".equals(tillID)) {
                // The till text must equal the till short description exactly, with no trimming or
                // case folding. A session with no description never matches a set till filter.
                if (cashSession.getTillShortDesc() == null || !cashSession.getTillShortDesc().equals(tillID)) {
                  continue;
                }
              }
              else {
            	  log.debug("NO SEARCH - TILL ID");
              }
              if (statusCode != -1) {
                // The status is compared by intValue against statusCode, as in the int overload.
                if (cashSession == null || cashSession.getStatusCode().intValue() != statusCode) {
                  continue;
                }
              }
              else {
            	  log.debug("NO SEARCH - STATUS ID");
              }

              // Only rows that passed every set filter reach this line.
              refinedList.add(cashSession);
          }
        }
     }
      transactionContext.commit();
    }
    catch (PersistenceConfigException ce) {
    	log.error("Could not get an instance of ICashSessionDAO", ce);
      throw new BOException("Could not get an instance of ICashSessionDAO", ce);
    }
    catch (PersistenceException de) {
    	log.error("Could not search by CashSession searchByStartDateTillIDStatus due to an error in the persistence layer", de);
      throw new BOException("Could not search by CashSession searchByStartDateTillIDStatus due to an error in the persistence layer", de);
    }
    finally {
      // rollback if necessary
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }

    }
    // Gives the same three-way result as the int overload: the matches, the untouched block when
    // no filter was set, or EMPTY_BLOCK.
    if (refinedList != null && refinedList.size() > 0) {
      return new RecordBlock(refinedList, 1, -1, 1, refinedList.size());
    }
    else if( returnAllRecords ) {
      return block;
    }
    else {
      return RecordBlock.EMPTY_BLOCK;
    }
  }


  /**
   * Finds one session by key by fetching a block from start 1 with size -1 and scanning it in
   * order. The first record whose session key equals sessionKey is kept, and the scan stops there.
   * The DAO applies no key filter, so the work grows with the number of sessions it returns.
   */
  public CashSessionDTO searchBySessionKey(PrimaryKey sessionKey) throws BOException, RemoteException {
    
    ITransactionContext transactionContext = null;
    RecordBlock block = null;
    CashSessionDTO cs = null;
    
    try {
      transactionContext = (ITransactionContext) TransactionContextHome.create(this);
      transactionContext.begin(getClass().getName());
      ICashSessionDAO dao = CashSessionDAOHome.create();
      block  = dao.fetchSessionsByDeviceType(transactionContext, 1, -1);
               
        if (block != null && block.getSize() > 0) {
          for (Iterator blockIt = block.getRecords().iterator(); blockIt.hasNext();) {
            CashSessionDTO cashSession = (CashSessionDTO) blockIt.next();

              if (cashSession.getSessionKey().equals(sessionKey)) {
                cs=cashSession;  
                break;
              }
          }
        }
      
      // Commit follows the scan even when nothing matched.
      transactionContext.commit();
    }
    catch (PersistenceConfigException ce) {
      log.error("Could not get an instance of ICashSessionDAO", ce);
      throw new BOException("Could not get an instance of ICashSessionDAO", ce);
    }
    catch (PersistenceException de) {
      log.error("Could not search by searchBySessionKey due to an error in the persistence layer", de);
      throw new BOException("Could not search by searchBySessionKey due to an error in the persistence layer", de);
    }
    finally {
      // rollback if necessary
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }

    }
  
    // null means the block was empty or no fetched session had that key.
    return cs;
  }

}
