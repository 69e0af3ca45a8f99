package com.selreno.euro;

import java.util.ArrayList;

/**
 * Keeps parallel lists; entries at the same index belong to the same item, so each setter has to
 * be called once per item.
 */
public class NewsList {
	
     private ArrayList<String>newsheadline = new ArrayList<String>();
     private ArrayList<String> weburl = new ArrayList<String>();
     private ArrayList<String>webimage = new ArrayList<String>();
     private ArrayList<String> trailtext = new ArrayList<String>();

     /**
      * @return the news headlines
      */
     public ArrayList<String> getNewsHeadline() {
         // Returns the live list, not a copy; changes by the caller affect this object.
         return newsheadline;
     }

     /**
      * @param headline the headline to add
      */
     public void setNewsHeadline(String headline) {
    	 // Despite the name, each setter appends and never replaces, so the lists only grow.
    	 this.newsheadline.add(headline);
   }

     /**
      * @return the web urls
      */
     public ArrayList<String> getWebURL() {
         return weburl;
     }

     /**
      * @param weburl the web url to add
      */
     public void setWebURL(String weburl) {
         this.weburl.add(weburl);
     }

     /**
      * @return the web images
      */
     public ArrayList<String> getWebImage() {

         return webimage;
     }

     /**
      * @param webimage the web image to add
      */
     public void setWebImage(String webimage) {
         this.webimage.add(webimage);
     }
     
     /**
      * @return the trail texts
      */
     public ArrayList<String> getTrailText() {

         return trailtext;
     }

     /**
      * @param trailtext the trail text to add
      */
     public void setTrailtext(String trailtext) {
         this.trailtext.add(trailtext);
     }
}
