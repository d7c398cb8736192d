/*
 * Holds a named total and a current amount for a transfer. The current amount is read and written
 * under the object's lock, so one thread can poll it while another updates it.
 */
package com.cytelin.v21.dataDistribution.delivery.impl;

/**
 * How far a transfer has got: the amount done of a total.
 */
public class ProgressMonitor
{
    private final String name;
    private final long totalAmount;
    private long currentAmount;

    public ProgressMonitor(String name, long totalAmount)
    {
        this.name = name;
        this.totalAmount = totalAmount;
    }

    public synchronized long getCurrentAmount()
    {
        return currentAmount;
    }

    public synchronized void setCurrentAmount(long currentAmount)
    {
        this.currentAmount = currentAmount;
    }

    public long getTotalAmount()
    {
        return totalAmount;
    }

    public String toString()
    {
        return name + " " + getCurrentAmount() + "/" + totalAmount;
    }
}
