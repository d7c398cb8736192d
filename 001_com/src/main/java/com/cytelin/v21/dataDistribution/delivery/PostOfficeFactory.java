package com.cytelin.v21.dataDistribution.delivery;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Gives the post office of this JVM. It keeps every delivery posted through it by id, so a
 * restarted distributor can listen to the ones still open. No letterbox transport runs between
 * nodes here (the stores are served by DeliveryProcessor's sending threads and the HTTP delivery
 * packages), so a posted delivery ends at once with status 61, no letterbox to receive it.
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
                    delivery.setStatus(61);
                    return delivery;
                }
            };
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
