// Stand-in for the outside "jack" library: creates business objects by their interface. There is
// no remote container here, so the object is the local class named like the interface with
// "Impl" appended.
package com.itellium.jack.services;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class BusinessObjectFactory
{
    private static final BusinessObjectFactory instance = new BusinessObjectFactory();

    public static BusinessObjectFactory getInstance() throws BOException
    {
        return instance;
    }

    public Object createRemote(Class businessInterface) throws BOException, RemoteException
    {
        String implName = businessInterface.getName() + "Impl";
        try
        {
            return Class.forName(implName, true, businessInterface.getClassLoader()).newInstance();
        }
        catch (Exception e)
        {
            throw new BOException("Cannot create " + implName, e);
        }
    }
}
