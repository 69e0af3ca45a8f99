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
		
	}

	/** Called to get tag characters */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
			
		// Only the first characters() chunk after a matching field start is kept, because the flag
		// is cleared right away; text split across several callbacks ends up truncated.
		if(isHeadline)
		{
			newHeadline = new StringBuilder();
			newHeadline.append(ch, start, length);
			newslist.setNewsHeadline(newHeadline.toString());
			isHeadline=false;			 
		}
		
		if(isThumbnail)
		{
			newImage = new StringBuilder();
			newImage.append(ch, start, length);
			newslist.setWebImage(newImage.toString());
			isThumbnail=false;
		}
		
		if(isTrailtext)
		{
			trailtext = new StringBuilder();
			trailtext.append(ch, start, length);
			newslist.setTrailtext(trailtext.toString());
			isTrailtext=false;
		}

	}
	
	
	
}
