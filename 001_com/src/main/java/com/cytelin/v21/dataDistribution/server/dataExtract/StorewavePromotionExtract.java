/*
 * Fetches the promotions that match a date condition built from the "effdate" parameter, and
 * streams them as XML fragments through the "PublishDataExtract" publish service. initialize must
 * run first, because it stores the instance used for both service lookups. The output is an
 * opening TransactionStoreWave tag, one TransactionStoreWavePromotion element per promotion, and a
 * closing tag, with each piece passed in its own publish call.
 */
package com.cytelin.v21.dataDistribution.server.dataExtract;

import com.cytelin.v21.iface.IDPromotion;
import com.cytelin.v21.iface.IDPromotionLookup;

import java.util.Hashtable;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.ITransactionPublishService;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;

public class StorewavePromotionExtract extends BasicSupport implements IDataExtract, IInitializeEx
{
    private IDebugManager                   debugManager;
    IInstanceComponent  instance;

    /**
     * Stores instance
     */
    public void initialize(IInstanceComponent instance)
    {
        /**
         * Store parameters
         */

        this.instance = instance;

        debugManager = DebugManagerFactory.findDebugManager(instance);

    }
    
    public void extract(Hashtable params) throws Exception
    {
    	IDPromotionLookup lookup = (IDPromotionLookup) ServiceManagerFactory.findServiceManager(instance).getServiceObject("DPromotionLookup");

        // The "effdate" value is joined to fixed suffixes to form the bound strings; if the
        // parameter is missing, the text "null" ends up in front of them.
        QCondition condition1 = new QCondition(params.get("effdate") + "00000000+0000", 2, new QField("IDPromotion", "PROM_START_DATE"));
        QCondition condition2 = new QCondition(params.get("effdate") + "99999999+0000", 4, new QField("IDPromotion", "PROM_END_DATE"));
        QCondition condition3 = new QCondition(new QField("IDPromotion", "PROM_END_DATE"), 0, null);
        // The conditions nest: condition2 and condition3 form condition4, which is joined with
        // condition1 into condition5, the only one passed to the lookup.
        QCondition condition4 = new QCondition(condition2, 9, condition3);
        QCondition condition5 = new QCondition(condition1, 8, condition4);

        IDPromotion[]     promotions    = lookup.fetchCondition(condition5);

        /**
         * Start transaction
         */
        ITransactionPublishService publishService = (ITransactionPublishService) ServiceManagerFactory.findServiceManager(instance).getServiceObject("PublishDataExtract");
        // The wrapper tags are published apart from the records, so a failure part way through
        // leaves the opening tag published without its closing tag.
        publishService.publish("<TransactionStoreWave>\n", false);

        /**
         * Write each record
         */
        for (int i = 0; i < promotions.length; i++)
        {
            StringBuffer record = new StringBuffer();

            record.append ("<TransactionStoreWavePromotion>\n");
            // Only the description goes through escapeXml; the code and dates are written in their
            // toString form as they are.
            record.append ("<PROMOTION_CODE>" + promotions[i].getCode() + "</PROMOTION_CODE>\n");
            record.append ("<START_DATE_TIME>" + promotions[i].getStartDateTime() + "</START_DATE_TIME>\n");
            // Promotions without an end date get no END_DATE_TIME element rather than an empty
            // one.
            if(promotions[i].getEndDateTime() != null)
            	record.append ("<END_DATE_TIME>" + promotions[i].getEndDateTime() + "</END_DATE_TIME>\n");
            
            record.append ("<DESCRIPTION>" + escapeXml(promotions[i].getDescription()) + "</DESCRIPTION>\n");
            record.append ("</TransactionStoreWavePromotion>\n");

            /**
             * Published as an object
             */
            publishService.publish(record, false);
        }

        /**
         * Close transaction
         */
        publishService.publish("</TransactionStoreWave>\n", false);
    }

    /**
     * Replaces &, < and > with entities and passes every other character through, quotes included;
     * a null value becomes the text "null" through String.valueOf. For example, "Buy 2 & save"
     * becomes "Buy 2 &amp; save".
     */
    private static String escapeXml(Object value)
    {
        String text = String.valueOf(value);
        // The input length is used as the starting capacity; each replacement is longer than the
        // character it replaces, so the buffer may still grow.
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '&')
                out.append("&amp;");
            else if (c == '<')
                out.append("&lt;");
            else if (c == '>')
                out.append("&gt;");
            else
                out.append(c);
        }
        return out.toString();
    }
}
