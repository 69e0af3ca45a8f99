/*
 * Builds a HeadlineList from a SAX news feed and keeps it in the static newslist field that
 * getNewsList returns. A results element starts a new list, and each content element appends its
 * id attribute as that item's URL. For each field named headline, thumbnail or trail-text,
 * characters collects the text and endElement stores it when the field's end tag arrives. Content
 * and field elements rely on a results element having come first, since they write into newslist.
 */
package com.selreno.euro;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HeadlineXMLHandler extends DefaultHandler {

		 // All static variables
	   
	    static final String KEY_TITLE = "title";
	    static final String KEY_ITEM = "item";
	        
	    
	    
	    static final String KEY_THUMB_URL = "enclosure";
	    static final String KEY_DESCRIPTION = "description";
	   
        
	     Boolean currentElement = false;
	     Boolean isHeadline = false;
	     Boolean isThumbnail = false;
	     Boolean isTrailtext = false;
	     String currentValue = null;
	     String headlineValue = null;
	     String imageValue = null;
	     String Trailtext1 = "";
		String temp = "";
		String currentAttribute = "";
		String headline = "";
		String thumbnail = "";
		String trailText = "";
	     String abc = "";
	      public static HeadlineList newslist = null;
 
	   
	      final ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
	      StringBuilder newHeadline;
	      StringBuilder newImage;
	      StringBuilder trailtext;
		/**
		 * The list is static, so every caller sees the list from the most recent parse.
		 */
		public static HeadlineList getNewsList() {
			return newslist;
		}
		public static void setNewsList(HeadlineList newslist) {
			HeadlineXMLHandler.newslist = newslist;
		}
		 
		
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			this.currentElement = true;
			if (localName.equals("results")) {
				  newslist = new HeadlineList();
				  Log.d("newslist","is created");
			} else if (localName.equals("content")) {
				String weburl = attributes.getValue("id");
				newslist.setWebURL(weburl);
				
			} else if (localName.equals("field")) {
				// All three builders are replaced at each field start, so text never carries over
				// from an earlier field. A field with any other name sets no flag, and its text is
				// dropped.
				newHeadline = new StringBuilder();
				newImage = new StringBuilder();
				trailtext = new StringBuilder();
				if (attributes.getValue("name").equals("headline"))
					isHeadline = true;
				else if (attributes.getValue("name").equals("thumbnail")){
					isThumbnail = true;
					
				}else if (attributes.getValue("name").equals("trail-text")){
					isTrailtext = true;
					
				}
				
				
			}
		}

		// A field's text is stored at its end tag; a content element without a thumbnail gets a
		// null one, so the image list stays in step with the headlines.
		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			// Flags are cleared at every end tag, so a value is stored once, at the first end tag
			// after its field began.
			if (isHeadline)
				newslist.setNewsHeadline(newHeadline.toString());
			if (isThumbnail)
				newslist.setWebImage(newImage.toString());
			if (isTrailtext)
				newslist.setTrailtext(trailtext.toString());
			isHeadline = isThumbnail = isTrailtext = false;
			// For example, a content element with a headline and trail text but no thumbnail ends
			// with 1 URL and 0 images, so one null is appended and both lists reach 1.
			if (localName.equals("content") && newslist.getWebImage().size() < newslist.getWebURL().size())
				newslist.setWebImage(null);
		}

		/** Called when value of each element is reached. **/
		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {

			// The parser may split a field's text into several chunks; each is appended until the
			// field's end tag.
			if (isHeadline){
				
				newHeadline.append(ch, start, length);
			}
				if (isThumbnail) {
					newImage.append(ch, start, length);
				}
				
				if(isTrailtext){
					trailtext.append(ch, start, length);
					
					
				}
					
				
				
			
			

		}
	}
