package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.OperatorData;
import uk.co.calvanex.system.error.VException;

/**
 * The "OperatorLookup" service: Operator records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.OperatorData, see CdbLookup), read by operator code (login name) from the till
 * view TILL_OPERATOR. The server class is package-qualified: ".Operator" is the row a till sends
 * (uk.co.calvanex.beanstore.server.OperatorData).
 */
public class OperatorLookup extends CdbLookup implements IOperatorLookup
{
  public OperatorLookup()
  {
    super(IOperator.class, "uk.co.calvanex.beanstore.posbase.server", OperatorData.SERVER_CLASS);
    // the tills keep their operators: POSMonitor passes a till's operator changes on to the others
    cached = true;
  }

  public IOperator fetchEmpty() throws VException
  {
    return (IOperator) empty();
  }

  public IOperator fetchEqual(String operatorCode) throws VException
  {
    return (IOperator) equal(operatorCode);
  }
}
