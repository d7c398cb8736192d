package com.cytelin.v21.star2.inf.persistence.transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects, per thread, the change XML of every write made in the current unit of work, for the
 * data distribution change request sent when it ends.
 */
public class TransactionContext
{
    private static final ThreadLocal changes = new ThreadLocal();

    public static void addChangeXML(String xmlFragment)
    {
        getChangeXML().add(xmlFragment);
    }

    /**
     * @return the fragments added on this thread since the last cleardown, in the order added
     */
    public static List getChangeXML()
    {
        List list = (List) changes.get();
        if (list == null)
        {
            list = new ArrayList();
            changes.set(list);
        }
        return list;
    }

    public static void cleardown()
    {
        changes.set(new ArrayList());
    }
}
