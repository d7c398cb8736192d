package uk.co.calvanex.beanstore.server;

import java.io.PrintWriter;
import java.util.Vector;

import com.cytelin.v21.codegen.xml.FieldMappedConverter;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;

/**
 * Server-side record of a till operator (".Operator"), as it travels to the tills. The password
 * field has an old_ twin holding the value before the change, so a monitor can tell a logon change
 * (a new password) from other operator changes.
 */
public class OperatorData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public String password = null;
	public String old_password = null;
	public int _action;
	public Object _opaqueData;

	public OperatorData(String p_password, int p__action, Object p__opaqueData)
	{
		this.old_password = p_password;
		this.password = p_password;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public OperatorData()
	{
	}

	public int action()
	{
		return(this._action);
	}

	public void updateAction(int p_action)
	{
		this._action = p_action;
	}

	public String serverClass()
	{
		return(".Operator");
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	private static IMappedConverter converter()
	{
		if(mappedConverter == null)
		{
			mappedConverter = new FieldMappedConverter(OperatorData.class);
		}
		return mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		converter().convertToXmlEx(this, out, true);
	}

	public void toCSVHeader(PrintWriter out)
	{
		converter().toCSVHeader(out);
	}

	public void toCSV(PrintWriter out)
	{
		converter().toCSV(this, out);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		for(int i = 0; i < p_names.size(); i++)
		{
			if(isChanged((String)p_names.elementAt(i)))
			{
				return(true);
			}
		}
		return(false);
	}

	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("password"))
		{
			return(password == null ? old_password != null : !password.equals(old_password));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
