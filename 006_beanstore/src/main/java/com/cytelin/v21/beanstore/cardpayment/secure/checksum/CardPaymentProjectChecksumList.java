package com.cytelin.v21.beanstore.cardpayment.secure.checksum;

import java.util.Vector;

public class CardPaymentProjectChecksumList
{
    // Project-specific resources to checksum; none by default
    public static Vector<String> getProjectResourcesToChecksum()
    {
        // Returns a new, empty, non-null Vector on every call, so callers may add to it.
        Vector<String> resources = new Vector<String>();

        return resources;

    }
}
