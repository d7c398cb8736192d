package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

/**
 * iBatis implementation of IOrderScheduleDAO.
 *
 */
public class OrderScheduleDAO extends BaseIBatisDAO implements IOrderScheduleDAO
{
	/** @inheritDoc */
	public SingleRecordBlock findByPrimaryKey (PrimaryKey primaryKey) throws PersistenceException
	{
	    HashMap<String, PrimaryKey> params = new HashMap<String, PrimaryKey>();
		params.put("primaryKey", primaryKey);

		return queryForObject("getOrderScheduleByPrimaryKey", params);
	}
	
	/** @inheritDoc */
	public SingleRecordBlock fetchByCode(String code) throws PersistenceException
	{
	    HashMap<String, String> params = new HashMap<String, String>();
		params.put("code", code);

		return queryForObject("getOrderScheduleByCode", params);
	}
	
	/** @inheritDoc */
	public RecordBlock searchByCodeAndDescription(String pOSearchString, int pOSearchStringType) throws PersistenceException 
	{
		HashMap<String, String> params = new HashMap<String, String>();
		// The search type sets where the % wildcard goes. For "ABC", type 1 gives "ABC%", type 2
		// gives "%ABC", type 3 gives "%ABC%", and type 0 leaves the text unchanged.
		pOSearchString = formatSearchType(pOSearchString, pOSearchStringType);
		params.put("searchString", pOSearchString);
	
		return queryForList("searchByCodeAndDescription", params);
	}
	
	public RecordBlock searchScheduleSupplierGroup(String pOSearchString, String supplierSearchString, 
				String groupSearchString, int pOSearchStringType) throws PersistenceException 
	{
		HashMap<String, String> params = new HashMap<String, String>();
		pOSearchString = formatSearchType(pOSearchString, pOSearchStringType);
		// All three strings are formatted with the schedule's search type. Supplier and group have
		// no search type of their own.
		supplierSearchString = formatSearchType(supplierSearchString, pOSearchStringType);
		groupSearchString = formatSearchType(groupSearchString, pOSearchStringType);	
		
		params.put("searchString", pOSearchString);
		params.put("supplierSearchString", supplierSearchString);
		params.put("groupSearchString", groupSearchString);
				
		return queryForList("searchScheduleSupplierGroup", params);
	}
	
	// save order schedule header + details
    public void save(ITransactionContext pContext, IOrderScheduleDTO pInterface) throws PersistenceException 
    {
        // insert/update the main order schedule
        if (pInterface.getPrimaryKey() != null) 
        {
            // update the main order schedule
        	update(pContext, pInterface);
        } 
        else 
        {
            // insert the main order schedule
        	insert(pContext, pInterface);
        }
        
        // insert/update/delete the order schedule event lines if they exist.
        if (pInterface.getOrderScheduleEventLines() != null)
        {
        	// The event lines are written after the schedule row, in the same transaction context.
        	OrderScheduleEventDAOHome.create().save(pContext, pInterface);
        }
    }
    
    /**
     * Inserts the main order schedule record.
     */
    protected void insert(ITransactionContext pContext, IOrderScheduleDTO pInterface) throws PersistenceException 
    {
        insert("insertOrderSchedule", pInterface, pContext);
    }
	
    
    /**
     * Updates the main order schedule record.
     */
    protected void update(ITransactionContext pContext, IOrderScheduleDTO pInterface) throws PersistenceException 
    {
    	update("updateOrderSchedule", pInterface, pContext);
    }
    
    /** @inheritDoc */
    public void delete(ITransactionContext pContext, IOrderScheduleDTO pInterface) throws PersistenceException 
    {
        // delete the order event lines associated with order schedule.
        if (pInterface.getOrderScheduleEventLines() != null)
        {
        	// The event lines are removed before the schedule row, and only when the collection is
        	// non-null. The schedule itself is removed by running a mapped update statement.
        	OrderScheduleEventDAOHome.create().delete(pContext, pInterface);
        }
        
        // delete the order schedule
    	update("deleteOrderSchedule", pInterface, pContext);
    }
    
    /**
	 * This method will return a formatted string depending on the search type
	 * 
	 * @param pSearchString		text to search on
	 * @param pSearchType		search type
	 * @return searchString
	 * @throws UnknownSearchTypeException
	 */
	private String formatSearchType(String pSearchString, int pSearchType) throws UnknownSearchTypeException
	{
		// A type outside 0 to 3 throws UnknownSearchTypeException, so no query runs.
		switch (pSearchType)
		{
			// start with search
			case 1:
				pSearchString = pSearchString + "%";
				break;
			// equals search
			case 0:
				break;
			// start with and end with search
			case 3:
				pSearchString = "%" + pSearchString + "%";
				break;
			// end with search
			case 2:
				pSearchString = "%" + pSearchString;
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: searchStringType=" + pSearchType);
		}
		return pSearchString;
	}
}
