/*
 * Builds an UpdateInfoList describing how the local release differs from the remote one. It
 * records both release versions and sends a readable audit message through ReleaseManager for each
 * difference found. Remote module names are walked first to find new, extracted, updated and moved
 * modules. Local names are then walked to find modules the remote no longer lists, which become
 * deletions. Type codes match the log text: 0 delete, 1 new, 2 update, 3 extract.
 */
package com.cytelin.v21.rsd.updateinfo;

import com.cytelin.v21.rsd.ReleaseManager;
import com.cytelin.v21.rsd.module.ModuleInfo;
import com.cytelin.v21.rsd.release.ReleaseInfo;

import java.util.Enumeration;

import org.apache.log4j.Logger;

/**
 * A factory for creating a list of module update information according to the
 * local and remote release files.
 */
public class UpdateInfoListFactory
{
	private static final Logger log = Logger.getLogger(UpdateInfoListFactory.class);
	/**
	 * Replaced on every call and then returned, so a list handed out earlier is left as it was by
	 * a later call.
	 */
	private static UpdateInfoList infoList;

	/**
	 * Creates a list of module update information according to the
	 * local and remote release files.
	 * @param localRelease the local release file information
	 * @param remoteRelease the remote release file information
	 * @return the list of module update information
	 */
	public static UpdateInfoList createUpdateInfo(ReleaseInfo localRelease, ReleaseInfo remoteRelease)
	{
		log.info("creating update info");
		infoList = new UpdateInfoList();
		infoList.setRemoteReleaseVersion(remoteRelease.getVersion());
		infoList.setLocalReleaseVersion(localRelease.getVersion());
		ModuleInfo remoteModule, localModule;
		String remoteModuleVersion, localModuleVersion, remoteLocalPath, localLocalPath;
		String moduleName;
		for (Enumeration e = remoteRelease.getModuleNames(); e.hasMoreElements();)
		{
			moduleName = (String) e.nextElement();
			remoteModule = remoteRelease.getModuleInfo(moduleName);
			localModule = localRelease.getModuleInfo(moduleName);

			if (localModule == null)
			{
				// For a module missing locally, the remote extract flag picks type 3 over type 1.
				if (remoteModule.getExtract())
				{
					infoList.addUpdateModule(new UpdateInfo(remoteModule, 3));
					log.debug("UpdateInfo: " + remoteModule.getModuleName() + " added to list as local module not found (EXTRACT set)");
					ReleaseManager.instance().fireAuditMessageEvent("Release difference: module: " + remoteModule.getModuleName() + " to be extracted (new module)");
				}
				else
				{
					infoList.addUpdateModule(new UpdateInfo(remoteModule, 1));
					log.debug("UpdateInfo: " + remoteModule.getModuleName() + " added to list as local module not found (NEW set)");
					ReleaseManager.instance().fireAuditMessageEvent("Release difference: module: " + remoteModule.getModuleName() + " to be downloaded (new module)");
				}
			}
			else
			{
				remoteModuleVersion = remoteModule.getVersion();
				localModuleVersion = localModule.getVersion();
				remoteLocalPath = remoteModule.getLocalPath();
				localLocalPath = localModule.getLocalPath();
				// Versions compare with String.equals, not by order: a remote "1.9" against a
				// local "1.10" still counts as a change and is applied. The remote extract flag
				// again turns it into type 3.
				if (!remoteModuleVersion.equals(localModuleVersion))
				{
					if (remoteModule.getExtract())
					{
						infoList.addUpdateModule(new UpdateInfo(remoteModule, 3));
						log.debug("UpdateInfo: " + remoteModule.getModuleName() + " added to list as version numbers changed (EXTRACT set)");
						ReleaseManager.instance().fireAuditMessageEvent("Release difference: module: " + remoteModule.getModuleName() + " to be extracted (update)");
					}
					else
					{
						infoList.addUpdateModule(new UpdateInfo(remoteModule, 2));
						log.debug("UpdateInfo: " + remoteModule.getModuleName() + " added to list as version numbers changed (UPDATE set)");
						ReleaseManager.instance().fireAuditMessageEvent("Release difference: module: " + remoteModule.getModuleName() + " to be downloaded (update)");
					}
				}
				else if (!remoteLocalPath.equals(localLocalPath))
				{
					// A move is two entries keyed by name plus type, such as "a.jar0" for the
					// local module and "a.jar1" for the remote one, so neither replaces the other
					// in the list.
					infoList.addUpdateModule(new UpdateInfo(localModule, 0), new UpdateInfo(remoteModule, 1));
					log.debug("UpdateInfo: module: " + remoteModule.getModuleName() + " added to list as local path changed (MOVE set)");
					ReleaseManager.instance().fireAuditMessageEvent("Release difference: module: " + localModule.getModuleName() + " localpath changed to: " + remoteModule.getLocalPath() + " (move)");
				}
				else
					log.debug("module: " + localModule.getModuleName() + " is current (no update required)");
			}
		}

		// now check delete condition
		for (Enumeration e = localRelease.getModuleNames(); e.hasMoreElements();)
		{
			moduleName = (String) e.nextElement();
			remoteModule = remoteRelease.getModuleInfo(moduleName);
			localModule = localRelease.getModuleInfo(moduleName);
			// Names present on both sides were handled by the first pass, so this adds only
			// deletions and cannot collide with an earlier single-key entry.
			if (remoteModule == null)
			{
				infoList.addUpdateModule(new UpdateInfo(localModule, 0));
				log.debug("UpdateInfo added to list as module no longer exists on remote (DELETE set)");
				ReleaseManager.instance().fireAuditMessageEvent("Release difference: module: " + localModule.getModuleName() + " to be deleted");
			}
		}

		return infoList;
	}
}
