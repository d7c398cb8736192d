/*
 * Static helpers that collect products into an IWeighScale object from the weigh scale service and
 * ask that service to send them. The processProductsForWeighScales overloads take a block of price
 * updates, a product key or a SKU. Each builds one weigh scale object and passes it to
 * sendAllWeighScaleProducts. The send overloads turn any Exception into a false result.
 * runManualQuartzJobs triggers a named job on the servlet's default scheduler and rethrows
 * anything that fails.
 */
package com.cytelin.v21.star.maintenance.application.weighScales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.weighScale.IWeighScale;
import com.cytelin.v21.star.framework.application.scheduler.SchedulerUtils;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.weighScales.WeighScaleServiceHome;
import com.cytelin.v21.star.persistence.price.PriceUpdateDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

import org.apache.struts.action.ActionServlet;

public final class WeighScalesUtil
{
	/**
	 * Public entry point. It only delegates to the private factory, so each call yields a weigh
	 * scale object from a newly created service.
	 */
	public static final IWeighScale createWeighScale()
		throws BOException, RemoteException
	{
       return createWeighScaleObject();
	}
	//==============================
	
	private static final IWeighScale createWeighScaleObject()
		throws BOException, RemoteException
	{
		// The service is created again from its home on every call; nothing is cached between
		// calls.
		return WeighScaleServiceHome.create().createWeighScale();
	}
	//==============================================================
	
	public static final boolean sendAllWeighScaleProducts(String aProduct)
		throws BOException, RemoteException
	{
		// Creating the weigh scale is inside the try here, so a failure while creating it also
		// ends in false rather than an exception.
		try
		{
			// Add the product(s) to the persistent object
			IWeighScale weighScale = createWeighScale();
			weighScale.addWeighScaleProductSku(aProduct);
	
			return WeighScaleServiceHome.create().sendAllWeighScaleProducts(weighScale);
		}
		catch (Exception exception)
		{
			// False stands for every failure, whether creating, adding or sending, so callers
			// cannot tell them apart.
			return false;
		}
	}
	//================================================================

	public static final boolean sendAllWeighScaleProducts(DeprecatedProductDTO aProduct)
		throws BOException, RemoteException
	{
		try
		{
			// Add the product(s) to the persistent object
			IWeighScale weighScale = createWeighScale();
			weighScale.addWeighScaleProduct(aProduct);
	
			return WeighScaleServiceHome.create().sendAllWeighScaleProducts(weighScale);
		}
		catch (Exception exception)
		{
			return false;
		}
	}
	//=================================================================

	public static final boolean sendAllWeighScaleProducts(IWeighScale aWeighScale)
		throws BOException, RemoteException
	//=================================
	{
		try
		{
			// Any Exception from the service, including RemoteException, is reported as false
			// rather than thrown.
			return WeighScaleServiceHome.create().sendAllWeighScaleProducts(aWeighScale);
		}
		catch (Exception exception)
		{
			return false;
		}
	}
	//=================================================================

	public static final void runManualQuartzJobs(ActionServlet servlet, String jobName, String jobGroup)
		throws Throwable
	{
		
		// Obtain the default scheduler and trigger the job
		try
		{
			IScheduler schedule = SchedulerUtils.getDefaultScheduler(servlet);
			schedule.triggerJob(jobName, jobGroup);
		}
		catch (Exception exception)
		{
			System.out.println("Error Caught - " + exception.getLocalizedMessage());
			// The same exception is rethrown after printing, so the caller's completion log is
			// skipped on failure.
			throw exception;
		}
	}
	
	public static final boolean processProductsForWeighScales(RecordBlock recordBlock)
		throws BOException, RemoteException
	//=================================
	{
		// Unlike in the send overloads, this creation is outside any try, so a failure here throws
		// instead of returning false.
		IWeighScale weighScale = createWeighScale();
		
		// A null or empty block adds nothing, but the empty weigh scale is still sent.
		if (recordBlock != null && recordBlock.getSize() > 0)
		{
			for(Iterator it = recordBlock.getRecords().iterator(); it.hasNext();)
			{
				// Every record must be a PriceUpdateDTO; any other type throws ClassCastException,
				// which is not caught here.
				PriceUpdateDTO o = (PriceUpdateDTO) it.next();
				weighScale.addWeighScaleProductSku(o.getProductSku());
			}
		}

		return sendAllWeighScaleProducts(weighScale);
	}
	//=================================================================
	
	public static final boolean processProductsForWeighScales(PrimaryKey aProductID)
		throws BOException, RemoteException
	//=================================
	{
		IWeighScale weighScale = createWeighScale();
		
		if (aProductID != null)
		{
			// If the lookup finds no product, nothing is added and an empty weigh scale is sent.
			DeprecatedProductDTO product = ProductServiceHome.create().findByPrimaryKey(aProductID);
			
			if (product != null)
			{
				weighScale.addWeighScaleProduct(product);
			}
		}

		return sendAllWeighScaleProducts(weighScale);
	}
	//=================================================================
	
	public static final boolean processProductsForWeighScales(String aProductSku)
		throws BOException, RemoteException
	//=================================
	{
		IWeighScale weighScale = createWeighScale();
		
		if (aProductSku != null)
		{
			weighScale.addWeighScaleProductSku(aProductSku);
		}

		return sendAllWeighScaleProducts(weighScale);
	}
}
