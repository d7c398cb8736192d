/*
 * Adds no members to IDriveOffDTO, so a drive-off type exposes exactly the DTO's properties.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.persistence.reports.IDriveOffDTO;

public interface IDriveOff extends IDriveOffDTO {

}
