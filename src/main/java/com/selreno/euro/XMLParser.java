package com.selreno.euro;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Fetches an XML feed as text and parses it into a DOM document; failures are printed and give
 * null, and parsing the null of a failed fetch gives null too.
 */
public class XMLParser {

	/**
	 * Getting XML from URL
	 */
	public String getXmlFromUrl(String url) {
		String xml = null;
		try {
			InputStream is = new URL(url).openStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The whole response is collected before decoding, so a multi-byte character split
			// across two reads is still decoded correctly.
			byte[] buffer = new byte[4096];
			int n;
			while ((n = is.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			is.close();
			// Decoded as UTF-8 whatever encoding the feed itself declares.
			xml = bytes.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return xml;
	}

	/**
	 * Getting XML DOM element
	 */
	public Document getDomElement(String xml) {
		Document doc = null;
		// A failed fetch hands in null. Returning here keeps it from reaching StringReader, which
		// rejects null.
		if (xml == null) {
			return doc;
		}
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			// The parser is given characters, not bytes, so it works on the text already decoded
			// above.
			is.setCharacterStream(new StringReader(xml));
			doc = db.parse(is);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return doc;
	}
}
