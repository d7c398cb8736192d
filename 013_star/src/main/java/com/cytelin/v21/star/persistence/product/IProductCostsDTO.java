package com.cytelin.v21.star.persistence.product;

import java.util.HashMap;

/**
 * Interface to Price Value Object
 */
public interface IProductCostsDTO {
	/**
	 * Raw HashMap: key and value types are not declared.
	 */
	public HashMap getCosts();
}
