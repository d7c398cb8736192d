/*
 * Plain mutable holder for one jar module's settings behind the ModuleInfo interface; each getter
 * returns what its setter last stored, and nothing is checked, so unset strings read as null and
 * unset flags as false.
 */
package com.cytelin.v21.rsd.module;

/**
 * A jar module of a release, as a release XML's module element names it.
 */
public class JarModuleInfo implements ModuleInfo
{
	/**
	 * Null until setModuleName is called; no setter here rejects null or empty values.
	 */
	private String moduleName;
	private String version;
	private String remoteName;
	private String localPath;
	private boolean extract;
	private boolean mandatory;

	public String getModuleName()
	{
		return moduleName;
	}

	public void setModuleName(String moduleName)
	{
		this.moduleName = moduleName;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getRemoteName()
	{
		return remoteName;
	}

	public void setRemoteName(String remoteName)
	{
		this.remoteName = remoteName;
	}

	public String getLocalPath()
	{
		return localPath;
	}

	public void setLocalPath(String localPath)
	{
		this.localPath = localPath;
	}

	/**
	 * Uses the get prefix rather than is, unlike isMandatory, so callers must ask for getExtract
	 * by that name.
	 */
	public boolean getExtract()
	{
		return extract;
	}

	public void setExtract(boolean extract)
	{
		this.extract = extract;
	}

	public boolean isMandatory()
	{
		return mandatory;
	}

	public void setMandatory(boolean mandatory)
	{
		this.mandatory = mandatory;
	}
}
