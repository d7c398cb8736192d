/*
 * Hands out unique IDs per sequence name, choosing once per name between the plain generic
 * generator and a CachedIdGenImpl that serves blocks of IDs from memory. The choice comes from the
 * configured sequence increment and is kept in a Hashtable, so later calls reuse it.
 */
package com.cytelin.v21.star2.inf.dao.databaseids;

import com.cytelin.v21.databaseId.IDatabaseIDGenerator;

import java.math.BigDecimal;
import java.util.Hashtable;

public class CacheEnabledDatabaseIdGenerator extends BaseSequenceIdGenerator implements IDatabaseIDGenerator {
    protected Hashtable<String, IDatabaseIDGenerator> cache;
    protected GenericDatabaseIdGenerator idGen;

    public CacheEnabledDatabaseIdGenerator(GenericDatabaseIdGenerator idGen) {
        this.cache = new Hashtable<String, IDatabaseIDGenerator>();
        this.idGen = idGen;
    }

    /**
     * If we're using a cached implementation, then we'll need a cache per sequence.
     *
     * @param sequenceName
     * @return
     * @throws Exception
     */
    public BigDecimal getUniqueId(String sequenceName) throws Exception {
        IDatabaseIDGenerator idg = getImpl(sequenceName);
        return idg.getUniqueId(sequenceName);
    }

    private IDatabaseIDGenerator getImpl(String sequenceName) throws Exception {
        if (log.isDebugEnabled()) {
            log.debug("Getting sequence implementation for: " + sequenceName);
        }

        IDatabaseIDGenerator idg = null;

        // The check-and-create runs under the cache lock, so two threads asking for the same new
        // name build only one generator. The CachedIdGenImpl constructor's first database fetch
        // also runs inside this lock.
        synchronized (cache) {
            idg = cache.get(sequenceName);
            if (idg == null) {
                if (log.isDebugEnabled()) {
                    log.debug("Sequence not found in cache");
                }

                int incrVal = idGen.getSequenceIncrement(sequenceName);

                // An increment of 1 means each database call yields one ID, so no caching is
                // added. An increment of 20, for example, lets one fetch cover 20 IDs.
                if (incrVal == 1) {
                    if (log.isDebugEnabled()) {
                        log.debug("The following sequence has no increment value configured: " + sequenceName);
                    }
                    idg = idGen;
                } else {
                    if (log.isDebugEnabled()) {
                        log.debug("The following sequence has an increment value of " + incrVal + " configured: " + sequenceName);
                    }
                    idg = new CachedIdGenImpl(sequenceName, idGen, incrVal);
                }

                cache.put(sequenceName, idg);
            }
        }

        return idg;
    }

}
