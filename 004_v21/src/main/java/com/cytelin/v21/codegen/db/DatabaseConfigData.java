package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicData;
import uk.co.calvanex.system.base.info.PropertyInfo;
import uk.co.calvanex.system.base.info.StringPropertyInfo;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.base.server.ParseStringKey;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.info.IPropertyInfo;
import uk.co.calvanex.system.iface.info.IStringPropertyInfo;

/**
 *Data-only bean class for DATABASE_CONFIG table.
 */
public class DatabaseConfigData extends BasicData implements IDatabaseConfig, ILookupDataEx { // DATABASE_CONFIG

  /**
   * writeObject uses the default serialized form, so this must change whenever the serialized
   * fields change incompatibly.
   */
  private final static long serialVersionUID=2;

  public DatabaseConfigData() {
    _opaqueData = new OpaqueData();
  }

  public DatabaseConfigData(com.cytelin.v21.codegen.server.DatabaseConfigData serverData) throws VException {
    // Current and old values both start as the loaded server values, so the pairs sent by
    // toServerData differ only in attributes changed since loading. The opaque data object is
    // shared with the server data, not copied.
    orguId = old_orguId = serverData.orguId;
    parameter = old_parameter = serverData.parameter;
    parameterTypeCode = old_parameterTypeCode = serverData.parameterTypeCode;
    parameterValue = old_parameterValue = serverData.parameterValue;
    _opaqueData = serverData._opaqueData;
  }

  public DatabaseConfigData(Vector keyStrings) {
    // The strings must come in key order, parameterTypeCode then parameter. The other attributes
    // stay null and _opaqueData is not created, so the lcount handling below is skipped for this
    // object.
    int i=0;
    setParameterTypeCode((String)ParseStringKey.parseString((String)keyStrings.elementAt(i++)));
    setParameter((String)ParseStringKey.parseString((String)keyStrings.elementAt(i++)));
  }

  /**
   *Return a clone of this data.
   *@return clone of this data.
   */
  public Object clone() { // clone
    try {
      return(DatabaseConfigData)super.clone();
    } catch(CloneNotSupportedException e) {
      throw new InternalError(e.toString());
    }
  }

  /**
   *Return true if a deep equality holds between this object this another object.
   *@param obj another object in the system.
   *@return true if equality holds.
   */
  public boolean equals(Object obj) { // equals
    if (obj == this)
      return true;

    if (!(obj instanceof DatabaseConfigData))
      return false;
      
    DatabaseConfigData another = (DatabaseConfigData)obj;

    if(orguId == null) {
      if(another.orguId != null)
        return false;
    } else if(!orguId.equals(another.orguId))
      return false;
    if(parameter == null) {
      if(another.parameter != null)
        return false;
    } else if(!parameter.equals(another.parameter))
      return false;
    if(parameterTypeCode == null) {
      if(another.parameterTypeCode != null)
        return false;
    } else if(!parameterTypeCode.equals(another.parameterTypeCode))
      return false;
    if(parameterValue == null) {
      if(another.parameterValue != null)
        return false;
    } else if(!parameterValue.equals(another.parameterValue))
      return false;

    return true;
  }

  /**
   *Return the hashCode of this object.
   *@return the hashCode of this object.
   */
  public int hashCode() {
    // Only parameterTypeCode and parameter, the key attributes, are hashed. This stays consistent
    // with equals, because objects equal on all four attributes are also equal on these two.
    int hash = 0;

    if (this.getParameterTypeCode() != null)
      hash ^= this.getParameterTypeCode().hashCode();
    if (this.getParameter() != null)
      hash ^= this.getParameter().hashCode();

    return hash;
  }

  public boolean equalsKey(Object obj) { // equalsKey
    if (obj == this)
      return true;

    if (!(obj instanceof DatabaseConfigData))
      return false;
      
    DatabaseConfigData another = (DatabaseConfigData)obj;

    if(parameterTypeCode == null) {
      if(another.parameterTypeCode != null)
        return false;
    } else if(!parameterTypeCode.equals(another.parameterTypeCode))
      return false;
    if(parameter == null) {
      if(another.parameter != null)
        return false;
    } else if(!parameter.equals(another.parameter))
      return false;

    return true;
  }

