package com.cytelin.v21.star.domain.workflow;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.workflow.CycleScriptDTO;
import com.cytelin.v21.star.persistence.workflow.CycleStepDTO;
import com.cytelin.v21.star.persistence.workflow.CycleTaskDTO;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A transport object to pass various entities to a java task
 */
public class TaskParameters implements ITaskParameters {

  private CycleScriptDTO script;
  private CycleStepDTO step;
  private CycleTaskDTO task;
  private String[] params;
  private Hashtable namedParams;
  private OrganisationalUnitDTO companyOrgUnit = null;
  private OrganisationalUnitDTO orgUnit = null;
  private LogonDTO user = null;
  protected ILog log = LogFactory.getLog(this.getClass());

  public TaskParameters(CycleScriptDTO script, CycleStepDTO step, CycleTaskDTO task, String[] params, LogonDTO user, OrganisationalUnitDTO orgUnit, OrganisationalUnitDTO companyUnitDTO) {

    this.script = script;
    this.step = step;
    this.task = task;
    // The array is kept by reference, not copied. The named lookup is built once here, so later
    // changes to the array are not reflected in it.
    this.params = params;
    this.user = user;
    this.orgUnit = orgUnit;
    this.companyOrgUnit = companyUnitDTO;
    this.namedParams = buildNamedParams(params);
  }

  // Parameters of the form "name=value" are stored by name, others as "arg1", "arg2", ...
  private static Hashtable buildNamedParams(String[] params) {

    Hashtable results = new Hashtable();
    int anonCount = 0;

    for (int i = 0; i < params.length; i++) {

      String param = params[i];
      int idx = param.indexOf('=');

      String name;
      String value;
      // idx > 0 means a leading '=' does not produce an empty name. Such a parameter is stored as
      // an unnamed argument.
      if (idx > 0) {

        name = param.substring(0, idx);
        value = param.substring(idx + 1);

      } else {

        // The counter only counts unnamed parameters, so in {"a=1", "x"} the value "x" is arg1,
        // not arg2.
        name = "arg" + ++anonCount;
        value = param;

      }

      // Build the entry

      results.put(name, value);
    }

    return results;
  }

  /**
   * This method returns the company OrganisationalUnit.
   */
  public OrganisationalUnitDTO getCompanyOrgUnit()
  {
    return companyOrgUnit;
  }

  public CycleScriptDTO getCycleScript() {

    return this.script;
  }

  public CycleStepDTO getCycleStep() {

    return this.step;
  }

  public CycleTaskDTO getCycleTask() {

    return this.task;
  }

  public OrganisationalUnitDTO getOrgunit() {

    return orgUnit;
  }

  public LogonDTO getUser() {

    return user;
  }

  /**
   * Several tasks use length == 1 to choose the positional form. A single "name=value" parameter
   * also has length 1.
   */
  public String[] getTaskParameters() {

    return this.params;
  }

  public Enumeration getTaskParameterNames() {

    return this.namedParams.keys();
  }

  public String getTaskParameter(String name) {

    // Returns null when the name is absent.
    return (String)this.namedParams.get(name);
  }

  /**
   * This operation returns a defaultValue if the named parameter is not present.
   * The value of the named parameter is interpreted (ignoring case) when it is present:<ul>
   * <li>"yes" or "true" return true.</li>
   * <li>"no" or "false" return false.</li>
   * <li>If the value is unrecognized, the defaultValue is returned.</li>
   * </ul>
   */
  public boolean getTaskParameter(String name, boolean defaultValue) {

    // Matching ignores case, so "YES" gives true. A value such as "1" is unrecognised and returns
    // defaultValue.
    String value = this.getTaskParameter(name);
    if (value != null) {
      if (value.equalsIgnoreCase("yes")) {
        defaultValue = true;
      } else if (value.equalsIgnoreCase("true")) {
        defaultValue = true;
      } else if (value.equalsIgnoreCase("no")) {
        defaultValue = false;
      } else if (value.equalsIgnoreCase("false")) {
        defaultValue = false;
      }  // else silently ignore and return defaultValue
    }
    return defaultValue;
  }

  /**
   * If the parameter is not present or not an integer return defaultValue
   */
  public int getTaskParameter(String name, int defaultValue) {
    String value = this.getTaskParameter(name);
    int retValue = defaultValue;
    if (value != null) {
      try {
        // parseInt does not trim, so " 5" fails. It is logged and defaultValue is returned.
        retValue = Integer.parseInt(value);
      } catch (NumberFormatException nfe) {
        log.error("Caught Exception", nfe);
      }
    }
    return retValue;
  }

  /**
   * If the parameter is not present or not an BigDecimal return defaultValue
   */
  public BigDecimal getTaskParameter(String name, BigDecimal defaultValue) {

    String value = this.getTaskParameter(name);
    BigDecimal retValue = defaultValue;
    if (value != null) {
      try {
        // Accepts exponent forms, e.g. "1e3" parses to 1E+3. Unparseable values are logged and
        // defaultValue is returned.
        retValue = new BigDecimal(value);
      } catch (NumberFormatException nfe) {
        log.error("Caught " + nfe.getMessage() + " in BigDecimal getTaskParameter", nfe);
        
      }
    }
    return retValue;
  }
}
