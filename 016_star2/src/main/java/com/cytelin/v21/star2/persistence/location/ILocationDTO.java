/*
 * Persistence view of a location: description, reference, on-hold flag, owning organisational unit
 * and a type held as a validation code.
 */
package com.cytelin.v21.star2.persistence.location;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface ILocationDTO extends IPersistenceEntity {

	String getDescription();

	void setDescription(String description);

	String getReference();

	void setReference(String reference);

	boolean isOnHold();

	void setOnHold(boolean onHold);

	IOrganisationalUnit getOrganisation();

	void setOrganisation(IOrganisationalUnit organisation);

	/**
	 * The type is a validation code object here, while the DAO queries take the type as a plain
	 * int.
	 */
	IValidationCode getType();

	void setType(IValidationCode type);
	
}
