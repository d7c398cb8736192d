/*
 * Marks geographic region data as a domain type and adds three string constants whose values equal
 * their names.
 */
package com.cytelin.v21.star2.domain.geog;

import com.cytelin.v21.star2.persistence.geog.IGeographicRegionDTO;

/**
 * Domain interface
 *
 */
public interface IGeographicRegion extends IGeographicRegionDTO {

    public static final String US = "US";
    public static final String GB = "GB";
    public static final String CA = "CA";

}
