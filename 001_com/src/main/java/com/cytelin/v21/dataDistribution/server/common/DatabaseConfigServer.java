/*
 * Reads application subsystem parameter values for the organisational unit that is running. Both
 * lookups lead to fetch, which joins the parameter, parameter value and subsystem tables, filters
 * by org unit and subsystem code, and adds a parameter-name filter for exact lookups. unpackResult
 * turns each row into a DatabaseConfigData.
 */
package com.cytelin.v21.dataDistribution.server.common;

import com.cytelin.v21.codegen.server.DatabaseConfigData;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;

import uk.co.calvanex.system.iface.server.ISQLFix;
import uk.co.calvanex.system.iface.server.ISQLFixResult;

public class DatabaseConfigServer extends com.cytelin.v21.codegen.server.Beanstore.DatabaseConfigServer
{
  private static final String fields = " APP_SUBSYS_PARMVAL.ORGU_ID, ASSP_NAME, APP_SUB_SYSTEM.APSS_CODE, ASPV_VALUE ";

  private static final String tables =
      " APP_SUBSYS_PARAM, APP_SUBSYS_PARMVAL, APP_SUB_SYSTEM ";
  private static final String where =
      " APP_SUBSYS_PARMVAL.ORGU_ID=? AND  APP_SUB_SYSTEM.APSS_CODE=? "+
      "AND  APP_SUB_SYSTEM.APSS_ID = APP_SUBSYS_PARAM.APSS_ID "+
      "AND  APP_SUBSYS_PARAM.ASSP_ID = APP_SUBSYS_PARMVAL.ASSP_ID ";

  public DatabaseConfigServer()
  {

  }

  public String getDatabaseClassName()
  {
    return "uk.co.calvanex.beanstore.server.Corporate.Database";
  }


  /**
   * key[0] is the subsystem code and key[1] the parameter name; both must be Strings or the casts
   * throw.
   */
  protected ISQLFix fetchEqualStatement(Object[] key)
      throws SQLException
  {
    return fetch((String)key[0],(String)key[1],true);
  }

  protected ISQLFix fetchByStatement(String keyName, Object key)
      throws SQLException
  {
    // "parameterTypeCode" is the only supported key; any other name throws an SQLException.
    if( keyName.equals("parameterTypeCode") )
      return fetch((String)key,null,false);
    throw new SQLException("fetchBy "+keyName+" not implemented");
  }

  protected ISQLFix fetch(String parameterTypeCode, String parameter, boolean equal)
      throws SQLException
  {
    // With equal the parameter name becomes a third bind value; for example fetch("POS",
    // "timeout", true) binds the org unit, "POS" and "timeout".
    String sql = "SELECT " + fields + " FROM " + tables + " WHERE " + where +
                 (equal?" AND ASSP_NAME = ?":"");
    ISQLFix statement = setResultTypes(server.getStatement(sql, STMT_ONCE));
    BigDecimal organisationalUnitId = ConfigManager.getRunningOrgUnitId();
    // Checked after the statement is prepared but before any value is bound; a null org unit stops
    // the lookup.
    if (organisationalUnitId == null)
      throw new SQLException("Organisational Unit Id not set. Don't know which organisational unit we are running in.");
    statement.setBigDecimal(1, organisationalUnitId);
    // A null code is bound as SQL NULL, and "= NULL" matches no row, so that lookup returns
    // nothing.
    if (parameterTypeCode == null)
      statement.setNull(2, Types.VARCHAR);
    else
      statement.setString(2, parameterTypeCode);
    if( equal )
    {
      if (parameter == null)
        statement.setNull(3, Types.VARCHAR);
      else
        statement.setString(3, parameter);
    }

    return statement;
  }


  protected Object unpackResult(ISQLFixResult resultSet) throws SQLException
  {
    int i = 0;
    // Java evaluates arguments left to right, so ++i reads columns 1 to 4 in the order of fields:
    // org unit id, parameter name, subsystem code, value.
    DatabaseConfigData data = new DatabaseConfigData(resultSet.getBigDecimal(
            ++i),
            resultSet.getString(++i),
            resultSet.getString(++i),
            resultSet.getString(++i),
            0,
            null);
    return data;
  }


}
