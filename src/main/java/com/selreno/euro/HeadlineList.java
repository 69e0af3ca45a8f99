/*
 * Holds parsed news items as four parallel string lists (URL, headline, image and trail text),
 * where index i of each list is meant to describe the same item. Each set method appends one value
 * instead of replacing the list. Each getter returns the live list, so changes made through it
 * show up here.
 */
package com.selreno.euro;

import java.util.ArrayList;

public class HeadlineList {
	
	 private ArrayList<String> weburl;
     private ArrayList<String> newsheadline;
     private ArrayList<String> webimage;
     private ArrayList<String> trailtext;
     
     public HeadlineList(){
    	 weburl = new ArrayList<String>();
    	 
    	 newsheadline = new ArrayList<String>();
    	 
    	 webimage = new ArrayList<String>();
    	 
    	 trailtext = new ArrayList<String>();
        
     }
     public ArrayList<String> getNewsHeadline() {
         return newsheadline;
     }
     public void setNewsHeadline(String newsheadline) {
         this.newsheadline.add(newsheadline);
     }
     public ArrayList<String> getWebURL() {
         return weburl;
     }
     public void setWebURL(String weburl) {
         this.weburl.add(weburl);
     }
     public ArrayList<String> getWebImage() {
         return webimage;
     }
     public void setWebImage(String webimage) {
         this.webimage.add(webimage);
     }
     public ArrayList<String> getTrailText() {
         return trailtext;
     }
     public void setTrailtext(String trailtext) {
         this.trailtext.add(trailtext);
     }
}
