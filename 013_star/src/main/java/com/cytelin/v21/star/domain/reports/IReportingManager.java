/*
 * Declares report-running entry points that each take a properties map and a program name and
 * return a Collection. The WithLimit forms add an int limit, and the Dw forms repeat the plain
 * ones under separate names. Unlike most interfaces in this package, it does not extend
 * IDataBusinessObject.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;

public interface IReportingManager {

	/**
	 * HashMap and Collection are raw types here, so the compiler checks neither keys, values nor
	 * element types.
	 */
	public Collection runReport(HashMap pvProperties, String pvProgramName,
			String pvInputFile, String pvOutputFile, int pvReportId)
			throws BOException, RemoteException;

	public Collection runReportWithLimit(HashMap pvProperties, String pvProgramName,
			String pvInputFile, String pvOutputFile, int pvReportId, int pvReportLimit)
			throws BOException, RemoteException;

	public Collection runDwReport(HashMap pvProperties, String pvProgramName,
			String pvInputFile, String pvOutputFile, int pvReportId)
			throws BOException, RemoteException;

	public Collection runDwReportWithLimit(HashMap pvProperties, String pvProgramName,
			String pvInputFile, String pvOutputFile, int pvReportId, int pvReportLimit)
			throws BOException, RemoteException;

	/**
	 * This shortest overload takes only the properties and the program name, with no file names or
	 * report id.
	 */
	public Collection runReport(HashMap pvProperties, String pvProgramName)
			throws BOException, RemoteException;

} // End of IReportingManager
