package com.cytelin.v21.star.domain.product;

/**
 * Product association with a {@link com.cytelin.v21.star.domain.product.ProductGroup ProductGroup} for NCRF
 * {@link com.cytelin.v21.star.framework.persistence.IPersistence Persistence}.
 * 
 */
public class ProductGroup extends ProductGroupBase implements IProductGroup
{
}
