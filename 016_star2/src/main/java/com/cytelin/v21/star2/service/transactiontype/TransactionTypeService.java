package com.cytelin.v21.star2.service.transactiontype;

import com.cytelin.v21.star2.domain.transactiontype.ITransactionType;
import com.cytelin.v21.star2.domain.transactiontype.ITransactionTypeManager;
import com.cytelin.v21.star2.service.base.BaseService;

import java.util.Collection;
import java.util.Iterator;

public class TransactionTypeService extends BaseService  implements ITransactionTypeService {
	
	private ITransactionTypeManager transactionTypeManager;
	
	/**
	 * A null or empty excludeList returns the manager's collection as it is. Otherwise entries are
	 * removed in place from that collection, so it must support Iterator.remove.
	 */
	public Collection getPosActivitiesForAudit(Collection excludeList) {
		// Fetch the collection
		Collection allActivities = getTransactionTypeManager().getPosActivitiesForAudit();		
		// Exclude items from the list in the exclude list
		// Have we got a valid list to consider?
		if (excludeList != null && excludeList.size() > 0) {
			// Yes, so get hold of an iterator
			Iterator it = allActivities.iterator();
			// Loop though all activities
			while (it.hasNext()) {
				// Matching is by description only, so excludeList must hold description strings
				// rather than codes or keys.
				ITransactionType transactionType = (ITransactionType)it.next();
				// Get the description			
				String key = transactionType.getDescription();
				// Check to see if this item is in the exclude list
				if (excludeList.contains(key)) {
					// Yes so remove it
					it.remove();
				}
			}
		}
		// Return the revised list
		return allActivities;
	}
	
	public ITransactionTypeManager getTransactionTypeManager() {
		return transactionTypeManager;
	}
	
	public void setTransactionTypeManager(ITransactionTypeManager transactionTypeManager) {
		this.transactionTypeManager = transactionTypeManager;
	}
}
