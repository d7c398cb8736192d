/*
 * Keeps per-scope lists of address rows for a form: an active list under "address" and a deletion
 * list under "deleteAddresses", both held through SessionObject in the scope passed in.
 * getAddresses fills the active list from the address service when it is missing, addAddress and
 * deleteAddresses change the lists and re-sort them by sub type name, and getDTOList unwraps rows
 * into DTOs for saving. cleanupAddresses drops both lists, so the next getAddresses call reloads
 * from the database.
 */
package com.cytelin.v21.star.maintenance.application.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class AddressHelper {

	private static ILog log = LogFactory.getLog(AddressHelper.class);
	
	private AddressHelper(){}

	/**
	 * Gets the address displayers held in the given scope, loading them from the DB if needed.
	 */
	public static List getAddresses(
			BigDecimal ownerId,
			int typeConstant,
			String url,
			HttpServletRequest request, 
			String scope){
		
		// Reloads only when the active list is null or empty and no deletions are pending. If
		// every row has been deleted, the empty list is kept instead of refilled, and if the list
		// is missing while deletions exist, null is returned.
		List list = (List) SessionObject.retrieve("address", scope, request);
		
		// try to fetch the address from the DB if the list has not been put into session
		//and if it hasn't been flagged for deletion
		if ((list == null || list.size() == 0) 
				&& (getAddressesForDeletion(request, scope) == null || getAddressesForDeletion(request, scope).size() == 0) ){
			// list does not exist on the scope so fetch from the DB
			list = new ArrayList();
			// Stays the empty block if the service call fails, because both exceptions are only
			// logged, so a failure yields an empty list that is still stored.
			RecordBlock records = RecordBlock.EMPTY_BLOCK;
		    try {
				records = AddressServiceHome.create().fetchByOwnerIdAndTypeConstant(new SimplePrimaryKey(ownerId), typeConstant, 1, -1);   // get all results
			} catch (BOException e) {
				log.error("Caught: ", e);
			} catch (RemoteException e) {
				log.error("Caught: ", e);
			}
			if(records != null && records.getRecords() != null) {
				
				AddressDisplayer das = null;
				Iterator it = records.getRecords().iterator();
				// Row ids are positions in fetch order, 0 for the first record and 1 for the next;
				// addAddress and fetchAddress rely on these ids.
				int i = 0;
				while(it.hasNext()){
					das = new AddressDisplayer(i, (AddressDTO) it.next(), url, MessageUtils.message(request, "address.addressDetails"));   
					list.add(das);
					i++;
				}
			}
			SessionObject.store("address", scope, list, request);
		}
		
		return list;
	}

	public static AddressDisplayer addAddress(AddressDTO dto, HttpServletRequest request, String scope, String url) {
		
		List addresses = (List) SessionObject.retrieve("address", scope, request);
		// The list must already be in scope, or this throws. The new id is one more than the highest
		// id in the list: three rows with ids 0, 1 and 4 give the new row id 5.
		int nextId = 0;
		Iterator it = addresses.iterator();
		while (it.hasNext()) {
			AddressDisplayer row = (AddressDisplayer) it.next();
			if (row != null && row.getRowId() >= nextId) {
				nextId = row.getRowId() + 1;
			}
		}
		AddressDisplayer address = new AddressDisplayer(nextId, dto, url, MessageUtils.message(request, "address.addressDetails")); 
		addresses.add(address);
		
		// sort the Address list
		if (addresses.size() > 1) {
			sortAddresses(addresses);
		}
		
		return address;
	}
	
	/**
	 * A linear scan that returns the first row whose id matches; null when the list is missing,
	 * empty or has no such id.
	 */
	public static AddressDisplayer fetchAddress(int id, HttpServletRequest request, String scope) {
		List addresses = (List) SessionObject.retrieve("address", scope, request);
		
		if (addresses != null && addresses.size() > 0) {
			Iterator it = addresses.iterator();
			while (it.hasNext()) {
				AddressDisplayer row = (AddressDisplayer) it.next();
				if (row.getRowId() == id) {
					return row;
				}
			}
		}
		
		return null;
	}
	
	public static boolean addressExists(int id, HttpServletRequest request, String scope) {
		// -1 is the id newAddress gives to a row not yet added, so such a row never counts as
		// existing.
		if (id != -1 && fetchAddress(id, request, scope) != null) {
			return true;
		}
		return false;
	}
		
	/**
	 * Moves the row with the given id from the active list to the deletion list, creating and
	 * storing an empty deletion list on first use, then re-sorts both lists.
	 */
	public static void deleteAddresses(int id, HttpServletRequest request, String scope) {
		List deleteAddresses = getAddressesForDeletion(request, scope);
		List addresses = (List) SessionObject.retrieve("address", scope, request);
		AddressDisplayer addressToDelete = fetchAddress(id, request, scope);
		
		if (deleteAddresses == null) {
			deleteAddresses = new ArrayList();
			SessionObject.store("deleteAddresses", scope, deleteAddresses, request);
		}
		
		if (addresses != null) {
			addresses.remove(addressToDelete);
		}
		
		deleteAddresses.add(addressToDelete);
		
		// sort two lists
		sortAddresses(addresses);
		sortAddresses(deleteAddresses);
	}
	
	/**
	 * Gets the addresses flagged for deletion from the given scope.
	 */
	public static List getAddressesForDeletion(HttpServletRequest request, String scope) {
		List deleteAddresses = (List) SessionObject.retrieve("deleteAddresses", scope, request);
		return deleteAddresses;
	}
	
	/**
	 * Clears both lists so the next getAddresses call goes back to the database.
	 */
	public static void cleanupAddresses(HttpServletRequest request, String scope) {
		SessionObject.remove("address", scope, request);
		SessionObject.remove("deleteAddresses", scope, request);
		
	}
	
	public static void sortAddresses(List collection){
		
		// Rows compare by the sub type name of their address, ignoring case. When either is not an
		// AddressDisplayer or the lookup throws, they compare equal, and because Collections.sort
		// is stable, such rows keep their order.
		Collections.sort(collection, new Comparator() {
			//sorts by sub type name, ignoring case
			public int compare(Object left, Object right) {
				if (left instanceof AddressDisplayer && right instanceof AddressDisplayer) {
					try {
						String name1 = ((AddressDisplayer)left).getAddress().getSubTypeName();
						String name2 = ((AddressDisplayer)right).getAddress().getSubTypeName();
						return name1.compareToIgnoreCase(name2);
					} catch (Exception e) {
						log.error("AddressTag ERROR: The sort did not complete", e);
						return 0;
					}
				} else {
					return 0;
				}
			}
		});
	}

	
	public static AddressDisplayer newAddress(String url, HttpServletRequest request) 
	throws PersistenceConfigException
	{
		// Id -1 marks the row as new; see addressExists.
		return new AddressDisplayer(-1, (AddressDTO)AddressDTOHome.create(), url, MessageUtils.message(request, "address.addressDetails"));
	}
	
	
	/**
	 * Returns a new collection, empty rather than null when there are no rows, and skips null rows
	 * and rows without an address.
	 */
	public static Collection getDTOList(List addresses) {
		Collection retVal = new ArrayList();
		
		if (addresses != null && addresses.size() > 0) {
			Iterator it = addresses.iterator();
			
			
			while (it.hasNext()) {
				AddressDisplayer row = (AddressDisplayer) it.next();
				
				if (row != null && row.getAddress() != null) {
					retVal.add(row.getAddress());
				}
			}
			
		}
		
		return retVal;
		
	}

}
