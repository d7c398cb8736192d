/*
 * Bean accessors for a parameter's value, name and description, added to the common persistence
 * entity contract.
 */
package com.cytelin.v21.star2.persistence.applicationsubsystem;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IApplicationSubsystemParameterDTO extends IPersistenceEntity
{
	String getValue();

	void setValue(String value);

	String getName();

	void setName(String name);

	String getDescription();

	void setDescription(String description);
}
