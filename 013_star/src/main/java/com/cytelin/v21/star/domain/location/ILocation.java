package com.cytelin.v21.star.domain.location;

import com.cytelin.v21.star.persistence.location.ILocationDTO;

/**
 * Interface to a location.
 */
public interface ILocation extends ILocationDTO
{

}
