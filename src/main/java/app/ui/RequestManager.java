package app.ui;

import android.content.Context;

import d.a.b.o;
import app.net.cache.b_2;
import app.net.cache.d_2;
import app.net.cache.f_2;
import app.net.cache.j;

public class RequestManager {
    public static RequestManager instance;

    //Queue to handle all the Request
    public o requestQueue;

    //The context
    public static Context context;

    // Constructor for RequestManager
    public RequestManager (Context ctx){
        // The context is static, so every new RequestManager replaces it for all instances.
        context = ctx;
        requestQueue = getRequestQueue();
    }

    private o getRequestQueue(){
        // The queue is built once per instance.
        if(requestQueue == null){
            // The application context keeps the cache from holding on to an activity.
            Context appContext = context.getApplicationContext();
            b_2 network = new b_2(
                    new f_2());
            requestQueue = new o(
                    new d_2(
                            new j(appContext.getApplicationContext())
                    ), network);
            // Start the queue: stop any running dispatchers, then start new ones
            d.a.b.d_2 cacheDispatcher = requestQueue.i;
            // Any existing dispatchers are told to quit and interrupted before they are replaced,
            // so two sets never run at once.
            if (cacheDispatcher != null) {
                cacheDispatcher.x = true;
                cacheDispatcher.interrupt();
            }
            for (d.a.b.j dispatcher : requestQueue.h) {
                if (dispatcher != null) {
                    dispatcher.w = true;
                    dispatcher.interrupt();
                }
            }
            requestQueue.i = new d.a.b.d_2(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g);
            requestQueue.i.start();
            // One network dispatcher is started for each slot of requestQueue.h, so the array
            // length fixes the thread count.
            for (int i = 0; i < requestQueue.h.length; i++) {
                d.a.b.j dispatcher = new d.a.b.j(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
                requestQueue.h[i] = dispatcher;
                dispatcher.start();
            }
        }
        return requestQueue;
    }
}
