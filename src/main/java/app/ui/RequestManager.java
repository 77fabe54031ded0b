/*
 * Keeps one app-wide Volley RequestQueue that uses HurlStack and a disk cache in the "volley"
 * folder of the app's cache directory. getInstance creates the manager on the first call and
 * returns the same one afterwards. The queue is built and started in the constructor, so requests
 * added through addToRequestQueue start processing at once.
 */
package app.ui;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class RequestManager {
    public static RequestManager instance;

    //Queue to handle all the Request
    public RequestQueue requestQueue;

    //The context
    public static Context context;

    // The one instance for the app, made on the first call
    public static synchronized RequestManager getInstance(Context ctx){
        if(instance == null){
            instance = new RequestManager(ctx);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request){
        requestQueue.add(request);
    }

    // Constructor for RequestManager
    public RequestManager (Context ctx){
        // Each constructor call replaces the static context. Because the constructor is public,
        // calling it directly builds a second queue outside getInstance.
        context = ctx;
        requestQueue = getRequestQueue();
    }

    private RequestQueue getRequestQueue(){
        if(requestQueue == null){
            Context appContext = context.getApplicationContext();
            BasicNetwork network = new BasicNetwork(
                    new HurlStack());
            requestQueue = new RequestQueue(
                    new DiskBasedCache(
                            new File(appContext.getCacheDir(), "volley")
                    ), network);
            requestQueue.start();
        }
        return requestQueue;
    }
}
