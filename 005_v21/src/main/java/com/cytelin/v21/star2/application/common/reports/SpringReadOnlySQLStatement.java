package com.cytelin.v21.star2.application.common.reports;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.SQLStatement;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.w3c.dom.Element;

/**
 * Read only SQLStatement that obtains its connection from a Spring managed DataSource.
 *
 * Keep Results can be used to maintain a list of statements so you can access the results attached to a
 * statement after the execution has been performed. If this option is selected every row returned by getNext is
 * also kept in memory.
 *
 */

public class SpringReadOnlySQLStatement extends SQLStatement {

    /**
     * If keepResults is set to True then the resultset is kept in the results member variable, allowing clients to
     * access the results after the query was processed
     */
    private boolean          keepResults = false;

    private Vector           results;

    /**
     * Shadow of the arguments so we can display the query
     */
    Hashtable                debugParams = new Hashtable();

    /**
     * The connection on which the statement is run.
     */
    private Connection       con;

    /**
     * Collection of Init Params
     */
    private Vector           initParamNames;

    /**
     * All DataSets that have been established with keepresults set to true
     */
    private static Hashtable statements = new Hashtable();

    protected JdbcTemplate   jdbcTemplate;

    /**
     * Initialise the SQL Statement with the specific statement. The connection is taken from the DataSource supplied
     * by the ObjectFactory.
     *
     * @param pStatement
     *            the SQL String, the full SQL Statement including any parameters that maybe set with setArgument(type,
     *            value, index)
     * @param dbParamsDataSource
     *            standard datasourceProperties
     * @throws DataSourceInitializationException
     */
    public void initializeDatabaseConnection(String pStatement, DBParamsReportDataSource dbParamsDataSource)
            throws DataSourceInitializationException{
        statement = stripComments(pStatement);
        statement = substituteInitParams(statement);
        try {
            ObjectFactory domainFactory = ObjectFactory.getInstance();
            jdbcTemplate = new JdbcTemplate((DataSource) domainFactory.getInstance(SpringReadOnlySQLStatement.class));
            con = jdbcTemplate.getDataSource().getConnection();
            stmt = con.prepareStatement(statement);
        } catch (Exception e) {
            close();
            throw new DataSourceInitializationException("Error getting connection", e);
        }
    }

    public SpringReadOnlySQLStatement() {
        initParamNames = new Vector();
        keepResults = false;
    }

    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
            throws DataSourceInitializationException {
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        // This will complete the setup of the formal parameter list
        substituteInitArguments(initParams);

        keepResults = "true".equals(dataSourceElement.getAttribute("KeepResults"));
        if (keepResults) {
            // Keep each row and register the statement by name so the results
            // can be read after the query has been run
            results = new Vector();
            statements.put(dataSourceElement.getAttribute("Name"), this);
        }
    }

    /**
     * Remove all comments of the type --comment--
     *
     * @param statement
     *            String
     * @return String
     */
    private String stripComments(String statement) {
        StringBuffer sb = new StringBuffer();
        // Remove comments --<comment>--
        for (int index = statement.indexOf("--"); index != -1; index = statement.indexOf("--")) {
            sb.append(statement.substring(0, index));
            // Skip to end of comment
            index = statement.indexOf("--", index + 2);
            if (index == -1) {
                // Unterminated comment, drop the rest of the statement
                statement = "";
                break;
            }

            statement = statement.substring(index + 2);

        }
        sb.append(statement);
        statement = sb.toString();
        return statement;
    }

    private String substituteInitParams(String statement) throws DataSourceInitializationException {
        StringBuffer sb = new StringBuffer();

        // Strip out references of the form @INITPARAM@
        for (int index = statement.indexOf("@"); index != -1; index = statement.indexOf("@")) {
            // Copy to beginning or last index

            sb.append(statement.substring(0, index));

            // Replace init argument with ?
            sb.append("?");
            ++index;

            // Get init param name
            int end = statement.indexOf("@", index);
            if (end == -1) {
                // Badly terminated @
                throw new DataSourceInitializationException("Unterminated @ variable @" + statement);
            }

            String initParamName = statement.substring(index, end);
            initParamNames.add(initParamName);

            statement = statement.substring(end + 1);
        }

        sb.append(statement);
        statement = sb.toString();

        return statement;
    }

