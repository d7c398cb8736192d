/*
 * Persistence entity contract for a declaration, exposing one readable and writable date.
 */
package com.cytelin.v21.star2.persistence.declaration;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.Date;

public interface IDeclarationDTO extends IPersistenceEntity {

	public Date getDate();

	public void setDate(Date date);

}
