/*
 * Activity that keeps an ordered list of handler objects, each built by reflection from a class
 * name, and passes handler lookup to HandlingHelper with itself as the source. Construction
 * creates the empty list first, then calls HandlingHelper.configure.
 */
package com.cytelin.v21.star.framework.domain.handling;

import com.itellium.jack.bo.ActivityImpl;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.handling.HandlingException;
import com.cytelin.v21.star.framework.common.handling.HandlingHelper;
import com.cytelin.v21.star.framework.common.handling.IHandleable;
import com.cytelin.v21.star.framework.common.handling.IHandler;
import com.cytelin.v21.star.framework.common.handling.IHandling;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class HandlingActivityImpl
  extends ActivityImpl
  implements IHandling {
  protected List handlersList   = null;

  public HandlingActivityImpl()
  throws BOException {
    // Created before configure runs, so any addHandler call made during configuration finds a list
    // to add to.
    this.handlersList = new ArrayList();
    HandlingHelper.configure(this);
  }

  /**
   * Loads the named class and calls its public no-argument createActivityOperations with a null
   * target, so it is invoked as a static method. The result must be an IHandler. Handlers are
   * appended in call order and duplicates are kept.
   */
  public void addHandler(String handler)
  throws HandlingException {
    try {
      Class home = Class.forName(handler);
      Method m = home.getMethod("createActivityOperations");
      IHandler handlerImpl = (IHandler)m.invoke(null);
      handlersList.add(handlerImpl);
    }
    catch (ClassNotFoundException e) {
      // Each reflective failure, including a result of the wrong type, becomes a HandlingException
      // that names the class string.
      throw new HandlingException("Error constructing IHandler implementation from: " +
                                  handler, e);
    }
    catch (ClassCastException e) {
      throw new HandlingException("Error constructing IHandler implementation from: " +
                                  handler, e);
    }
    catch (NoSuchMethodException e) {
      throw new HandlingException("Error constructing IHandler implementation from: " +
                                  handler, e);
    }
    catch (InvocationTargetException e) {
      throw new HandlingException("Error constructing IHandler implementation from: " +
                                  handler, e);
    }
    catch (IllegalAccessException e) {
      throw new HandlingException("Error constructing IHandler implementation from: " +
                                  handler, e);
    }
  }

  protected IHandler getHandler(Class handlerInterface, IHandleable h) {
    return HandlingHelper.getHandler(this, handlerInterface, h);
  }

  public List getHandlers() {
    // Returns the field itself, so changes a caller makes to the list affect this activity.
    return this.handlersList;
  }
}
