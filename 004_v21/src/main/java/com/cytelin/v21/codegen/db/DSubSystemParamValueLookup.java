/*
 * Reads and writes sub-system parameter values through the IServer of the calling thread's
 * instance rather than through CdbLookup. fetchQuery wraps each server row in a Value, whose
 * accessors read and write that same row. An edit through setValue or setValues reaches the server
 * only when update marks the row for update and posts it.
 */
package com.cytelin.v21.codegen.db;

import java.util.Hashtable;
import java.util.Vector;

import com.cytelin.v21.codegen.server.DSubSystemParamValueData;
import com.cytelin.v21.iface.IDSubSystemParamValue;
import com.cytelin.v21.iface.IDSubSystemParamValueLookup;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServerFactoryManagerFactory;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DSubSystemParamValueLookup" service: the values of the DDS settings (APP_SUBSYS_PARMVAL),
 * read and written through the data server of the calling thread's instance.
 */
public class DSubSystemParamValueLookup extends BasicSupport implements IDSubSystemParamValueLookup
{
    private static IServer server()
    {
        // The server is resolved again on every call from the current thread's instance. A fetch
        // and a later update made on different instances can therefore reach different servers.
        return ServerFactoryManagerFactory.findServerFactoryManager(InstanceThread.currentInstance()).getServer();
    }

    public IDSubSystemParamValue[] fetchQuery(QQuery query) throws PosException
    {
        Vector rows = server().fetchQuery(".DSubSystemParamValue", query);
        // The array is sized from the row count, so an empty result gives a zero-length array.
        // Each element must be a DSubSystemParamValueData, or the cast in the loop throws.
        IDSubSystemParamValue[] result = new IDSubSystemParamValue[rows.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = new Value((DSubSystemParamValueData) rows.elementAt(i));
        }
        return result;
    }

    public void update(IDSubSystemParamValue record) throws PosException
    {
        // Only Value objects, such as those made by fetchQuery, are accepted. Any other
        // IDSubSystemParamValue implementation fails here with ClassCastException.
        DSubSystemParamValueData row = ((Value) record).row;
        row.updateAction(IServer.ACTION_UPDATE);
        server().postRecord(row);
    }

    /** A setting's value, over its server row. */
    static class Value implements IDSubSystemParamValue
    {
        final DSubSystemParamValueData row;

        Value(DSubSystemParamValueData row)
        {
            this.row = row;
        }

        public String getValue()
        {
            return row.value;
        }

        public void setValue(String value)
        {
            row.value = value;
        }

        public Object getValue(String name)
        {
            return getValues().get(name);
        }

        public Hashtable getValues()
        {
            Hashtable values = new Hashtable();
            // Hashtable rejects null values, so a null value leaves the table empty. For a value
            // of "5", the table is {value=5}, getValue("value") returns "5", and any other name
            // returns null.
            if (row.value != null)
            {
                values.put("value", row.value);
            }
            return values;
        }

        public void setValues(Hashtable values)
        {
            // A table without a "value" key sets the row's value to null. A non-String entry
            // throws ClassCastException.
            row.value = (String) values.get("value");
        }
    }
}
