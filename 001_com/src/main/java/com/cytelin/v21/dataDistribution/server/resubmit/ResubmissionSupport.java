/*
 * Keeps a stack of initialised instances for database updates, so that each is built only once.
 * getInstance pops one or, when the stack is empty, creates one, registers it, starts a loader and
 * initialises its services; either way it registers the instance with the current thread.
 * releaseInstance unregisters the thread's instance and pushes it back, so callers must pair the
 * two calls.
 */
package com.cytelin.v21.dataDistribution.server.resubmit;

import java.util.EmptyStackException;
import java.util.Stack;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.viewer.browser.Loader;

public class ResubmissionSupport {
		private static Stack pool = new Stack();
		private static long requests = 0;
		private static long newInstances =0;
		
		

		public static synchronized IInstanceComponent getInstance() throws VException {
				IInstanceComponent instance = null;
				Loader loader = null;
				try {
						instance = (IInstanceComponent)pool.pop();
				}catch (EmptyStackException estack) {
						// pool is empty, so build and initialise a new instance
						try {
								instance = Instance.createNewInstance();
								InstanceThread.registerInstance(instance);
								loader =  new Loader("ddLookups.phtm");
								loader.start();
						}catch (Exception e) {
								if (e instanceof VException)
										throw (VException)e;
								throw new VException("failed to create Beanstore Instance " + e.toString());
						}
						// Counters are only printed to standard error on each request.
						newInstances++;
						ServiceManagerFactory.findServiceManager(instance).initializeServices(loader);
				}
				InstanceThread.registerInstance(instance);
				requests++;
				System.err.println("InstanceCache: " + newInstances +" instantiated. " + requests +  " requests");
				return instance;
		}

		public static synchronized void releaseInstance(IInstanceComponent instance) {
				InstanceThread.unregisterInstance();
				if (instance != null) {
						pool.push(instance);
				}
				
		}
		
}
