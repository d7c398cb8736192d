package com.cytelin.v21.star.domain.geog;

import com.cytelin.v21.star.persistence.geog.IGeographicalProductPropertyDTO;

/**
 * Interface for geographical product property BO.
 * 
 */
public interface IGeographicalProductProperty extends IGeographicalProductPropertyDTO
{
}
