/*
 * Publishes an ebXML message whose header action is Status and which has no payload, through the
 * PublishDataExtract service.
 */
package com.cytelin.v21.dataDistribution.server.dataExtract;

import java.util.Hashtable;

import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;

import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface.ITransactionPublishService;
import uk.co.calvanex.system.iface2.IServiceManager;

public class ScaleStatus extends DataExtract
{
	public void extract(Hashtable params) throws Exception
	{
		instance=InstanceThread.currentInstance();

		SOAPMessage document=createEbXML();
		SOAPEnvelope se=document.getSOAPPart().getEnvelope();

		IServiceManager sm=InstanceThread.currentServiceManager();

		ITransactionPublishService targetService=(ITransactionPublishService)sm.getServiceObject("PublishDataExtract");

		// No payload element is added here, so only the header action is carried.
		this.setEbAction(se.getHeader(),"Status");
		targetService.publish(document);
	}
}
