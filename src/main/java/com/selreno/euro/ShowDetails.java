/*
 * Shows one news article. onCreate reads a content path from the "KEY_DESCRIPTION" extra, shows a
 * progress dialog and runs a task that fetches that item's XML from the Guardian content API and
 * parses it with detailNewsXMLHandler. The static fields _body, _img, _headline and _byline hold
 * the article: the task clears them before fetching, and onPostExecute builds an HTML page from
 * them for the web view. Because they are static, they are shared by every instance of this
 * activity.
 */
package com.selreno.euro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ShowDetails extends Activity{
	/**
	 * Static, so these values outlive any single screen and are visible to any code through the
	 * setters below.
	 */
	public static String _body = "";
	public static String _img = "";
	public static String _headline = "";
	public static String _byline = "";
     String detailurl;
    
	StringBuilder sb;
	public static void setBodyStr(String bodyStr){
		
		_body=bodyStr;
	}
	public static void setimg(String imgStr){
		
		_img=imgStr;
	}
	public static void setheadline(String headlineStr)
	{
		_headline=headlineStr;
	}
	public static void setbyline(String bylineStr)
	{
		_byline=bylineStr;
	}
    
    public class NewsdetailLoadingTask  extends AsyncTask<Void, Void, Void>{
    	
    	@Override
    	protected void onPostExecute(Void result) {
    		 if (progressDialog != null){
    			progressDialog.dismiss();
    		}
    		 // The headline, image URL and byline are HTML-escaped, but _body is appended as is,
    		 // so its own markup renders as HTML.
    		 sb = new StringBuilder();
    		 sb.append("<b>"+TextUtils.htmlEncode(_headline)+"</b><br>");
             sb.append("<table><tr><td>");
             sb.append("<img src=\""+TextUtils.htmlEncode(_img)+"\">"+"</td><td valign=\"middle\">");
             sb.append("<img src=\"file:///android_asset/images/guardian.jpg\" width=\"150px\" height=\"40px\">");
             sb.append("</td></tr></table>"+_body);
             Log.d("byline2",_byline+"uuu");
             sb.append("<b>"+TextUtils.htmlEncode(_byline)+"</b>");
             webdetail = (WebView)findViewById(R.id.webView1);
             webdetail.loadDataWithBaseURL(null, sb.toString(), "text/html","UTF-8", null); 
    		
    	};
    	@Override
    	protected void onPreExecute() {
    	}
    	
    	@Override
    	protected void onProgressUpdate(Void... values) {
    	}
    	
    	@Override
    	protected Void doInBackground(Void... arg0) {
    		// A failed load must not show the article viewed before.
    		_body = _img = _headline = _byline = "";
    		// Any exception from building the URL, fetching or parsing is caught here and only
    		// printed. onPostExecute still runs, dismisses the dialog and renders whatever the
    		// fields hold.
    		try {
    			 		
    				
    				// detailurl is inserted as the path between the host and the query, which
    				// requests XML with the headline, body, thumbnail, byline and trail text
    				// fields.
    				String newsurladdress="http://content.guardianapis.com/"+detailurl+"?format=xml&show-fields=trail-text%2Cheadline%2Cbody%2Cthumbnail%2Cbyline&order-by=newest&api-key=YOUR_GUARDIAN_API_KEY";

    			SAXParserFactory spf = SAXParserFactory.newInstance();
                    SAXParser sp = spf.newSAXParser();
                    XMLReader xr = sp.getXMLReader();

                    URL detailsourceUrl = new URL(newsurladdress);

                    detailNewsXMLHandler detailnewsXmlHandler = new detailNewsXMLHandler();
                    xr.setContentHandler(detailnewsXmlHandler);
                    InputStream stream = detailsourceUrl.openStream();
                    try {
                        InputSource is = new InputSource(stream);
                        xr.parse(is);
                    } finally {
                        stream.close();
                    }

              } catch (Exception e) {
                   System.out.println("News XML Pasing Excpetion = " + e);
              }       

			return null;	

	    }
    
    }
    ProgressDialog progressDialog;
    ImageView img;
    public ImageLoader imageLoader;
    WebView webdetail;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_details);
        Intent in = getIntent();
        Bundle extra = in.getExtras();
        // The activity must be started with this extra: its value is the article path appended to
        // the API host.
        detailurl = extra.getString("KEY_DESCRIPTION");

          progressDialog = ProgressDialog.show(ShowDetails.this,"","Loading Data...");
	      new NewsdetailLoadingTask().execute();
    
  
    }
}
