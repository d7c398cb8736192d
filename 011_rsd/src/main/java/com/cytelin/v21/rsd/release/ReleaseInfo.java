/*
 * Read and edit access to a release: its version and its module descriptions, looked up, added and
 * removed by module name.
 */
package com.cytelin.v21.rsd.release;

import com.cytelin.v21.rsd.module.ModuleInfo;

import java.util.Enumeration;

public interface ReleaseInfo
{
    public String getVersion();

    public Enumeration getModuleNames();

    public ModuleInfo getModuleInfo(String moduleName);

    public String getModuleVersion(String moduleName);

    public void addModule(String name, ModuleInfo moduleInfo);

    public void removeModule(String name);
}
