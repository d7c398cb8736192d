package com.cytelin.v21.star.domain.organisationalunit;

/**
 * <P>
 * A <B>Outlet</B> represents an outlet organisational unit.
 * <P>
 * The Outlet BO extends its base class OutletBase, adding any custom
 * business logic.
 *
 */

public class Outlet extends OutletBase implements IOutlet
{
}
