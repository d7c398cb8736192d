/*
 * Turns the rows fetched for a stock value report into the columns the report prints, on top of
 * the ReportingDataSource base. initialize adds the query parameters, and processData then
 * rewrites each fetched row in place. It works out COST from the replacement cost, the pack
 * contents and a unit-of-measure conversion factor. It also builds the SIZE text from the
 * pack-size fields and fills in the group code and description. getNext copies a fixed set of
 * keys, including those processData writes, into each output Hashtable. getProductGroupLevel reads
 * the store's department level from an application subsystem parameter.
 */
package com.cytelin.v21.star2.application.maintenance.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.star2.application.common.datasource.ReportingDataSource;
import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;
import com.cytelin.v21.star2.service.unitofmeasure.IUnitOfMeasureService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Element;

public class StockValueReportDataSource extends ReportingDataSource<Map>
{
    private static final String REPORT_NAME = "runStockValueReport";

    public StockValueReportDataSource()
    {
        super(REPORT_NAME);
    }

    @Override
    public void initialize( Element templateSection, Hashtable templateParameters, Properties standardProperties )
            throws DataSourceInitializationException
    {
        super.initialize( templateSection, templateParameters, standardProperties );

        // report_type is copied from the init parameters, while categoryConstant and
        // conditionConstant are fixed values passed unchanged on every run, and currentDate is
        // taken once when initialize runs, not per row.
        copyInitParamToQuery( "report_type" );
        putQueryParam("categoryConstant", 2603);
        putQueryParam("conditionConstant", 2801);
        putQueryParam("currentDate", new Date());
    }

    public Hashtable getNext() throws DataSourceEvaluationException
    {
        // Each output row holds only the keys copied below, so a value processData writes under
        // any other key never reaches the report.
        final Builder builder = createMapBuilder();
        builder.copy( "GROUPCODE" );
        builder.copy( "GROUPDESCRIPTION" );
        builder.copy( "SKU" );
        builder.copy( "DESCRIPTION" );
        builder.copy( "SIZE" );
        builder.copy( "STOCK" );

        // COST holds a value only for rows where processData found a REPLACEMENT_COST and a non-zero SOPL_CONTENTS.
        builder.copy( "COST" );

        return builder.build();
    }

    protected void processData( ArrayList<Map> reportData )
    {
        // Calculate the ex stock price
        for (Map line : reportData)
        {
            String productCode = (String) line.get("SKU");
            BigDecimal reportingQty = (BigDecimal) line.get("STOCK");
            BigDecimal costPrice = (BigDecimal) line.get("REPLACEMENT_COST");
            BigDecimal unomIdContents = (BigDecimal) line.get("UNOM_ID_CONTENTS");
            BigDecimal soplContents = (BigDecimal)line.get("SOPL_CONTENTS");
            BigDecimal unomIdStockRecord = (BigDecimal)line.get("UNOM_ID_STK_RECORD");

            BigDecimal unitPrice = BigDecimal.ZERO;

            // Rows without a replacement cost, or with missing or zero contents, keep whatever
            // COST they came with; the signum test also keeps the first divide from throwing
            // ArithmeticException on zero. Example: cost 12.00, contents 6, same unit ids (factor
            // 1), STOCK 5 gives 12/6 = 2.000000000000, then /1 = 2, then times 5 = 10.00. Both
            // divisions truncate at 12 places, so 10/3 becomes 3.333333333333 before the multiply.
            if (costPrice != null && soplContents != null && soplContents.signum() != 0)
            {
                unitPrice = costPrice.divide(soplContents, 12, BigDecimal.ROUND_DOWN).
                                    divide(getStockConversionFactor(unomIdContents, unomIdStockRecord), 12, BigDecimal.ROUND_DOWN);

                line.put("COST", unitPrice.multiply(reportingQty).setScale(2, BigDecimal.ROUND_HALF_UP));
            }

            BigDecimal packSizeQty = (BigDecimal) line.get( "PACK_SIZE_QTY" );
            BigDecimal packSizeWVL = (BigDecimal) line.get( "PACK_SIZE_WVL" );
            String packSizeUnomCode = (String) line.get( "PACK_SIZE_UNOM_CODE" );

            // Don't allow it to fail horribly because one product does not have a proper pack size
            // Set as the pack size_unom_code if there is nothing to display
            if( packSizeQty != null && packSizeWVL != null && packSizeUnomCode != null && packSizeQty.compareTo( new java.math.BigDecimal( 1 ) ) < 0 )
            {
                line.put( "SIZE", truncateBigDecimal( packSizeQty ) + " " + truncateBigDecimal( packSizeWVL ) + packSizeUnomCode );
            }
            else if( packSizeQty != null && packSizeQty.compareTo( new java.math.BigDecimal( 1 ) ) > 0 )
            {
                line.put( "SIZE", truncateBigDecimal( packSizeQty ) + " " + packSizeUnomCode );
            }
            else if( packSizeWVL != null )
            {
                line.put( "SIZE", truncateBigDecimal( packSizeWVL ) + packSizeUnomCode );
            }
            else
            {
                line.put( "SIZE", packSizeUnomCode );
            }

            // Group code and description come from inherited lookups on the row and overwrite any
            // values the query returned under these keys.
            line.put("GROUPCODE", this.getProductGroupCode(line));
            line.put("GROUPDESCRIPTION", this.getProductGroupName(line));
        }
    }

