/*
 * Typed access to tax chart line records. The methods cast inherited CdbLookup results to
 * IDTaxChartLine, or they forward a record to the matching write helper. Lines are found only by
 * QQuery, since no fetch by id is offered.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTaxChartLine;
import com.cytelin.v21.iface.IDTaxChartLineLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DTaxChartLineLookup" service: tax chart line rows of the corporate database (see CdbLookup).
 */
public class DTaxChartLineLookup extends CdbLookup implements IDTaxChartLineLookup
{
  public DTaxChartLineLookup()
  {
    // Gives the superclass the type that the casts below expect.
    super(IDTaxChartLine.class);
  }

  public IDTaxChartLine fetchEmpty()
  {
    return (IDTaxChartLine) empty();
  }

  public IDTaxChartLine[] fetchQuery(QQuery query)
  {
    // The cast throws ClassCastException unless the helper built an IDTaxChartLine[].
    return (IDTaxChartLine[]) query(query);
  }

  public void delete(IDTaxChartLine record)
  {
    deleteRecord(record);
  }

  public void update(IDTaxChartLine record)
  {
    updateRecord(record);
  }

  public void insert(IDTaxChartLine record)
  {
    insertRecord(record);
  }
}
