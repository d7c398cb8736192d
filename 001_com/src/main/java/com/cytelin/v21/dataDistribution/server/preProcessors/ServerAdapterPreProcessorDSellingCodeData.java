package com.cytelin.v21.dataDistribution.server.preProcessors;

import com.cytelin.v21.codegen.server.DSellingCodeData;
import com.cytelin.v21.dataDistribution.server.dataImport.IServerAdapterPreProcessor;
import com.cytelin.v21.iface.IDUnknownItem;
import com.cytelin.v21.iface.IDUnknownItemBoKeyLookup;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.iface2.IServiceManager;

/**
 * This pre-processor prefixes a selling (PLU) code with a configurable prefix when the code
 * matches an existing unknown item.
 */ 
public class ServerAdapterPreProcessorDSellingCodeData extends BasicSupport implements IInitializeEx, IServerAdapterPreProcessor
{
    /**
     * This is the default prefix, and setPrefix replaces it. For example, code "1234" becomes
     * "***1234".
     */
    private String prefix = "***";
    
    private IServiceManager serviceManager = null;
    /**
     * This field hides the inherited log, so it stays null until initialize runs.
     */
    private ILogHandler log = null;


    /**
	 * Initialiser method
	 */
	public void initialize(IInstanceComponent instanceComponent)
	{
        serviceManager = ServiceManagerFactory.findServiceManager(instanceComponent);
        log = DebugManagerFactory.findDebugManager(instanceComponent).getLogHandler(this.getName());

	}

    /**
     * Pre-process the sellingCode and prepend it with a prefix
     *
     * @param data The data to pre-process
     * @return data The pre-processed code
     */
    public Object preprocess(Object data)
    {
		try {
			if (data instanceof DSellingCodeData) {
		        String pluCode = ((DSellingCodeData)data).code;
		        IDUnknownItemBoKeyLookup unknownItemBoKeyLookup = (IDUnknownItemBoKeyLookup)serviceManager.getServiceObject("DUnknownItemBoKeyLookup");
		        // A single existing unknown item with the same PLU code is enough to trigger the
		        // prefix.
		        IDUnknownItem[] unknownItems = unknownItemBoKeyLookup.fetchByPluCode(pluCode);
		        if (unknownItems.length > 0) {
		        	// prefix the selling code
		        	((DSellingCodeData)data).code = prefix + pluCode;
		        }
		    }
		}
		catch (VException ve)
		{
				// On a lookup failure the code is left unprefixed and the record still passes
				// through.
				log.logError("Error occurred while sorting out unknown items", ve);
		}
        // Unlike the price pre-processors, this never returns null. Other data types also pass
        // through unchanged.
        return data;
    }

    public String getPrefix()
    {
        return prefix;
    }

    public void setPrefix(String prefix)
    {
        this.prefix = prefix;
    }
}
