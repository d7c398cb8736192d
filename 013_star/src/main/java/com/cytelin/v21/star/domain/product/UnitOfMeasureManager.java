/*
 * Serves unit-of-measure lookups and creates pack-quantity units with their conversions. Each
 * lookup takes one of three forms: it opens, commits and rolls back a transaction context itself;
 * it calls the DAO directly; or it runs a TransactionContextPatternBody through
 * TransactionPattern. createNewPackQuantity builds a pack code from the parent and looks it up
 * with fetchByCode. Only when that code is absent does it save a new unit and then a conversion to
 * the parent. Persistence failures are rethrown as BOException.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDAOHome;
import com.cytelin.v21.star.persistence.product.IDeprecatedUnitOfMeasureDAO;
import com.cytelin.v21.star.persistence.product.UnitOfMeasureDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Instances come from UnitOfMeasureManagerHome, because the constructor is protected.
 */
public class UnitOfMeasureManager extends DataBusinessObject implements IUnitOfMeasureManager{

  protected UnitOfMeasureManager() throws BOException, RemoteException {
    super();
  }

  protected IDbDAO getDAO() throws PersistenceConfigException {
    return DeprecatedUnitOfMeasureDAOHome.create();
  }
  
  public RecordBlock searchByCode(String code, int searchType, int start, int blockSize) 
  throws BOException,RemoteException {
    // A null code becomes an empty string before it reaches the DAO.
    if (code==null) code="";
    ITransactionContext transactionContext = null;
    RecordBlock block = null;
    try {
      // If creating the context throws, transactionContext stays null and the finally block skips
      // the rollback.
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());
        
      // Call to DAO layer
      IDeprecatedUnitOfMeasureDAO dao = DeprecatedUnitOfMeasureDAOHome.create();
      // The DAO receives the open context, so the search runs inside the transaction begun above.
      // start and blockSize pass through unchanged for paging.
      block = dao.searchByCode(transactionContext,code,searchType,start,blockSize);
      
      // Commit the transaction once the service has complete successfully.
      transactionContext.commit();

    } catch (PersistenceConfigException ce) {
      log.error("Could not get an instance of IUnitOfMeasureDAO", ce);
      throw new BOException("Could not get an instance of IUnitOfMeasureDAO", ce);
    } catch (PersistenceException de) {
      log.error("Could not search by UnitOfMeasure code due to an error in the persistence layer", de);
      throw new BOException("Could not search by UnitOfMeasure code due to an error in the persistence layer", de);
    } finally {
      try {// If earlier calls failed, the dbconnection maybe closed - but not null - hence use of TRY
        // Rollback runs on every exit, after a successful commit as well as after a failure. A
        // PersistenceException from it is only logged, so it does not replace the result or the
        // exception already thrown.
        if ( transactionContext != null )
          transactionContext.rollback();
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
    return block;
  }
  
  public RecordBlock fetchByConstant(String code, int start, int blockSize) 
  throws BOException,RemoteException {
    // Same transaction handling as searchByCode: a null constant text becomes empty before the DAO
    // call.
    if (code==null) code="";
    ITransactionContext transactionContext = null;
    RecordBlock block = null;
    try {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());
        
      // Call to DAO layer
      IDeprecatedUnitOfMeasureDAO dao = DeprecatedUnitOfMeasureDAOHome.create();
      block = dao.fetchByConstant(transactionContext,code,start,blockSize);
      
      // Commit the transaction once the service has complete successfully.
      transactionContext.commit();

    } catch (PersistenceConfigException ce) {
      log.error("Could not get an instance of IUnitOfMeasureDAO", ce);
      throw new BOException("Could not get an instance of IUnitOfMeasureDAO", ce);
    } catch (PersistenceException de) {
      log.error("Could not search by UnitOfMeasure code due to an error in the persistence layer", de);
      throw new BOException("Could not search by UnitOfMeasure code due to an error in the persistence layer", de);
    } finally {
      try {// If earlier calls failed, the dbconnection maybe closed - but not null - hence use of TRY
        if ( transactionContext != null )
          transactionContext.rollback();
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
    return block;
  }

  public RecordBlock findByConstant(int code) throws BOException, RemoteException {
      // Unlike the two methods above, this calls UnitOfMeasureDAOHome with no transaction context.
      // The EMPTY_BLOCK start value is either overwritten by the DAO result or discarded when an
      // exception is thrown.
      RecordBlock results = RecordBlock.EMPTY_BLOCK;
      try {
          results = UnitOfMeasureDAOHome.create().findByConstant(code);
      }
      catch ( PersistenceException pe ) {
          throw new BOException( "Persistence Exception while trying to set up findByConstant method ", pe );
      }
      return results;
  }

  public RecordBlock findAll() throws BOException, RemoteException {
      RecordBlock results = RecordBlock.EMPTY_BLOCK;
      try {
          // Returns every unit the DAO finds, unfiltered; fetchProductMeasures applies its
          // constant filter to the same DAO call.
          results = UnitOfMeasureDAOHome.create().findAll();
      }catch ( PersistenceException pe ) {
          throw new BOException( "Persistence Exception while trying to set up findAll method ", pe );
      }
      return results;
  }
  
  public IUnitOfMeasure fetchByPrimaryKey(final PrimaryKey key) throws BOException, RemoteException {
      
    // The anonymous body runs inside TransactionPattern's transaction. A missing record yields
    // null rather than an exception, and a PersistenceException becomes a BOException naming the
    // key.
    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
        public Object invoke (ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
            try {
                SingleRecordBlock srb = UnitOfMeasureDAOHome.create().findByPrimaryKey(key);
                if (!srb.hasRecord()) return null;
                return (IUnitOfMeasure)srb.getRecord();
            }
            catch (PersistenceException e){ 
                throw new BOException("Failed to get Unit Of Measure for key: "+key.getStringRepresentation()); 
            }
        }
    };
    return (IUnitOfMeasure) TransactionPattern.invokeTransactionPattern( txnBody);
    
  }
  
  public IUnitOfMeasure fetchByCode(final String code) throws BOException, RemoteException {
      
    // Returns null when no unit carries this code; createNewPackQuantity relies on that null to
    // decide whether to create a unit.
    ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
        public Object invoke (ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
            try {
                SingleRecordBlock srb = UnitOfMeasureDAOHome.create().findByCode(code);
                if (!srb.hasRecord()) return null;
                return (IUnitOfMeasure)srb.getRecord();
            }
            catch (PersistenceException e){ 
                throw new BOException("Failed to get Unit Of Measure for code: "+code); 
            }
        }
    };
    return (IUnitOfMeasure) TransactionPattern.invokeTransactionPattern( txnBody);
    
  }
  
