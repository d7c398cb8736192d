/*
 * Reads and updates application subsystem parameters through the ApplicationSubsystemParameter SQL
 * map namespace. fetchByName queries the given organisational unit, then each parent in turn, and
 * returns the first match, or null when the chain ends.
 */
package com.cytelin.v21.star2.persistence.applicationsubsystem;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.HashMap;

/**
 * The DAO for the ApplicationSubsystemParameter persistence objects
 */
public class ApplicationSubsystemParameterDAO extends BaseFactoryAwareSqlMapClientDao
		implements IApplicationSubsystemParameterDAO
{
	private static final String NAMESPACE = "ApplicationSubsystemParameter.";

	public ApplicationSubsystemParameterDAO()
	{
	}

	public IApplicationSubsystemParameterPI fetchByName(IOrganisationalUnitPI organisation, String subsystem, String parameter)
	{
		// Walk up the organisational hierarchy until a value is found
		IOrganisationalUnitPI current = organisation;
		// Example: store, then region, then head office; if only head office has the parameter,
		// three queries run and its row is returned. A null organisation returns null without any
		// query.
		while ( current != null )
		{
			IApplicationSubsystemParameterPI value = fetchByNameInternal(current, subsystem, parameter);
			if ( value != null )
				return value;
			current = current.getParentOrgUnit();
		}
		return null;
	}

	private IApplicationSubsystemParameterPI fetchByNameInternal(IOrganisationalUnitPI organisation, String subsystem, String parameter)
	{
		// Checked only when assertions are enabled; fetchByName never passes null here.
		assert organisation != null : "We need an organisational unit to start looking for parameters";

		HashMap params = new HashMap();
		params.put("organisation", organisation.getPrimaryKey());
		params.put("subsystem", subsystem);
		params.put("parameter", parameter);

		return (IApplicationSubsystemParameterPI) queryForObject(NAMESPACE + "fetchByName", params);
	}

	public void save(IApplicationSubsystemParameterPI param)
	{
		if ( param.getPrimaryKey() == null )
		{
			// Inserting is not supported
			throw new RuntimeException("NYI");
		}
		else
		{
			// Unmodified parameters cause no database call.
			if ( param.isModified() )
				insert(NAMESPACE + "update", param);
		}
	}
}
