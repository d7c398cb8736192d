/*
 * Domain declaration interface that inherits every member of IDeclarationDTO and adds none.
 */
package com.cytelin.v21.star2.domain.declaration;

import com.cytelin.v21.star2.persistence.declaration.IDeclarationDTO;

public interface IDeclaration extends IDeclarationDTO {
}
