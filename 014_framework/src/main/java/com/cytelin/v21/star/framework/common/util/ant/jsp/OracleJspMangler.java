package com.cytelin.v21.star.framework.common.util.ant.jsp;

import java.io.File;

import org.apache.tools.ant.taskdefs.optional.jsp.JspMangler;

/**
 * JspC gets this mangler from OracleJspCompilerAdapter. Both mappings return constants, whatever
 * the input.
 */
public class OracleJspMangler implements JspMangler
{
	private OracleJspCompilerAdapter adapter;

	/**
	 * Constructs a OracleJspMangler for use with the specified
	 * OracleJspCompilerAdapter.  This method is typically only called by
	 * the OracleJspCompilerAdapter.
	 */
	public OracleJspMangler(OracleJspCompilerAdapter adapter)
	{
		this.adapter = adapter;
	}

	public String mapJspToJavaName(File jspFile)
	{
		return "####";
	}
	public String mapPath(String path)
	{
		return "";
	}
}
