/*
 * Joins persistence info with the declaration date contract in one type and adds no members of its
 * own.
 */
package com.cytelin.v21.star2.persistence.declaration;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IDeclarationPI extends IPersistenceInfo, IDeclarationDTO {
}
