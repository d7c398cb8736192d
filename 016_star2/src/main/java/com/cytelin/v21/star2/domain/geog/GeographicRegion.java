package com.cytelin.v21.star2.domain.geog;

import com.cytelin.v21.star2.persistence.geog.GeographicRegionDTO;

/**
 * Domain object implementation
 *
 */
public class GeographicRegion extends GeographicRegionDTO implements IGeographicRegion {
}
