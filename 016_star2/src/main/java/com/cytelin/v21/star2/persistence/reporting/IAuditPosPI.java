/*
 * Joins IPersistenceInfo with IAuditPosDTO into one type and declares nothing further.
 */
package com.cytelin.v21.star2.persistence.reporting;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IAuditPosPI
        extends IPersistenceInfo, IAuditPosDTO {
}
