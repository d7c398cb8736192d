package com.cytelin.v21.codegen.db;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.engine.server.Server;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServerFactoryManagerFactory;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.database.IDatabaseHelper;
import uk.co.calvanex.system.util.database.IIndexableKey;

/**
 * Base of the corporate database lookups (the services "D&lt;Name&gt;Lookup" of cdbLookups.phtm): the
 * rows of one server class (".DProduct", record class codegen.server.DProductData) read and written
 * through the data server of the calling thread's instance, handed out as records of the data
 * interface (IDProduct). A record's getX/setX read and write the row's field x; a property the row
 * has no field for is kept with the record only.
 */
public abstract class CdbLookup extends BasicLookupEx
{
  private final Class type;
  private final String serverClass;
  private final String rowPackage;

  /** @param type the data interface of the records (IDProduct: server class ".DProduct") */
  protected CdbLookup(Class type)
  {
    this(type, "com.cytelin.v21.codegen.server");
  }

  /** @param rowPackage the package of the record classes (NameData) of the rows */
  protected CdbLookup(Class type, String rowPackage)
  {
    this(type, rowPackage, "." + type.getSimpleName().substring(1));
  }

  /**
   * @param serverClass the server class of the rows where ".Name" is taken by another class: the
   *        package-qualified name ("uk.co.calvanex.beanstore.posbase.Price", row class PriceData)
   */
  protected CdbLookup(Class type, String rowPackage, String serverClass)
  {
    this.type = type;
    this.serverClass = serverClass;
    this.rowPackage = rowPackage;
  }

  /** The record of a row of this lookup (the update listeners hand their changed rows to it). */
  public ILookupDataEx unflatten(Object serverData)
  {
    return (ILookupDataEx) record((IFlattened) serverData);
  }

  /* not cached, so no local copy: keys and helper of the cache are not used */
  protected ILookupKey getKey(ILookupDataEx data)
  {
    return null;
  }

  protected int getNrKeys()
  {
    return 1;
  }

  protected IIndexableKey getKeyFromServerData(Object serverData)
  {
    return null;
  }

  protected Object[] getServerKeysFromServerData(Object serverData)
  {
    return null;
  }

  protected IDatabaseHelper getDatabaseHelper()
  {
    return null;
  }

  public boolean getRegisterWithDataSource()
  {
    return false;
  }

  private static IServer server()
  {
    return ServerFactoryManagerFactory.findServerFactoryManager(InstanceThread.currentInstance()).getServer();
  }

  protected Object empty()
  {
    try
    {
      String name = serverClass.substring(serverClass.lastIndexOf('.') + 1);
      Class rowClass = Class.forName(rowPackage + "." + name + "Data");
      IFlattened row = (IFlattened) rowClass.getDeclaredConstructor().newInstance();
      row.updateAction(IServer.ACTION_INSERT);
      return record(row);
    }
    catch (Exception ex)
    {
      throw new VException("No server record for " + serverClass + ": " + ex, ex);
    }
  }

  /** The record of the key: its value, or the values of the key fields (Object[]) where there are several. */
  protected Object equal(Object id)
  {
    if (id == null)
    {
      return null;
    }
    Object row = server().fetchEqual(serverClass, id instanceof Object[] ? (Object[]) id : new Object[] {id});
    return row == null ? null : record((IFlattened) row);
  }

  /** The first record whose fields have the values, or null. */
  protected Object equal(String[] fields, Object[] values)
  {
    QCondition condition = null;
    for (int i = 0; i < fields.length; i++)
    {
      QCondition c = new QCondition(new QField(type.getSimpleName(), fields[i]), QCondition.EQ, values[i]);
      condition = condition == null ? c : new QCondition(condition, QCondition.AND, c);
    }
    Object[] found = condition(condition);
    return found.length == 0 ? null : found[0];
  }

  protected Object[] by(String field, Object value)
  {
    return records(server().fetchBy(serverClass, field, value));
  }

  protected Object[] all()
  {
    return records(server().fetchAll(serverClass));
  }

  protected Object[] query(QQuery query)
  {
    return records(server().fetchQuery(serverClass, query));
  }

  protected Object[] condition(QCondition condition)
  {
    QQuery query = new QQuery();
    query.setCondition(condition);
    return query(query);
  }

  protected void insertRecord(Object record)
  {
    post(record, IServer.ACTION_INSERT);
  }

  protected void updateRecord(Object record)
  {
    post(record, IServer.ACTION_UPDATE);
  }

  protected void deleteRecord(Object record)
  {
    post(record, IServer.ACTION_DELETE);
  }

