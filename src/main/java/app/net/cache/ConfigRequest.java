/*
 * Fetches ad and banner settings as a string through Volley and applies them to the fragment held
 * by an AdsResponseListener. Volley calls parseNetworkResponse first. It decodes the body with the
 * charset from the headers and builds a cache entry from Cache-Control, Expires, Date,
 * Last-Modified and ETag. Volley then hands the string to deliverResponse. That method reads the
 * first object of the "result" array, fills the fragment's title, image and link fields, sets the
 * three titles and loads four images with Glide from mediaBase. When success is not "1" or the
 * JSON cannot be read, the ad card and the banner card are hidden.
 */
package app.net.cache;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.aonetech.nicknamepro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.ui2.AdsResponseListener;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest extends Request<String> {
    /** Base URL of the ad and banner images; a run or a test may point it at another host. */
    public static String mediaBase = "https://cdn.example/media/";

    /**
     * Guards reads of listener, so deliverResponse takes one consistent reference even if another
     * thread replaces the field.
     */
    public final Object lock = new Object();
    public Response.Listener<String> listener;

    /**
     * The error listener goes to the Volley base class. The success listener is kept here and must
     * be an AdsResponseListener for deliverResponse to work.
     */
    public ConfigRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public void deliverResponse(String response) {
        Response.Listener<String> listener;
        // The field is copied under the lock and only the local copy is used afterwards, so the
        // null check and the use refer to the same object.
        synchronized (lock) {
            listener = this.listener;
        }
        if (listener != null) {
            // The cast throws ClassCastException for any other listener type, and it sits outside
            // the try, so the catch below does not handle it.
            AdsResponseListener adsListener = (AdsResponseListener) listener;
            try {
                // Expects a body like {"result":[{"success":"1", ...}]}. Only element 0 is read.
                // An empty array, a missing key or a body that is not JSON throws JSONException
                // and lands in the catch.
                JSONArray resultArray = new JSONObject(response).getJSONArray("result");
                JSONObject jsonObject = resultArray.getJSONObject(0);
                String success = jsonObject.getString("success");
                if (success.equals("1")) {
                    // Each getString throws when its key is missing. A partial object therefore
                    // stops at the first absent key, keeps the fields already assigned and hides
                    // the cards in the catch.
                    adsListener.fragment.nameOne = jsonObject.getString("ad_title_one");
                    adsListener.fragment.nameTwo = jsonObject.getString("ad_title_two");
                    adsListener.fragment.nameThree = jsonObject.getString("ad_title_three");
                    String banner_title = jsonObject.getString("banner_title");

                    adsListener.fragment.nameFour = jsonObject.getString("ad_img_one");
                    adsListener.fragment.nameFive = jsonObject.getString("ad_img_two");
                    adsListener.fragment.nameSix = jsonObject.getString("ad_img_three");
                    adsListener.fragment.nameSeven = jsonObject.getString("banner_image");

                    adsListener.fragment.urlOne = jsonObject.getString("ad_url_one");
                    adsListener.fragment.urlTwo = jsonObject.getString("ad_url_two");

                    adsListener.fragment.urlThree = jsonObject.getString("ad_url_three");
                    adsListener.fragment.urlFour = jsonObject.getString("banner_url");


                    // The titles are set before the attachment check, so they are applied even
                    // when the fragment is detached, while the images below are not.
                    adsListener.fragment.textOne.setText(adsListener.fragment.nameOne);
                    adsListener.fragment.textTwo.setText(adsListener.fragment.nameTwo);
                    adsListener.fragment.textThree.setText(adsListener.fragment.nameThree);



                    final FragmentActivity activity = adsListener.fragment.getActivity();
                    // Glide.with needs a live activity. When the fragment is not added or has no
                    // activity, all image loads are skipped and the image views keep their current
                    // content.
                    if (adsListener.fragment.isAdded() && activity != null) {
                        // Each URL is mediaBase plus the file name from the JSON, e.g. mediaBase +
                        // "a.png". The three ad images are decoded at 120x120, and the placeholder
                        // and error image are both R.drawable.image. The disk cache keeps both the
                        // source and the transformed data, and the memory cache is bypassed.
                        Glide.with(activity)
                                .load(mediaBase + adsListener.fragment.nameFour)
                                .apply(new RequestOptions().override(120, 120))
                                .apply(new RequestOptions().placeholder(R.drawable.image)
                                        .error(R.drawable.image))
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                .apply(RequestOptions.skipMemoryCacheOf(true))
                                .into(adsListener.fragment.imageOne);
                        Glide.with(activity)
                                .load(mediaBase + adsListener.fragment.nameFive)

                                .apply(new RequestOptions().override(120, 120))
                                .apply(new RequestOptions().placeholder(R.drawable.image)
                                        .error(R.drawable.image))
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                .apply(RequestOptions.skipMemoryCacheOf(true))
                                .into(adsListener.fragment.imageTwo);
                        Glide.with(activity)
                                .load(mediaBase + adsListener.fragment.nameSix)


                                .apply(new RequestOptions().override(120, 120))
                                .apply(new RequestOptions().placeholder(R.drawable.image)
                                        .error(R.drawable.image))
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                .apply(RequestOptions.skipMemoryCacheOf(true))
                                .into(adsListener.fragment.imageThree);
                        // The banner uses the same options except for a 720x580 size, and it goes
                        // into bannerImage.
                        Glide.with(activity)
                                .load(mediaBase + adsListener.fragment.nameSeven)

                                .apply(new RequestOptions().override(720, 580))
                                .apply(new RequestOptions().placeholder(R.drawable.image)
                                        .error(R.drawable.image))
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                .apply(RequestOptions.skipMemoryCacheOf(true))
                                .into(adsListener.fragment.bannerImage);
                    }

                }else{
                    // A reply whose success is anything other than the string "1" hides both cards
                    // and leaves the fragment's fields unchanged.
                    adsListener.fragment.adCard.setVisibility(View.GONE);
                    adsListener.fragment.bannerCard.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any JSON failure hides both cards, including one that comes after some fields
                // were already set. The message is logged under the tag "TAG".
                adsListener.fragment.adCard.setVisibility(View.GONE);
                adsListener.fragment.bannerCard.setVisibility(View.GONE);
                Log.d("TAG", "error " +  e.getMessage());

            }
        }
    }

    /**
     * Runs on a Volley worker thread before deliverResponse. It returns the decoded body with a
     * cache entry, or with none when the response must not be cached or has no headers.
     */
    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // parseCharset takes the charset from Content-Type, or Volley's default when none is
            // given. A charset name the platform does not know falls back to the platform default
            // charset below.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }

        long now = System.currentTimeMillis();
        long softExpire = 0, serverExpire = 0;
        long date = 0;
        long expires = 0;
        long lastModified = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        Map<String, String> responseHeaders = response.headers;
        // Without headers no expiry can be derived, so the last return hands back the body with no
        // cache entry.
        if (responseHeaders != null) {
            String dateHeaderValue = responseHeaders.get("Date");
            if (dateHeaderValue != null) {
                date = HttpHeaderParser.parseDateAsEpoch(dateHeaderValue);
            }

            String cacheControlHeaderValue = responseHeaders.get("Cache-Control");
            if (cacheControlHeaderValue != null) {
                hasCacheControl = true;
                // Directives are split on commas and trimmed, e.g. "max-age=60, must-revalidate"
                // becomes "max-age=60" and "must-revalidate". Matching is exact and
                // case-sensitive.
                String[] parts = cacheControlHeaderValue.split(",", 0);
                for (int i = 0; i < parts.length; i++) {
                    String token = parts[i].trim();
                    if (token.equals("no-cache") || token.equals("no-store")) {
                        // Not cacheable: deliver the body without a cache entry
                        return Response.success(parsed, null);
                    } else if (token.startsWith("max-age=")) {
                        try {
                            // 8 is the length of "max-age=", so the rest is the value in seconds.
                            // softExpire holds seconds here until it is turned into an absolute
                            // time below.
                            softExpire = Long.parseLong(token.substring(8));
                        } catch (Exception e) {
                            // Malformed value: keep the previous one
                        }
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        try {
                            // 23 is the length of "stale-while-revalidate=". The value is in
                            // seconds and is kept in serverExpire until it is converted.
                            serverExpire = Long.parseLong(token.substring(23));
                        } catch (Exception e) {
                            // Malformed value: keep the previous one
                        }
                    } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                        mustRevalidate = true;
                    }
                }
            }

            String expireHeaderValue = responseHeaders.get("Expires");
            if (expireHeaderValue != null) {
                expires = HttpHeaderParser.parseDateAsEpoch(expireHeaderValue);
            }

            String lastModifiedHeaderValue = responseHeaders.get("Last-Modified");
            if (lastModifiedHeaderValue != null) {
                lastModified = HttpHeaderParser.parseDateAsEpoch(lastModifiedHeaderValue);
            }

            String etag = responseHeaders.get("ETag");

            // Cache expire time calculation.
            if (hasCacheControl) {
                // Example: max-age=60 with stale-while-revalidate=30 gives softExpire = now +
                // 60000 and serverExpire = now + 90000. Adding must-revalidate makes both now +
                // 60000. A Cache-Control header with neither number gives softExpire = now.
                softExpire = now + softExpire * 1000;
                if (mustRevalidate) {
                    // Expire the cache at softExpire
                    serverExpire = softExpire;
                } else {
                    // Default semantic for 'stale-while-revalidate'
                    serverExpire = softExpire + serverExpire * 1000;
                }
            } else if (date > 0 && expires >= date) {
                // Default semantic for 'Expire' header in absence of cache control directives
                softExpire = now + (expires - date);
                // Only the gap between Expires and Date is used, added to the local clock, so an
                // offset in the server's clock does not matter. For example, Expires 300 s after
                // Date gives now + 300000 for both. A missing Date, or an Expires earlier than
                // Date, falls to the branch below.
                serverExpire = softExpire;
            } else {
                // cache is immediately expired
                serverExpire = softExpire = 0;
            }
            // The entry stores the raw bytes rather than the decoded string, together with the
            // ETag and Last-Modified that Volley can send on a conditional request.
            Cache.Entry entry = new Cache.Entry();
            entry.data = response.data;
            entry.etag = etag;
            // entry.softTtl holds the soft expiry and entry.ttl the server expiry, both in absolute
            // milliseconds.
            entry.softTtl = softExpire;
            entry.ttl = serverExpire;
            entry.serverDate = date;
            entry.lastModified = lastModified;
            entry.responseHeaders = responseHeaders;

            // allResponseHeaders keeps repeated headers, which the responseHeaders map can hold
            // only once. HttpHelper.createNotModifiedResponse reads this list first.
            entry.allResponseHeaders = response.allHeaders;
            return Response.success(parsed, entry);
        }
        return Response.success(parsed, null);

    }

}
