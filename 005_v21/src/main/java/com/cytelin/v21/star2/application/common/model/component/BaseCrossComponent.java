package com.cytelin.v21.star2.application.common.model.component;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.reports.ICrossComponent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The Class BaseCrossComponent. cross component act as data aggregator. it is called when the form is submitted to
 * the back end and passes parameters to create the report view.
 */
public abstract class BaseCrossComponent implements ICrossComponent {

  /** The action from the servlet. */
  private BaseSessionAction action;

  /** The map of errors to be displayed. */
  private Map<String, String[]> errors = new HashMap<String, String[]>();;

  /** Gets the errors. */
  public Collection<String> getErrors() {
    return errors.keySet();
  }

  /** Gets the error arguments. */
  public String[] getErrorArgs(String key) {
    return errors.get(key);
  }

  /** Adds the error. */
  public void addError(String key, String[] strings) {
    // A repeated key replaces the earlier arguments, so only the last ones are kept.
    errors.put(key, strings);
  }

  /**
   * Gets the property.
   * 
   * @param components the components
   * @param propName the property name
   * @return the property
   */
  protected String getProperty(Map<String, IComponent> components, String propName) {
    // capitalise upper-cases only the first letter, so reportType gives getReportType.
    String methodName = "get" + StringUtils.capitalise(propName); // for instance, getReportType
    Object nullObject = null;
    String ret = "";
    // The first component whose class declares the getter wins, so the map's iteration order
    // decides between duplicates.
    for (IComponent c : components.values()) {
      Class<?> clazz;
      // getDeclaredMethod finds only methods declared on the component's own class, so inherited
      // getters are not seen.
      try {
        // for each class...
        clazz = Class.forName(c.getClass().getName());
        // ...try to get the no-argument getter for the property
        Method method = clazz.getDeclaredMethod(methodName);
        // ...then execute it and read the property value
        ret = (String) method.invoke(c);
        // May be null if the getter returns null; a getter returning a non-String throws an
        // uncaught ClassCastException.
        return ret;

      } catch (ClassNotFoundException e) {
        // Every other failure is printed and the loop moves on to the next component.
        e.printStackTrace();
      } catch (SecurityException e) {
        e.printStackTrace();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (NoSuchMethodException e) {
        // for each class where the getter is not found,
        // keep trying
        continue;
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }

    // returns empty string if the getter was not found in any class
    return "";
  }

  
  /**
   * Gets the session action from the servlet object.
   * 
   * @return the action
   */
  public BaseSessionAction getAction() {
    return action;
  }

  /**
   * Sets the session action from the servlet object.
   * 
   * @param action
   */
  public void setAction(BaseSessionAction action) {
    this.action = action;
  }

}