  /**
   *Map-based attribute handling.
   *@param name attribute to get.
   *@return value of attribute.
   */
  public Object getValue(String name) { // getValue
    // A dotted name such as "a.b" looks up "a" and, if that value is IData, asks it for "b".
    // Unknown names, and dotted names whose first part is not IData, go to the superclass with the
    // full name.
    int dot=name.indexOf('.');
    if (dot >= 0) {
      Object obj = getValue(name.substring(0,dot));
      if(obj instanceof IData)
        return ((IData)obj).getValue(name.substring(dot+1));
    } else {
      if(name.equals("orguId"))
        return getOrguId();
      if(name.equals("parameter"))
        return getParameter();
      if(name.equals("parameterTypeCode"))
        return getParameterTypeCode();
      if(name.equals("parameterValue"))
        return getParameterValue();
    }
    return super.getValue(name);
  }

  /**
   *Map-based attribute handling.
   *@return a hashtable of values.
   */
  public Hashtable getValues() { // getValues
    Hashtable hash = new Hashtable();

    // Null attributes are left out because Hashtable rejects null values, so a missing entry means
    // null.
    Object orguIdValue = getOrguId();
    if(orguIdValue != null)
      hash.put("orguId", orguIdValue);
    // Despite its name, this local holds the parameter attribute and shadows the field
    // parameterValue within this method. The parameterValue attribute is read below into
    // parameterValueValue.
    Object parameterValue = getParameter();
    if(parameterValue != null)
      hash.put("parameter", parameterValue);
    Object parameterTypeCodeValue = getParameterTypeCode();
    if(parameterTypeCodeValue != null)
      hash.put("parameterTypeCode", parameterTypeCodeValue);
    Object parameterValueValue = getParameterValue();
    if(parameterValueValue != null)
      hash.put("parameterValue", parameterValueValue);

    return hash;
  }

  /**
   *Obtain set of old values. Can only be used by transformation code.
   *System attribute handling. Only the system can now exactly what the
   *old values of the data were.
   */
  public Hashtable getOldValues() { // getOldValues
    Hashtable hash = new Hashtable();

    Object orguIdValue = old_orguId;
    if(orguIdValue != null)
      hash.put("orguId", orguIdValue);
    // As in getValues, this local holds old_parameter, not old_parameterValue.
    Object parameterValue = old_parameter;
    if(parameterValue != null)
      hash.put("parameter", parameterValue);
    Object parameterTypeCodeValue = old_parameterTypeCode;
    if(parameterTypeCodeValue != null)
      hash.put("parameterTypeCode", parameterTypeCodeValue);
    Object parameterValueValue = old_parameterValue;
    if(parameterValueValue != null)
      hash.put("parameterValue", parameterValueValue);

    return hash;
  }

  /**
   *Map-based attribute handling.
   *@param hash a hashtable of property names and values.
   */
  public void setValues(Hashtable hash) { // setValues
    // An absent entry sets its attribute to null. Each setter fires a property change when
    // listeners are attached. A value of another type throws ClassCastException.
    setOrguId((BigDecimal)hash.get("orguId"));
    setParameter((String)hash.get("parameter"));
    setParameterTypeCode((String)hash.get("parameterTypeCode"));
    setParameterValue((String)hash.get("parameterValue"));
  }

  /**
   *System attribute handling. Only the system can now exactly what the
   *old values of the data were.
   *@param hash a hashtable of property names and values.
   */
  public void setOldValues(Hashtable hash) { // setOldValues
    // The old-value fields are written directly, with no property change events.
    old_orguId = (BigDecimal)hash.get("orguId");
    old_parameter = (String)hash.get("parameter");
    old_parameterTypeCode = (String)hash.get("parameterTypeCode");
    old_parameterValue = (String)hash.get("parameterValue");
  }

  /**
   *Get orguId attribute.
   *@return orguId attribute.
   */
  public BigDecimal getOrguId() { // getOrguId
    return this.orguId;
  }

  /**
   *Set orguId attribute.
   *@param value new value of orguId attribute.
   */
  public void setOrguId(BigDecimal value) { // setOrguId
    BigDecimal oldValue = orguId;
    orguId = value;
    if (hasListeners())
      firePropertyChange("orguId", oldValue, value);
  }

  public IPropertyInfo infoOrguId() { // orguId
    // The class is looked up lazily without synchronization, so a race only repeats the load.
    return new PropertyInfo("orguId", bigDecimalClass==null ? (bigDecimalClass = loadClass("java.math.BigDecimal")) : bigDecimalClass, false);
  }

