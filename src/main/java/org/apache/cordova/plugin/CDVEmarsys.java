/*
 * Bridges Cordova JavaScript calls to the Mobile Engage SDK. The SDK is set up when the plugin is
 * initialized, and the plugin registers itself as the SDK's status listener. After that, execute
 * sends "register" to a login on Cordova's thread pool and "pushtoken" to the SDK's push-token
 * setter. Each result goes back to JavaScript through the call's CallbackContext.
 */
package org.apache.cordova.plugin;

import android.app.Application;
import android.util.Log;

import com.emarsys.mobileengage.MobileEngage;
import com.emarsys.mobileengage.MobileEngageStatusListener;
import com.emarsys.mobileengage.config.MobileEngageConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class CDVEmarsys extends CordovaPlugin implements MobileEngageStatusListener {
	
	
	@Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);

        // Setup must run before register or pushToken call into the SDK, and statusListener(this)
        // routes SDK outcomes to onError and onStatusLog below.
        MobileEngageConfig config = new MobileEngageConfig.Builder()
                .application((Application)this.cordova.getActivity().getApplicationContext())
                .credentials("YOUR_APPLICATION_CODE", "YOUR_APPLICATION_PASSWORD")
                .statusListener(this)
                .disableDefaultChannel()
                .build();

        MobileEngage.setup(config);
    }
	
	
	
	@Override
	public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext)	throws JSONException 
	{ 
		
	    // Runs on the thread pool, so args and callbackContext are final for the Runnable.
	    // Returning true tells Cordova the action is handled, and the result arrives later.
	    if (action.equals("register"))
	    {
			final String message = args.getString(0);
	    	cordova.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					try {
						register(message, args, callbackContext);
	
					} catch (JSONException e) {
					}
				}});  
			return true;  
	    }
	    // Unlike register, this runs on the calling thread.
	    if (action.equals("pushtoken"))
	    {
	    	String token = args.getString(0);
	    	pushToken(token, callbackContext);
	    	return true;
	    }
	    
        // False makes Cordova report the action as invalid to JavaScript.
        return false; //Not valid action
   }
	
	
	private void register(String message, JSONArray args, CallbackContext callbackContext) throws JSONException
	{
		if (message != null && message.length() >= 0) {
	        // This reads the same args[0] as message, so client_id always equals message.
	        String client_id = args.getString(0);
	        // An empty id logs in without a contact; "abc" calls appLogin(9916, "abc").
	        if (client_id.length()==0){
	        	MobileEngage.appLogin();	
	        	System.out.println("loggedin without uuid");         	
	        }else {
	        	// Log in with the client id as the value of contact field 9916
	        	MobileEngage.appLogin(9916, client_id);
	        	System.out.println(9916);
	        	System.out.println(client_id);
	        	System.out.println("loggedin with uuid");
	        }
	        
	        callbackContext.success(message); // Thread-safe.
	    } else {
	        callbackContext.error("Expected one non-empty string argument.");
	    }
	}
	
	private void pushToken(String token, CallbackContext callbackContext) {
		
		// A null or empty token returns an error without calling the SDK.
		if (token != null && token.length() > 0) {
	        MobileEngage.setPushToken(token);	        
	        callbackContext.success(token); // Thread-safe.
	    } else {
	        callbackContext.error("Expected one non-empty string argument.");
	    }

	}
	
	
	
	@Override
    public void onError(String errorId, Exception cause) {
		System.out.println("error received from emarsys");
        // The SDK's errorId becomes the Android log tag.
        Log.e(errorId, cause.getMessage(), cause);
    }

    @Override
    public void onStatusLog(String tag, String logMessage) {
    	System.out.println("successful call to emarsys");
    	System.out.println(tag);
    	System.out.println(logMessage);
        Log.i(tag, logMessage);
    }	
	    
	    
}
