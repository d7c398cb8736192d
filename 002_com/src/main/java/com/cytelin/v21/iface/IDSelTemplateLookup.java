package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up sel template rows of the corporate database.
 */
public interface IDSelTemplateLookup extends ISupport
{
}
