/*
 * Domain interface for product group types, adding nothing to the persistence DTO contract.
 */
package com.cytelin.v21.star2.domain.productgrouptype;

import com.cytelin.v21.star2.persistence.productgrouptype.IProductGroupTypeDTO;

public interface IProductGroupType extends IProductGroupTypeDTO {
	
}
