package com.cytelin.v21.star.service.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.monitoring.ConnectionMonitoringHome;

/**
 * The historical connections graph as HistoricalConnectionsCtrl asks for it: the connection
 * monitoring implementation is found, counts the database connections and draws them as a PNG.
 */
public class HistoricalConnectionsGraphTest {

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void graphOfTheCountedConnectionsIsWritten() throws Exception {
        assertTrue(ConnectionMonitoringHome.getInstance().getNumActiveConnections() >= 1);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        assertTrue(MonitoringServiceHome.create().createHistoricalConnectionsGraph("Historical Connections", png, 1, 640, 480));
        byte[] bytes = png.toByteArray();
        assertEquals((byte) 0x89, bytes[0]);
        assertEquals('P', bytes[1]);
        assertEquals('N', bytes[2]);
        assertEquals('G', bytes[3]);
    }
}
