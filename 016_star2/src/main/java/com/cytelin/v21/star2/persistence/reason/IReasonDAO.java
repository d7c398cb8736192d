package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.ReasonSearchCriteria;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;
import java.util.List;

/**
 * A DAO class for managing Reason entities
 * 
 */
public interface IReasonDAO {

	/**
	 * Retrieves a reason by primary key
	 * 
	 * @param primaryKey
	 *            The primary key of the Reason
	 * @return The Reason
	 */
	public IReason getByPrimaryKey(PrimaryKey primaryKey);

	/**
	 * Retrieves a collection of reasons
	 * 
	 * @param searchCriteria
	 *            The criteria to search with
	 * @return The matching reasons
	 */
	List<IReasonDTO> getReasons(ReasonSearchCriteria searchCriteria);

	/**
	 * Saves or updates a Reason
	 * 
	 * @param reason
	 *            Reason to Save or Update
	 */
	void save(IReasonDTO reason);

	/**
	 * Merges the actions found for the organisation with those found for its company; an action at
	 * the organisation wins over a company action with the same id. A null organisation runs both
	 * lookups without an org unit id.
	 */
	public Collection getReasonActionForReason(IReasonPI reason, IOrganisationalUnitPI organisation);

	/**
	 * Retrieves a collection of non-system reasons of a given type.
	 * 
	 * @param reasonType
	 *            type to search by
	 * @return A collection of reasons
	 */
	public Collection getNonSystemReasonsForType(PrimaryKey reasonType, IOrganisationalUnit orgUnit, int searchType,
			String reason);

	/**
	 * Same as the four-argument form with search type -1 and a null reason string.
	 */
	public Collection getNonSystemReasonsForType(PrimaryKey reasonType, IOrganisationalUnit orgUnit);

	/**
	 * Finds reasons whose parent is the given reason's id.
	 */
	Collection getChildReasons(IReason parentReason);

	/**
	 * Deletes a reason.
	 * 
	 * @param reason
	 *            a reason to delete
	 */
	public void delete(IReasonPI reason);

	/**
	 * Same criteria as getReasons, run against a separate "lite" statement.
	 */
	List<IReasonDTO> getReasonsLite(ReasonSearchCriteria searchCriteria);

}
