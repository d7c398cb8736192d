/*
 * Business-object contract for rendering a chart of historical connections, written either to a
 * caller's stream or to a file.
 */
package com.cytelin.v21.star.service.monitoring;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IBusinessObject;

import java.io.File;
import java.io.OutputStream;
import java.rmi.RemoteException;

public interface IMonitoringService extends IBusinessObject {
	/**
	 * Values for the formatType argument of both methods.
	 */
	int OUTPUT_PNG_IMAGE = 1;
	int OUTPUT_JPEG_IMAGE = 3;
	
	public boolean createHistoricalConnectionsGraph(String title, OutputStream os, int formatType, int width, int height) throws BOException, RemoteException;
	public boolean createHistoricalConnectionsGraph(String title, File outputFile, int formatType, int width, int height) throws BOException, RemoteException;
}
