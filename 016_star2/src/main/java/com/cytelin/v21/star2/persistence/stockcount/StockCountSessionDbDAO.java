/*
 * Maps stock count session reads, writes and searches onto named statements in the
 * StockCountSession namespace. Each method builds a HashMap of parameters and hands it, with a
 * statement name, to the inherited insert, update, delete or queryForList. save chooses insert or
 * update from the entity's isNew flag. Only getById passes a StockCountSessionRowHandler, so each
 * loaded session either gets the supplied form or has its key-less lines pruned. The search
 * methods put an optional filter into the map only when it passes its check, so the mapped
 * statements see an absent key rather than a blank value.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.persistence.device.IDevicePI;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class StockCountSessionDbDAO extends BaseSqlMapClientDao
		implements IStockCountSessionDAO {

	/**
	 * Prefix joined to each statement name below, so INSERT becomes
	 * "StockCountSession.insertStockCountSession".
	 */
	private static final String NAMESPACE = "StockCountSession.";

	private static final String INSERT = NAMESPACE + "insertStockCountSession";

	private static final String GET_BY_ID = NAMESPACE + "getById";

	private static final String UPDATE = NAMESPACE + "updateStockCountSession";

	private static final String DELETE = NAMESPACE + "deleteStockCountSession";

	private static final String GET_BY_FORM_AND_DEVICE = NAMESPACE
			+ "getByFormIdAndDeviceId";

	private static final String GET_BY_FORM_ = NAMESPACE + "getByFormId";

	private static final String SEARCH_BY_DEVICE = NAMESPACE
			+ "searchByDevice";

	private static final String SEARCH_BY_LOCATION = NAMESPACE
			+ "searchByLocation";

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionDAO#save(com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionPI)
	 */
	@Override
	public IStockCountSessionPI save(final IStockCountSessionPI stockCountSession) {
		// isNew picks the statement: a new entity is inserted and an existing one is updated. The
		// same object is returned either way, so callers keep their own reference.
		if (stockCountSession.isNew()) {
			this.insert(INSERT, stockCountSession);
		} else {
			this.update(UPDATE, stockCountSession);
		}
		return stockCountSession;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionDAO#getById(java.lang.String, com.cytelin.v21.star2.domain.stockcount.IStockCountForm)
	 */
	@Override
	public IStockCountSession getById(final String id,
			final IStockCountForm stockCountForm) {
		HashMap params = new HashMap();
		params.put("primaryKey", id);
		// The handler is built with removeEmptyLines set to true, so every row goes through
		// processLine, which attaches stockCountForm or drops lines that have no primary key.
		Collection col = this.queryForList(GET_BY_ID, params, new StockCountSessionRowHandler(true,stockCountForm));
		// Only the first row is used; if the query returns nothing, iterator().next() throws
		// NoSuchElementException instead of returning null.
		return (IStockCountSession) col.iterator().next();
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionDAO#delete(com.cytelin.v21.star2.domain.stockcount.IStockCountSession)
	 */
	@Override
	public IStockCountSession delete(final IStockCountSession stockCountSession) {
		this.delete(DELETE, stockCountSession);
		return stockCountSession;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionDAO#getByFormAndDevice(com.cytelin.v21.star2.persistence.stockcount.IStockCountFormPI, com.cytelin.v21.star2.persistence.device.IDevicePI)
	 */
	@Override
	public List<IStockCountSession> getByFormAndDevice(
			final IStockCountFormPI stockCountForm, final IDevicePI device) {
		HashMap params = new HashMap();
		// Both ids are read before the query, so a null form or device fails here with
		// NullPointerException.
		params.put("formId", stockCountForm.getId());
		params.put("deviceId", device.getId());

		return (List) this.queryForList(GET_BY_FORM_AND_DEVICE, params);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionDAO#getSessionsForStockForm(com.cytelin.v21.star2.persistence.stockcount.IStockCountFormPI)
	 */
	@Override
	public List<IStockCountSession> getSessionsForStockForm(
			final IStockCountFormPI stockCountForm) {
		HashMap params = new HashMap();
		params.put("formId", stockCountForm.getId());
		List<IStockCountSession> listOfSession = (List<IStockCountSession>) this.queryForList(
				GET_BY_FORM_, params);

		return listOfSession;
	}

	/**
	 * To search stock count session by Device details like Device Name
	 * Description
	 * 
	 * @return List
	 * @param searchType
	 * @param deviceName
	 */

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionDAO#searchSessionByDevice(int, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public List<IStockCountSession> searchSessionByDevice(final int searchType,
			final String deviceName, final String countStatus,
			final String userID, final String formID) {
		HashMap params = new HashMap();
		// The device name is always put in under devicedesc, as the value processSearchString
		// produces from searchType and deviceName.
		params.put("devicedesc", processSearchString(searchType, deviceName));
		// A null or whitespace-only form id leaves no formId key; a non-blank value such as " F1 "
		// is stored untrimmed.
		if (formID != null && formID.trim().length() != 0) {
			params.put("formId", formID);
		}
		// A null status or the marker -1, compared ignoring case, adds no countStatus filter.
		if (countStatus != null
				&& !countStatus.equalsIgnoreCase("-1")) {
			params.put("countStatus", countStatus);
		}
		// Unlike formID, the user id is not trimmed, so a string of spaces still becomes a userId
		// filter.
		if (userID != null && !userID.equals("")) {
			params.put("userId", userID);
		}
		List<IStockCountSession> stockCountSession = (List<IStockCountSession>) this.queryForList(
				SEARCH_BY_DEVICE, params);
		return stockCountSession;
	}

	/**
	 * To search stock count session by location name
	 * 
	 * @return List
	 */

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionDAO#searchSessionByLocation(int, java.lang.String, java.lang.String)
	 */
	@Override
	public List<IStockCountSession> searchSessionByLocation(
			final int searchType, final String locationName, final String formID) {
		HashMap params = new HashMap();
		// Same shape as searchSessionByDevice, but with only the location and an optional formId;
		// there are no status or user filters.
		params.put("location", processSearchString(searchType, locationName));
		if (formID != null && formID.trim().length() != 0) {
			params.put("formId", formID);
		}
		List<IStockCountSession> stockCountSession = (List<IStockCountSession>) this.queryForList(SEARCH_BY_LOCATION, params);

		return stockCountSession;
	}

	public List<IStockCountLine> getStockCountSessionLines(String sessionId) {
		HashMap params = new HashMap();
		params.put("sessionId", sessionId);
		// The untyped result is returned as List<IStockCountLine> without checking its elements,
		// so a row of another type only fails when a caller reads it.
		List listOfLines = (List) this.queryForList(GET_BY_FORM_, params);
		return listOfLines;
	}
}