  protected void postRecord(Object record)
  {
    post(record, IServer.ACTION_POST);
  }

  private void post(Object record, int action)
  {
    IFlattened row = ((Record) Proxy.getInvocationHandler(record)).row;
    row.updateAction(action);
    server().postRecord(row);
  }

  private Object[] records(Vector rows)
  {
    Object[] result = (Object[]) Array.newInstance(type, rows.size());
    for (int i = 0; i < result.length; i++)
    {
      result[i] = record((IFlattened) rows.elementAt(i));
    }
    return result;
  }

  private Object record(IFlattened row)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type, ILookupDataEx.class}, new Record(row, new Hashtable()));
  }

  /** A record over its server row. */
  private class Record implements InvocationHandler
  {
    final IFlattened row;
    final Hashtable extra;

    Record(IFlattened row, Hashtable extra)
    {
      this.row = row;
      this.extra = extra;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
      String name = method.getName();
      int n = args == null ? 0 : args.length;
      if (name.equals("toServerData"))
      {
        IFlattened copy = (IFlattened) ((BasicServerData) row).clone();
        copy.updateAction(((Integer) args[0]).intValue());
        return copy;
      }
      if (name.equals("clone"))
      {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type, ILookupDataEx.class},
            new Record((IFlattened) ((BasicServerData) row).clone(), (Hashtable) extra.clone()));
      }
      if (name.equals("equals"))
      {
        // every value, so an adapter that compares a record with its untouched clone sees a change
        if (args[0] == null || !Proxy.isProxyClass(args[0].getClass()) || !(Proxy.getInvocationHandler(args[0]) instanceof Record))
        {
          return Boolean.FALSE;
        }
        Record other = (Record) Proxy.getInvocationHandler(args[0]);
        if (row.getClass() != other.row.getClass() || !extra.equals(other.extra))
        {
          return Boolean.FALSE;
        }
        java.lang.reflect.Field[] fields = row.getClass().getFields();
        for (int i = 0; i < fields.length; i++)
        {
          if (!java.lang.reflect.Modifier.isStatic(fields[i].getModifiers()) && !fields[i].getName().startsWith("old_")
              && !fields[i].getName().startsWith("_") && !java.util.Objects.equals(fields[i].get(row), fields[i].get(other.row)))
          {
            return Boolean.FALSE;
          }
        }
        return Boolean.TRUE;
      }
      if (name.equals("equalsKey"))
      {
        return Boolean.valueOf(args[0] != null && Proxy.isProxyClass(args[0].getClass())
            && row.equals(((Record) Proxy.getInvocationHandler(args[0])).row));
      }
      if (name.equals("hashCode"))
      {
        return Integer.valueOf(row.hashCode());
      }
      if (name.equals("toString"))
      {
        return row.toString();
      }
      if (name.equals("allowInsert") || name.equals("successful"))
      {
        return null;
      }
      if (name.equals("getValue") && n == 1 && args[0] instanceof String)
      {
        return get((String) args[0]);
      }
      if (name.equals("getValues"))
      {
        Hashtable values = new Hashtable(extra);
        Field[] fields = row.getClass().getFields();
        for (int i = 0; i < fields.length; i++)
        {
          Object v = fields[i].get(row);
          if (!java.lang.reflect.Modifier.isStatic(fields[i].getModifiers()) && !fields[i].getName().startsWith("old_")
              && !fields[i].getName().startsWith("_") && v != null)
          {
            values.put(fields[i].getName(), v);
          }
        }
        return values;
      }
      if (name.equals("setValues"))
      {
        Hashtable values = (Hashtable) args[0];
        for (java.util.Enumeration e = values.keys(); e.hasMoreElements();)
        {
          String key = (String) e.nextElement();
          set(key, values.get(key));
        }
        return null;
      }
      if (name.startsWith("set") && n == 1)
      {
        set(property(name.substring(3)), args[0]);
        return null;
      }
      if ((name.startsWith("get") || name.startsWith("is")) && n == 0)
      {
        Object v = get(property(name.substring(name.startsWith("get") ? 3 : 2)));
        if (v != null && method.getReturnType().isInterface() && !method.getReturnType().isInstance(v)
            && uk.co.calvanex.system.iface.IData.class.isAssignableFrom(method.getReturnType()))
        {
          return related(method.getReturnType(), v);
        }
        return v != null || !method.getReturnType().isPrimitive() ? convert(v, method.getReturnType()) : convert(Integer.valueOf(0), method.getReturnType());
      }
      throw new VException(type.getSimpleName() + "." + name + " is not a record property");
    }

    private Object get(String property) throws Exception
    {
      try
      {
        return row.getClass().getField(property).get(row);
      }
      catch (NoSuchFieldException nsfe)
      {
        return extra.get(property);
      }
    }

    private void set(String property, Object value) throws Exception
    {
      Field field;
      try
      {
        field = row.getClass().getField(property);
      }
      catch (NoSuchFieldException nsfe)
      {
        if (value == null)
        {
          extra.remove(property);
        }
        else
        {
          extra.put(property, value);
        }
        if (value != null && Proxy.isProxyClass(value.getClass()) && Proxy.getInvocationHandler(value) instanceof Record)
        {
          // a record set under a name the row has no field for (subReason.setReason(reason)): the
          // values of its key fields that are the row's key fields too (reasonType, reasonCode)
          Record record = (Record) Proxy.getInvocationHandler(value);
          String[] key = keyFields(record.row);
          for (int i = 0; i < key.length; i++)
          {
            if (java.util.Arrays.asList(keyFields(row)).contains(key[i]))
            {
              set(key[i], record.get(key[i]));
            }
          }
        }
        return;
      }
      if (value != null && Proxy.isProxyClass(value.getClass()) && Proxy.getInvocationHandler(value) instanceof Record)
      {
        // a record set on a record: its value of the same name (mediaInfo.setMediaType(mediaType)),
        // else the value of its one key field (skuLink.setSku(sku): the SKU's skuCode)
        Record record = (Record) Proxy.getInvocationHandler(value);
        String[] key = keyFields(record.row);
        value = record.get(property) != null ? record.get(property) : key.length == 1 ? record.get(key[0]) : value;
      }
      if (value != null || !field.getType().isPrimitive())
      {
        field.set(row, convert(value, field.getType()));
      }
    }
  }

  /**
   * The record a row's key field refers to (ISku.getLevel5: the Level5 of the row's level5 code),
   * fetched by its key from the lookup service of its type ("Level5Lookup").
   */
  private static Object related(Class type, Object key) throws Exception
  {
    Object lookup = InstanceThread.currentServiceManager().getServiceObject(type.getSimpleName().substring(1) + "Lookup");
    return lookup.getClass().getMethod("fetchEqual", new Class[] {key.getClass()}).invoke(lookup, new Object[] {key});
  }

  /** The key fields of a row's server class (none where the data server has no table for it). */
  private static String[] keyFields(IFlattened row)
  {
    Object table = Server.getRegisteredServer(row.serverClass());
    return table instanceof Server.Table ? ((Server.Table) table).getKeyFields() : new String[0];
  }

  private static String property(String name)
  {
    return Character.toLowerCase(name.charAt(0)) + name.substring(1);
  }

  /** A value as the type of a field or getter (numbers between BigDecimal, int, double, ...). */
  private static Object convert(Object v, Class to)
  {
    if (v == null || to.isInstance(v))
    {
      return v;
    }
    if (v instanceof Boolean && (to == Boolean.TYPE))
    {
      return v;
    }
    if (v instanceof Number)
    {
      Number n = (Number) v;
      if (to == BigDecimal.class)
      {
        // the parser's unset double (NEGATIVE_INFINITY) is no value
        return n.doubleValue() == Double.NEGATIVE_INFINITY ? null : new BigDecimal(n.toString());
      }
      if (to == Integer.TYPE || to == Integer.class)
      {
        return Integer.valueOf(n.intValue());
      }
      if (to == Long.TYPE || to == Long.class)
      {
        return Long.valueOf(n.longValue());
      }
      if (to == Short.TYPE || to == Short.class)
      {
        return Short.valueOf(n.shortValue());
      }
      if (to == Double.TYPE || to == Double.class)
      {
        return Double.valueOf(n.doubleValue());
      }
      if (to == Boolean.TYPE || to == Boolean.class)
      {
        return Boolean.valueOf(n.intValue() != 0);
      }
      if (to == String.class)
      {
        return n.toString();
      }
    }
    if (v instanceof Boolean && to == BigDecimal.class)
    {
      return ((Boolean) v).booleanValue() ? BigDecimal.ONE : BigDecimal.ZERO;
    }
    // an amount of money is kept in its row as the number
    if (v instanceof uk.co.calvanex.system.iface.ICurrency && to == BigDecimal.class)
    {
      return BigDecimal.valueOf(((uk.co.calvanex.system.iface.ICurrency) v).doubleValue());
    }
    if (v instanceof BigDecimal && to == uk.co.calvanex.system.iface.ICurrency.class)
    {
      return uk.co.calvanex.system.engine.CurrencyInfo.newCurrency(null, ((BigDecimal) v).doubleValue());
    }
    return v;
  }
}
