/*
 * Compares a local and a remote release and collects the module changes needed to bring the local
 * one up to date. A first pass over remote module names records new, extracted, updated or moved
 * modules. A second pass over local names records modules the remote no longer lists as deletions.
 * Type codes follow the log text: 0 delete, 1 new, 2 update, 3 extract.
 */
package com.cytelin.v21.rsd.updateinfo;

import com.cytelin.v21.rsd.module.ModuleInfo;
import com.cytelin.v21.rsd.release.ReleaseInfo;

import java.util.Enumeration;

import org.apache.log4j.Logger;

public class UpdateInfoFactory
{
    private static final Logger log = Logger.getLogger(UpdateInfoFactory.class);
    
    public static UpdateList createUpdateInfo(ReleaseInfo localRelease, ReleaseInfo remoteRelease)
    {
	UpdateList update = new UpdateList();
	ModuleInfo remoteModule,localModule;
	String remoteModuleVersion,localModuleVersion, remoteLocalPath, localLocalPath;
	String moduleName;
	for(Enumeration e = remoteRelease.getModuleNames(); e.hasMoreElements(); )
	{
	    moduleName = (String)e.nextElement();
	    remoteModule = remoteRelease.getModuleInfo(moduleName);
	    localModule = localRelease.getModuleInfo(moduleName);

	    if(localModule == null)
	    {
		if(remoteModule.getExtract())
		{
		    update.addUpdateModule(new UpdateInfo(remoteModule, 3));
		    log.debug("UpdateInfo: " + remoteModule.getModuleName() + " added to list as local module not found (EXTRACT set)");
		}
		else
		{
		    update.addUpdateModule(new UpdateInfo(remoteModule, 1));
		    log.debug("UpdateInfo: " + remoteModule.getModuleName() + " added to list as local module not found (NEW set)");
		}
	    }
	    else
	    {
		remoteModuleVersion = remoteModule.getVersion();
		localModuleVersion = localModule.getVersion();
		remoteLocalPath = remoteModule.getLocalPath();
		localLocalPath = localModule.getLocalPath();
		// Versions compare as plain strings, so any difference counts, including a lower remote
		// version: "1.10" against "1.9" is a change. Equal versions fall through to the path
		// check.
		if(!remoteModuleVersion.equals(localModuleVersion))
		{
		    if(remoteModule.getExtract())
		    {
			update.addUpdateModule(new UpdateInfo(remoteModule, 3));
			log.debug("UpdateInfo: " + remoteModule.getModuleName() + " added to list as version numbers changed (EXTRACT set)");
		    }
		    else
		    {
			update.addUpdateModule(new UpdateInfo(remoteModule, 2));
			log.debug("UpdateInfo: " + remoteModule.getModuleName() + " added to list as version numbers changed (UPDATE set)");
		    }
		}
		else if(!remoteLocalPath.equals(localLocalPath))
		{
		    // A move is recorded as two entries for the same module name: the local module as a
		    // type 0 delete and the remote module as a type 1 new.
		    update.addUpdateModule(new UpdateInfo(localModule, 0),
		      new UpdateInfo(remoteModule, 1));
		    log.debug("UpdateInfo: module: " + remoteModule.getModuleName() + " added to list as local path changed (MOVE set)");
		}
	    }
	}

	// now check delete condition
	for(Enumeration e = localRelease.getModuleNames(); e.hasMoreElements(); )
	{
	    moduleName = (String)e.nextElement();
	    remoteModule = remoteRelease.getModuleInfo(moduleName);
	    localModule = localRelease.getModuleInfo(moduleName);
	    if(remoteModule == null)
	    {
		update.addUpdateModule(new UpdateInfo(localModule, 0));
		log.debug("UpdateInfo added to list as module no longer exists on remote (DELETE set)");
	    }
	  }

	  return update;
    }
}
