package com.cytelin.v21.dataDistribution.server.common;

/**
 * Everything gets posted to the Queue. Endpoints which do not have an actual true Queue
 * need to use the NULLQueue.
 */
public interface INullQueue {

}