    protected boolean isProductGroupBasedReport()
    {
        return true;
    }

    protected int getProductGroupLevel()
    {
        // The parameter is read from subsystem CD for the current store, and its value must be a
        // decimal integer string, since new Integer throws NumberFormatException otherwise.
        IApplicationSubsystemParameterService service =
                (IApplicationSubsystemParameterService)
                        ObjectFactory.getInstance().getInstance( IApplicationSubsystemParameterService.class );
        IApplicationSubsystemParameter parameter = service.getValue( getStore(), "CD", "MERCH_HIERARCHY_DEPARTMENT_LEVEL" );
        Integer deptLevel = new Integer( parameter.getValue() );

        return deptLevel.intValue();
    }

    public static String truncateBigDecimal( BigDecimal value )
    {
        // A decimals of 0 means a non-whole value keeps its own scale, as shown in the method
        // below.
        return truncateBigDecimal( value, 0 );
    }

    /**
     * Formats rather than truncates. A whole value prints with no decimals, so 250.00 gives "250".
     * With decimals 0, a non-whole value keeps its own scale, so 0.50 gives "0.50". Otherwise it
     * is rounded toward positive infinity, so 0.25 at 1 decimal gives "0.3" and -0.25 gives
     * "-0.2". A null value gives "".
     */
    public static String truncateBigDecimal( BigDecimal value, int decimals )
    {
        String result = "";
        if( value == null )
            return result;

        int worser = value.intValue();
        if( value.compareTo( new BigDecimal( worser ) ) == 0 )
        {
            decimals = 0;
        }
        else if( decimals == 0 )
        {
            decimals = value.scale();
        }

        value = value.setScale( decimals, BigDecimal.ROUND_CEILING );
        return value.toString();
    }

    private BigDecimal getStockConversionFactor(BigDecimal unomIdFrom, BigDecimal unomIdTo)
    {
        // Missing or equal unit ids yield ONE without a service call, so the division in
        // processData leaves the per-unit price unchanged. Only differing ids are looked up,
        // passed to the service as strings.
        if ((unomIdFrom == null) ||
            (unomIdTo == null))
            return BigDecimal.ONE;

        if (unomIdFrom.compareTo(unomIdTo) == 0)
            return BigDecimal.ONE;

        IUnitOfMeasureService unomService = (IUnitOfMeasureService) ObjectFactory.getInstance().getInstance( IUnitOfMeasureService.class );
        return unomService.findStockConversionFactor(unomIdFrom.toString(), unomIdTo.toString());
    }
}
