/*
 * Extends the tax details DTO with a displayable tax rate, a tax group setter, and access to
 * separate tax and levy groups.
 */
package com.cytelin.v21.star.domain.taxrates;

import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.taxrates.ITaxDetailsDTO;

public interface ITaxDetails extends ITaxDetailsDTO {

    String getDisplayTaxRate() throws BOException;

    void setTaxGroup(ITaxGroup taxGroup) throws BOException;

    ITaxGroup getTaxRate() throws BOException;

    ITaxGroup getLevyRate() throws BOException;
}