  public Collection fetchProductMeasures() throws BOException, RemoteException{
     ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
        public Object invoke (ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
            try {
                RecordBlock srb = UnitOfMeasureDAOHome.create().findAll();
                // A null block or record collection becomes an empty Vector, so the filter below
                // always has a collection to iterate.
                if ((srb == null)||(srb.getRecords() == null)) return new Vector();
                else
                    return srb.getRecords();
            }
            catch (PersistenceException e){ 
                throw new BOException("Failed to get Unit Of Measure"); 
            }
        }
    };
    // Removal goes through the iterator, so the collection returned by the DAO must support
    // remove. Example: units with constants 1, 5 and 10 leave only the 5 and 10 units.
    Collection unoms = ((Collection) TransactionPattern.invokeTransactionPattern( txnBody));
    // Keep only units whose constant is 5, 3, 2, 4 or 10
    for (Iterator it = unoms.iterator(); it.hasNext(); ) {
        IUnitOfMeasure unom = (IUnitOfMeasure) it.next();
        if ((unom.getConstant() != 5) &&
            (unom.getConstant() != 3) &&
            (unom.getConstant() != 2) &&
            (unom.getConstant() != 4) &&
            (unom.getConstant() != 10)) 
                it.remove();
    }
    return unoms;
  }

  /**
   * createNewPackQuantity   Adds a new pack quantity to List of Unit Of Measures.
   * assuming that the parent has actually been saved and so has a key then method 
   * will check for the supplied packQty UOM record and return if it 
   * exists.  Otherwise method will save a new child UOM  recrod.
   *  Method will also 
   * <> make a note of the parent and
   * <> set the constant value to 1
   * <> description swapped for count + parent description
   * 
   * If the supplied parent has constant other than 10, or packQty is 1 or less,
   * the parent record is returned.  
   * @param parent the parent unit of measure
   * @param packQty the pack quantity
   * @return the existing or newly saved pack unit of measure, or the parent
   * @throws RemoteException
   * @throws BOException
   */
  public IUnitOfMeasure createNewPackQuantity(IUnitOfMeasure parent,int packQty)  throws RemoteException,BOException {
  
      // Only a parent with constant 10 gets pack units. Any other parent comes back unchanged, as
      // does a pack quantity of 1 or less.
      if (parent.getConstant() != 10) return parent;
      
      if (packQty <= 1) return parent;
      
      // int plus String concatenates, so packQty 6 with parent code BOX gives the code 6BOX, which
      // is also the key for finding an earlier pack unit.
      String newCode = packQty+parent.getCode();
      
      // A unit already saved under this code is returned as it is, with no new conversion, so
      // repeated calls for the same pack do not create a second unit through this path.
      IUnitOfMeasure newUnom = fetchByCode(newCode);
      
      if (newUnom == null) {
          
          newUnom = UnitOfMeasureHome.create();
          
          newUnom.setCode(newCode);
          
          newUnom.setConstant(1);
          
          // The factor holds the pack quantity and the description is prefixed with it. In the
          // 6BOX example, a parent described as Box gives factor 6 and description "6 Box".
          newUnom.setFactor(packQty);
          
          newUnom.setDescription(packQty+" "+parent.getDescription());
          
          newUnom.setDateCreated(new Date());
          
          newUnom.setDateModified(newUnom.getDateCreated());
          
          // The parent must already be saved, so that getPrimaryKey is usable here and again in
          // the conversion.
          newUnom.setParentKey(parent.getPrimaryKey());
          
          // save and createNewUnomConversion each run through their own TransactionPattern call.
          // The conversion goes from the new unit to the parent with multiplier packQty and reads
          // the new unit's primary key, so the save must leave a key on it.
          newUnom = save(newUnom);
          //save the UomConversion
          createNewUnomConversion(newUnom, parent, packQty);
      }
      
      
      
      return newUnom;
      }
  
  /**
   * Writes the unit inside a TransactionPattern transaction and returns the same object it was
   * given.
   */
  private IUnitOfMeasure save(final IUnitOfMeasure unom)  throws RemoteException,BOException {
       
      ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
          public Object invoke (ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
              try {
                  UnitOfMeasureDAOHome.create().save(transaction, unom);
              }
              catch (PersistenceException e){ 
                  throw new BOException("Failed to update Unit Of Measure",e); 
              }
              return unom;
          }
      };
      return (IUnitOfMeasure)TransactionPattern.invokeTransactionPattern( txnBody);
  }
  
  
  public IUnomConversion createNewUnomConversion( IUnitOfMeasure from,
                                                  IUnitOfMeasure to,int packQty) 
  throws RemoteException,BOException {
                                              
    // Both ends must have constant 10 or 1; otherwise null is returned and nothing is saved. A
    // pack unit (constant 1) converting to its parent (constant 10) passes both checks.
    if  (from.getConstant() != 10 &&
         from.getConstant() != 1)
             return null;                                       
    if  (to.getConstant() != 10 &&
         to.getConstant() != 1)
             return null;
    
    // Existing conversions are matched by the string form of both keys, and a match is returned
    // without changing its multiplier.
    IUnomConversion newConv = fetchUnomConversion(from.getPrimaryKey().getStringRepresentation(),
                                                  to.getPrimaryKey().getStringRepresentation()); 
    
    if (newConv == null) {
        newConv = UnomConversionHome.create();
        newConv.setFromUnit(from);
        newConv.setToUnit(to);
        // Example: packQty 6 gives a multiplier of 6 from 6BOX to BOX.
        newConv.setMultiplier(new BigDecimal(packQty));
        //IUnomConversion has regrettable two versions of setting from and to  
        newConv.setUnomFromKey(from.getPrimaryKey());
        newConv.setUnomToKey(to.getPrimaryKey());
        newConv = save(newConv); 
    }
    
    return newConv;
  }
  
  /**
   * Looks up a conversion by the text of its from and to keys inside a transaction, returning null
   * when no record exists.
   */
  private IUnomConversion fetchUnomConversion(final String fromId, final String toId) 
  throws RemoteException,BOException {
       
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke (ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
                try {
                    SingleRecordBlock srb = UnitOfMeasureDAOHome.create().fetchUnomConversion(fromId,toId);
                    if (!srb.hasRecord()) return null;
                    return (IUnomConversion)srb.getRecord();
                }
                catch (PersistenceException e){ 
                    throw new BOException("Failed to get Conversion for fromId: "+fromId+" toId: "+toId); 
                }
            }
        };
        return (IUnomConversion) TransactionPattern.invokeTransactionPattern( txnBody);
        
  }
  
  /**
   * Overload of save for conversions, which Java selects by the argument's static type. It returns
   * the conversion it was given.
   */
  private IUnomConversion save(final IUnomConversion conversion)  throws RemoteException,BOException {
      
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke (ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {
                try {
                    UnitOfMeasureDAOHome.create().save(transaction, conversion);
                }
                catch (PersistenceException e){ 
                    throw new BOException("Failed to update Unit Of Measure Conversion",e); 
                }
                return conversion;
            }
        };
        return (IUnomConversion)TransactionPattern.invokeTransactionPattern( txnBody);
    }
 
  
}
