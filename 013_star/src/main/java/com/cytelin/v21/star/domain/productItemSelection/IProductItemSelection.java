/*
 * Domain interface for a product item selection; it adds nothing to its data transfer contract.
 */
package com.cytelin.v21.star.domain.productItemSelection;

import com.cytelin.v21.star.persistence.productItemSelection.IProductItemSelectionDTO;

public interface IProductItemSelection extends IProductItemSelectionDTO{
}
