package com.cytelin.v21.dataDistribution.delivery;

/**
 * A posted set of letters and its progress. Statuses: 10 not sent (no route), 20 posted,
 * 30 sending, 40 sent, 50 received; a status with bit 1 set is final: 61 no letterbox to receive
 * it, 71 / 111 refused, 81 / 121 failed, 131 letterbox gone. The result, when set, is the
 * receiving letterbox's own answer (an Integer).
 */
public interface IDelivery
{
    public String getDeliveryId();

    public int getStatus();

    public Object getResult();

    public void addDeliveryListener(IDeliveryListener listener);

    public void removeDeliveryListener(IDeliveryListener listener);
}
