package com.cytelin.v21.star2.application.common.action.reports;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.model.component.IComponent;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 Base action for component-based report criteria. Each report consists of a set of components and
 optionally a set of cross components, which work on the other components. The parameters produced
 by all of them are combined for the report execution.
 @see IComponent
 @see ICrossComponent
 */
public class BaseReportCriteriaAction
  extends BaseSessionAction
  {
    private static final long serialVersionUID = -160052676417492612L;

    /**
     * These maps are final and the setters copy into them, so getComponents always returns the
     * same instance and the fields are never null.
     */
    private final Map<String, IComponent> components = new HashMap<String, IComponent>();
    private final Map<String, ICrossComponent> crossComponents = new HashMap<String, ICrossComponent>();

    /**
    * This methods iterates through the components and invokes their init
    * methods.
    */
    public void initialiseComponents()
    {
      for(IComponent obj : components.values())
      {
        obj.init();
      }
    }

    public Hashtable<String, Object> executeComponents()
    {
      Hashtable<String, Object> allParams = new Hashtable<String, Object>();

      // HashMap iteration order is unspecified, so when two components return the same parameter
      // name, which value survives is not defined.
      for(IComponent obj : components.values())
      {
        Map<String, Object> params = obj.execute();
        if(params != null && params.size() > 0)
        {
          // Hashtable rejects null keys and values, so a component map holding either makes putAll
          // throw NullPointerException.
          allParams.putAll(params);
        }
      }

      // Cross components run after all plain components, so their parameters overwrite any plain
      // parameter with the same name.
      if(getCrossComponents() != null)
      {
        for(ICrossComponent obj : getCrossComponents().values())
        {
          Map<String, Object> params = obj.execute(getComponents());
          if(params != null && params.size() > 0)
          {
            allParams.putAll(params);
          }
        }
      }

      return allParams;
    }

    public String execute()
    {
      initialiseComponents();
      // Any action error present after the init calls, including ones added by a component, makes
      // this return "input".
      if(!getActionErrors().isEmpty())
      {
        return "input";
      }

      return "success";
    }

    public Map<String, IComponent> getComponents()
    {
      return components;
    }

    /**
    * Note that this method overrides the existing component values, if any.
    * @param components the components to set.
    */
    public void setComponents(Map<String, IComponent> components)
    {
      // The entries are copied, so later changes to the caller's map are not seen here.
      this.components.clear();
      this.components.putAll(components);
    }

    public Map<String, ICrossComponent> getCrossComponents()
    {
      return crossComponents;
    }

    public void setCrossComponents(Map<String, ICrossComponent> crossComponents)
    {
      this.crossComponents.clear();
      this.crossComponents.putAll(crossComponents);
    }
  }
