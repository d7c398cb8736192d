/*
 * Concrete product group type that takes all its state and behaviour from its persistence DTO.
 */
package com.cytelin.v21.star2.domain.productgrouptype;

import com.cytelin.v21.star2.persistence.productgrouptype.ProductGroupTypeDTO;

public class ProductGroupType extends ProductGroupTypeDTO implements IProductGroupType {
	
}
