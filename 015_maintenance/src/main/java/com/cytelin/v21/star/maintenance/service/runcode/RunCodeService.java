package com.cytelin.v21.star.maintenance.service.runcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.runcode.RunCodeHome;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.orderschedule.OrderScheduleDetailDTO;
import com.cytelin.v21.star.persistence.runcode.RunCodeDTO;

import java.rmi.RemoteException;

/**
 * Client side stub for {@link com.cytelin.v21.star.domain.runcode.IRunCodeManager}.
 * This class delegates all calls to a RunCodeManager business object in the business tier.
 * The advantage of using this class is that you can access the business tier directly from
 * sessionBeans in the middle tier without having to create a bean-stub for each Manager bean
 * in your domain.
 */
 public class RunCodeService implements IRunCodeService {
	/** Default constructor (required) */
	public RunCodeService() {
		// No state is held here, so one instance can be shared. Every method below asks
		// RunCodeHome for a fresh manager on each call.
		super();
	}

	/**
     * Retrieves the run code for the given order schedule detail.
     * @return the matching {@link RunCodeDTO}.
     * @throws BOException
     * @throws RemoteException.
     */
    public RunCodeDTO fetchRunCode(OrderScheduleDetailDTO orderScheduleDetail) throws BOException, RemoteException {
    	// BOException and RemoteException from the manager propagate unchanged. Unlike the sales
    	// services, this class does not wrap remote failures.
    	return RunCodeHome.create().fetchRunCode(orderScheduleDetail);
    }

    /**
     * Retrieves a run code according to the run code text parameter
     * @return the matching {@link RunCodeDTO}.
     * @throws BOException
     * @throws RemoteException.
     */
    public RunCodeDTO fetchRunCodeByCode(String runCode) throws BOException, RemoteException {
    	return RunCodeHome.create().fetchRunCodeByCode(runCode);
    }

    /**
     * Retrieves a list of run codes via the {@link RecordBlock} wrapper.
     * @param codeText The code to filter the list by.
     * @param startRecord The start record number to return the sub list from
     * @param blockSize The number of records returned
     * @return A list that may contain several instances of {@link RunCodeDTO}s via the {@link RecordBlock} wrapper.
     * @throws BOException
     * @throws RemoteException.
     */    
    public RecordBlock searchByCode(String codeText, int stateType, int startRecord, int blockSize) throws BOException, RemoteException {
    	// The arguments are passed through in the same order. Swapping startRecord and blockSize
    	// still compiles, because both are int.
    	return RunCodeHome.create().searchByCode(codeText, stateType, startRecord, blockSize);
    }
     
}
