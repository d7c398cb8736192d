/*
 * Counts the database connections open under the application's own database user and keeps a
 * bounded history of those counts for a graph. Every public method calls sample(). sample() runs
 * one query over the server's process list, records the time with the active and idle counts in
 * the static samples list, and returns that triple. The list is static and guarded by its own
 * lock, so all instances add to and read one shared history.
 */
package com.cytelin.v21.star.domain.monitoring;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.ConnectionFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * The database connections of the application's database user as the server lists them
 * (information_schema.PROCESSLIST): a connection running a statement is active, a sleeping one is
 * idle. Every count taken is kept with its time (the last MAX_SAMPLES), and the graph draws the
 * counts kept so far, the count taken for the graph included.
 */
public class ConnectionMonitoring extends BusinessObject implements IConnectionMonitoring
{
    /**
     * This bounds the shared history. Once a new sample makes the list longer than this, the
     * oldest sample is dropped, so the list holds at most this many.
     */
    private static final int MAX_SAMPLES = 1440;

    /**
     * Counts the process-list rows of the current user, taken as the part of CURRENT_USER() before
     * '@'. A row whose command is 'Sleep' is idle and any other row is active. COALESCE makes both
     * counts 0 when no row matches. Example: rows Query, Sleep, Sleep give active 1 and idle 2.
     */
    private static final String COUNT_CONNECTIONS =
        "SELECT COALESCE(SUM(CASE WHEN COMMAND = 'Sleep' THEN 0 ELSE 1 END), 0),"
        + " COALESCE(SUM(CASE WHEN COMMAND = 'Sleep' THEN 1 ELSE 0 END), 0)"
        + " FROM information_schema.PROCESSLIST WHERE USER = SUBSTRING_INDEX(CURRENT_USER(), '@', 1)";

    /** long[] { time, active, idle } per count taken, oldest first. */
    private static final List samples = new ArrayList();

    public ConnectionMonitoring() throws BOException, RemoteException
    {
        super();
    }

    public int getNumIdleConnections() throws BOException, RemoteException
    {
        // Each getter call runs a fresh query and adds a sample. Reading both counts through the
        // two getters therefore takes two samples, possibly of different moments.
        return (int) sample()[2];
    }

    public int getNumActiveConnections() throws BOException, RemoteException
    {
        return (int) sample()[1];
    }

    public JFreeChart graphHistoricalConnections(String resourceId) throws BOException, RemoteException
    {
        sample();
        TimeSeries active = new TimeSeries("Active", Second.class);
        TimeSeries idle = new TimeSeries("Idle", Second.class);
        // Iterating under the same lock that sample() takes stops a concurrent sample from
        // changing the list mid-loop.
        synchronized (samples)
        {
            for (Iterator i = samples.iterator(); i.hasNext();)
            {
                long[] sample = (long[]) i.next();
                Second second = new Second(new Date(sample[0]));
                // Samples taken in the same second map to one Second, and addOrUpdate keeps the
                // later sample's counts.
                active.addOrUpdate(second, sample[1]);
                idle.addOrUpdate(second, sample[2]);
            }
        }
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        dataset.addSeries(active);
        dataset.addSeries(idle);
        return ChartFactory.createTimeSeriesChart(resourceId, "Time", "Connections", dataset, true, false, false);
    }

    /**
     * Counts the connections now and keeps the count.
     */
    private long[] sample() throws BOException
    {
        Connection connection = null;
        try
        {
            connection = ConnectionFactory.getInstance().getConnection();
            Statement statement = connection.createStatement();
            ResultSet rs = statement.executeQuery(COUNT_CONNECTIONS);
            // The query aggregates with no grouping, so it returns exactly one row and the result
            // of next() is not checked.
            rs.next();
            long[] sample = new long[] {System.currentTimeMillis(), rs.getLong(1), rs.getLong(2)};
            rs.close();
            statement.close();
            synchronized (samples)
            {
                samples.add(sample);
                if (samples.size() > MAX_SAMPLES)
                {
                    samples.remove(0);
                }
            }
            return sample;
        }
        catch (PersistenceException pe)
        {
            throw new BOException("Error counting connections", pe);
        }
        catch (SQLException sqle)
        {
            throw new BOException("Error counting connections", sqle);
        }
        finally
        {
            if (connection != null)
            {
                try
                {
                    connection.close();
                }
                catch (SQLException sqle)
                {
                    log.error("Error closing connection", sqle);
                }
            }
        }
    }
}
