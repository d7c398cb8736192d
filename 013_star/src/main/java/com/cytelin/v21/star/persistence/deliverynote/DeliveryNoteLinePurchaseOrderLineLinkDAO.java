/*
 * Reads and writes the delivery-note-line to purchase-order-line link records through iBatis
 * mapped statements named by string, with the SQL held outside this class. Each finder puts one
 * string parameter in a HashMap and returns the single-record result of queryForObject. save
 * chooses between update and insert by whether the DTO already has a primary key.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;

public class DeliveryNoteLinePurchaseOrderLineLinkDAO extends BaseIBatisDAO implements IDeliveryNoteLinePurchaseOrderLineLinkDAO {
	
	public SingleRecordBlock findByDeliveryNoteLineId(PrimaryKey deliveryNoteLineKey) throws PersistenceException {
		HashMap parameters = new HashMap();
		// getStringRepresentation is called on the key, so a null key throws NullPointerException
		// here.
		parameters.put("deliveryNoteLineId", deliveryNoteLineKey.getStringRepresentation());
		return queryForObject("getDenlPolLinkByDeliveryLineId", parameters);
	}
	
	public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException {
		HashMap parameters = new HashMap();
		// String.valueOf turns a null key into the text "null" instead of throwing, and otherwise
		// uses the key's toString.
		parameters.put("primaryKey", String.valueOf(primaryKey));
		return queryForObject("getDenlPolLinkByDeliveryById", parameters);
	}
	
	public SingleRecordBlock findByPurchaseOrderLineId(PrimaryKey purchaseOrderLineKey) throws PersistenceException {
		HashMap parameters = new HashMap();
		parameters.put("purchaseOrderLineId", String.valueOf(purchaseOrderLineKey));
		return queryForObject("getDenlPolLinkByPurchaseOrderLineId", parameters);
	}

	public void delete(ITransactionContext transactionContext,
			IDeliveryNoteLinePurchaseOrderLineLinkDTO deliveryNoteLinePurchaseOrderLineLink) throws PersistenceException {
		delete("deleteDenlPolLink", deliveryNoteLinePurchaseOrderLineLink, transactionContext);
	}

	public void save(ITransactionContext transactionContext,
			IDeliveryNoteLinePurchaseOrderLineLinkDTO deliveryNoteLinePurchaseOrderLineLink) throws PersistenceException {

		// A DTO with a key is taken as an existing row and updated; one with none is inserted, so
		// a new DTO must reach save without a key.
		if(deliveryNoteLinePurchaseOrderLineLink.getPrimaryKey() != null) {
			update(transactionContext, deliveryNoteLinePurchaseOrderLineLink);
		} else {
			insert(transactionContext, deliveryNoteLinePurchaseOrderLineLink);
		}
	}

	public void update(ITransactionContext transactionContext,
			IDeliveryNoteLinePurchaseOrderLineLinkDTO deliveryNoteLinePurchaseOrderLineLinkDTO) throws PersistenceException {
		update("updateDenlPolLink", deliveryNoteLinePurchaseOrderLineLinkDTO, transactionContext);
	}

	public void insert(ITransactionContext transactionContext, IDeliveryNoteLinePurchaseOrderLineLinkDTO deliveryNoteLinePurchaseOrderLineLinkDTO)
			throws PersistenceException {
		insert("insertDenlPolLink", deliveryNoteLinePurchaseOrderLineLinkDTO, transactionContext);
	}
	
}
