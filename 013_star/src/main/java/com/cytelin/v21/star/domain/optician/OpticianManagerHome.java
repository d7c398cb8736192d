/*
 * Creates a new OpticianManager on every call.
 */
package com.cytelin.v21.star.domain.optician;

import com.itellium.jack.bo.BOException;

public class OpticianManagerHome {

    public static IOpticianManager create() throws BOException {
 return  new OpticianManager();
    }
}
