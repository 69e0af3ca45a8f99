package com.selreno.euro;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class detailNewsXMLHandler extends DefaultHandler{
	String currentAttribute = "";
	String headline = "";
	String thumbnail = "";
	String byline = "";
	String body = "";
	String temp = "";
	
	

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException{
		// The name attribute of each element decides which field the following text goes to;
		// elements without it take none.
		currentAttribute = atts.getValue("name");
		if (currentAttribute == null)
			currentAttribute = "";

		
	}

	public void endElement(String namespaceURI, String localName, String qName)	throws SAXException {
		// The collected text is handed to ShowDetails and cleared so the next field with the same
		// name starts empty.
		if (currentAttribute.equals("body")) {
			ShowDetails.setBodyStr(body);
			body = "";
		} else if (currentAttribute.equals("thumbnail")) {
			ShowDetails.setimg(thumbnail);
			thumbnail = "";
		} else if (currentAttribute.equals("headline")) {
			ShowDetails.setheadline(headline);
			headline = "";
		} else if (currentAttribute.equals("byline")) {
			ShowDetails.setbyline(byline);
			Log.d("byline", byline);
			byline = "";
		}
		// Only a field's own end tag hands it on: the end tags and text after it take no field.
		currentAttribute = "";
	}

	

	public void endDocument() throws SAXException {
		super.endDocument();
	}
	
	
	public void characters(char[] ch, int start, int length) throws SAXException{
		// Text can arrive in several chunks, so each is appended until the element ends.
		temp = new String(ch, start, length);
		
		if (currentAttribute.equals("body")) {
			body = body+ temp;
		} else if (currentAttribute.equals("thumbnail")) {
			thumbnail = thumbnail+temp;
		} else if (currentAttribute.equals("headline")) {
			headline = headline+temp;
		} else if (currentAttribute.equals("byline")) {
			byline = byline+temp;
		}
	}
	}
