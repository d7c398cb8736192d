package com.cytelin.v21.star2.persistence;

import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * <p>
 * Wrapper used by JavaBeans to lazily load associated object field. Avoids actual load until required and keeps around
 * keys (not just value) so object can be purged and reloaded on demand. Abstract inner Class free for implementer
 * definition.
 * </p>
 * 
 * @param <T>
 *            Type parameter for referenced value.
 */
public abstract class LazyLoaded<T> {

    private PrimaryKey key;
    private T locallyCachedValue;
    /**
     * Kept apart from the value so that a null result from loadValue still counts as loaded and is
     * not fetched again.
     */
    private boolean notYetLoaded = true;

    /**
     * <p>
     * Retrieve value the lazy loader is wrapping lazily loading it if necessary.
     * </p>
     * 
     * @return referenced value of type T (observes type parameter).
     */
    public final T getValue() {
        if (notYetLoaded) {
            // loadValue runs at most once per key; later calls return the cached value until
            // setKey resets the flag.
            locallyCachedValue = loadValue();
            notYetLoaded = false;
        }

        return locallyCachedValue;

    }
    
    /**
     * <p>
     * Set the value directly; if the value carries persistence info, its primary key becomes the key.
     * </p>
     * 
     *  @param value value of reference to be lazily loaded to be set.
     */
    public void setValue(T value) {
    	this.notYetLoaded = false;
    	this.locallyCachedValue = value;
    	// Values without persistence info leave the previous key unchanged.
    	if (value instanceof IPersistenceInfo) {
    		IPersistenceInfo pi = (IPersistenceInfo)value;
    		this.key = pi.getPrimaryKey();
    	}
    }

    /**
     * <p>
     * Template Method pattern to perform lazy load delegated to 'implementer' profiled and defined Inner class.
     * </p>
     * 
     * <p>
     * Defined to return of type T (observes type parameter).
     * </p>
     * 
     * @return of type T (observes type parameter) loaded as required.
     */
    protected abstract T loadValue();

    /**
     * <p>
     * Retrieve an instance of the specified bean from the <code>ObjectFactory</code>.
     * </p>
     * 
     * @param beanClass type of the bean to retrieve.
     * 
     * @return the bean instance.
     */
    protected Object getBean(Class beanClass) {

        ObjectFactory factory = ObjectFactory.getInstance();
        Object object = factory.getInstance(beanClass);
        return object;
    }

    /**
     * @return the key
     */
    public PrimaryKey getKey() {
        return key;
    }

    /**
     * @param key
     *            the key to set
     */
    public void setKey(PrimaryKey key) {
        // Changing the key forces the next getValue to call loadValue; the old cached value is
        // returned only until then.
        notYetLoaded = true;
        this.key = key;
    }

}
