/*
 * Combines the region fields with persistence info, adding nothing else.
 */
package com.cytelin.v21.star2.persistence.geog;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IGeographicRegionPI extends IPersistenceInfo, IGeographicRegionDTO {

}
