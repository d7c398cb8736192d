/*
 * Combines persistence info with the product group type accessors.
 */
package com.cytelin.v21.star2.persistence.productgrouptype;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IProductGroupTypePI  extends IPersistenceInfo, IProductGroupTypeDTO {

}
