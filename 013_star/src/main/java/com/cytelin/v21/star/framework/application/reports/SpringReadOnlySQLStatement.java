package com.cytelin.v21.star.framework.application.reports;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.SQLStatement;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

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
 * Variant of ReadOnlySQLStatement that takes its connection from the "dataSource" object in
 * DomainFactory. It binds Integer, BigDecimal and String values itself and treats null, "" and
 * "NULL" as SQL NULL.
 */
public class SpringReadOnlySQLStatement extends SQLStatement{

protected JdbcTemplate jdbcTemplate;

Hashtable debugParams = new Hashtable();

   private Connection con;

   /**
     * Vector containing parameter names which should be used as init parameter values
     */
    private Vector initParamNames = new Vector();

    /**
     * Hashtable of statements kept by name
     */
    private static Hashtable statements = new Hashtable();
    private boolean keepResults = false;
    private Vector results;


	/**
 	 * Sets up the database connection based on the data source details
 	 * @param pStatement The SQL Statement
 	 * @param dbParamsDataSource The data source
 	 * @throws DataSourceInitializationException if there are any problems initialising the datasource
 	 */
 	public void initializeDatabaseConnection (String pStatement, DBParamsReportDataSource dbParamsDataSource) throws DataSourceInitializationException
 	{

		// Comments are stripped first so that an @ inside them is not parsed as a placeholder.
		statement = stripComments(pStatement);
		statement = substituteInitParams(statement);

		try{

            jdbcTemplate = new JdbcTemplate((DataSource)DomainFactory.getInstance("dataSource"));

            // The connection is taken straight from the data source, not through the template, so
            // close must release it. No isolation level is set, so the data source default
            // applies.
            con = jdbcTemplate.getDataSource().getConnection();

            stmt = con.prepareStatement(statement);

		}catch(Exception e){
			close();
			throw new DataSourceInitializationException("Error getting connection", e);
		}
	}


