// Stand-in for the androidsoap library's HTTP transport (the library is not served), written from its callers.
package hu.javaforum.android.androidsoap;

import hu.javaforum.android.androidsoap.soap.Envelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Posts a SOAP envelope and reads the first element of the answer's Body into a new object of the
 * given class: child elements fill the fields of the same name (text, numbers, booleans, nested
 * classes, and lists from repeated elements).
 */
public class HttpTransport {

    private final String url;

    public HttpTransport(String url) {
        this.url = url;
    }

    public <T> T call(Envelope envelope, Class<T> type, Map<String, String> headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        for (Map.Entry<String, String> header : headers.entrySet())
            connection.setRequestProperty(header.getKey(), header.getValue());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(envelope.toXml().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() >= 300)
            throw new IOException("SOAP call to " + url + " failed: HTTP " + connection.getResponseCode());

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root;
        try (InputStream in = connection.getInputStream()) {
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } finally {
            connection.disconnect();
        }
        Element body = firstChild(root, "Body");
        Element answer = body == null ? null : firstChild(body, null);
        if (answer == null)
            throw new IOException("SOAP answer from " + url + " has no body element");
        if (name(answer).equals("Fault"))
            throw new IOException("SOAP fault: " + answer.getTextContent().trim());
        return read(answer, type);
    }

    private static <T> T read(Element element, Class<T> type) throws Exception {
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        T object = constructor.newInstance();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                field.setAccessible(true);
                if (List.class.isAssignableFrom(field.getType())) {
                    Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType())
                            .getActualTypeArguments()[0];
                    List<Object> items = new ArrayList<>();
                    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                        if (n instanceof Element && name(n).equals(field.getName()))
                            items.add(value((Element) n, itemType));
                    }
                    field.set(object, items);
                } else {
                    Element child = firstChild(element, field.getName());
                    Object value = child == null ? null : value(child, field.getType());
                    if (value != null) field.set(object, value);
                }
            }
        }
        return object;
    }

    private static Object value(Element element, Class<?> type) throws Exception {
        String text = element.getTextContent().trim();
        if (type == String.class) return element.getTextContent();
        if (type == Integer.class || type == int.class) return text.isEmpty() ? null : Integer.valueOf(text);
        if (type == Long.class || type == long.class) return text.isEmpty() ? null : Long.valueOf(text);
        if (type == Double.class || type == double.class) return text.isEmpty() ? null : Double.valueOf(text);
        if (type == Boolean.class || type == boolean.class) return text.isEmpty() ? null : Boolean.valueOf(text);
        return read(element, type);
    }

    /** The first child element with that local name, or the first child element for a null name. */
    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || name(n).equals(localName)))
                return (Element) n;
        }
        return null;
    }

    private static String name(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }
}
