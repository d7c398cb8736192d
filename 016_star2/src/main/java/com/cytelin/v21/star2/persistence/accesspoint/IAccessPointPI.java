package com.cytelin.v21.star2.persistence.accesspoint;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * Domain access point.
 */
public interface IAccessPointPI extends IAccessPointDTO, IPersistenceInfo {

}
