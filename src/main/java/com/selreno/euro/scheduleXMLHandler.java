/*
 * SAX handler that flattens a schedule feed into the static matchList, one map per match holding
 * the stage name, date, time, id, team names and scores. Matches are taken in two ways: directly
 * inside a stage named Quarter-finals, Semi-finals or Final, or inside week elements of any stage.
 * startElement collects attributes into the fields, and endElement builds the map when a match
 * closes. startDocument clears the shared list before each parse.
 */
package com.selreno.euro;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class scheduleXMLHandler extends DefaultHandler {
	Boolean currentElement = false;
	
	Boolean isWeek = false;
	Boolean isMatch = false;
	Boolean isStage = false;
	Boolean isQuarter = false;
	Boolean isSemi = false;
	Boolean isFinal = false;
	
	String currentValue = null;

	String headlineValue = null;
	String imageValue = null;
	
	String match_date = "";
	String match_time = "";
	String m_id = "";
	String l_team = "";
	String v_team = "";
	String l_score = "";
	String v_score = "";
	String stage = "";

	StringBuilder newHeadline;
	StringBuilder trailtext;
	StringBuilder newImage;

	static final ArrayList<HashMap<String, String>> matchList = new ArrayList<HashMap<String, String>>();
	
	static final String KEY_MATCH = "match";
	
static final String KEY_STAGE = "stage";
static final String KEY_DATE = "date";
static final String KEY_TIME = "time";
static final String KEY_MATCH_ID = "match_id";
static final String KEY_L_TEAM = "L_team";
static final String KEY_V_TEAM = "V_team";
static final String KEY_L_SCORE = "L_score";
static final String KEY_V_SCORE = "V_score";

	
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException{
		currentElement = true;
	// The stage name is kept and copied into every match map until the next stage element replaces
	// it.
	if (localName.equals("stage")){
		stage = atts.getValue("name");
		isStage = true;
	}
	
	// Each knockout stage name sets its own flag; any one of them lets matches directly under the
	// stage be read.
	if (localName.equals("stage") && atts.getValue("name").contentEquals("Quarter-finals")){
		isQuarter = true;
	}
	if (localName.equals("stage") && atts.getValue("name").contentEquals("Semi-finals")){
		isSemi = true;
	}
	if (localName.equals("stage") && atts.getValue("name").contentEquals("Final")){
		isFinal = true;
	}
	if ((isQuarter || isFinal || isSemi) && localName.equals(KEY_MATCH)){
		match_date = atts.getValue("date");
		match_time = atts.getValue("time");
		m_id = atts.getValue("id");
		isMatch = true;
	}
	// Team names and scores are read from localteam and visitorteam only while isMatch is true.
	if ((isQuarter || isFinal || isSemi) && isMatch){
		if (localName.equals("localteam")){
			l_team	=	atts.getValue("name");
			l_score = atts.getValue("score");
		}
		if (localName.equals("visitorteam")){
			v_team = atts.getValue("name");
			v_score = atts.getValue("score");
		}
	}
	
	
	
	// Entering a week clears the knockout flags, so a match inside a week is added by the week
	// path only and not counted twice in endElement.
	if (isStage && localName.equals("week")){
		isWeek = true;
		isQuarter = false;
		isSemi = false;
		isFinal = false;
	}
	
	if (isWeek && localName.equals(KEY_MATCH)){
		match_date = atts.getValue("date");
		match_time = atts.getValue("time");
		m_id = atts.getValue("id");
		isMatch = true;
	}
	
	if (isWeek && isMatch){
		if (localName.equals("localteam")){
			l_team	=	atts.getValue("name");
			l_score = atts.getValue("score");
		}
		if (localName.equals("visitorteam")){
			v_team = atts.getValue("name");
			v_score = atts.getValue("score");
		}
	}
	// Leaving the team section here stops localteam or visitorteam elements inside lineups or
	// substitutions from overwriting the match's names and scores.
	if (localName.equals("lineups") || localName.equals("substitutions")){
		isMatch = false;
	}
	}
	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		// Logs the whole collected list once parsing ends.
		Log.d("content", ""+matchList);
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		matchList.clear();
	}

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		
		
		// The map is built from whatever the fields last held, so a value missing from a match's
		// attributes becomes null in its map.
		if ((isQuarter || isFinal || isSemi) && localName.equals(KEY_MATCH)){
			HashMap<String, String> match	=	new HashMap<String, String>();
			match.put(KEY_STAGE, stage);
			match.put(KEY_DATE, match_date);
		    match.put(KEY_TIME, match_time);
			match.put(KEY_MATCH_ID, m_id);
			match.put(KEY_L_TEAM, l_team);
			match.put(KEY_V_TEAM, v_team);
			match.put(KEY_L_SCORE, l_score);
			match.put(KEY_V_SCORE, v_score);
	matchList.add(match);
		}
		
		// isStage is never reset, so once a stage has been seen only isWeek decides whether week
		// matches are collected.
		if (isStage && isWeek){
			if (localName.equals(KEY_MATCH)){
				HashMap<String, String> match	=	new HashMap<String, String>();
				match.put(KEY_STAGE, stage);
				match.put(KEY_DATE, match_date);
			    match.put(KEY_TIME, match_time);
				match.put(KEY_MATCH_ID, m_id);
				match.put(KEY_L_TEAM, l_team);
				match.put(KEY_V_TEAM, v_team);
				match.put(KEY_L_SCORE, l_score);
				match.put(KEY_V_SCORE, v_score);
		matchList.add(match);
			}
			// Closing a week turns off the week path until the next week element starts.
			if (localName.equals("week")){
				isWeek = false;
			}
			if (localName.equals("stage")){
				isQuarter = false;
				isSemi = false;
				isFinal = false;
			}
			
		}
	}

   /**
    * Text content is ignored; all match data comes from attributes.
    */
   public void characters(char[] ch, int start, int length) throws SAXException{
   }
}
