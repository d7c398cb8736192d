/*
 * Creates product item selection objects for the persistence layer. ObjectFactory is given the
 * domain interface IProductItemSelection and the ProductItemSelection class.
 */
package com.cytelin.v21.star.persistence.productItemSelection;

import com.cytelin.v21.star.domain.productItemSelection.IProductItemSelection;
import com.cytelin.v21.star.domain.productItemSelection.ProductItemSelection;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

/**
 * Factory for product item selections
 */
public class ProductItemSelectionDTOHome {

    private static ILog log = LogFactory.getLog(ProductItemSelectionDTOHome.class);
    
    /**
     * @return IProductItemSelectionDTO
     */
    public static IProductItemSelectionDTO create() {

        // The cast to the DTO interface means the object ObjectFactory returns must also implement
        // IProductItemSelectionDTO, or a ClassCastException is thrown here.
        return (IProductItemSelectionDTO) ObjectFactory.getInstance().getInstance(
	        IProductItemSelection.class, ProductItemSelection.class);
    }
}
