package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.persistence.product.IProductGroupDTO;

/** 
 * Interface of the Product Group. 
 */
public interface IProductGroup extends IProductGroupDTO {

}
