/*
 * Combines the location data view with the shared persistence-info contract.
 */
package com.cytelin.v21.star2.persistence.location;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ILocationPI extends ILocationDTO, IPersistenceInfo {
}
