/*
 * Answers a GET with the result of one lookup call for one store, as plain lines of text. The
 * request gives a store number, the service name of a lookup and comma-separated key values. If
 * any of them is missing, or the store is not a number, it prints Missing entry. Otherwise it
 * borrows a cached instance, makes sure its services are loaded and sets the store's mapping data
 * on the root data. It then finds the lookup's fetchEqual method by reflection, converts each key
 * to that method's parameter type and prints the store code followed by the returned data. Errors
 * print as a stack trace in the response, and the borrowed instance is handed back to the cache in
 * a finally block.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.IMappingDataCache;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.StringTokenizer;

import javax.jms.JMSException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IMappingData;
import uk.co.calvanex.system.iface.IRootData;
import uk.co.calvanex.system.iface.server.IServerEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.util.InstanceCache;
import uk.co.calvanex.system.viewer.browser.Loader;

/**
 * Servlet that calls the fetchEqual method of a named lookup for a store and prints the result.
 */

public class LookupServlet extends BasicChangeServlet
{

    protected void process(Object xml, HttpServletRequest request, HttpServletResponse response)
            throws JMSException
    {
    }

    /**
     * HTTPServlet call back - handle inbound requests
     * @param request the HTTP Request object
     * @param response the HTTP Response object
     * @throws IOException
     * @throws ServletException
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException
    {
        String storeParameter = request.getParameter("store");
        BigDecimal store = null;
        try
        {
            store = storeParameter != null ? new BigDecimal(storeParameter) : null;
        }
        catch (NumberFormatException e)
        {
            // a store that is not a number is reported as a missing entry
        }
        String lookup = request.getParameter("lookup");
        String keys = request.getParameter("keys");
        IInstanceComponent instance = null;

        // Output goes through this writer and is sent when the writer is closed at the end of the
        // method.
        PrintWriter pw = new PrintWriter(response.getOutputStream());

        if (store != null && lookup != null && keys != null)
        {
            try
            {
                instance = InstanceCache.getInstance();
                // the lookups work on the instance of the current thread
                InstanceThread.registerInstance(instance);
                IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(instance);
                // Services are initialized once per cached instance: a borrowed instance that
                // already holds MappingDataCache is reused as it is.
                if (!serviceManager.isServiceObjectLoaded("MappingDataCache"))
                {
                    // a new instance of the cache: give it the services of the lookup page
                    Loader loader = new Loader("lookupServlet.phtm");
                    // The loader is started before it is handed to the service manager to
                    // initialize the services.
                    loader.start();
                    serviceManager.initializeServices(loader);
                }

                IMappingDataCache mappingDataCache =
                        (IMappingDataCache) ServiceManagerFactory.findServiceManager(instance).getServiceObject("MappingDataCache");
                IMappingData data = mappingDataCache.getMappingData(store);
                IRootData root = DataManagerFactory.findDataManager(instance).getRootData();
                // The store's mapping data is set on the root data before callLookup runs, so the
                // lookup is made after the store has been chosen.
                root.setMappingData(data);
                // The mapping data is cast to IServerEx to print its store code as the first
                // output line.
                pw.println(((IServerEx) data).getStoreCode());
                String ret = callLookup(instance, lookup, keys);
                pw.println(ret);
            }
            catch (Exception e)
            {
                e.printStackTrace(pw);
            }
            finally
            {
                InstanceCache.releaseInstance(instance);
            }
        }
        else
        {
            pw.println("Missing entry");
        }

        pw.close();
    }

    private String callLookup(IInstanceComponent instance,
                              String lookupName,
                              String keys) throws Exception
    {
        IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(instance);
        // The lookup parameter is a service object name; for example,
        // lookup=ProcessFileRefFileURLLookup fetches that service.
        Object lookup = serviceManager.getServiceObject(lookupName);
        return fetchEqual(lookup, keys);
    }

    private String fetchEqual(Object lookup, String key) throws Exception
    {
        StringTokenizer st = new StringTokenizer(key, ",");
        Method equal = getFetchEqualMethod(lookup.getClass());
        if (equal == null)
        {
            throw new Exception("No fetchEqual methods found in " + lookup.getClass().getName());
        }
        Class[] classParams = equal.getParameterTypes();
        // Keys are matched to parameters by position and count: keys 12,ABC give two tokens, so a
        // fetchEqual with three parameters fails with Expecting 3 params, found 2. StringTokenizer
        // skips empty tokens, so 12,,ABC also counts as two.
        if (classParams.length != st.countTokens())
        {
            throw new Exception("Expecting " + classParams.length + " params, found " + st.countTokens() + ". Delimit with comma");
        }
        Object[] params = new Object[classParams.length];

        addValue(params, classParams, st);

        // Conversion errors from addValue, such as a key that is not a number for an int
        // parameter, are thrown before this call is reached.
        Object data = equal.invoke(lookup, params);
        if (data == null)
        {
            throw new Exception("No Data returned for key: " + key);
        }
        // Only IData results are returned, as their toString text; null and other types become
        // exceptions that doGet prints.
        if (data instanceof IData)
        {
            return data.toString();
        }
        throw new Exception("returned data was not an IData " + data.getClass().getName());
    }

    /**
     * Searches only methods declared on the lookup's own class, not inherited ones. It returns the
     * first fetchEqual whose first parameter is not a Vector. If every fetchEqual takes a Vector
     * first, the last one found is returned, and null if there is none.
     */
    private Method getFetchEqualMethod(Class cls)
    {
        Method method = null;
        Method[] methods = cls.getDeclaredMethods();
        for (int x = 0; x < methods.length; x++)
        {
            if (methods[x].getName().equals("fetchEqual"))
            {
                method = methods[x];
                Class[] paramTypes = method.getParameterTypes();
                if (!paramTypes[0].getName().equals("java.util.Vector"))
                {
                    return method;
                }
            }
        }
        return method;
    }

    /**
     * Fill up a Parameter array with the next String values
     * @param params An array of params whos length is equal to the length of the types
     * @param types An array of class types
     * @param values A String Tokenizer with the textual values
     * @throws Exception
     */
    protected void addValue(Object[] params,
                            Class[] types,
                            StringTokenizer values) throws Exception
    {
        // Consumes exactly one token per parameter, so the caller must first check that the token
        // count equals params.length.
        for (int x = 0; x < params.length; x++)
        {
            Class type = types[x];
            String value = values.nextToken();
            if (type == short.class)
            {
                // The number wrappers throw NumberFormatException on text that does not parse,
                // e.g. 12a for a short, int or long.
                params[x] = new Short(value);
            }
            else if (type == int.class)
            {
                params[x] = new Integer(value);
            }
            else if (type == long.class)
            {
                params[x] = new Long(value);
            }
            else if (type == boolean.class)
            {
                // new Boolean gives true only for the text true in any letter case; any other key,
                // such as yes, becomes false without error.
                params[x] = new Boolean(value);
            }
            else if (type == String.class)
            {
                params[x] = value;
            }
            else if (type == BigDecimal.class)
            {
                params[x] = new BigDecimal(value);
            }
            else
            {
                // Any other parameter type, such as Date, stops the call; a new type needs its own
                // branch here.
                throw new Exception("** WARNING ** Parameter " + x + " is of type " + type.getName() + ". No Mapping set up in addValue");
            }
        }
    }


}
