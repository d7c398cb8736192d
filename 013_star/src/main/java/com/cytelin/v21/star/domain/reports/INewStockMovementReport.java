/*
 * Adds no members to IStockMovementReportDTO; the type exposes only that DTO's properties.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.persistence.reports.IStockMovementReportDTO;

public interface INewStockMovementReport extends IStockMovementReportDTO {

}
