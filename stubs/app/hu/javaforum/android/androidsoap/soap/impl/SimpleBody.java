// Stand-in for the androidsoap library's SOAP body (the library is not served), written from its callers.
package hu.javaforum.android.androidsoap.soap.impl;

import java.util.Map;

/**
 * A SOAP body holding one action element (a prefixed name such as "urn:home") with one child
 * element per parameter.
 */
public class SimpleBody {

    final String action;
    final Map<String, String> params;

    public SimpleBody(String action, Map<String, String> params) {
        this.action = action;
        this.params = params;
    }
}
