/*
 * Business object for payment media that answers read-only searches by delegating each one to a
 * persistence DAO inside its own transaction context. Every public search follows the same order:
 * create a context bound to this object, begin it, get a fresh DAO from a home factory, run the
 * query, commit, and return the DAO's result. Media searches use the payment media DAO, while org
 * unit, payment group and store or company lookups use the media to org unit link DAO.
 * Configuration and persistence failures are logged and rethrown as BOException, and a finally
 * block always attempts a rollback. No state is kept between calls beyond the inherited logger.
 */
package com.cytelin.v21.star.domain.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.paymentmedia.IPaymentMediaDAO;
import com.cytelin.v21.star.persistence.paymentmedia.IPaymentMediaOrgUnitLinkDAO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDAOHome;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDAOHome;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import java.rmi.RemoteException;

/**
 * Overrides the base class's getDAO hooks below, yet every query method here obtains its DAO
 * directly from PaymentMediaDAOHome or PaymentMediaOrgUnitLinkDAOHome rather than through those
 * hooks.
 */
public class PaymentMedia extends DataBusinessObject implements IPaymentMedia 

{

    /**
     * Constructor.
     * 
     * @throws BOException
     * @throws RemoteException
     */
    protected PaymentMedia() throws BOException, RemoteException 
    {
        // The constructor is protected, so code outside this package and its subclasses must use
        // PaymentMediaHome.create, which hands the object back typed as IPaymentMedia.
        super();
    }

    /**
     * Returns the PaymentMediaDAO instance
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    protected IDbDAO getDAO() throws PersistenceConfigException 
    {
        // A new payment media DAO is created on every call, and a PersistenceConfigException from
        // the factory reaches the caller unchanged.
        return PaymentMediaDAOHome.create();
    }
	
	/**
     * Overloaded function to return the DAO instance of the data transfer
     * object passed to it (parameter dto)
     * 
     * @param dto
     *            expected to be an instance of PaymentMediaDTO or
     *            PaymentMediaOrgUnitLinkDTO
     * @throws PersistenceConfigException
     *            if the dto is of any other type
     * @return the DAO matching the dto
     */
    protected IDbDAO getDAO(PersistenceEntity dto)
        throws PersistenceConfigException 
    {

        // The DAO is chosen by the runtime type of the DTO. A PaymentMediaDTO gets the media DAO,
        // and a PaymentMediaOrgUnitLinkDTO gets the link DAO.
        if (dto instanceof PaymentMediaDTO) 
        {
            return PaymentMediaDAOHome.create();
        } 
        else if (dto instanceof PaymentMediaOrgUnitLinkDTO) 
        {
            return PaymentMediaOrgUnitLinkDAOHome.create();
        }
        else 
        {
            // Any other type ends here, and so does null, because instanceof is false for null.
            // For example, getDAO(null) throws with a message ending in "dto=null".
            throw new PersistenceConfigException(
                "PaymentMedia.getDAO unsupported instance dto=" + dto);
        }
    }
	
	
	    /*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.star.domain.paymentmedia.IPaymentMedia#searchByMediaIdAndOrgUnitCodeOrName(com.cytelin.v21.star.framework.persistence.PrimaryKey,
	 *      java.lang.String, java.lang.String, int, int, int)
	 */
	public RecordBlock searchByMediaIdAndOrgUnitCodeOrName(PrimaryKey mediaId,
			String orgUnitCode, String orgUnitName, int searchType,
			int startRecord, int blockSize) throws BOException,
			RemoteException {

		// Both variables start as null. The finally block relies on the context being null to know
		// that none was created, and block stays null unless the DAO call completes.
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
       
        try 
        {
        	// If creating the context throws, transactionContext stays null, so the finally block
        	// skips the rollback and only the catch handling applies.
        	transactionContext = TransactionContextHome.create(this);
            // The transaction is labelled with the runtime class name, so a subclass instance
            // would begin it under its own name.
            transactionContext.begin(this.getClass().getName());
            
            // A new link DAO is created for each call and is never cached, so no DAO state carries
            // over from one search to the next.
            IPaymentMediaOrgUnitLinkDAO dao = PaymentMediaOrgUnitLinkDAOHome.create();
            
        	// The single searchType is passed twice, once for the org unit code match and once for
        	// the name match, so both criteria use the same search mode. The DAO takes its
        	// arguments in the order code, type, name, type, which differs from this method's
        	// parameter order.
        	block = dao.searchByPaymentMediaIdAndOrguCodeOrOrguName(transactionContext,
        			                                                mediaId,
        			                                                orgUnitCode,
        			                                                searchType,
        			                                                orgUnitName,
        			                                                searchType,
        			                                                startRecord,
 		                                                            blockSize);
        	// Commit is reached only after the DAO returns. If the search throws, control skips
        	// the commit and goes to a catch block and then to finally.
        	transactionContext.commit();
         } 
         catch (PersistenceConfigException ce) 
         {
    	      if (log.isErrorEnabled()) log.error("Could not get an instance of IPaymentMediaOrgUnitLinkDAO",ce);
    	      
    	      // The error is rethrown as a BOException with the original as its cause.
    	      // RemoteException and unchecked exceptions are not caught here and pass through
    	      // unwrapped.
    	      throw new BOException("Could not get an instance of IPaymentMediaOrgUnitLinkDAO",ce);
         } 
         catch (PersistenceException de) 
         {
         	if (log.isErrorEnabled()) log.error("Could not search by media id and org unit code or name due to an error in the persistence layer",de);
         	
         	throw new BOException("Could not search by media id and org unit code or name due to an error in the persistence layer",de);
         }
         finally 
         {
         	// The finally block runs on every exit, including success, so rollback is called even
         	// after a commit has already happened.
         	try
 		    {
				if(null != transactionContext)
					transactionContext.rollback();
			}
         	catch(PersistenceException pe2)
         	{
         		// A rollback failure is logged and swallowed. This keeps it from replacing a
         		// BOException already being thrown and from losing the result on the success path.
         		log.error("Error attempting to rollback after earlier error", pe2);
         	}
         }
		
         // This line is reached only when no exception escaped. It returns whatever the DAO
         // produced, unchanged.
         return block;		
		    
	}
	
