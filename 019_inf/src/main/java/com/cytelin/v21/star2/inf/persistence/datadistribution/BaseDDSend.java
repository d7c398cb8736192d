package com.cytelin.v21.star2.inf.persistence.datadistribution;

import com.cytelin.v21.star2.inf.persistence.transaction.TransactionContext;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Sends the changes collected in the TransactionContext of this thread as one data distribution
 * change request. Subclasses deliver the XML.
 */
public abstract class BaseDDSend
{
    protected Logger log = Logger.getLogger(this.getClass());

    protected abstract void sendXML(String xml);

    /**
     * Sends the thread's changes, if any, and clears them.
     */
    public void send()
    {
        List changes = TransactionContext.getChangeXML();
        try
        {
            if (changes.isEmpty())
                return;
            // the application, as STAR names its own (com.cytelin.v21.*): the DDS reads the change request type from it
            StringBuffer xml = new StringBuffer("<changes application='STAR'>\n");
            for (Iterator i = changes.iterator(); i.hasNext();)
                xml.append((String) i.next());
            xml.append("</changes>\n");
            sendXML(xml.toString());
        }
        finally
        {
            TransactionContext.cleardown();
        }
    }
}
