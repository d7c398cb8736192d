package com.cytelin.v21.star.framework.application.reports;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.SQLStatement;
import com.cytelin.v21.star.framework.persistence.ConnectionFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Element;

public class ReadOnlySQLStatement extends SQLStatement{

/**
 * Maps each 1-based parameter index to the string form of its bound value. It is used only to log
 * the filled-in statement in execute.
 */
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

		// Comments are stripped before placeholders are parsed, so an @ inside a removed comment
		// never becomes a parameter.
		statement = stripComments(pStatement);
		statement = substituteInitParams(statement);

		try{

			ConnectionFactory factory = ConnectionFactory.getInstance();

			con = factory.getConnection();
			// Reads run at READ_UNCOMMITTED, so a report can see rows that other transactions have
			// not yet committed.
			con.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);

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

		// Only the exact value "true" enables keeping results; in every other case results stays
		// null.
		keepResults = "true".equals(dataSourceParamsElement.getAttribute("KeepResults"));
		if(keepResults){
			results = new Vector();

			// A later statement with the same Name replaces this one in the shared static table.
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
		// everything after it, so "select a -- x" gives "select a ".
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


		// Example: "id = @cust@ and d = @day@" gives "id = ? and d = ?" and appends cust and day
		// to initParamNames. A name used twice gets two entries. Any lone @ raises the
		// Unterminated error.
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


		// Placeholder indices are computed as params.size()+1, so the two styles cannot share one
		// statement without clashing numbers.
		if(params.size()!=0 && initParamNames.size()!=0){
			throw new DataSourceInitializationException("Can not mix use of @initParam@ and DataSourceParameter");
		}

		for(Enumeration e = initParamNames.elements(); e.hasMoreElements();){
			String initParamName = (String)e.nextElement();

			InitParam param = (InitParam)initParams.get(initParamName);

			if(param==null){
				throw new DataSourceInitializationException("Undefined initParam "+initParamName);
			}

			// Indices follow the order of appearance in the SQL, starting at 1 because params is
			// empty here.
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
  public void setArgument(String type, Object value, int iIndex) throws DataSourceInitializationException {

    try {
      // A null value is recorded as "null".
      debugParams.put(new Integer(iIndex),""+value);

      // Primary keys are bound by their toString form.
      if("com.cytelin.v21.star.framework.persistence.SimplePrimaryKey".equals(type)){

         stmt.setString(iIndex, value.toString());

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
  * This closes all references to the database
  * The private ResultSet, Statement and Connection objects are closed
  */
  public void close()
  {
    // Closed in reverse order of creation; any SQLException is swallowed, so close never throws.
    try
    {
      if(rs != null) rs.close();
    }
    catch(SQLException sqlex){}
    try
    {
      if(stmt!= null) stmt.close();
    }
    catch(SQLException sqlex){}
    try
    {
      if(con != null) con.close();
    }
    catch(SQLException sqlex){}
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

    /**
     * The table is replaced rather than emptied, so statements already fetched still hold their
     * results.
     */
    public static void clearStatements(){
    	statements = new Hashtable();
    }

    /**
     * When KeepResults is on, each row is also kept so other statements can read it through
     * getStatement(name).getResults().
     */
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
