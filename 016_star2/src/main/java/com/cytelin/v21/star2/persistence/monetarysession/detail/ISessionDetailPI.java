/*
 * Combines persistence info with the session-detail accessors; SessionDetailDTO implements it.
 */
package com.cytelin.v21.star2.persistence.monetarysession.detail;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ISessionDetailPI extends IPersistenceInfo, ISessionDetailDTO {
}