  /**
   *Get parameter attribute.
   *@return parameter attribute.
   */
  public String getParameter() { // getParameter
    return this.parameter;
  }

  /**
   *Set parameter attribute.
   *@param value new value of parameter attribute.
   */
  public void setParameter(String value) { // setParameter
    String oldValue = parameter;
    parameter = value;
    if (hasListeners())
      firePropertyChange("parameter", oldValue, value);
  }

  public IStringPropertyInfo infoParameter() { // parameter
    return new StringPropertyInfo("parameter", false, 50);
  }

  /**
   *Get parameterTypeCode attribute.
   *@return parameterTypeCode attribute.
   */
  public String getParameterTypeCode() { // getParameterTypeCode
    return this.parameterTypeCode;
  }

  /**
   *Set parameterTypeCode attribute.
   *@param value new value of parameterTypeCode attribute.
   */
  public void setParameterTypeCode(String value) { // setParameterTypeCode
    String oldValue = parameterTypeCode;
    parameterTypeCode = value;
    if (hasListeners())
      firePropertyChange("parameterTypeCode", oldValue, value);
  }

  public IStringPropertyInfo infoParameterTypeCode() { // parameterTypeCode
    return new StringPropertyInfo("parameterTypeCode", false, 50);
  }

  /**
   *Get parameterValue attribute.
   *@return parameterValue attribute.
   */
  public String getParameterValue() { // getParameterValue
    return this.parameterValue;
  }

  /**
   *Set parameterValue attribute.
   *@param value new value of parameterValue attribute.
   */
  public void setParameterValue(String value) { // setParameterValue
    String oldValue = parameterValue;
    parameterValue = value;
    if (hasListeners())
      firePropertyChange("parameterValue", oldValue, value);
  }

  public IStringPropertyInfo infoParameterValue() { // parameterValue
    return new StringPropertyInfo("parameterValue", false, 50);
  }

  public IFlattened toServerData(int action) { // toServerData
    // Each attribute is sent next to its old value, followed by the action code and the opaque
    // data.
    return new com.cytelin.v21.codegen.server.DatabaseConfigData(
      orguId,
      old_orguId,
      parameter,
      old_parameter,
      parameterTypeCode,
      old_parameterTypeCode,
      parameterValue,
      old_parameterValue,
      action,
      _opaqueData);
  }

  /**
   *Return a copy of the LookupKey that underpins this class.
   *@return key underpining this class.
   */
  protected ILookupKey mainKey() {
    // The key is parameterTypeCode plus parameter. Since orguId and parameterValue are not part of
    // it, equalsKey compares only these two.
    return new DatabaseConfigKey(parameterTypeCode, parameter, 0);
  }

  private BigDecimal orguId=null;
  private BigDecimal old_orguId=null;
  private String parameter=null;
  private String old_parameter=null;
  private String parameterTypeCode=null;
  private String old_parameterTypeCode=null;
  private String parameterValue=null;
  private String old_parameterValue=null;

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException { // writeObject
    out.defaultWriteObject();
  }

  public String toString() {
    String ret = "DatabaseConfigData" +
           ":orguId=" + orguId +
           ":parameter=" + parameter +
           ":parameterTypeCode=" + parameterTypeCode +
           ":parameterValue=" + parameterValue;
    if (_opaqueData != null)
      ret += ":lcount=" + ((OpaqueData)_opaqueData).lcount;
    return ret;
  }

  public void allowInsert() {
    // Clearing lcount restarts the count kept by successful.
    if (_opaqueData != null)
      ((OpaqueData)_opaqueData).lcount = null;
  }

  public void successful() {
    // On the first success after allowInsert, lcount goes from null to 0. Each further success
    // then adds one: 0 to 1 to 2.
    if (_opaqueData != null) {
      OpaqueData opaque = (OpaqueData)_opaqueData;
      if (opaque.lcount == null)
        opaque.lcount = ZERO;
      else
        opaque.lcount = opaque.lcount.add(ONE);
    }
  }

  private Object _opaqueData;

  private static BigDecimal ZERO=new BigDecimal(0.0);
  private static BigDecimal ONE=new BigDecimal(1.0);

  static Class bigDecimalClass;

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch(ClassNotFoundException e) {
      // The checked exception becomes an Error, so callers need not declare it.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