	/* (non-Javadoc) @see com.cytelin.v21.star.domain.paymentmedia.IPaymentMedia#searchByMediaName(java.lang.String, int, com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int) 
	 * This will search the Media table by Media Name (like)
	 * and possibly Media Type (Optional)
	 */
    public RecordBlock searchByMediaName(String     paymentMediaName, 
   								         int        nameSearchType,
   								         PrimaryKey  optionalPaymentMediaTypeId,
   							             int        startRecord,
    		                             int        blockSize)
        throws BOException, RemoteException 
	{
       // ret stays null unless the DAO search completes, and the method returns it only when no
       // exception escapes.
       RecordBlock ret = null;
       ITransactionContext transactionContext = null;
       try
	   {
    	   transactionContext = TransactionContextHome.create(this);
		   transactionContext.begin(this.getClass().getName());
		   
		   // The media DAO is used here, not the link DAO, because this search filters media rows
		   // by name and type rather than by org unit.
		   IPaymentMediaDAO dao = PaymentMediaDAOHome.create();
		   
		   // The optional type id and the name are passed on without any null check here, so what
		   // an absent type id means is decided inside the DAO.
		   ret = dao.searchByMediaName(transactionContext,
				                       paymentMediaName,nameSearchType, 
				                       optionalPaymentMediaTypeId,
				                       startRecord, blockSize);
		   
		   // Commit follows the search, and the finally block still issues a rollback on every
		   // path where a context exists.
		   transactionContext.commit();
	   } 
       catch (PersistenceConfigException ce) 
       {
	      if (log.isErrorEnabled()) log.error(" Could not get an instance of IPaymentMediaDAO ", ce);
	      // A factory failure is logged and rethrown as a BOException carrying the cause. Callers
	      // therefore see one checked business exception for both configuration and persistence
	      // failures.
	      throw new BOException(" Could not get an instance of IPaymentMediaDAO ", ce);
       } 
       catch (PersistenceException de) 
       {
       	if (log.isErrorEnabled()) log.error(" Could not search by media name due to an error in the persistence layer ", de);
       	throw new BOException(" Could not search by media name due to an error in the persistence layer ", de);
       }
       finally 
       {
       	try
       	{
			if(null != transactionContext)
				transactionContext.rollback();
		}
       	catch(PersistenceException pe2)
       	{
       		log.error("Error attempting to rollback after earlier error", pe2);
       	}
       }
       return (ret);
      }		
	

