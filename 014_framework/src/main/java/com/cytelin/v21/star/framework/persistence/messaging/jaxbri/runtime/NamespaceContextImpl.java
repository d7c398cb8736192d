/*
 * Tracks namespace bindings while elements are written, one scope per open element, and chooses
 * the prefix for each URI. startElement and endElement must be called in pairs, and
 * declareNamespace only between them, because declarations go to the innermost scope. Lookups
 * search from the innermost scope outward, newest declaration first, and skip a binding that an
 * inner one rebinds.
 */
package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The namespace bindings of the elements being written: a stack of scopes, each holding the
 * prefixes declared on its element. New prefixes are "ns1", "ns2", ...
 */
public class NamespaceContextImpl implements NamespaceContext2 {

    /** Scopes of String[]{prefix, uri} lists, innermost last. */
    private final List scopes = new ArrayList();

    /**
     * Last number used for a generated prefix; it is never reset, so numbers keep rising across
     * elements.
     */
    private int prefixCount;

    public void startElement() {
        scopes.add(new ArrayList());
    }

    public void endElement() {
        scopes.remove(scopes.size() - 1);
    }

    /**
     * @return the prefixes declared on the current element, as String[]{prefix, uri}
     */
    public List getDeclarations() {
        return (List) scopes.get(scopes.size() - 1);
    }

    /**
     * Example: with nothing declared, declareNamespace("urn:a", null, true) finds no prefix in
     * effect, skips the default namespace because a prefix is required, and declares and returns
     * "ns1"; a second call for the same URI then gets "ns1" back from getPrefix.
     */
    public String declareNamespace(String uri, String preferedPrefix, boolean requirePrefix) {
        if (uri.length() == 0) {
            // An empty URI is written unprefixed; if the default namespace is bound to another
            // URI, it is reset by declaring "" on this element.
            if (!requirePrefix && getNamespaceURI("").length() > 0) {
                declare("", "");
            }
            return "";
        }
        String prefix = getPrefix(uri);
        // A binding to the empty prefix does not satisfy a caller that requires a prefix.
        if (prefix != null && !(requirePrefix && prefix.length() == 0)) {
            return prefix;
        }
        if (requirePrefix) {
            prefix = findNonEmptyPrefix(uri);
            if (prefix != null) {
                return prefix;
            }
        }
        // The URI becomes the default namespace only when no prefix is needed or preferred and
        // this element has not already declared a default.
        if (!requirePrefix && preferedPrefix == null && !declaredHere("")) {
            declare("", uri);
            return "";
        }
        if (preferedPrefix != null && preferedPrefix.length() > 0 && getNamespaceURI(preferedPrefix) == null) {
            prefix = preferedPrefix;
        } else {
            // Generated names skip any that are bound in an open scope.
            do {
                prefix = "ns" + (++prefixCount);
            } while (getNamespaceURI(prefix) != null);
        }
        declare(prefix, uri);
        return prefix;
    }

    private void declare(String prefix, String uri) {
        getDeclarations().add(new String[] {prefix, uri});
    }

    private boolean declaredHere(String prefix) {
        for (Iterator i = getDeclarations().iterator(); i.hasNext();) {
            if (((String[]) i.next())[0].equals(prefix)) {
                return true;
            }
        }
        return false;
    }

    private String findNonEmptyPrefix(String uri) {
        for (int s = scopes.size() - 1; s >= 0; s--) {
            List scope = (List) scopes.get(s);
            for (int i = scope.size() - 1; i >= 0; i--) {
                String[] decl = (String[]) scope.get(i);
                // The getNamespaceURI check drops a declaration that an inner scope has rebound to
                // another URI.
                if (decl[1].equals(uri) && decl[0].length() > 0 && uri.equals(getNamespaceURI(decl[0]))) {
                    return decl[0];
                }
            }
        }
        return null;
    }

    public String getNamespaceURI(String prefix) {
        for (int s = scopes.size() - 1; s >= 0; s--) {
            List scope = (List) scopes.get(s);
            for (int i = scope.size() - 1; i >= 0; i--) {
                String[] decl = (String[]) scope.get(i);
                if (decl[0].equals(prefix)) {
                    return decl[1];
                }
            }
        }
        // An unbound empty prefix means no namespace; any other unbound prefix gives null.
        return prefix.length() == 0 ? "" : null;
    }

    public String getPrefix(String uri) {
        for (int s = scopes.size() - 1; s >= 0; s--) {
            List scope = (List) scopes.get(s);
            for (int i = scope.size() - 1; i >= 0; i--) {
                String[] decl = (String[]) scope.get(i);
                if (decl[1].equals(uri) && uri.equals(getNamespaceURI(decl[0]))) {
                    return decl[0];
                }
            }
        }
        return null;
    }

    public Iterator getPrefixes(String uri) {
        List prefixes = new ArrayList();
        String prefix = getPrefix(uri);
        if (prefix != null) {
            prefixes.add(prefix);
        }
        return prefixes.iterator();
    }
}
