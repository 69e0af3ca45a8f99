/*
 * SAX handler that collects the events of one match from a schedule feed: its goals and the
 * substitutions of each side, each stored as a map in the static eventList. A match is taken when
 * its id equals DetailScheduleListView.KEY_MATCH_ID. The flags ismatch, isSub, isLocal and
 * isVisitor track where in the document the parser is. When that match element closes, the list is
 * sorted by minute and parsing is stopped by throwing SaxBreakOutException, which the caller has
 * to catch. startDocument empties the list first.
 */
package com.selreno.euro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class d_scheduleXMLHandler extends DefaultHandler {
	Boolean currentElement = false;

	Boolean ismatch = false;
	Boolean isSub = false;
	Boolean isLocal = false;
	Boolean isVisitor = false;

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

	StringBuilder newHeadline;
	StringBuilder trailtext;
	StringBuilder newImage;

	/**
	 * Static and shared, so whoever started the parse reads the results from here afterwards, and
	 * each new parse clears what the previous one left.
	 */
	static final ArrayList<HashMap<String, String>> eventList = new ArrayList<HashMap<String, String>>();

	static final String KEY_MATCH = "match";
	static final String KEY_MATCH_ID = "match_id";
	static final String KEY_MINUTE = "minute";
	static final String KEY_GOAL = "goal";
	static final String KEY_PLAYER = "player";
	static final String KEY_SCORE_TEAM = "score_team";
	static final String KEY_SCORE = "score";

	static final String KEY_L_SUB = "l_sub";
	static final String KEY_V_SUB = "v_sub";
	static final String KEY_L_TEAM = "localteam";
	static final String KEY_V_TEAM = "visitorteam";
	static final String KEY_LOCAL = "local";

	// Thrown to stop parsing once the requested match has been read
	class SaxBreakOutException extends RuntimeException {
	}

	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		currentElement = true;
		if (localName.equals(KEY_MATCH)
				&& atts.getValue("id").contentEquals(
						DetailScheduleListView.KEY_MATCH_ID)) {
			ismatch = true;
		}
		// A goal map carries minute, player, scoring team and score, and its goal key holds "goal"
		// so that goals can be told apart from substitution maps, where that key is empty.
		if (ismatch && localName.equals(KEY_GOAL)) {
			HashMap<String, String> temp_map = new HashMap<String, String>();

			temp_map.put(KEY_MINUTE, atts.getValue(KEY_MINUTE));
			temp_map.put(KEY_PLAYER, atts.getValue(KEY_PLAYER));
			temp_map.put(KEY_SCORE_TEAM, atts.getValue("team"));
			temp_map.put(KEY_SCORE, atts.getValue(KEY_SCORE));
			temp_map.put(KEY_GOAL, KEY_GOAL);
			eventList.add(temp_map);
		}

		// isSub is cleared only when the requested match ends, at the end of endElement.
		if (localName.equals("substitutions")) {
			isSub = true;
		}

		if (isSub) {
			if (localName.equals(KEY_L_TEAM)) {
				isLocal = true;
			}

			if (localName.equals(KEY_V_TEAM)) {
				isVisitor = true;
			}
		}

		// A local substitution with an empty minute is skipped. Otherwise it becomes a map with
		// the incoming and outgoing player names joined by a newline under l_sub, and local set to
		// "local".
		if (ismatch && isSub && isLocal && localName.equals("substitution")
				&& !atts.getValue(KEY_MINUTE).contentEquals("")) {
			HashMap<String, String> temp_map = new HashMap<String, String>();
			temp_map.put(KEY_MINUTE, atts.getValue(KEY_MINUTE));
			temp_map.put(
					KEY_L_SUB,
					atts.getValue("player_in_name") + "\n"
							+ atts.getValue("player_out_name"));
			temp_map.put(KEY_GOAL, "");
			temp_map.put(KEY_LOCAL, KEY_LOCAL);
			eventList.add(temp_map);
		}

		// A visitor substitution is stored under v_sub, and local is set to the empty string so it
		// sorts and displays as the visiting side.
		if (ismatch && isSub && isVisitor && localName.equals("substitution")
				&& !atts.getValue(KEY_MINUTE).contentEquals("")) {
			HashMap<String, String> temp_map = new HashMap<String, String>();
			temp_map.put(KEY_MINUTE, atts.getValue(KEY_MINUTE));
			temp_map.put(
					KEY_V_SUB,
					atts.getValue("player_in_name") + "\n"
							+ atts.getValue("player_out_name"));
			temp_map.put(KEY_GOAL, "");
			temp_map.put(KEY_LOCAL, "");
			eventList.add(temp_map);
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		// The list is cleared at the start of every parse so events from an earlier match do not
		// carry over.
		eventList.clear();
	}

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		if (ismatch) {

			if (isSub) {
				if (localName.equals(KEY_L_TEAM)) {
					isLocal = false;
				}

				if (localName.equals(KEY_V_TEAM)) {
					isVisitor = false;
				}
			}

			// The end of the requested match is the point where all of its events have been
			// gathered.
			if (localName.equals(KEY_MATCH)) {

				Comparator<HashMap<String, String>> comparator = new Comparator<HashMap<String, String>>() {

					@Override
					public int compare(HashMap<String, String> object1,
							HashMap<String, String> object2) {
						String point1 = String.valueOf(object1.get(KEY_MINUTE));
						String point2 = String.valueOf(object2.get(KEY_MINUTE));
						// Minutes are compared as numbers: the shorter first, then as text; a
						// missing minute becomes the text "null".
						return point1.length() == point2.length() ? point1.compareTo(point2) : point1.length() - point2.length();
					}

				};
				// Collections.sort is stable, so events with the same minute keep their document
				// order. For example, minutes "9", "45" and "90" come out in that order.
				Collections.sort(eventList, comparator);

				isSub = false;

				ismatch = false;
				// Throwing from inside the handler ends the parse at once, so the rest of the feed
				// is never read.
				throw new SaxBreakOutException();
			}
		}
	}

	/**
	 * Text content is ignored; every value comes from attributes.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	}
}
