/*
 * Gathers every logger that Log4J currently knows into a list sorted by name, with the root logger
 * at the front. The class is also the comparator for that sort. One lazily created instance is
 * shared, with creation guarded by a lock, and getSortedLoggers sorts with that instance.
 */
package com.cytelin.v21.star.maintenance.admin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class Log4JManager implements Comparator
{

    /**
     * Singleton instance of this class.
     */
    private static Log4JManager instance;

    
    /**
     * Get a singleton instance.
     *
     * @return the singleton instance of this class.
     */
    public static synchronized Log4JManager instance()
    {
        if (instance == null) {
            instance = new Log4JManager();
        }
        
        return instance;
    }
    
    /**
     * Private constructor.
     */
    private Log4JManager()
    {
        super();

    }
    
    public Collection getSortedLoggers() 
    {
    	List list = new ArrayList();
    	
    	Enumeration en = null;
    	
    	en = LogManager.getCurrentLoggers();
    	
    	while(en.hasMoreElements())
    	{
    		list.add(en.nextElement());
    	}
    	
    	//need to sort list, initially using Logger names
    	Collections.sort(list,instance);
    	// The root logger is added after sorting, so it sits at index 0 whatever its name would
    	// sort to.
    	list.add(0,Logger.getRootLogger());
    	return list;
    }

	public int compare(Object o1, Object o2) {
		
		Logger logger1 = (Logger)o1;
		Logger logger2 = (Logger)o2;
		
		String logger1Name = null;
		String logger2Name = null;
		
		if(logger1!=null)
		{
			// An empty name is compared as "Root". For example, "Root" against "com.app" gives a
			// negative result, because String.compareTo puts upper-case letters before lower-case
			// ones.
			logger1Name = logger1.getName().equals("") ? "Root" : logger1.getName();
		}
		
		if(logger2!=null)
		{
			logger2Name = logger2.getName().equals("") ? "Root" : logger2.getName();
		}
		
		return logger1Name.compareTo(logger2Name);
	}
}
