/*
 * Loads and saves customer order lines, each public call inside its own transaction context that
 * is begun, committed and then rolled back in finally, with persistence failures surfaced as
 * BOException. Saving a batch resolves each line's status constant to a validation code id for the
 * store, writes the line's events and then the line. It then picks a parent line of the order by
 * item type, groups the order's lines by status and sets the parent line's status from that
 * grouping. The parent line is saved in the same commit only when one of three status constants is
 * found.
 */
package com.cytelin.v21.star.domain.customerorder;

import com.itellium.jack.bo.ActivityImpl;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.INewValidationCodeManager;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.customerorder.CustomerOrderDAOHome;
import com.cytelin.v21.star.persistence.customerorder.CustomerOrderLineDAOHome;
import com.cytelin.v21.star.persistence.customerorder.ICustomerOrderDAO;
import com.cytelin.v21.star.persistence.customerorder.ICustomerOrderLineDAO;
import com.cytelin.v21.star.persistence.customerorder.IOrderLineEventDAO;
import com.cytelin.v21.star.persistence.customerorder.OrderLineEventDAOHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CustomerOrderLineManager extends ActivityImpl implements ICustomerOrderLineManager {
	
	/**
	 * Used only in getByPrimarykey, to log a failure before it is rethrown.
	 */
	private final static ILog log = LogFactory.getLog(CustomerOrderLineManager.class);
	/**
	 * Constructor for CustomerOrderLineManager.
	 */
	public CustomerOrderLineManager() throws BOException {}
 
	
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.customerorder.ICustomerOrderLineManager#getByPrimarykey(java.lang.String)
     */
    public ICustomerOrderLine getByPrimarykey(String primaryKey) throws BOException, RemoteException {
        SingleRecordBlock block = null;
        ITransactionContext transactionContext = null;
		try {
			// The finally block rolls back after a commit or a failure; a failed rollback is
			// itself thrown as BOException and replaces any exception already leaving the try.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			block = CustomerOrderLineDAOHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			transactionContext.commit();
		} catch (PersistenceException pe) {
			log.error("Persistence Exception while trying to getByPrimarykey CustomerOrderLine method ");
			throw new BOException("Persistence Exception while trying to getByPrimarykey CustomerOrderLine method ", pe);
		} finally {
			try {
			    if (transactionContext != null) {
			        transactionContext.rollback();
			    }
			} catch (PersistenceException te) {
				log.error("Transaction Exception while trying to rollback getByPrimarykey CustomerOrderLine  method ");
			    throw new BOException("Transaction Exception while trying to rollback getByPrimarykey CustomerOrderLine  method ", te);
			}
		}
		// Runs after the finally block, so it is reached only when the lookup, the commit and the
		// rollback all succeeded.
		return (ICustomerOrderLine)block.getRecord();
    }
    
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.customerorder.ICustomerOrderLineManager#save(java.util.Collection, com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE)
     */
    public void save(Collection customerOrderLines,IOrganisationalUnitBE store) throws BOException, RemoteException {
         
        ITransactionContext transactionContext = null;
        // The DAO and the validation code manager are created once per batch and reused for every
        // line.
        ICustomerOrderLineDAO customerOrderLineDAO = CustomerOrderLineDAOHome.create();
        INewValidationCodeManager validationCodeManager = NewValidationCodeManagerHome.create();
        // Holds the order id of the last line iterated, so a batch mixing orders refreshes the
        // parent line of the last line's order only.
        PrimaryKey orderId = null;
		try {
		        
			transactionContext =TransactionContextHome.create(this);
		    transactionContext.begin(this.getClass().getName());
		    Iterator itr= customerOrderLines.iterator();
		    while(itr.hasNext())
		    {
		        ICustomerOrderLine customerOrderLine= (ICustomerOrderLine)itr.next();
		        customerOrderLine.setModified();
		        orderId = customerOrderLine.getOrderId();
		        // 606: order line status category
		        IValidationCode valcCode = validationCodeManager.getValidationCodeByConstant(606,store,customerOrderLine.getStatusValcConst());
		        // The stored status id is the primary key of the code found for the line's status
		        // constant in this store; a failed lookup throws out of the loop, so commit is
		        // never reached.
		        customerOrderLine.setStatusValcId(valcCode.getPrimaryKey());
		        // Events are written before the line itself, both with the same transaction
		        // context.
		        saveOrderLineEvent(transactionContext,customerOrderLine,store);
		        customerOrderLineDAO.save(transactionContext,customerOrderLine);
		    }
		    // Null when the collection was empty or the last line has no order id; then no parent
		    // line is touched.
		    if(orderId != null)
			{
		        // Null unless a grouped line holds status 60605, 60606 or 60607; otherwise the
		        // line returned already carries its recomputed status id.
		        ICustomerOrderLine customerOrderLine = getParentOrderLine(orderId,store);
		        if(customerOrderLine !=null)
		        {	        	
		        	customerOrderLineDAO.save(transactionContext,customerOrderLine);
		        }
			}
			// One commit covers every line, event and parent line save of the batch.
			transactionContext.commit();
			
		} catch (PersistenceException pe) {
			throw new BOException("Persistence Exception while trying to save CustomerOrderLine method ", pe);
		} finally {
			try {
			    if (transactionContext != null) {
			        transactionContext.rollback();
			    }
			} catch (PersistenceException te) {
			    throw new BOException("Transaction Exception while trying to rollback save CustomerOrderLine method ", te);
			}
		}
		
    }



	/**
	 * Does nothing when the line or its event collection is null; otherwise every event gets both
	 * code ids for the store, the line's fulfilled quantity and the current time before it is
	 * saved against the line.
	 */
	private void saveOrderLineEvent(ITransactionContext transactionContext,ICustomerOrderLine customerOrderLine,IOrganisationalUnitBE store) throws BOException, RemoteException, PersistenceException
	{
		IOrderLineEventDAO orderLineEventDAO = OrderLineEventDAOHome.create();
		INewValidationCodeManager validationCodeManager = NewValidationCodeManagerHome.create();
		if(customerOrderLine != null && customerOrderLine.getOrderLineEvents() != null)
		{
			Collection orderLineEvents = customerOrderLine.getOrderLineEvents();
			Iterator itr = orderLineEvents.iterator();
			while (itr.hasNext())
			{                
				IOrderLineEvent orderLineEvent = (IOrderLineEvent)itr.next();
				
				// 608: event type category, 607: event status category
				IValidationCode evntValcCode = validationCodeManager.getValidationCodeByConstant(608 ,store,orderLineEvent.getEventType());
				IValidationCode stausValcCode = validationCodeManager.getValidationCodeByConstant(607  ,store,orderLineEvent.getEventStatus());
				
				orderLineEvent.setStatusValcId(stausValcCode.getPrimaryKey());
				orderLineEvent.setEventTypeValcId(evntValcCode.getPrimaryKey());
				orderLineEvent.setQuantity(customerOrderLine.getQtyFulFilled());
				orderLineEvent.setEventDate(new Date());
				// The line's unit id is copied only when set, so a null there leaves the event's
				// own unit id in place.
				if(customerOrderLine.getUnomQtyId() != null)
				{
					orderLineEvent.setUnomId(customerOrderLine.getUnomQtyId());
				}
				orderLineEventDAO.save(transactionContext,customerOrderLine, orderLineEvent);
			}			
		}		
	}
	/**
	 * Finds the lines of one order with the given parent id; the records are read from the block
	 * before commit, inside the transaction.
	 */
	public Collection getByOrderIdAndParentId(PrimaryKey orderId,PrimaryKey parentId) throws BOException, RemoteException {
		RecordBlock block = null;
		Collection orderLines = null; 
		ITransactionContext transactionContext = null;
		try {
			    transactionContext = TransactionContextHome.create(this);
				transactionContext.begin(this.getClass().getName());
				block = CustomerOrderLineDAOHome.create().findByOrderIdAndParentId(orderId,parentId);
				orderLines = block.getRecords(); 
				transactionContext.commit();
			} catch (PersistenceException pe) {
				throw new BOException("Persistence Exception while trying to getByOrderIdAndParentId in CustomerOrderLine method ", pe);
			} finally {
				try {
				    if (transactionContext != null) {
				        transactionContext.rollback();
				    }
				} catch (PersistenceException te) {
				    throw new BOException("Transaction Exception while trying to rollback getByOrderIdAndParentId in CustomerOrderLine  method ", te);
				}
			}
		return orderLines;
	}
	
	/**
	 * The order is loaded through a DAO call that takes no transaction context argument.
	 */
	private ICustomerOrderLine getParentOrderLine(PrimaryKey orderId,IOrganisationalUnitBE store) throws BOException, RemoteException, PersistenceException {
		ICustomerOrderDAO customerOrderDao = CustomerOrderDAOHome.create();
		SingleRecordBlock block = customerOrderDao.findByPrimaryKey(orderId);
		ICustomerOrder customerOrder = (ICustomerOrder) block.getRecord();
		Iterator collItr=customerOrder.getAllOrderLines().iterator();
		ICustomerOrderLine customerOrderLine=null;
		
		// stop at the first line of item type 81504 or 81505
		while (collItr.hasNext())
		{
			customerOrderLine=(ICustomerOrderLine) collItr.next();
			if (customerOrderLine.getItemTypeValcConts().intValue() == 81504 || 
				customerOrderLine.getItemTypeValcConts().intValue() == 81505)
			{
				// If no line matches, the loop ends holding the last line of the order, and that
				// line is the one updated and possibly returned; an order with no lines leaves it
				// null.
				break;
			}
		}		
		Map orderLinesStatusMap = groupSpecatacleOrderLineByStatus(customerOrder.getAllOrderLines());
		updateCustomerOrderLineStatus(customerOrderLine,orderLinesStatusMap,store);		
		// Checked after the update, so with none of the three constants present the line's status
		// id is left as it was and null is returned; statuses 60605 and 60607 together give the
		// line the 60607 code and return it.
		if (!orderLinesStatusMap.containsValue(new Integer(60605)) &&
			!orderLinesStatusMap.containsValue(new Integer(60606)) &&
			!orderLinesStatusMap.containsValue(new Integer(60607)))
		{
			return null;
		}
		return customerOrderLine;
	}
	
	/**
	 * Later checks override earlier ones: with 60605 and 60607 present the line ends with the
	 * 60607 code, and 60606 wins over both; with none of the three the status id is not changed.
	 */
	private void updateCustomerOrderLineStatus(ICustomerOrderLine customerOrderLine,Map orderLinesStatusMap,IOrganisationalUnitBE store) throws BOException, RemoteException {
		INewValidationCodeManager validationCodeManager = NewValidationCodeManagerHome.create();
		if(orderLinesStatusMap.containsValue(new Integer(60605))){
			IValidationCode valcCode = validationCodeManager.getValidationCodeByConstant(606,store,60605);
			customerOrderLine.setStatusValcId(valcCode.getPrimaryKey());
		}
		if(orderLinesStatusMap.containsValue(new Integer(60606))){
			IValidationCode valcCode = validationCodeManager.getValidationCodeByConstant(606,store,60606);
			customerOrderLine.setStatusValcId(valcCode.getPrimaryKey());
		}else if(orderLinesStatusMap.containsValue(new Integer(60607))){
			IValidationCode valcCode = validationCodeManager.getValidationCodeByConstant(606,store,60607);
			customerOrderLine.setStatusValcId(valcCode.getPrimaryKey());
		}else{
			customerOrderLine = null;
		}
	}
	/**
	 * Maps each selected line to its status constant; callers only test the values with
	 * containsValue, so the keys serve just to hold one entry per line.
	 */
	private Map groupSpecatacleOrderLineByStatus(Collection custOrderLines){
		
		Map map =new HashMap();
		Iterator collItr = custOrderLines.iterator();
		ICustomerOrderLine customerOrderLine=null;
		PrimaryKey parentLeftLens = null;
		PrimaryKey parentRightLens = null;
		while (collItr.hasNext())
		{
			customerOrderLine=(ICustomerOrderLine) collItr.next();

			// lens lines: remember the left and right lens as possible parents
			if (customerOrderLine.getItemTypeValcConts().intValue() == 81501)
			{
				map.put(customerOrderLine, customerOrderLine.getStatusValcConst());
				// Any eye constant other than 81201, null included, records the line as the right
				// lens, and a later lens line on the same side replaces the earlier key.
				if(new Integer(81201).equals(customerOrderLine.getValcIdEyeConst())){
					parentLeftLens =customerOrderLine.getPrimaryKey();
				}else{
					parentRightLens =customerOrderLine.getPrimaryKey();
				}

			}
			if (customerOrderLine.getItemTypeValcConts().intValue() == 81502)
			{
				map.put(customerOrderLine, customerOrderLine.getStatusValcConst());
			}
			// Parents are matched only against lens lines already iterated, so a child listed
			// before its lens line is not grouped; a line passing several tests is put again under
			// the same key with the same value.
			if (customerOrderLine.getParentId()!= null && 
				( customerOrderLine.getParentId().equals(parentLeftLens) ||
				  customerOrderLine.getParentId().equals(parentRightLens) ))
			{
				map.put(customerOrderLine, customerOrderLine.getStatusValcConst());
			}
			if (customerOrderLine.getItemTypeValcConts().intValue() == 81503)
			{
				map.put(customerOrderLine, customerOrderLine.getStatusValcConst());
			}
		}
		return map;
		
	}
	
}
