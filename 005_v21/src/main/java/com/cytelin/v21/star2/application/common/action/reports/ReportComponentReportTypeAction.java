package com.cytelin.v21.star2.application.common.action.reports;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Action for the report type component
 */
public class ReportComponentReportTypeAction
  extends BaseSessionAction
  {
    // -------------------------------------------------------- Inner classes

    /**
     * A single report type. This provides everything the template needs.
     */
    public static class Type
    {

      public Type(String name, String text, Integer index)
      {
        this.name = name;
        this.text = text;
        this.index = index;
      }

      private final Integer index;
      private final String name;
      private final String text;

      /**
       * Gets the field index
       *
       * @return index
       */
      public Integer getIndex()
      {
        return index;
      }

      /**
       * Gets the field name
       *
       * @return name
       */
      public String getName()
      {
        return name;
      }

      /**
       * Gets the field text
       *
       * @return text
       */
      public String getText()
      {
        return text;
      }
    }

    // ------------------------------------------------------ Instance data

    final ArrayList<String> types = new ArrayList<String>();

    // ------------------------------------------------------ Public methods

    /**
     * Executes the component.
     *
     * @return success
     * @throws Exception
     */
    public String execute()
      throws
      Exception
    {
      return SUCCESS;
    }

    /**
     * Fetches the list of valid report types.
     *
     * @return The report types
     */
    public List<Type> getTypeNames()
    {
      ArrayList<Type> list = new ArrayList<Type>();
      // The index is the zero-based position in the configured list, e.g. the third key gets 2.
      int index = 0;
      for(String type : types)
      {
        // A key "sales" is looked up as "report.type.sales" in the current locale.
        String text = getText("report.type." + type);
        list.add(new Type(type, text, index++));
      }
      return list;
    }

    /**
     * Sets the keys for the supported report types. The text for a given key is looked up
     * based on the user's current locale.
     *
     * @param list
     */
    public void setTypes(List<String> list)
    {
      // This appends, so calling it twice keeps the earlier keys, and a duplicate key gets a
      // second, distinct index.
      types.addAll(list);
    }
  }
