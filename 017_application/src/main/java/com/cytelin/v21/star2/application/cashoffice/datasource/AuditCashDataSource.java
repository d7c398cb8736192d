/*
 * Supplies rows for the deprecated "auditCash" report on top of ReportingDataSource. initialize
 * passes the audit filters to the query by name: session, till, product, reason, location, value
 * range, report type, date range, audit field and event type. Each getNext call then builds one
 * report row by copying 29 named columns. The inherited copyInitParamToQuery, createMapBuilder and
 * Builder.copy do the actual parameter and column handling.
 */
package com.cytelin.v21.star2.application.cashoffice.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.star2.application.common.datasource.ReportingDataSource;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Element;

@Deprecated
public class AuditCashDataSource extends ReportingDataSource<Map> {
    public AuditCashDataSource() {
        super("auditCash");
    }

    @Override
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
        // The inherited initialisation runs first, so it is complete before any filter parameter
        // is copied to the query.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        copyInitParamToQuery("session_id");
        copyInitParamToQuery("till_id");
        copyInitParamToQuery("prod_sku_from");
        copyInitParamToQuery("reason_type_id");
        copyInitParamToQuery("reason_id");
        copyInitParamToQuery("till_location");
        copyInitParamToQuery("value_to");
        copyInitParamToQuery("value_from");
        copyInitParamToQuery("report_type_001");
        copyInitParamToQuery("date_from_ccyymmdd");
        copyInitParamToQuery("date_to_ccyymmdd");
        copyInitParamToQuery("audit_field");
        copyInitParamToQuery("event_type");
    }

    public Hashtable getNext() throws DataSourceEvaluationException {
        // Each call gets its own builder from createMapBuilder, so a row is assembled from scratch
        // every time.
        Builder builder = createMapBuilder();

        // Each copy names one column of the row; to add a report column, add a copy line here.
        builder.copy("DATEEVENT");
        builder.copy("TRANS_DATE_TIME");
        builder.copy("MEDIAID");
        builder.copy("MEDIAEVENT");
        builder.copy("SESSIONID");
        builder.copy("USER1");
        builder.copy("USER2");
        builder.copy("TILL");
        builder.copy("EVENTTYPE");
        builder.copy("EVENTDESCRIPTION");
        builder.copy("STADESC");
        builder.copy("VALUE");
        builder.copy("MEDIACOUNT");
        builder.copy("TXNNR");
        builder.copy("FORENAME");
        builder.copy("SURNAME");
        builder.copy("CREATED");
        builder.copy("MEDIA");
        builder.copy("AUDIT_RSN_TYPE");
        builder.copy("AUDIT_RSN_DESC");
        builder.copy("REFERENCE");
        builder.copy("RECREASON");
        builder.copy("WEEK_END_DATE");
        builder.copy("BRSA_CFWD_OLD_VAL");
        builder.copy("BRSA_CFWD_NEW_VAL");
        builder.copy("BRSA_CALC_DIFF");
        builder.copy("APPROVED_BY_CODE");
		builder.copy("APPROVED_BY_FORENAME");
		builder.copy("APPROVED_BY_SURNAME");

        // The built map is returned as the Hashtable row the caller reads by column name.
        return builder.build();
    }
}
