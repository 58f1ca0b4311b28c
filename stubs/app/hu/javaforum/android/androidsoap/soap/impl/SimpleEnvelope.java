// Stand-in for the androidsoap library's SOAP envelope (the library is not served), written from its callers.
package hu.javaforum.android.androidsoap.soap.impl;

import hu.javaforum.android.androidsoap.soap.Envelope;

import java.util.Map;

/**
 * A SOAP 1.1 envelope whose action element's prefix is bound to the given namespace.
 */
public class SimpleEnvelope implements Envelope {

    private final String namespace;
    private SimpleHeader header;
    private SimpleBody body;

    public SimpleEnvelope(String namespace) {
        this.namespace = namespace;
    }

    @Override
    public void setHeader(SimpleHeader header) {
        this.header = header;
    }

    @Override
    public void setBody(SimpleBody body) {
        this.body = body;
    }

    @Override
    public String toXml() {
        String action = body.action;
        String prefix = action.contains(":") ? action.substring(0, action.indexOf(':')) : "urn";
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:")
                .append(prefix).append("=\"").append(escape(namespace)).append("\">");
        if (header != null)
            xml.append("<soapenv:Header/>");
        xml.append("<soapenv:Body><").append(action).append('>');
        for (Map.Entry<String, String> param : body.params.entrySet()) {
            xml.append('<').append(param.getKey()).append('>').append(escape(param.getValue()))
                    .append("</").append(param.getKey()).append('>');
        }
        return xml.append("</").append(action).append("></soapenv:Body></soapenv:Envelope>").toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
