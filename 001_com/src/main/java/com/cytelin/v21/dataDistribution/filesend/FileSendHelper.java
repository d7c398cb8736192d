package com.cytelin.v21.dataDistribution.filesend;

import com.cytelin.v21.dataDistribution.delivery.IDelivery;
import com.cytelin.v21.dataDistribution.delivery.ILetter;
import com.cytelin.v21.dataDistribution.delivery.IPostOffice;
import com.cytelin.v21.dataDistribution.delivery.LetterFactory;
import com.cytelin.v21.dataDistribution.delivery.PostOfficeFactory;
import com.cytelin.v21.dataDistribution.delivery.route.BaseRoute;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;

/**
 * Builds a named fileDelivery (files to add and file names to remove, from the file upload
 * modules) and sends it: a properties letter (deliveryType, target, removes) and one letter per
 * file, posted to each next node of the routing table service.
 */
public class FileSendHelper
{
    private static final Hashtable<String, List<ILetter>> adds = new Hashtable<String, List<ILetter>>();
    private static final Hashtable<String, List<String>> removes = new Hashtable<String, List<String>>();

    public static void addFile(String fileDelivery, String fileName, InputStream is) throws IOException
    {
        ILetter letter = PostOfficeFactory.getInstance().createLetter(fileName, is);
        synchronized (adds)
        {
            List<ILetter> list = adds.get(fileDelivery);
            if (list == null)
            {
                list = new ArrayList<ILetter>();
                adds.put(fileDelivery, list);
            }
            list.add(letter);
        }
    }

    public static void removeFile(String fileDelivery, String fileName)
    {
        synchronized (removes)
        {
            List<String> list = removes.get(fileDelivery);
            if (list == null)
            {
                list = new ArrayList<String>();
                removes.put(fileDelivery, list);
            }
            list.add(fileName);
        }
    }

    /**
     * Sends the fileDelivery and forgets it.
     *
     * @param routingTable the service name of the routing table (a BaseRoute)
     * @param target       what the routing table is asked to reach (a store org unit id, or null)
     */
    public static List<IDelivery> sendDelivery(String fileDelivery, String deliveryId, String deliveryType,
            String routingTable, String target) throws IOException
    {
        List<ILetter> files = adds.get(fileDelivery);
        List<String> names = removes.get(fileDelivery);

        Properties props = new Properties();
        props.setProperty("deliveryId", deliveryId);
        props.setProperty("deliveryType", deliveryType);
        if (target != null)
            props.setProperty("target", target);
        if (names != null)
            props.setProperty("removes", String.join("\n", names));

        List<ILetter> letters = new ArrayList<ILetter>();
        letters.add(LetterFactory.getLetter("H_" + deliveryId, props));
        if (files != null)
            letters.addAll(files);
        ILetter[] all = letters.toArray(new ILetter[letters.size()]);

        List<InetAddress> nodes;
        try
        {
            BaseRoute route = (BaseRoute) InstanceThread.currentServiceManager().getServiceObject(routingTable);
            nodes = route.getNextNodes(target);
        }
        catch (VException e)
        {
            throw new IOException("Routing table " + routingTable + ": " + e.getMessage());
        }

        adds.remove(fileDelivery);
        removes.remove(fileDelivery);

        IPostOffice postOffice = PostOfficeFactory.getInstance();
        List<IDelivery> deliveries = new ArrayList<IDelivery>();
        for (InetAddress node : nodes)
        {
            deliveries.add(postOffice.findAddress(node).post(deliveryId + "_" + node.getHostAddress(), deliveryType, all, true));
        }
        return deliveries;
    }
}
