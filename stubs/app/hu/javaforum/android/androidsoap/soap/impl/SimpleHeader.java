// Stand-in for the androidsoap library's empty SOAP header (the library is not served).
package hu.javaforum.android.androidsoap.soap.impl;

/**
 * An empty SOAP header.
 */
public class SimpleHeader {
}
