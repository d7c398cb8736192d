/*
 * Contract for fetching product group type definitions that match a query.
 */
package com.cytelin.v21.star2.persistence.productgrouptype;

import java.util.List;

public interface IProductGroupTypeDAO {

	List<IProductGroupTypePI> fetch(ProductGroupTypeQuery query);

}
