/*
 * Fetches a URI over HTTP and parses the body as JSON, checking connectivity first; when offline
 * it returns an object with an "error" key, and any exception yields null.
 */
package com.lorneto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class NetConnector {

    public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as connected.
		if (ni != null && ni.isConnectedOrConnecting())
			return true;
		return false; 
    }
    
    public static JSONObject getJSON(Context context, String uri)
    {
    	try
		{
    		if(isNetworkConnected(context))
    		{
    			// Create client & get.
				DefaultHttpClient dhc = new DefaultHttpClient();
				HttpGet hg = new HttpGet(uri);
				ResponseHandler<String> rh = new BasicResponseHandler();
				try
				{
					// A status of 300 or above makes the handler throw, as does a non-JSON body;
					// both end in null.
					return new JSONObject(dhc.execute(hg, rh));
				}
				finally
				{
					// Runs even when parsing fails, releasing the client's connections.
					dhc.getConnectionManager().shutdown();
				}
    		}
    		else
    		{
    			JSONObject jo = new JSONObject();
				jo.put("error", "Network Error");
				return jo;
    		}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();			
		}
		return null;
    }
}
