package com.cytelin.v21.star.domain.product;

/**
 * All behaviour comes from ProductPropertyBase; this class adds nothing.
 */
public class ProductProperty extends ProductPropertyBase implements IProductProperty {

	

} // End of ProductProperty