    /**
     * Initialises the called SQL Statement, depending on the passed in data source param element
     * @param dataSourceParamsElement the passed in reference to the data source param DOM Element
     * @param initParams The hashtable of InitParams for the report
     * @exception DataSourceInitializationException thrown to the caller if there are any problems with the Data Source properties document.
     */
    public void initialize (Element dataSourceParamsElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException
    {
		super.initialize(dataSourceParamsElement, initParams, dataSourceProperties);
		substituteInitArguments(initParams);

		keepResults = "true".equals(dataSourceParamsElement.getAttribute("KeepResults"));
		if(keepResults){
			results = new Vector();

			// A later statement with the same Name replaces this one in the shared table.
			statements.put(dataSourceParamsElement.getAttribute("Name"), this);
		}
    }


    /**
     * Removes text between pairs of "--" from the SQL statement
     *
     * @param statement the text of the sql statement to parse
     */
    private String stripComments(String statement)
    {

		// Example: "select a -- note -- from t" gives "select a  from t". An unpaired "--" drops
		// the rest of the text.
		StringBuffer sb = new StringBuffer();
		int index = statement.indexOf("--");
		while(index!=-1){
		  sb.append(statement.substring(0,index));

		  index = statement.indexOf("--",index+2);

		  if(index==-1){
			statement = "";
		  }else{
			statement = statement.substring(index+2);
		  }

		  index = statement.indexOf("--");
		}
		sb.append(statement);

		statement = sb.toString();

		return statement;
    }


    /**
     * Substitute initPararms of for form @initParam@ for jdbc prepared parameters '?'
     *
     * @param statement the text of the sql statement to parse
     */
    private String substituteInitParams(String statement)throws DataSourceInitializationException
    {


		// Example: "id = @cust@" gives "id = ?" and appends cust to initParamNames. A lone @
		// raises the Unterminated error.
		StringBuffer sb = new StringBuffer();

		int start = statement.indexOf("@");

		while(start!=-1){
		  sb.append(statement.substring(0,start));
		  sb.append("?");

		  start++;
		  int end = statement.indexOf("@",start);

		  if(end== -1){
		  	throw new DataSourceInitializationException("Unterminated @ variable @"+statement);
		  }

		  String initParamName = statement.substring(start, end);
		  initParamNames.add(initParamName);

		  statement = statement.substring(end+1);

		  start = statement.indexOf("@");
		}
		sb.append(statement);
		statement = sb.toString();

	 	return statement;

	}


    /**
     * Substitute the init paramerer names with there values
     *
     * @param initParams the Hashtable of init parameters passed in from the report
     * @throws DataSourceInitializationException if there is an inconsisestent use of init parameters and DataSourceParameters or values can not be found
     */
    private void substituteInitArguments(Hashtable initParams) throws DataSourceInitializationException
    {


		if(params.size()!=0 && initParamNames.size()!=0){
			throw new DataSourceInitializationException("Can not mix use of @initParam@ and DataSourceParameter");
		}

		for(Enumeration e = initParamNames.elements(); e.hasMoreElements();){
			String initParamName = (String)e.nextElement();

			InitParam param = (InitParam)initParams.get(initParamName);

			if(param==null){
				throw new DataSourceInitializationException("Undefined initParam "+initParamName);
			}

			// Indices are 1-based in order of appearance; mixing with DataSourceParameter was
			// rejected above.
			int index = params.size()+1;
			log.info("Found initParam: "+param.getName()+", index = "+index+", value = "+param.getValue());
			params.add(param);
			setArgument(param.getType(), param.getValue() , index);
		}
	}


  /*
   * This method assigns the given parameter to the PrepatedStatement
   * object's parameter list
   * @param    type            The parameter type name
   * @param    value           The parameter value
   * @param    iIndex          The parameter number
   * @exception DataSourceInitializationException
   */
  public void setArgument(String type, Object value, int iIndex) throws DataSourceInitializationException
  {
    try
    {
      // A null value is recorded as "null".
      debugParams.put(new Integer(iIndex),""+value);


      // The checks run in this order, so a PrimaryKey value is bound as a string whatever its
      // declared type. An Integer value takes the integer branch even when another type name is
      // given.
      if("com.cytelin.v21.star.framework.persistence.SimplePrimaryKey".equals(type)
      		|| (value instanceof PrimaryKey)){

         stmt.setString(iIndex, value.toString());
      }
      else if ("java.lang.Integer".equals(type)
      	|| (value instanceof Integer))
      {
         // Example: type "java.lang.Integer" with "42" binds 42, while "" or "NULL" binds a
         // NUMERIC NULL. A non-numeric string throws NumberFormatException.
         if(isNull(value)){
         	stmt.setNull(iIndex, java.sql.Types.NUMERIC);
         }else{
	         stmt.setInt(iIndex, Integer.parseInt("" + value));
         }
      }else if("java.math.BigDecimal".equals(type)
      	|| (value instanceof BigDecimal))
      {
         if(isNull(value)){
         	stmt.setNull(iIndex, java.sql.Types.DECIMAL);
         }else{
        	 BigDecimal val;

        	 // Any value that is not a BigDecimal must be a String here.
        	 if(value instanceof BigDecimal) {
        		 val = (BigDecimal)value;
        	 }
        	 else
        		 val = new BigDecimal((String)value);
	         stmt.setBigDecimal(iIndex, val);
	    }
      }else if("java.lang.String".equals(type))
      {
         // Only the type name selects this branch, and the value must be a String.
         if(isNull(value)){
         	stmt.setNull(iIndex, java.sql.Types.VARCHAR);
         }else{
	         stmt.setString(iIndex, (String)value);
	    }
      }else{
      	super.setArgument(type,value, iIndex);
      }
    } catch(SQLException sqlex) {

	  StringBuffer sb = new StringBuffer();
	  sb.append("SQLException caught: \n");
	  sb.append("SQLState: " + sqlex.getSQLState() + "\n");
	  sb.append("Message:  " + sqlex.getMessage() + "\n");
	  sb.append("Vendor:   " + sqlex.getErrorCode());

	  throw new DataSourceInitializationException(sb.toString(), sqlex);

    }
  }

  /**
   * The "NULL" match is case-sensitive, so "null" is not treated as NULL.
   */
  public boolean isNull(Object value){
  	return value==null || value.equals("") || value.equals("NULL");
  }


  /**
  * This closes all references to the database
  * The private ResultSet, Statement and Connection objects are closed
  */
  public void close()
  {
    try
    {
      // Closed in reverse order of creation; a SQLException is logged, so close never throws.
      if(rs != null) rs.close();
    }
    catch(SQLException sqlex){ log.info("Error closing result set: " + sqlex.getMessage()); }
    try
    {
      if(stmt!= null) stmt.close();
    }
    catch(SQLException sqlex){ log.info("Error closing statement: " + sqlex.getMessage()); }
    try
    {
      if(con != null) con.close();
    }
    catch(SQLException sqlex){ log.info("Error closing connection: " + sqlex.getMessage()); }
  }



    /**
     * Logs the statement with its arguments filled in, then executes it
     * @throws DataSourceEvaluationException if there is any problem executing the statement
     */
    public void execute() throws DataSourceEvaluationException
    {
      	StringBuffer sb = new StringBuffer();
      	char[] ca = statement.toCharArray();
      	// Build the statement text with the arguments for logging
      	int i = 1;
      	// Each '?' takes the next recorded value in order; a '?' with no recorded value prints as
      	// "null".
      	for(int j = 0; j < ca.length; j++)
      	{
	        char c = ca[j];
	        if(c == '?')
	        {
                sb.append(debugParams.get(new Integer(i++)));

	        } else
	        {
	          sb.append(c);
	        }
      	}

      	log.info("sql=" +sb);
    	super.execute();
    }


    public static ReadOnlySQLStatement getStatement(String statementName){

    	ReadOnlySQLStatement sql =(ReadOnlySQLStatement) statements.get(statementName);
    	return sql;
    }

    public static void clearStatements(){
    	statements = new Hashtable();
    }

    public Hashtable getNext() throws DataSourceEvaluationException{

        Hashtable results = super.getNext();

		if(keepResults){
			this.results.add(results);
		}

		return results;
    }

    /**
     * Only valid when KeepResults was "true"; otherwise results is null.
     */
    public Enumeration getResults(){
    	return results.elements();
    }

}
