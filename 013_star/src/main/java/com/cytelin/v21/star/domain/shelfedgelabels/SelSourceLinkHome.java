/*
 * Factory that builds a new SelSourceLink on each call, reaching its protected constructor from
 * within the same package.
 */
package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home interface to SelSourceLink.
 */
public final class SelSourceLinkHome {

	public static ISelSourceLink create() throws BOException, RemoteException {
		return new SelSourceLink();
	}
}
