/*
 * Domain interface that adds nothing to IDWProductGroupDTO; DWProductGroupHome returns this type.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.persistence.product.IDWProductGroupDTO;

public interface IDWProductGroup extends IDWProductGroupDTO {

}
