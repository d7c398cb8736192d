/*
 * Hands out IDispatchNote instances from ObjectFactory, passing the interface and DispatchNote as
 * the class to build.
 */
package com.cytelin.v21.star.domain.dispatch;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class DispatchNoteHome
{
	public static IDispatchNote create()
	{
		return (IDispatchNote) ObjectFactory.getInstance().getInstance(
				com.cytelin.v21.star.domain.dispatch.IDispatchNote.class,
				DispatchNote.class);
	}
}
