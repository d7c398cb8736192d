/*
 * Reads and writes reasons through named SQL map statements in the Reason namespace, passing
 * parameters as maps or search criteria. Saving inserts a reason with no primary key and updates
 * one that has a key. After the reason row is written, each of its organisational-unit links is
 * saved through the injected IReasonOrguLinkDAO; deleting removes those links before the reason.
 * Reason actions are fetched for the given unit and for its company, then merged by id.
 * setReasonOrguLinkDAO must be called before save or delete.
 */
package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonAction;
import com.cytelin.v21.star2.domain.reason.ReasonSearchCriteria;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReasonDAO extends BaseFactoryAwareSqlMapClientDao implements IReasonDAO {

	private static final String NAMESPACE = "Reason.";

	private static final String INSERT_METHOD = NAMESPACE + "insert";
	private static final String UPDATE_METHOD = NAMESPACE + "update";
	private static final String BY_PRIMARY_KEY = NAMESPACE + "getByPrimaryKey";
	private static final String DELETE_METHOD = NAMESPACE + "delete";
	private static final String ACTION_BY_REASON = NAMESPACE + "getReasonActionByReason";
	private static final String NON_SYSTEM_REASONS = NAMESPACE + "getNonSystemReasonsByType";
	private static final String GET_CHILD_REASONS = NAMESPACE + "getChildReasons";

	private IReasonOrguLinkDAO reasonOrguLinkDAO;

	public static final String GET_REASONS = NAMESPACE + "getReasons";
	public static final String GET_REASONS_LITE = NAMESPACE + "getReasonsLite";

	@SuppressWarnings("unchecked")
	public List<IReasonDTO> getReasons(ReasonSearchCriteria searchCriteria) {
		// The assert only runs when assertions are enabled; otherwise a null criteria object goes
		// straight to the query.
		assert (searchCriteria != null);
		return (ArrayList<IReasonDTO>) queryForList(GET_REASONS, searchCriteria);
	}

	@Override
	public List<IReasonDTO> getReasonsLite(ReasonSearchCriteria searchCriteria) {
		assert (searchCriteria != null);
		return (ArrayList<IReasonDTO>) queryForList(GET_REASONS_LITE, searchCriteria);
	}

	public void setReasonOrguLinkDAO(IReasonOrguLinkDAO reasonOrguLinkDAO) {
		this.reasonOrguLinkDAO = reasonOrguLinkDAO;
	}

	public IReason getByPrimaryKey(PrimaryKey primaryKey) {
		HashMap params = new HashMap();
		params.put("primaryKey", primaryKey);
		return (IReason) queryForObject(BY_PRIMARY_KEY, params);
	}

	@Override
	public void save(IReasonDTO reason) {
		// A null primary key marks a reason not yet stored. The argument must be an IReasonPI, or
		// this cast throws ClassCastException.
		if (((IReasonPI) reason).getPrimaryKey() == null) {
			insert(reason);
		} else {
			update(reason);
		}

		// Every link is passed to the link DAO together with the reason; an empty collection saves
		// no links.
		Collection<IReasonOrguLinkPI> reasonOrguLinks = ((IReasonPI) reason).getOrgUnitStatus();
		for (IReasonOrguLinkPI reasonOrguLinkPI : reasonOrguLinks) {
			reasonOrguLinkDAO.save((IReasonPI) reason, reasonOrguLinkPI);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Collection getReasonActionForReason(IReasonPI reason, IOrganisationalUnitPI organisation) {
		HashMap params = new HashMap();
		params.put("reasonId", reason.getId());
		// Without an organisation, the query gets only reasonId and the row handler is given null.
		if (organisation != null) {
			params.put("orgUnitId", organisation.getId());
		}

		// Only this unit-level query uses a ReasonRowHandler built from the organisation; the
		// company-level query below passes none.
		List<IReasonAction> colAtStore = (List<IReasonAction>) queryForList(ACTION_BY_REASON, params,
				new ReasonRowHandler((IOrganisationalUnit) organisation));

		// The same map is reused, so orgUnitId is overwritten with the company id. Example: store
		// 12 under company 3 queries with 12, then with 3. With no organisation or no company, the
		// second query runs with the first query's parameters.
		if (organisation != null && organisation.getCompanyPI() != null) {
			params.put("orgUnitId", organisation.getCompanyPI().getId());
		}
		List<IReasonAction> colAtCompany = (List<IReasonAction>) queryForList(ACTION_BY_REASON, params);

		// store-level actions replace company-level actions with the same id
		Map<String, IReasonAction> map = new HashMap<String, IReasonAction>();
		for (IReasonAction reasonAction : colAtCompany) {
			map.put(reasonAction.getId(), reasonAction);
		}

		for (IReasonAction reasonAction : colAtStore) {
			map.put(reasonAction.getId(), reasonAction);
		}

		// The returned order follows HashMap iteration, not the order of either query.
		ArrayList<IReasonAction> list = new ArrayList<IReasonAction>();
		for (IReasonAction action : map.values()) {
			list.add(action);
		}

		return list;
	}

	public void insert(IReasonDTO reason) {
		insert(INSERT_METHOD, reason);
	}

	public void update(IReasonDTO reason) {
		update(UPDATE_METHOD, reason);
	}

	public void delete(IReasonPI reason) {
		// The links are deleted before the reason itself, and the reason's delete statement runs
		// through update.
		Collection<IReasonOrguLinkPI> orguLinks = reason.getOrgUnitStatus();
		for (IReasonOrguLinkPI orguLink : orguLinks) {
			reasonOrguLinkDAO.delete(orguLink);
		}

		update(DELETE_METHOD, reason);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.star2.persistence.reason.IReasonDAO#getNonSystemReasonsForType(com.cytelin.v21.star2.inf.persistence.PrimaryKey, com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit, int, java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	public Collection getNonSystemReasonsForType(PrimaryKey reasonType, IOrganisationalUnit orgUnit, int searchType,
			String reason) {
		HashMap params = new HashMap();
		// reasonType and orgUnit must be non-null, because both are dereferenced here.
		params.put("reasonType", reasonType.getStringRepresentation());
		params.put("orgUnit", orgUnit.getId());
		// The search text passes through the inherited processSearchString, together with
		// searchType, before it reaches the query.
		params.put("reason", processSearchString(searchType, reason));
		return queryForList(NON_SYSTEM_REASONS, params);
	}

	public Collection getNonSystemReasonsForType(PrimaryKey reasonType, IOrganisationalUnit orgUnit) {
		return getNonSystemReasonsForType(reasonType, orgUnit, -1, null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Collection getChildReasons(IReason parentReason) {
		HashMap params = new HashMap();
		params.put("parentId", parentReason.getId());
		return queryForList(GET_CHILD_REASONS, params);
	}
}
