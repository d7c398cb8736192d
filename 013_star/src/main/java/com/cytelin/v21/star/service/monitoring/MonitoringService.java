/*
 * Renders the historical connections chart from ConnectionMonitoringHome through ChartUtils at the
 * requested size and format; the file variant opens the file and reuses the stream variant.
 */
package com.cytelin.v21.star.service.monitoring;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.monitoring.ConnectionMonitoringHome;
import com.cytelin.v21.star.framework.common.ChartUtils;
import com.cytelin.v21.star.framework.domain.BusinessObject;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.rmi.RemoteException;

import org.jfree.chart.JFreeChart;

public class MonitoringService extends BusinessObject implements IMonitoringService {

	public MonitoringService() throws BOException, RemoteException {
		super();
	}
	
	public boolean createHistoricalConnectionsGraph(String title, OutputStream os, int formatType, int width, int height) throws BOException, RemoteException {
		
		try {					
			JFreeChart chart = ConnectionMonitoringHome.getInstance().graphHistoricalConnections(title);
			// When there is no chart, nothing is written and false is returned; the caller's
			// stream is not closed here.
			if(chart == null) {
				return false;
			}
			ChartUtils.writeChart(chart, os, formatType, new Dimension(width,height));

			return true;
			
		} catch(IOException ioe) {
			log.error("Error writing chart",ioe);
			throw new BOException("Error writing chart",ioe);
		}
		
	}
	
	public boolean createHistoricalConnectionsGraph(String title, File outputFile, int formatType, int width, int height) throws BOException, RemoteException {
		try {
			// The file is opened before the chart is requested, so it is created or truncated even
			// when false is returned.
			FileOutputStream fos = new FileOutputStream(outputFile);
			try {
				return createHistoricalConnectionsGraph(title,fos,formatType,width,height);
			} finally {
				// Closing runs on both success and failure; an IOException from close is also
				// turned into a BOException.
				fos.close();
			}
		} catch(IOException ioe) {
			log.error("Error writing chart",ioe);
			throw new BOException("Error writing chart",ioe);
		}
	}
}
