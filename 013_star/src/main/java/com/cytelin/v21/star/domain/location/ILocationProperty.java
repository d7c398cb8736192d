package com.cytelin.v21.star.domain.location;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProdValCode;
import com.cytelin.v21.star.persistence.location.ILocationPropertyDTO;

/**
 * Interface to a location property.
 */
public interface ILocationProperty extends ILocationPropertyDTO
{
    /**
     * Convenience method to return the prod_val_code associated with the location property
     * @return the prod_val_code belonging to the location property
     */
    public IProdValCode getProdValCode() throws BOException;

}
