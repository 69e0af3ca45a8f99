package com.selreno.euro;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NewsXMLHandler extends DefaultHandler{
	
	/**
	 * The item, title, description and enclosure keys are not read anywhere in this handler.
	 */
	static final String KEY_ITEM = "item"; // parent node
	static final String KEY_TITLE = "title";
	static final String KEY_DESCRIPTION = "description";
	static final String KEY_THUMB_URL = "enclosure";
	
	/**
	 * Shared static result: every parse writes into this one object, so each new "results" element
	 * replaces what an earlier parse produced.
	 */
	public static NewsList newslist = null;
	
	// Getter method for newsList
	public static NewsList getNewsList() {
	    return newslist;
	}
	 
	// Setter method for newsList
	public static void setNewsList(NewsList newslist) {
		NewsXMLHandler.newslist = newslist;
	}
	
	Boolean currentElement = false;

	Boolean  isHeadline = false;
	Boolean isThumbnail = false;
	Boolean isTrailtext = false;
	StringBuilder newHeadline;
	StringBuilder newImage;
	StringBuilder trailtext;
	
	String  currentValue = null;
	String headlineValue= null;
	String imageValue = null;
	String Trailtext1 = "";
	String temp = "";
	String currentAttribute = "";
	
	String headline = "";
	String thumbnail = "";
	String trailText = "";
	String abc = "";
	
	final ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
	
	/**  Called when Xml Parser parses the starting tag */
	@Override
	public void startElement(String uri, String localName,
			String qName, Attributes attributes) throws SAXException {
		
		// Set on every start tag and never read or reset in this handler.
		currentElement = true;
		
		// A "results" element must come before any "content" or "field", or the calls below hit a
		// null newslist.
		if(localName.equals("results"))
			{
			newslist = new NewsList();
			
			}
		else if(localName.equals("content"))
			{
			
			String weburl = attributes.getValue("id");
			// Every "content" element writes to the same object, so only the last id seen is kept.
			newslist.setWebURL(weburl);
			
			}
		else if (localName.equals("field")) 
			{
			newHeadline = new StringBuilder();
			newImage = new StringBuilder();
			trailtext = new StringBuilder();
			// Each "field" must carry a name attribute; without one this comparison throws.
			if(attributes.getValue("name").equals("headline"))
				{
				isHeadline=true;
				}				
			else if(attributes.getValue("name").equals("thumbnail"))
				{
				isThumbnail=true; 				
				}
			else if(attributes.getValue("name").equals("trail-text"))
				{
				isTrailtext=true;
				}
			} 
			
	
		
	}

	/** Called when Xml Parser parses ending tag */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// A field's text is stored at its end tag; a content element without a thumbnail gets a
		// null one, so the image list stays in step with the headlines.
		if(isHeadline)
			newslist.setNewsHeadline(newHeadline.toString());
		if(isThumbnail)
			newslist.setWebImage(newImage.toString());
		if(isTrailtext)
			newslist.setTrailtext(trailtext.toString());
		isHeadline = isThumbnail = isTrailtext = false;
		if(localName.equals("content") && newslist.getWebImage().size() < newslist.getWebURL().size())
			newslist.setWebImage(null);
	}

	/** Called to get tag characters */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
			
		// Text split across several callbacks is appended chunk by chunk until the field ends.
		if(isHeadline)
		{
			newHeadline.append(ch, start, length);
		}
		
		if(isThumbnail)
		{
			newImage.append(ch, start, length);
		}
		
		if(isTrailtext)
		{
			trailtext.append(ch, start, length);
		}

	}
	
	
	
}
