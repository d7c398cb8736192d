/*
 * Domain declaration type that takes everything from DeclarationDTO and adds IDeclaration.
 */
package com.cytelin.v21.star2.domain.declaration;

import com.cytelin.v21.star2.persistence.declaration.DeclarationDTO;

public class Declaration extends DeclarationDTO implements IDeclaration {
}
