package com.cytelin.v21.rsd.updateinfo;

import com.cytelin.v21.rsd.module.ModuleInfo;

/**
 * One change to make to the local release: a module and what to do with it. The type is
 * 0 delete the local module, 1 add a new module, 2 update the module, 3 extract the module.
 */
public class UpdateInfo
{
    private ModuleInfo module;
    private int type;

    public UpdateInfo(ModuleInfo module, int type)
    {
	this.module = module;
	this.type = type;
    }

    public int getType()
    {
	return type;
    }

    public String getModuleName()
    {
	return module.getModuleName();
    }

    public String getVersion()
    {
	return module.getVersion();
    }

    public String getRemoteName()
    {
	return module.getRemoteName();
    }

    public String getLocalPath()
    {
	return module.getLocalPath();
    }

    public boolean isMandatory()
    {
	return module.isMandatory();
    }
}
