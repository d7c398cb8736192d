/*
 * Hands out prepared statements, returning a logging DebugPreparedStatement when debug logging is
 * enabled for the caller's class and a plain driver statement otherwise. One shared instance is
 * created at class load and can be replaced through setInstance, for example with a subclass,
 * since the constructor is protected.
 */
package com.cytelin.v21.star.framework.common.util.jdbc;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class StatementFactory
{
   private static StatementFactory instance = null;

   static
   {
      instance = new StatementFactory();
   }

   public static StatementFactory getInstance()
   {
      return instance;
   }

   /**
    * Returns the previous instance so that a caller can put it back later.
    */
   public static StatementFactory setInstance(StatementFactory sf)
   {
      StatementFactory oldInstance = instance;
      instance = sf;
      return oldInstance;
   }

   protected StatementFactory()
   {
   }

   private ILog log = LogFactory.getLog(StatementFactory.class);

   public PreparedStatement prepareStatement(String sql, Connection con, Object source) throws SQLException
   {
       // The choice is made on every call from the logger of the source object's class, so
       // changing that logger's level changes what later calls return; source must be non-null.
       ILog callerLogger = LogFactory.getLog(source.getClass());
       if (callerLogger.isDebugEnabled())
       {
           log.debug("returning DebugPreparedStatement instance");
           return new DebugPreparedStatement(sql, con, source);
       }
       else
       {
           if (log.isDebugEnabled())
           log.debug("returning PreparedStatement instance, source.getClass() = " + source.getClass());
           return con.prepareStatement(sql);
       }
   }

    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, Connection con, Object source) throws SQLException
    {
        ILog callerLogger = LogFactory.getLog(source.getClass());
        if (callerLogger.isDebugEnabled())
        {
                    log.debug("returning DebugPreparedStatement instance");
            return new DebugPreparedStatement(sql,resultSetType, resultSetConcurrency, con, source);
        }
        else
        {
            // This branch logs nothing, unlike the matching branch of the three-argument overload.
            return con.prepareStatement(sql,resultSetType, resultSetConcurrency);
        }
    }
}
