/*
 * onResponse ignores the body; the listener only holds the HomeFragment given at construction, in
 * a public final field.
 */
package app.ui2;

import com.android.volley.Response;

/**
 * The listener of a ConfigRequest: ConfigRequest fills the fields of this fragment itself.
 */
public class AdsResponseListener implements Response.Listener<String> {
    public final HomeFragment fragment;

    public AdsResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
    }
}
