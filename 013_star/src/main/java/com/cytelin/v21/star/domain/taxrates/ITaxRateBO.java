package com.cytelin.v21.star.domain.taxrates;

import com.cytelin.v21.star.persistence.taxgroup.ITaxRateBODTO;

/**
 * Tax Group (Rates) wrapper business object
 */
public interface ITaxRateBO extends ITaxRateBODTO {

}
