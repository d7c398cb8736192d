/*
 * Typed access to tax rate chart records through inherited CdbLookup helpers. Results are cast to
 * IDTaxRateChart, and reads are either by QQuery or a blank record.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTaxRateChart;
import com.cytelin.v21.iface.IDTaxRateChartLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DTaxRateChartLookup" service: tax rate chart rows of the corporate database (see CdbLookup).
 */
public class DTaxRateChartLookup extends CdbLookup implements IDTaxRateChartLookup
{
  public DTaxRateChartLookup()
  {
    // Supplies the interface that every cast below assumes.
    super(IDTaxRateChart.class);
  }

  public IDTaxRateChart fetchEmpty()
  {
    return (IDTaxRateChart) empty();
  }

  public IDTaxRateChart[] fetchQuery(QQuery query)
  {
    // Succeeds only when the helper returns an IDTaxRateChart[].
    return (IDTaxRateChart[]) query(query);
  }

  public void delete(IDTaxRateChart record)
  {
    deleteRecord(record);
  }

  public void update(IDTaxRateChart record)
  {
    updateRecord(record);
  }

  public void insert(IDTaxRateChart record)
  {
    insertRecord(record);
  }
}
