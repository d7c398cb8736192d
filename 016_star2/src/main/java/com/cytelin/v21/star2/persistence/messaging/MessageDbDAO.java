/*
 * Reads and writes message rows through named SQL map statements in the "Message." namespace and
 * writes child rows through five injected child DAOs. The two searches build a parameter map, run
 * a list query and cast each result to IMessagePI; the advanced search and findMessage also stamp
 * each result with the key of the requesting store. saveMessage inserts or updates the header row
 * depending on isPersisted, then saves each child list in a fixed order. The child DAOs are used
 * without null checks, so they must be set before anything is saved.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.domain.messaging.Message;
import com.cytelin.v21.star2.domain.messaging.MessageStatus;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PersistenceDates;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IStorePI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MessageDbDAO extends BaseFactoryAwareSqlMapClientDao implements IMessageDAO{
	/**
	 * Statement ids are the namespace plus a name, for example "Message.findMessage"; they must
	 * match the ids in the SQL map.
	 */
	public static final String NAMESPACE = "Message.";
	public static final String FIND_MESSAGE = NAMESPACE + "findMessage";
	public static final String MESSAGE_SEARCH = NAMESPACE + "messageSearch";
	public static final String MESSAGE_SEARCH_ADV = NAMESPACE + "messageSearchAdvanced";
	public static final String INSERT_MESSAGE = NAMESPACE + "insertMessage";
	public static final String UPDATE_MESSAGE = NAMESPACE + "updateMessage";

	IMessageParameterDAO messageParameterDAO;
	IMessageOrgUnitDAO messageOrgUnitDAO;
	IMessageRecipientDAO messageRecipientDAO;
	IMessageTargetDAO messageTargetDAO;
	IMessageTextDAO messageTextDAO;

	public void setMessageParameterDAO(IMessageParameterDAO messageParameterDAO) {
		this.messageParameterDAO = messageParameterDAO;
	}

	public void setMessageOrgUnitDAO(IMessageOrgUnitDAO messageOrgUnitDAO) {
		this.messageOrgUnitDAO = messageOrgUnitDAO;
	}

	public void setMessageRecipientDAO(IMessageRecipientDAO messageRecipientDAO) {
		this.messageRecipientDAO = messageRecipientDAO;
	}

	public void setMessageTargetDAO(IMessageTargetDAO messageTargetDAO) {
		this.messageTargetDAO = messageTargetDAO;
	}

	public void setMessageTextDAO(IMessageTextDAO messageTextDAO) {
		this.messageTextDAO = messageTextDAO;
	}
	
	/**
	 * Builds 20 in-memory messages with keys "0" to "19", titles "Message 0" to "Message 19" and
	 * dateFrom set to the current time.
	 */
	Collection<IMessagePI> getMockDB() {
		ArrayList<IMessagePI> mockDB = new ArrayList<IMessagePI>();
		for(int i = 0; i < 20; i++) {
			IMessagePI message = new Message();
			
			message.setPrimaryKey(new SimplePrimaryKey(i+""));
			
			message.setTitle("Message " + i);
			
			message.setDateFrom(new Date());
			mockDB.add(message);
		}
		return mockDB;
	}

	/**
	 * Runs the basic search with an empty parameter map and copies each row into a typed list; a
	 * row that is not an IMessagePI throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public Collection<IMessagePI> messageSearch() {
		HashMap params = new HashMap();

		Collection results = queryForList(MESSAGE_SEARCH, params);
		
		List<IMessagePI> typedResult = new ArrayList<IMessagePI>();
		for (Object message : results) {
			typedResult.add((IMessagePI) message);
		}
		return typedResult;
	}

	/**
	 * Puts only the given criteria into the parameter map; the statement sees absent or null keys
	 * for the rest.
	 */
	public Collection<IMessagePI> messageSearchAdvanced(IOrganisationalUnit orgUnit, IStore fromStore,
			String numberOrTitle,String productGroupCode, String upc, String supplierCode,
			MessageStatus status, IValidationCode type, int searchType, Boolean noExpiry, 
			IUser creator) {
		HashMap params = new HashMap();
		
		params.put("orgUnitId", orgUnit == null ? null : orgUnit.getId());
		params.put("fromStoreId", fromStore == null ? null : fromStore.getId());

		// Text criteria are uppercased before processSearchString applies searchType, so "ab12"
		// arrives as the processed form of "AB12". A null criterion is passed on as null.
		params.put("numberOrTitle", processSearchString(searchType, numberOrTitle == null ? null : numberOrTitle.toUpperCase()));
		params.put("productGroupCode", processSearchString(searchType, productGroupCode == null ? null : productGroupCode.toUpperCase()));
		params.put("supplierCode", processSearchString(searchType, supplierCode == null ? null : supplierCode.toUpperCase()));
		params.put("upc", processSearchString(searchType, upc == null ? null : upc.toUpperCase()));

		params.put("SYS_MAX_DATETIME", "9999123023595900+0000");
		// The current time is converted by PersistenceDates.databaseDate so the statement can
		// compare it with stored dates.
		params.put("timeNow", PersistenceDates.databaseDate(new Date()));

		// Status validation code ids: 83001 saved, 83002 live
		if(fromStore == null) {
			// Each status sets its own flag plus a status id; LIVE, LIVE_AMENDED and EXPIRED all
			// use 83002 and differ only in which flag is set. A null status or any other value
			// sets no status keys.
			if(MessageStatus.SAVED.equals(status)) {
				params.put("savedStatus", "1");
				params.put("savedStatusConst", 83001);
			}
			else if(MessageStatus.LIVE.equals(status)) {
				params.put("liveStatus", "1");
				params.put("liveStatusConst", 83002);
			}
			else if(MessageStatus.LIVE_AMENDED.equals(status)) {
				params.put("liveAmmendedStatus", "1");
				params.put("liveAmmendedStatusConst", 83002);
			}
			else if(MessageStatus.EXPIRED.equals(status)) {
				params.put("expiredStatus", "1");
				params.put("expiredStatusConst", 83002);
			}
		}
		else {
			// When searching from store, only LIVE or LIVE AMENDED messages may be selected
			params.put("liveStatus", "1");
			// The status argument is ignored in this branch: both live flags are always set.
			params.put("liveStatusConst", 83002);
			params.put("liveAmmendedStatus", "1");
			params.put("liveAmmendedStatusConst", 83002);
		}

		params.put("typeId", type == null ? null : type.getId());
		if(fromStore != null && type == null) {
			// Message type validation code ids visible to stores
			params.put("includeTypeIds", new int[] {82902, 82901, 82903});
		}

		// The noExpiry key is added only for Boolean.TRUE; null and false both leave it out.
		if(noExpiry != null && noExpiry) {
			params.put("noExpiry", noExpiry);
		}
		
		params.put("creatorId", creator == null ? null : creator.getId());
		
		Collection results = queryForList(MESSAGE_SEARCH_ADV, params);

		List<IMessagePI> typedResult = new ArrayList<IMessagePI>();
		for(Object message : results) {
			((IMessagePI)message).setStoreId(fromStore == null ? null : ((IStorePI)fromStore).getPrimaryKey());
			typedResult.add((IMessagePI)message);
		}
		return typedResult;
	}
	public IMessagePI findMessage(PrimaryKey primaryKey) {
		// Same lookup with no store, so fromStoreId is null and storeId on the result is set to
		// null.
		return findMessage(primaryKey, null);
	}

	public IMessagePI findMessage(PrimaryKey primaryKey, IStore fromStore) {
		HashMap params = new HashMap();
		
		params.put("primaryKey", primaryKey);
		params.put("fromStoreId", fromStore == null ? null : fromStore.getId());

		// Returns null when no row matches, and the store stamp is then skipped.
		IMessagePI mesg = (IMessagePI) queryForObject(FIND_MESSAGE, params);

		if(mesg != null) {
			mesg.setStoreId(fromStore == null ? null : ((IStorePI) fromStore).getPrimaryKey());
		}
		
		return mesg;
	}

	public void saveMessage(IMessagePI message) throws PersistenceException {
		// A store-side message writes only its org-unit links; the header row and the other child
		// lists are left untouched.
		if(message instanceof IMessageStorePI) {
			List<IMessageOrgUnitPI> messageOrgUnits = message.getMessageOrgUnits();
			// Each loop assumes its list is non-null; a null list throws NullPointerException
			// partway through the save.
			for(IMessageOrgUnitPI messageOrgUnitPI : messageOrgUnits) {
				messageOrgUnitDAO.save(message, messageOrgUnitPI);
			}
			return;
		}
		// The header row is written before any child row, and each child save receives the message
		// itself.
		if (!message.isPersisted()) {
			insert(message);
		}
		else {
			update(message);
		}
		// Save list values
		List<IMessageParameterPI> messageParameters = message.getMessageParameters();
		for(IMessageParameterPI messageParameterPI : messageParameters) {
			messageParameterDAO.save(message, messageParameterPI);
		}
		List<IMessageOrgUnitPI> messageOrgUnits = message.getMessageOrgUnits();
		for(IMessageOrgUnitPI messageOrgUnitPI : messageOrgUnits) {
			messageOrgUnitDAO.save(message, messageOrgUnitPI);
		}
		List<IMessageTargetPI> messageTargets = message.getMessageTargets();
		for(IMessageTargetPI messageTargetPI : messageTargets) {
			messageTargetDAO.save(message, messageTargetPI);
		}
		List<IMessageRecipientPI> recipients = message.getRecipients();
		for(IMessageRecipientPI messageRecipientPI : recipients) {
			messageRecipientDAO.save(message, messageRecipientPI);
		}
		List<IMessageTextPI> messageTexts = message.getMessageTexts();
		for(IMessageTextPI messageTextPI : messageTexts) {
			messageTextDAO.save(message, messageTextPI);
		}
	}

	/**
	 * Both delegate to the base class with this DAO's statement ids.
	 */
	public void insert(IMessagePI message) throws PersistenceException {
		insert(INSERT_MESSAGE, message);		
	}

	public void update(IMessagePI message) throws PersistenceException {
		update(UPDATE_MESSAGE, message);		
	}
}
