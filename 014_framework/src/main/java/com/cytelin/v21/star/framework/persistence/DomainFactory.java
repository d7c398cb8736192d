package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.common.spring.SingletonAppContext;

import java.util.Collection;
import java.util.Map;

import org.springframework.context.ApplicationContext;

/**
 * Factory to look up beans from the application context singleton.
 *
 */
public class DomainFactory {

   private static DomainFactory me;

   /**
    * Retrieves a bean from the application context by name.
    *
    * @param name the bean name.
    * @return the bean.
    */
   public static Object getInstance(String name) {
      ApplicationContext appContext = SingletonAppContext.getInstance();
      return appContext.getBean(name);
   }

   /**
    * Retrieves the first bean of the given type from the application context.
    *
    * @param clazz the bean type.
    * @return the bean, or <code>null</code> if there is none.
    */
   public static Object getInstance(Class clazz) {
      ApplicationContext appContext = SingletonAppContext.getInstance();
      // Unlike getBean(name), which throws for an unknown name, this returns null when no bean of
      // the type exists. With several matches, the one returned depends on the map's iteration
      // order.
      Map value = appContext.getBeansOfType(clazz);
      if (value != null && !value.isEmpty()) {
         Collection values = value.values();
         return values.iterator().next();
      } else {
         return null;
      }
   }

   /**
    * Retrieves the singleton instance of this factory.
    *
    * @return DomainFactory the factory instance.
    */
   @Deprecated
   public static DomainFactory getInstance() {
      // The instance holds no state; all lookups go through the static methods.
      if (null == me) {
         me = new DomainFactory();
      }
      return me;
   }

   private DomainFactory() {
   }
}
