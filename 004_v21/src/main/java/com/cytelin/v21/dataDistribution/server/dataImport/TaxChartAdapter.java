/*
 * Imports tax rate charts and their lines from incoming XML documents into the database, handling
 * create, update, upsert and delete requests. createData wraps the DOM document in a TaxChartData;
 * insert, update, post and delete then read its region code and type, rate, description and line
 * entries. A chart is found by the region id resolved from code and type plus the rate, and a line
 * by its chart id plus its sequence number. initializeAdapter must run first, because every
 * database access goes through the two lookups it sets. The post flag is state shared between
 * post, update and insert, and it changes how missing or existing charts are handled.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.TaxChartData;
import com.cytelin.v21.iface.IDTaxChartLine;
import com.cytelin.v21.iface.IDTaxChartLineLookup;
import com.cytelin.v21.iface.IDTaxRateChart;
import com.cytelin.v21.iface.IDTaxRateChartLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

public class TaxChartAdapter extends BaseCoreSchemaAdapter
{
    // true while post() runs: missing records are inserted instead of failing
    protected boolean post = false;

    /**
     * Both lookups stay null until initializeAdapter resolves them by name through the base class,
     * so any insert, update, delete or fetch called before that would fail on a null reference.
     */
    protected IDTaxRateChartLookup taxRateChartLookup = null;
    protected IDTaxChartLineLookup taxChartLineLookup = null;

    public TaxChartAdapter()
    {
     super();
    }

    public String getName()
    {
        return "TAX_CHART";
    }

    /**
     * A second call returns at once through the initialized flag, so the base class setup and the
     * lookup resolution each run at most once per adapter.
     */
    public void initializeAdapter(IInstanceComponent instance) throws VException
    {
        if (initialized)
        {
            return;
        }

        super.initializeAdapter(instance);

        taxRateChartLookup                = (IDTaxRateChartLookup)getLookup("DTaxRateChartLookup");
        taxChartLineLookup                = (IDTaxChartLineLookup)getLookup("DTaxChartLineLookup");
    }

    /**
     * Only wraps the document; the region, rate, description and line values are read later
     * through the TaxChartData getters.
     */
    public ICDBData createData(Document doc)
    {
        TaxChartData data = new TaxChartData();
        data.setData(doc);
        return data;
    }

    /**
     * Resolves the region id, rejects a chart that already exists for that region and rate unless
     * post is set, then stores a new chart under a freshly generated id and inserts every line
     * under that id.
     */
    protected void insert(ICDBData theData) throws UpdateFailedException
    {
          TaxChartData data = (TaxChartData)theData;

          IDTaxRateChart taxRateChart = null;

          BigDecimal geogId = fetchRegionIdforCodeAndType(data.getRegionCode(), data.getRegionType());

          double rate = data.getRate();

          // Under post this check is skipped: insert is only reached from update after
          // fetchTaxRateChart has already returned null for the same region and rate, so a second
          // query would add nothing.
          if (!post)
          {
             taxRateChart = fetchTaxRateChart(geogId, rate);

             if (taxRateChart != null)
             {
                 throw new UpdateFailedException(getAdapterName() + " (cannot insert TAX_RATE_CHART for " +
                                                                    "GEOR_ID - " + geogId + ", " +
                                                                    "TRCH_RATE - " + rate +
                                                                    ". A record all ready exists)");
             }
          }

          taxRateChart = taxRateChartLookup.fetchEmpty();

          BigDecimal id = newId("TAX_RATE_CHART");
          taxRateChart.setId(id);
          taxRateChart.setGeogRegionId(geogId);
          // Going through the string form keeps the decimal value as written. For example, a rate
          // of 17.5 becomes "17.5" and then exactly 17.5, whereas new BigDecimal(17.5) would use
          // the double's binary expansion. fetchTaxRateChart builds its query value the same way,
          // so the two match.
          taxRateChart.setRate(new BigDecimal(rate+""));
          taxRateChart.setDescription(data.getDescription());

          try
          {
             taxRateChartLookup.insert(taxRateChart);
          }
          catch(VException ve)
          {
             throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert TAX_RATE_CHART for " +
                                                                                   "GEOR_ID - " + geogId + ", " +
                                                                                   "TRCH_RATE - " + rate +
                                                                                   ". The insert operation failed)", ve));
          }

          // saveData is called with 3 after each insert in this class, with 2 after each update
          // and with 1 after each delete.
          saveData(taxRateChart, 3);

          TaxChartData.TaxChartLine[] lines = data.getTaxChartLines();

          // Lines are inserted after the chart so that their chart id points at a stored row. The
          // check is false because the id was generated moments ago, so no line can already exist
          // under it. If one line fails, the exception leaves this method, and the method itself
          // does not remove the chart or the lines already inserted.
          for(int x=0; x<lines.length; x++)
          {
             insertLine(lines[x], id, false);
          }
    }

    /**
     * With check set, an existing line for the same chart and sequence makes this throw instead of
     * inserting. Otherwise the line gets a new id, the chart id and the sequence, plus three
     * amounts converted to currency values, and is then inserted and recorded.
     */
    protected void insertLine(TaxChartData.TaxChartLine data, BigDecimal taxChartId, boolean check)
                                                                                    throws UpdateFailedException
    {
          IDTaxChartLine taxChartLine = null;

          if (check)
          {
               taxChartLine = fetchTaxChartLine(taxChartId, data.getSequence());

               if (taxChartLine != null)
               {
                   throw new UpdateFailedException(getAdapterName() + " (cannot insert TAX_CHART_LINE for " +
                                                                      "TRCH_ID - " + taxChartId + ", " +
                                                                      "TCHL_SEQUENCE - " + data.getSequence() +
                                                                      ". A record all ready exists)");
               }
          }

          taxChartLine = taxChartLineLookup.fetchEmpty();

          BigDecimal id = newId("TAX_CHART_LINE");
          taxChartLine.setId(id);
          taxChartLine.setTaxRateChartId(taxChartId);
          taxChartLine.setSequence(data.getSequence());

          // Each amount is wrapped by the base class currency manager with null as the first
          // argument; update converts amounts the same way, so inserted and updated lines hold
          // values built identically.
          ICurrency curr = super.currencyManager.newCurrency(null, data.getMinAmount());
          taxChartLine.setMinAmount(curr);

          curr = super.currencyManager.newCurrency(null, data.getMaxAmount());
          taxChartLine.setMaxAmount(curr);

          curr = super.currencyManager.newCurrency(null, data.getTaxAmount());
          taxChartLine.setTaxAmount(curr);

          try
          {
              taxChartLineLookup.insert(taxChartLine);
          }
          catch(VException ve)
          {
              throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert TAX_CHART_lINE for " +
                                                                                    "TRCH_ID - " + taxChartId + ", " +
                                                                                    "TCHL_SEQUENCE - " + data.getSequence() +
                                                                                    ". The insert operation failed)", ve));
          }

          saveData(taxChartLine, 3);
    }

    /**
     * Acts as an upsert: update runs with the flag set, so a missing chart is inserted and missing
     * "P" lines are created. The finally block clears the flag even when update throws, so later
     * plain insert and update calls behave normally again.
     */
    protected void post(ICDBData theData) throws UpdateFailedException
    {
        post = true;

        try
        {
            update(theData);
        }
        finally
        {
            post = false;
        }
    }

    /**
     * Locates the chart by region and rate. Only its description can change here, because region
     * and rate are the lookup key: different values would match a different chart or none. The
     * line entries are then applied one by one according to their CRUD code.
     */
    protected void update(ICDBData theData) throws UpdateFailedException
    {
          TaxChartData data = (TaxChartData)theData;

          IDTaxRateChart taxRateChart = null;

          BigDecimal geogId = fetchRegionIdforCodeAndType(data.getRegionCode(), data.getRegionType());

          double rate = data.getRate();

          taxRateChart = fetchTaxRateChart(geogId, rate);

          if (taxRateChart == null)
          {
              if (post)
              {
                  insert(theData);
                  return;
              }
              else
              {
                  throw new UpdateFailedException(getAdapterName() + " (cannot update TAX_RATE_CHART for " +
                                                                     "GEOR_ID - " + geogId + ", " +
                                                                     "TRCH_RATE - " + rate +
                                                                     ". A record does not exist)");
              }
          }

          // The clone is changed and compared with the stored record, so the database write and
          // saveData happen only when the description really differs. For example, an incoming
          // description equal to the stored one causes no chart update, although the lines are
          // still processed.
          IDTaxRateChart taxRateChartClone = (IDTaxRateChart)taxRateChart.clone();

          taxRateChartClone.setDescription(data.getDescription());

          if (!taxRateChartClone.equals(taxRateChart))
          {
              try
              {
                  taxRateChartLookup.update(taxRateChartClone);
              }
              catch(VException ve)
              {
                  throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update TAX_RATE_CHART for " +
                                                                                        "TRCH_ID - " + taxRateChart.getId() + ", " +
                                                                                        "TRCH_RATE - " + rate +
                                                                                        ". The update operation failed)", ve));
              }

              saveData(taxRateChartClone, 2);
          }

          TaxChartData.TaxChartLine[] lines = data.getTaxChartLines();

          // Per line code: "C" inserts and throws if the sequence exists; "P" inserts when missing
          // and updates when present; "U" updates only when present and does nothing when the line
          // is missing; "D" deletes and throws when missing.
          for(int x=0; x<lines.length; x++)
          {
              if (lines[x].getCrud().equals("C"))
              {
                  insertLine(lines[x], taxRateChart.getId(), true);
              }

              IDTaxChartLine taxChartLine = null;

              // This fetch happens after the "C" insert above, so a line created in this pass is
              // found here; the else branch below acts only on "P" and "U", so a "C" line is not
              // touched again.
              taxChartLine = fetchTaxChartLine(taxRateChart.getId(), lines[x].getSequence());

              if (taxChartLine == null)
              {
                   if (lines[x].getCrud().equals("P"))
                   {
                      insertLine(lines[x], taxRateChart.getId(), true);
                   }
              }
              else
              {
                   if (lines[x].getCrud().equals("P") ||
                       lines[x].getCrud().equals("U"))
                   {
                       if (taxChartLine == null)
                       {
                           throw new UpdateFailedException(getAdapterName() + " (cannot update TAX_CHART_LINE for " +
                                                                              "TRCH_ID - " + taxRateChart.getId() + ", " +
                                                                              "TCHL_SEQUENCE - " + lines[x].getSequence() +
                                                                              ". A record does not exist)");
                       }

                       // Only the three amounts are replaced on the clone; the chart id and
                       // sequence stay as stored, since they are what located the line.
                       IDTaxChartLine taxChartLineClone = (IDTaxChartLine)taxChartLine.clone();

                       ICurrency curr = super.currencyManager.newCurrency(null, lines[x].getMinAmount());
                       taxChartLineClone.setMinAmount(curr);

                       curr = super.currencyManager.newCurrency(null, lines[x].getMaxAmount());
                       taxChartLineClone.setMaxAmount(curr);

                       curr = super.currencyManager.newCurrency(null, lines[x].getTaxAmount());
                       taxChartLineClone.setTaxAmount(curr);

                       try
                       {
                           taxChartLineLookup.update(taxChartLineClone);
                       }
                       catch(VException ve)
                       {
                           throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update TAX_CHART_lINE for " +
                                                                                                 "TRCH_ID - " + taxRateChart.getId() + ", " +
                                                                                                 "TCHL_SEQUENCE - " + lines[x].getSequence() +
                                                                                                 ". The update operation failed)", ve));
                       }

                       saveData(taxChartLineClone, 2);
                   }
              }

              // The "D" check is reached whether or not the line was found, so a delete request
              // for a sequence with no stored line ends the whole update with an exception.
              if (lines[x].getCrud().equals("D"))
              {
                  if (taxChartLine == null)
                  {
                      throw new UpdateFailedException(getAdapterName() + " (cannot delete TAX_CHART_LINE for " +
                                                                         "TRCH_ID - " + taxRateChart.getId() + ", " +
                                                                         "TCHL_SEQUENCE - " + lines[x].getSequence() +
                                                                         ". A record does not exist)");
                  }

                  try
                  {
                      taxChartLineLookup.delete(taxChartLine);
                  }
                  catch(VException ve)
                  {
                      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete TAX_CHART_lINE for " +
                                                                                            "TRCH_ID - " + taxRateChart.getId() + ", " +
                                                                                            "TCHL_SEQUENCE - " + lines[x].getSequence() +
                                                                                            ". The delete operation failed)", ve));
                  }

                  saveData(taxChartLine, 1);
              }
          }
    }

    /**
     * Removes a chart and all of its lines. A missing chart is an error. The lines go first and
     * the chart after, so no stored line is left pointing at a deleted chart id.
     */
    protected void delete(ICDBData theData) throws UpdateFailedException
    {
          TaxChartData data = (TaxChartData)theData;

          IDTaxRateChart taxRateChart = null;

          BigDecimal geogId = fetchRegionIdforCodeAndType(data.getRegionCode(), data.getRegionType());

          double rate = data.getRate();

          taxRateChart = fetchTaxRateChart(geogId, rate);

          if (taxRateChart == null)
          {
              throw new UpdateFailedException(getAdapterName() + " (cannot delete TAX_RATE_CHART for " +
                                                                 "GEOR_ID - " + geogId + ", " +
                                                                 "TRCH_RATE - " + rate +
                                                                 ". A record does not exist)");
          }

          IDTaxChartLine[] lines = null;

          try
          {
              // A single equals condition on the chart id, with no sequence, so the query returns
              // every line of the chart, and each one is deleted and recorded with 1.
              QQuery query = new QQuery();
              // operator 0: equals
              QCondition condition = new QCondition(new QField("IDTaxChartLine","taxRateChartId"),
                                                    0,
                                                    taxRateChart.getId());
              query.setCondition(condition);

              lines = taxChartLineLookup.fetchQuery(query);

              for(int x=0; x<lines.length; x++)
              {
                  try
                  {
                      taxChartLineLookup.delete(lines[x]);
                  }
                  catch(VException ve)
                  {
                      throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete TAX_CHART_lINE for " +
                                                                                            "TRCH_ID - " + taxRateChart.getId() + ", " +
                                                                                            "TCHL_SEQUENCE - " + lines[x].getSequence() +
                                                                                            ". The delete operation failed)", ve));
                  }

                  saveData(lines[x], 1);
              }
          }
          catch(VException ve)
          {
                  // This catch covers both the line query and the line deletes, since both calls
                  // sit inside the outer try and can throw VException.
                  throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot look up TAX_CHART_LINE for " +
                                                                                        "TRCH_ID - " + taxRateChart.getId() +
                                                                                        ". The lookup operation failed)", ve));
          }

          // The chart is deleted only after the loop has removed every line; any line failure
          // throws before this point, so the chart stays in place.
          try
          {
              taxRateChartLookup.delete(taxRateChart);
          }
          catch(VException ve)
          {
              throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete TAX_RATE_CHART for " +
                                                                                    "TRCH_ID - " + taxRateChart.getId() + ", " +
                                                                                    "TRCH_RATE - " + rate +
                                                                                    ". The delete operation failed)", ve));
          }

          saveData(taxRateChart, 1);
    }

    /**
     * Returns null for any keys without querying anything.
     */
    public Object fetchEqual(Object[] keys) throws UpdateFailedException
    {
          return null;
    }

    /**
     * Like fetchEqual, this returns null for any keys.
     */
    public Object fetchXML1(Object[] keys) throws UpdateFailedException
    {
          return null;
    }

    /**
     * Reads the org unit id from the base class cache; a code with no cached id becomes an
     * UpdateFailedException carrying that code.
     */
    protected BigDecimal getOrgUnitId(String orguCode) throws UpdateFailedException
    {
        BigDecimal orgUnitId = orgUnitCache.getOrguId(orguCode);

        if (orgUnitId == null)
        {
            throw new UpdateFailedException(getAdapterName() + "Org Unit: " + orguCode + " not found in OrgUnitCache");
        }

        return orgUnitId;
    }

    /**
     * Matches on both region id and rate, returning null when nothing matches. The rate goes
     * through its string form as insert does, so that a stored 17.5 compares equal to an incoming
     * 17.5.
     */
    protected IDTaxRateChart fetchTaxRateChart(BigDecimal geogId, double rate) throws UpdateFailedException
    {
        IDTaxRateChart[] taxRateChart = null;

        try
        {
            QQuery query = new QQuery();

            // operator 0: equals, operator 8: and
            QCondition condition1 = new QCondition(new QField("IDTaxRateChart","geogRegionId"),
                                       0,
                                       geogId);

            QCondition condition2 = new QCondition(new QField("IDTaxRateChart","rate"),
                                       0,
                                       new java.math.BigDecimal(rate+""));

            QCondition condition = new QCondition(condition1, 8, condition2);

            query.setCondition(condition);

            taxRateChart = taxRateChartLookup.fetchQuery(query);

            if (taxRateChart.length == 0)
            {
                return null;
            }
        }
        catch(VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot look up TAX_RATE_CHART for " +
                                                                                    "GEOR_ID - " + geogId + ", " +
                                                                                    "TRCH_RATE - " + rate +
                                                                                    ". The lookup operation failed)", ve));
        }

        // When several charts share the region and rate, only the first row the query returns is
        // used.
        return taxRateChart[0];
    }

    /**
     * Same equals and and operators as fetchTaxRateChart, here on chart id and sequence; the
     * sequence is boxed as an Integer for the query. Returns null when no line matches, otherwise
     * the first result.
     */
    protected IDTaxChartLine fetchTaxChartLine(BigDecimal taxChartId, int seq) throws UpdateFailedException
    {
          IDTaxChartLine[] taxChartLine = null;

          try
          {
              QQuery query = new QQuery();

              QCondition condition1 = new QCondition(new QField("IDTaxChartLine","taxRateChartId"),
                                       0,
                                       taxChartId);

              QCondition condition2 = new QCondition(new QField("IDTaxChartLine","sequence"),
                                       0,
                                       new Integer(seq));

              QCondition condition = new QCondition(condition1, 8, condition2);

              query.setCondition(condition);

              taxChartLine = taxChartLineLookup.fetchQuery(query);

              if (taxChartLine.length == 0)
              {
                  return null;
              }
          }
          catch(VException ve)
          {
              throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot look up TAX_CHART_LINE for " +
                                                                                    "TRCH_ID - " + taxChartId + ", " +
                                                                                    "TCHL_SEQUENCE - " + seq +
                                                                                    ". The lookup operation failed)", ve));
          }

          return taxChartLine[0];
    }

}
