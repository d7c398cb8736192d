package com.cytelin.v21.dataDistribution.delivery;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import com.cytelin.v21.dataDistribution.delivery.impl.ProgressMonitor;
import com.cytelin.v21.dataDistribution.server.delivery.SendingThread;

/**
 * Gives the post office of this JVM. It keeps every delivery posted through it by id, so a
 * restarted distributor can listen to the ones still open. A delivery is posted at once to the
 * address with the letter protocol of the sending threads (SendingThread: version byte, header,
 * gzipped letter; the letterbox is the routing table, the last letter of a committed delivery is
 * the control letter): it ends with status 50 when every letter reached the letterbox, 10 when the
 * address could not be reached or refused it.
 */
public class PostOfficeFactory
{
    private static final IPostOffice instance = new PostOffice();

    public static IPostOffice getInstance()
    {
        return instance;
    }

    private static class PostOffice implements IPostOffice
    {
        private final Hashtable<String, Delivery> deliveries = new Hashtable<String, Delivery>();

        public IDelivery getDelivery(String deliveryId)
        {
            return deliveries.get(deliveryId);
        }

        public ILetter createLetter(String id, InputStream is) throws IOException
        {
            return LetterFactory.getGzipLetter(id, is);
        }

        public IAddress findAddress(final InetAddress address)
        {
            return new IAddress()
            {
                public InetAddress getInetAddress()
                {
                    return address;
                }

                public IDelivery post(String deliveryId, String letterbox, ILetter[] letters, boolean commit)
                {
                    Delivery delivery = new Delivery(deliveryId);
                    deliveries.put(deliveryId, delivery);
                    delivery.setStatus(transport(address, letterbox, letters, commit));
                    return delivery;
                }
            };
        }
    }

    /** Sends the letters to the address's letterbox; the status the delivery ends with. */
    private static int transport(InetAddress address, String letterbox, ILetter[] letters, boolean commit)
    {
        SendingThread sender = new SendingThread(new HashMap(), new HashMap(), null);
        try
        {
            sender.send(letters, address, null, null);
            ProgressMonitor progress = new ProgressMonitor("Null", 100);
            for (int i = 0; i < letters.length; i++)
            {
                sender.send(letters[i], commit && i == letters.length - 1, letterbox, address.getHostAddress(), (byte) 5, progress);
            }
            return 50;
        }
        catch (IOException ioe)
        {
            return 10;
        }
        finally
        {
            try
            {
                sender.close();
            }
            catch (IOException ioe)
            {
                // the letters went or failed already
            }
        }
    }

    private static class Delivery implements IDelivery
    {
        private final String id;
        private int status = 20;
        private final List<IDeliveryListener> listeners = new ArrayList<IDeliveryListener>();

        Delivery(String id)
        {
            this.id = id;
        }

        public String getDeliveryId()
        {
            return id;
        }

        public synchronized int getStatus()
        {
            return status;
        }

        public Object getResult()
        {
            return null;
        }

        public synchronized void addDeliveryListener(IDeliveryListener listener)
        {
            listeners.add(listener);
        }

        public synchronized void removeDeliveryListener(IDeliveryListener listener)
        {
            listeners.remove(listener);
        }

        void setStatus(int status)
        {
            List<IDeliveryListener> told;
            synchronized (this)
            {
                this.status = status;
                told = new ArrayList<IDeliveryListener>(listeners);
            }
            for (IDeliveryListener listener : told)
            {
                listener.deliveryChanged(this);
            }
        }
    }
}