    private void substituteInitArguments(Hashtable initParams) throws DataSourceInitializationException {
        if (params.size() != 0 && initParamNames.size() != 0) {
            throw new DataSourceInitializationException("Can not mix use of @initParam@ and DataSourceParameter");
        }

        Enumeration enumeration = initParamNames.elements();
        while (enumeration.hasMoreElements()) {
            String initParamName = (String) enumeration.nextElement();
            InitParam initParam = (InitParam) initParams.get(initParamName);
            if (initParam == null) {
                throw new DataSourceInitializationException("Undefined initParam " + initParamName);
            }

            int index = params.size() + 1;
            log.info("Found initParam: " + initParam.getName() + ", index = " + index + ", value = "
                    + initParam.getValue());

            params.add(initParam);
            setArgument(initParam.getType(), initParam.getValue(), index);
        }
    }

    public void setArgument(String type, Object value, int index) throws DataSourceInitializationException {
        try {
            debugParams.put(new Integer(index), "" + value);
            if ("com.cytelin.v21.star.framework.persistence.SimplePrimaryKey".equals(type)
                    || value instanceof PrimaryKey) {
                stmt.setString(index, value.toString());
            } else if ("java.lang.Integer".equals(type) || value instanceof Integer) {
                if (isNull(value)) {
                    stmt.setNull(index, java.sql.Types.NUMERIC);
                } else {
                    stmt.setInt(index, Integer.parseInt("" + value));
                }
            } else if ("java.math.BigDecimal".equals(type) || value instanceof BigDecimal) {
                if (isNull(value)) {
                    stmt.setNull(index, java.sql.Types.DECIMAL);
                } else {
                    BigDecimal val;
                    if (value instanceof BigDecimal) {
                        val = (BigDecimal) value;
                    } else {
                        val = new BigDecimal((String) value);
                    }

                    stmt.setBigDecimal(index, val);
                }
            } else if ("java.lang.String".equals(type)) {
                if (isNull(value)) {
                    stmt.setNull(index, java.sql.Types.VARCHAR);
                } else {
                    stmt.setString(index, (String) value);
                }
            } else {
                super.setArgument(type, value, index);
            }
        } catch (SQLException sqlex) {
            String message = "SQLException caught: \n" + "SQLState: " + sqlex.getSQLState() + "\n" + "Message:  "
                    + sqlex.getMessage() + "\n" + "Vendor:   " + sqlex.getErrorCode();
            throw new DataSourceInitializationException(message, sqlex);
        }
    }

    public boolean isNull(Object value) {
        return value == null || value.equals("") || value.equals("NULL");
    }

    /** Clean the SQLStatement object off. */
    public void close() {
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException sqlex) {
            log.info("Error closing result set: " + sqlex.getMessage());
        }

        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (SQLException sqlex) {
            log.info("Error closing statement: " + sqlex.getMessage());
        }

        try {
            if(con != null){
                con.close();
            }

        } catch (SQLException sqlex) {
            log.info("Error closing connection: " + sqlex.getMessage());
        }

    }

    public void execute() throws DataSourceEvaluationException {
        StringBuffer sql = new StringBuffer();

        char[] chars = statement.toCharArray();
        for (int i = 0, index = 1; i < chars.length; i++) {
            char c = chars[i];
            if (c == '?') {
                sql.append(debugParams.get(new Integer(index++)));
            } else {
                sql.append(c);
            }
        }

        log.info("sql=" + sql);
        super.execute();
    }

    public static SpringReadOnlySQLStatement getStatement(String name) {
        return (SpringReadOnlySQLStatement) statements.get(name);
    }

    public static void clearStatements() {
        statements = new Hashtable();
    }

    public Hashtable getNext() throws DataSourceEvaluationException {
        Hashtable hashtable = super.getNext();
        if (keepResults) {
            results.add(hashtable);
        }

        return hashtable;
    }

    public Enumeration getResults() {
        return results.elements();
    }

}
