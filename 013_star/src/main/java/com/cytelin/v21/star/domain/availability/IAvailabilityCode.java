package com.cytelin.v21.star.domain.availability;

import com.cytelin.v21.star.persistence.availability.IAvailabilityCodeDTO;

/**
 * The interface of the Availability code business object.
 * 
 */
public interface IAvailabilityCode extends IAvailabilityCodeDTO {

}
