// Stand-in for the androidsoap library's SOAP envelope (the library is not served), written from its callers.
package hu.javaforum.android.androidsoap.soap;

import hu.javaforum.android.androidsoap.soap.impl.SimpleBody;
import hu.javaforum.android.androidsoap.soap.impl.SimpleHeader;

/**
 * A SOAP 1.1 envelope that HttpTransport sends as XML.
 */
public interface Envelope {

    void setHeader(SimpleHeader header);

    void setBody(SimpleBody body);

    String toXml();
}
