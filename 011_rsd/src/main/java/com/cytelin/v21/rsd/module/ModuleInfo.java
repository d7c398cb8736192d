/*
 * Describes one release module through getter and setter pairs: name, version, remote name, local
 * path, and the extract and mandatory flags.
 */
package com.cytelin.v21.rsd.module;

public interface ModuleInfo
{
	public String getModuleName();

	public void setModuleName(String moduleName);

	public String getVersion();

	public void setVersion(String version);

	public String getRemoteName();

	public void setRemoteName(String remoteName);

	public String getLocalPath();

	public void setLocalPath(String localPath);

	public boolean getExtract();

	public void setExtract(boolean extract);

	public boolean isMandatory();
	
	public void setMandatory(boolean mandatory);
}