    public RecordBlock searchByMediaNumber(int mediaNumber,
			   int startRecord,
               int blockSize)
			   throws BOException, RemoteException 
    {
		// Same transaction pattern as the name searches. The media number is a primitive int, so
		// there is no null case at this level.
		RecordBlock ret = null;
		
		ITransactionContext transactionContext = null;
		
		try
		{
			transactionContext = TransactionContextHome.create(this);
		    transactionContext.begin(this.getClass().getName());
		    
		    IPaymentMediaDAO dao = PaymentMediaDAOHome.create();
		    
		    // Paging arguments are forwarded as given, with no range check in this method.
		    ret = dao.searchByMediaNumber(transactionContext,mediaNumber,startRecord,blockSize);
		    
		    transactionContext.commit();
		} 
		catch (PersistenceConfigException ce) 
		{
			if (log.isErrorEnabled()) log.error(" Could not get an instance of IPaymentMediaDAO ", ce);
			throw new BOException(" Could not get an instance of IPaymentMediaDAO ", ce);
		    
		} 
		catch (PersistenceException de) {
			if (log.isErrorEnabled()) log.error(" Could not search by media name due to an error in the persistence layer ", de);
			throw new BOException(" Could not search by media name due to an error in the persistence layer ", de);
		    
		}
		finally 
		{
			try
			{
				if(null != transactionContext)
					transactionContext.rollback();
			}
			catch(PersistenceException pe2)
			{
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return ret;
	}


    
    public RecordBlock searchByMediaNameOnly(String paymentMediaName, 
   								         int        nameSearchType, 
    		                             int        startRecord, 
    		                             int        blockSize)
		                                 throws BOException, RemoteException {
        RecordBlock ret = null;
        ITransactionContext transactionContext = null;
       
        try
        {
          // If context creation fails, nothing else in the try runs, and the null context makes
          // the finally block skip the rollback.
          transactionContext = TransactionContextHome.create(this);
          transactionContext.begin(this.getClass().getName());
          
          IPaymentMediaDAO dao = PaymentMediaDAOHome.create();
          
          // This is the name search without a type filter, and it calls its own DAO method instead
          // of passing a null type to searchByMediaName.
          ret = dao.searchByMediaNameOnly(transactionContext,
        		                       paymentMediaName,
        		                       nameSearchType, 
        		                       startRecord, blockSize);
          transactionContext.commit();
        } 
        catch (PersistenceConfigException ce) {
           if (log.isErrorEnabled()) 
           {
        	   log.error(" Could not get an instance of IPaymentMediaDAO ", ce);
           }
           throw new BOException(" Could not get an instance of IPaymentMediaDAO ", ce);
        } 
        catch (PersistenceException de) {
        	if (log.isErrorEnabled()) 
        	{
        		log.error(" Could not search by media name due to an error in the persistence layer ", de);
        	}
        	throw new BOException(" Could not search by media name due to an error in the persistence layer ", de);
        }
        finally 
        {
        	try
        	{
				if(null != transactionContext)
					transactionContext.rollback();
			}
        	catch(PersistenceException pe2)
        	{
        		log.error("Error attempting to rollback after earlier error", pe2);
        	}
        }
        return (ret);
       }
    
    public RecordBlock fetchByOrguIdBySequence(PrimaryKey Orguid, 
            int startRecord,
            int blockSize)
throws BOException, RemoteException 
    {

		RecordBlock ret = null;
		
		ITransactionContext transactionContext = null;
		
		try {
			
			// Each org unit lookup gets its own context, so consecutive calls never share a
			// transaction.
			transactionContext = TransactionContextHome.create(this);
		     
			transactionContext.begin(this.getClass().getName());
		
			// The link DAO is used because this lookup goes through the org unit links rather than
			// the media table.
			IPaymentMediaOrgUnitLinkDAO dao = PaymentMediaOrgUnitLinkDAOHome.create();
			
			// The org unit id is forwarded as given, and ordering of the result is left to the DAO
			// query.
			ret = dao.fetchByOrguIdBySequence(transactionContext,Orguid,startRecord,blockSize);
		    
			transactionContext.commit();
		} 
		catch (PersistenceConfigException ce) 
		{
			if (log.isErrorEnabled()) log.error(" Could not get an instance of IPaymentMediaOrgUnitLinkDAO ", ce);
			throw new BOException(" Could not get an instance of IPaymentMediaOrgUnitLinkDAO ", ce);
		} 
		catch (PersistenceException de) 
		{
			if (log.isErrorEnabled()) log.error(" Could not search by Org. Unit Id due to an error in the persistence layer ", de);
			throw new BOException(" Could not search by by Org. Unit Id due to an error in the persistence layer ", de);
		}
		finally 
		{
			try {
			if(null != transactionContext)
				transactionContext.rollback();
			}
		catch(PersistenceException pe2){
		log.error("Error attempting to rollback after earlier error", pe2);
		}
		}
		return ret;
}

public RecordBlock searchByPaymentGroupIdAndOrgUnitIdBySequence(
PrimaryKey paymentGroupId, PrimaryKey orguId, int startRecord,int blockSize)
throws BOException,	RemoteException {
		
ITransactionContext transactionContext = null;
RecordBlock block = null;

try 
{
	// Same pattern as the other link searches: create and begin a context, use a fresh link DAO,
	// commit, then roll back in finally.
	transactionContext = TransactionContextHome.create(this);
    transactionContext.begin(this.getClass().getName());
    
    IPaymentMediaOrgUnitLinkDAO dao = PaymentMediaOrgUnitLinkDAOHome.create();
    
	// Only the payment group id and org unit id narrow this search, and both are passed through
	// unchecked.
	block = dao.searchByPaymentGroupIdAndOrgUnitIdBySequence(transactionContext,
			paymentGroupId,orguId,
			startRecord,
			                                                blockSize);
	transactionContext.commit();
	 } 
	 catch (PersistenceConfigException ce) 
	 {
		  if (log.isErrorEnabled()) log.error("Could not get an instance of IPaymentMediaOrgUnitLinkDAO",ce);
		  throw new BOException("Could not get an instance of IPaymentMediaOrgUnitLinkDAO",ce);
	} 
	catch (PersistenceException de) 
	{
		if (log.isErrorEnabled()) log.error("Could not search by media id and org unit code or name due to an error in the persistence layer",de);
	 	// PersistenceException from the search is wrapped with its cause, so the underlying
	 	// database error stays reachable through the BOException.
	 	throw new BOException("Could not search by media id and org unit code or name due to an error in the persistence layer",de);
	 }
	 finally 
	 {
	 	try
		    {
			if(null != transactionContext)
				transactionContext.rollback();
		}
	 	catch(PersistenceException pe2)
	 	{
	 		log.error("Error attempting to rollback after earlier error", pe2);
	 	}
	 }
		return block;
	}
    
    public RecordBlock searchByUsedInTransactions(int startRecord,int blockSize) 
	throws BOException, RemoteException 
    {
		RecordBlock ret = null;
		ITransactionContext transactionContext = null;
		try
		{
		   transactionContext = TransactionContextHome.create(this);
		   transactionContext.begin(this.getClass().getName());
		  
		   IPaymentMediaDAO dao = PaymentMediaDAOHome.create();
		  
		   // Only paging arguments are passed, so which media count as used in transactions is
		   // decided entirely by the DAO query.
		   ret = dao.searchByUsedInTransactions(transactionContext,startRecord, blockSize);
		  
		   transactionContext.commit();
		}
		catch (PersistenceConfigException ce) 
		{
			if (log.isErrorEnabled()) log.error(" Could not get an instance of IPaymentMediaDAO ", ce);
		    throw new BOException(" Could not get an instance of IPaymentMediaDAO ", ce);
		} 
		catch (PersistenceException de) 
		{
		    if (log.isErrorEnabled()) log.error(" Could not search by media name due to an error in the persistence layer ", de);
			throw new BOException(" Could not search by media name due to an error in the persistence layer ", de);
		}
		finally 
		{
			try
			{
				if(null != transactionContext)
					transactionContext.rollback();
			}
			catch(PersistenceException pe2)
			{
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return (ret);
	}
    
    /**
     * Get auto reconciled payment Media Id Name
     * @param paymName
     * @return the payment media for a name
     * @throws BOException
     * @throws RemoteException
     */
    public PaymentMediaDTO findAutoReconByPaymentName(String paymName) 
    throws BOException, RemoteException
	{
    	ITransactionContext transactionContext = null;
    	
    	// dto stays null unless the DAO fetch completes. Whatever the DAO returns for a name with
    	// no match is passed on unchanged.
    	PaymentMediaDTO dto = null;
        try 
        {
        	transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            
            IPaymentMediaDAO dao = PaymentMediaDAOHome.create();
            
            // This method returns a single DTO rather than a RecordBlock page, so no paging
            // arguments are involved.
            dto = dao.fetchAutoReconByPaymentName(transactionContext, paymName);
            
                        
            // Commit after a read-only fetch, mirroring the search methods, and it still precedes
            // the unconditional rollback in finally.
            transactionContext.commit();
         } 
         catch (PersistenceConfigException ce) 
         {
    	      if (log.isErrorEnabled()) log.error("Could not get an instance of IPaymentMediaDAO",ce);
    	      
    	      throw new BOException("Could not get an instance of IPaymentMediaDAO",ce);
         } 
         catch (PersistenceException de) 
         {
         	if (log.isErrorEnabled()) log.error("Could not find by PaymentMedia paymId due to an error in the persistence layer",de);
         	
         	throw new BOException("Could not find by PaymentMedia paymName due to an error in the persistence layer",de);
         }
         finally 
         {
         	try
 		    {
				if(null != transactionContext)
					transactionContext.rollback();
			}
         	catch(PersistenceException pe2)
         	{
         		log.error("Error attempting to rollback after earlier error", pe2);
         	}
         }
         return (dto);   
		
	}
    /**
     * Get auto reconciled for payment media for a primary key
     * @param paymId
     * @return the payment media for the primary key
     * @throws BOException
     * @throws RemoteException
     */
    public PaymentMediaDTO findAutoReconByPrimaryKey(PrimaryKey paymId) 
    throws BOException, RemoteException
	{
    	ITransactionContext transactionContext = null;
    	
    	PaymentMediaDTO dto = null;
        try 
        {
        	transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            
            IPaymentMediaDAO dao = PaymentMediaDAOHome.create();
            
            // Fetches by primary key through the media DAO within the same begin, commit and
            // rollback sequence as findAutoReconByPaymentName.
            dto = dao.fetchAutoReconByPrimaryKey(transactionContext, paymId);
                        
            transactionContext.commit();
         } 
         catch (PersistenceConfigException ce) 
         {
    	      if (log.isErrorEnabled()) log.error("Could not get an instance of IPaymentMediaDAO",ce);
    	      
    	      throw new BOException("Could not get an instance of IPaymentMediaDAO",ce);
         } 
         catch (PersistenceException de) 
         {
         	if (log.isErrorEnabled()) log.error("Could not find by PaymentMedia paymId due to an error in the persistence layer",de);
         	
         	throw new BOException("Could not find by PaymentMedia paymName due to an error in the persistence layer",de);
         }
         finally 
         {
         	try
 		    {
				if(null != transactionContext)
					transactionContext.rollback();
			}
         	catch(PersistenceException pe2)
         	{
         		log.error("Error attempting to rollback after earlier error", pe2);
         	}
         }
         // Returns the DTO only when no exception escaped, so a BOException means no DTO is
         // returned.
         return (dto);       
	}

	public RecordBlock searchByMediaType(PrimaryKey paymentMediaTypeId, int startRecord, int blockSize) throws BOException, RemoteException
	{
		RecordBlock ret = null;
        ITransactionContext transactionContext = null;
       
        try
        {
          transactionContext = TransactionContextHome.create(this);
          transactionContext.begin(this.getClass().getName());
          
          IPaymentMediaDAO dao = PaymentMediaDAOHome.create();
          
          // This delegates to the DAO's type-only search, filtering by media type without any name
          // criterion.
          ret = dao.searchByMediaTypeOnly(transactionContext,paymentMediaTypeId, startRecord, blockSize);
          
          transactionContext.commit();
        } 
        catch (PersistenceConfigException ce) {
           if (log.isErrorEnabled()) 
           {
        	   log.error(" Could not get an instance of IPaymentMediaDAO ", ce);
           }
           // Only a factory failure reaches this path, because the DAO is created inside the try
           // after the context has begun.
           throw new BOException(" Could not get an instance of IPaymentMediaDAO ", ce);
        } 
        catch (PersistenceException de) {
        	if (log.isErrorEnabled()) 
        	{
        		log.error(" Could not search by media name due to an error in the persistence layer ", de);
        	}
        	throw new BOException(" Could not search by media name due to an error in the persistence layer ", de);
        }
        finally 
        {
        	try
        	{
				if(null != transactionContext)
					transactionContext.rollback();
			}
        	catch(PersistenceException pe2)
        	{
        		log.error("Error attempting to rollback after earlier error", pe2);
        	}
        }
        return (ret);
	}
	
    public RecordBlock fetchByStoreOrCompany(PrimaryKey storeId, PrimaryKey companyId, int startRecord, int blockSize)
    throws BOException, RemoteException 
{

	RecordBlock ret = null;
	
	ITransactionContext transactionContext = null;
	
	try {
		
		// The context is created before the DAO, so a failure here leaves no context to roll back.
		transactionContext = TransactionContextHome.create(this);
	     
		transactionContext.begin(this.getClass().getName());
	
		IPaymentMediaOrgUnitLinkDAO dao = PaymentMediaOrgUnitLinkDAOHome.create();
		
		// Both the store id and the company id go to the DAO, which decides how the two are
		// combined. Neither is checked for null here.
		ret = dao.fetchByStoreOrCompany(transactionContext,storeId, companyId, startRecord, blockSize);
	    
		transactionContext.commit();
	} 
	catch (PersistenceConfigException ce) 
	{
		if (log.isErrorEnabled()) log.error(" Could not get an instance of IPaymentMediaOrgUnitLinkDAO ", ce);
		throw new BOException(" Could not get an instance of IPaymentMediaOrgUnitLinkDAO ", ce);
	} 
	catch (PersistenceException de) 
	{
		if (log.isErrorEnabled()) log.error(" Could not search by store. Unit Id due to an error in the persistence layer ", de);
		throw new BOException(" Could not search by by store. Unit Id due to an error in the persistence layer ", de);
	}
	finally 
	{
		try
		{
		if(null != transactionContext)
			transactionContext.rollback();
		}
	catch(PersistenceException pe2){
		// As in the other methods, a rollback error is only logged, so the return or rethrow from
		// the try and catch blocks goes ahead.
		log.error("Error attempting to rollback after earlier error", pe2);
	}
	}
	// Returns the link DAO's page as received, or null if the DAO produced no block.
	return ret;
}
}
