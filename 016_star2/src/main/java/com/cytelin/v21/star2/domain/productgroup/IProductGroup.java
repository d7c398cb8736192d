/*
 * Declares the domain view of a product group: its parent, its leaf groups, and two decimal
 * settings (notional margin and stock count tolerance). Each setting can be read overall or for
 * one organisational unit, and comes back wrapped with an inherited flag.
 */
package com.cytelin.v21.star2.domain.productgroup;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupDTO;

import java.util.Collection;

/**
 * Interface for ProductGroup related business logic.
 *
 */
public interface IProductGroup extends IProductGroupDTO {

    public IProductGroup getParentGroup();

    public ProductGroupDecimalNumberAttribute getNotionalMargin();

    public ProductGroupDecimalNumberAttribute getNotionalMargin(IOrganisationalUnit orgUnit);

    public ProductGroupDecimalNumberAttribute getStockCountTolerance();

    public ProductGroupDecimalNumberAttribute getStockCountTolerance(IOrganisationalUnit orgUnit);

    public Collection<IProductGroup> getLeafNodes();

} // end interface
