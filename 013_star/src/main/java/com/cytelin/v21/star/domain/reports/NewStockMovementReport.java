/*
 * Declares no members, joining StockMovementReportBase's behaviour to the INewStockMovementReport
 * type.
 */
package com.cytelin.v21.star.domain.reports;

public class NewStockMovementReport extends StockMovementReportBase implements INewStockMovementReport {


}
