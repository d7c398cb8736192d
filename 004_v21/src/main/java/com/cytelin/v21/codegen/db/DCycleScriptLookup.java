/*
 * Gives typed access to cycle script rows: each method forwards to an inherited CdbLookup helper,
 * and the read methods cast what comes back to IDCycleScript or IDCycleScript[].
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCycleScript;
import com.cytelin.v21.iface.IDCycleScriptLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DCycleScriptLookup" service: cycle script rows of the corporate database (see CdbLookup).
 */
public class DCycleScriptLookup extends CdbLookup implements IDCycleScriptLookup
{
  public DCycleScriptLookup()
  {
    super(IDCycleScript.class);
  }

  public IDCycleScript fetchEmpty()
  {
    return (IDCycleScript) empty();
  }

  public IDCycleScript[] fetchQuery(QQuery query)
  {
    // An array cast checks the array's own runtime type, so this passes only if query returns an
    // array created as IDCycleScript[] or a subtype, not merely one holding such elements.
    return (IDCycleScript[]) query(query);
  }

  public void delete(IDCycleScript record)
  {
    deleteRecord(record);
  }

  public void update(IDCycleScript record)
  {
    updateRecord(record);
  }

  public void insert(IDCycleScript record)
  {
    insertRecord(record);
  }
}
