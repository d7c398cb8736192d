package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Creates a new HashMap in page scope under the id attribute, for nested tags to fill through
 * put().
 */
public class HashMapTag extends TagSupport
{
   protected ILog log = LogFactory.getLog(this.getClass());

   private String id = null;

   /**
    * Returns the id.
    * @return String
    */
   public String getId() {
      return id;
   }

   /**
    * Sets the id.
    * @param id The id to set
    */
   public void setId(String id)
   {
      this.id = id;
   }

   /**
    * Puts the object(value) into the map stored under the id, mapped to the key.
    * @param request
    * @param key
    * @param value
    */
   protected void put(HttpServletRequest request, String key,
                      Object value) {

      // Store the value in the map attribute, if present.
      HashMap map = pageContext.findAttribute(id) == null ? null : (HashMap)(pageContext.findAttribute(id));

      // findAttribute searches all scopes. If nothing is stored under the id, the value is dropped
      // without notice. A non-HashMap attribute under that name fails the cast.
      if (map != null)
      {
         map.put(key, value);
      }
   }

   /**
    * Stores a new empty map in page scope under the id.
    */
   public int doStartTag() throws JspException {

      // Locate our associated request
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

      HashMap map = new HashMap();

      // Any earlier map under the same id in page scope is replaced. The id must be non-null,
      // because setAttribute rejects a null name.
      pageContext.setAttribute(this.id, map);

      return EVAL_BODY_INCLUDE;

   }
}
