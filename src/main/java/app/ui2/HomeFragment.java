/*
 * Shows a home screen of eleven cards and an ad area. Ten cards open ShowActivity with their card
 * number as an extra, the third opens EmoticonGridActivity, and every card click advances a shared
 * interstitial counter. When the view is created, one form-encoded POST with no parameters goes to
 * adsUrl. Its JSON answer loads three ad images and, driven by is_banner and is_ads, shows or
 * hides the banner and ad cards and refills the row texts and the link fields. The three ad rows
 * and the banner open those link fields with an ACTION_VIEW intent, unless their text or image
 * shows nothing was loaded.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.aonetech.nicknamepro.R;
import com.ixnenix.stylishtext.activities.EmoticonGridActivity;
import com.ixnenix.stylishtext.activities.ShowActivity;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import app.ui.RequestManager;
import app.helpers.AdEventListener;
import app.helpers.AdHelper;

public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and used as the context for every card Intent in onClick.
     */
    public Activity activity;
    /**
     * Reused on each card click, so it holds only the most recently started Intent.
     */
    public Intent intent;
    public CardView cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix, cardSeven, cardEight, cardNine, cardTen
            , cardEleven,bannerCard,adCard;

    /**
     * Key under which ShowActivity receives the card number.
     */
    public String extraKey = "Home";

    /** The ads endpoint; a run or a test may point it at another host. */
    public static String adsUrl = "https://apps.example/api/get_ads.php";

    public ImageView bannerImage,imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;
    public TextView textOne,textTwo,textThree;
    public LinearLayout adLayoutOne,adLayoutTwo,adLayoutThree;

    /**
     * urlOne to urlThree back the three ad rows and urlFour backs the banner; the response
     * callback overwrites them.
     */
    public String urlOne,urlTwo,urlThree,urlFour;
    public String nameOne,nameTwo,nameThree,nameFour,nameFive,nameSix,nameSeven;

    /**
     * Defaults keep every link non-null before a response, and a response with fewer url entries
     * leaves the later ones at their previous value.
     */
    public HomeFragment() {
        this.urlOne = "https://www.google.com/";
        this.urlTwo = "https://www.google.com/";
        this.urlThree = "https://www.google.com/";
        this.urlFour = "https://www.google.com/";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);

        cardOne = view.findViewById(R.id.item1);
        cardTwo = view.findViewById(R.id.item2);
        cardThree = view.findViewById(R.id.item3);
        cardFour = view.findViewById(R.id.item4);
        cardFive = view.findViewById(R.id.item5);
        cardSix = view.findViewById(R.id.item6);
        cardSeven = view.findViewById(R.id.item7);
        cardEight = view.findViewById(R.id.item8);
        cardNine = view.findViewById(R.id.item9);
        cardTen = view.findViewById(R.id.item10);
        cardEleven = view.findViewById(R.id.item11);
        // All eleven cards share this fragment as listener, and onClick tells them apart by
        // identity.
        cardOne.setOnClickListener(this);
        cardTwo.setOnClickListener(this);
        cardThree.setOnClickListener(this);
        cardFour.setOnClickListener(this);
        cardFive.setOnClickListener(this);
        cardSix.setOnClickListener(this);
        cardSeven.setOnClickListener(this);
        cardEight.setOnClickListener(this);
        cardNine.setOnClickListener(this);
        cardTen.setOnClickListener(this);
        cardEleven.setOnClickListener(this);

        bannerCard = view.findViewById(R.id.bannerCv);
        adCard = view.findViewById(R.id.adCv);
        textOne = view.findViewById(R.id.txtOne);
        textTwo = view.findViewById(R.id.txtTwo);
        textThree = view.findViewById(R.id.txtThree);
        imageOne = view.findViewById(R.id.imgOne);
        imageTwo = view.findViewById(R.id.imgTwo);
        imageThree = view.findViewById(R.id.imgThree);
        bannerImage = view.findViewById(R.id.imgBanner);
        adLayoutOne = view.findViewById(R.id.adsOne);
        adLayoutTwo = view.findViewById(R.id.adsTwo);
        adLayoutThree = view.findViewById(R.id.adsThree);

        // An empty row text means no name arrived: copyOf pads missing names with null, and
        // setText(null) shows empty text. The literal "null" text is refused too.
        adLayoutOne.setOnClickListener(view12 -> {
            if (textOne.getText().toString().equals("") ||textOne.getText().toString().equals("null")){
                Toast.makeText(requireContext(),"Error! Something wrong",Toast.LENGTH_LONG).show();
            }else{
                Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlOne));
                startActivity(linkIntent);
            }

        });
        adLayoutTwo.setOnClickListener(view1 -> {
            if (textTwo.getText().toString().equals("")||textTwo.getText().toString().equals("null")){
                Toast.makeText(requireContext(),"Error! Something wrong",Toast.LENGTH_LONG).show();
            }else{
                Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlTwo));
                startActivity(linkIntent);
            }

        });
        adLayoutThree.setOnClickListener(view13 -> {
            if (textThree.getText().toString().equals("")|| textThree.getText().toString().equals("null")){
                Toast.makeText(requireContext(),"Error! Something wrong",Toast.LENGTH_LONG).show();
            }else{
                Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlThree));
                startActivity(linkIntent);
            }

        });

        // Drawables from the same resource share one ConstantState, so matching either placeholder
        // means no banner image was loaded and the link is not opened.
        bannerImage.setOnClickListener(view14 -> {
            if (bannerImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.image_not_available).getConstantState() || bannerImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.networkb).getConstantState()){
                Toast.makeText(requireContext(),"Error! Something wrong",Toast.LENGTH_LONG).show();
            }else{
                Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlFour));
                startActivity(linkIntent);
            }

        });

        // No query parameters are appended, so the request goes to adsUrl unchanged.
        Uri.Builder builder = Uri.parse(adsUrl).buildUpon();
        StringRequest request = new StringRequest(Request.Method.POST, builder.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String resp) {
                // Volley delivers this on the main thread, so views can be changed directly.
                // A fragment replaced before the answer (HomeActivity starts two) has no context
                // left for requireContext, so its answer is dropped.
                if (!isAdded()) {
                    return;
                }
                JSONObject respObj = null;
                try {
                    respObj = new JSONObject(resp);
                    // Every key read with getString must be present, or JSONException is thrown
                    // and the rest of the answer is skipped.
                    nameOne = respObj.getString("name_one");
                    nameTwo = respObj.getString("name_two");
                    nameThree = respObj.getString("name_three");
                    nameFour = respObj.getString("name_four");
                    nameFive = respObj.getString("name_five");
                    nameSix = respObj.getString("name_six");
                    nameSeven = respObj.getString("name_seven");

                    String isBanner = respObj.getString("is_banner");
                    // Entries are joined with "-". Links split only where the next one starts, so
                    // a hyphen inside a link stays; a missing entry is null and its slot is empty.
                    String[] ads = Arrays.copyOf(respObj.getString("ads").split("-(?=https?://)"), 3);
                    imageOne.setVisibility(View.VISIBLE);
                    imageTwo.setVisibility(View.VISIBLE);
                    imageThree.setVisibility(View.VISIBLE);
                    // requireContext cannot throw here because isAdded was checked above.
                    Glide.with(requireContext())
                            .load(ads[0])
                            .into(imageOne);
                    Glide.with(requireContext())
                            .load(ads[1])
                            .into(imageTwo);
                    Glide.with(requireContext())
                            .load(ads[2])
                            .into(imageThree);
                    // Only the exact string "true" shows the banner; any other value hides the
                    // card.
                    if (isBanner.equals("true")){
                        String bannerUrl = respObj.getString("banner");
                        bannerCard.setVisibility(View.VISIBLE);
                        Glide.with(requireContext())
                                .load(bannerUrl)
                                .into(bannerImage);
                        // Names split on every hyphen, unlike links, so "Red-Blue-Green" fills the
                        // three rows. A name that itself contains a hyphen shifts the later names
                        // along.
                        String[] names = Arrays.copyOf(respObj.getString("ads_name").split("-"), 3);
                        textOne.setText(names[0]);
                        textTwo.setText(names[1]);
                        textThree.setText(names[2]);
                        String[] url = respObj.getString("ads_url").split("-(?=https?://)");
                        urlOne = url[0];
                        urlTwo = url.length > 1 ? url[1] : urlTwo;
                        urlThree = url.length > 2 ? url[2] : urlThree;
                        // urlFour is what a banner click opens.
                        urlFour = respObj.getString("ads_global_url");
                    }else{
                        bannerCard.setVisibility(View.GONE);
                    }
                    // is_ads is read only if every earlier read succeeded. When both flags are
                    // true, this block writes the same texts and links again.
                    if (respObj.getString("is_ads").equals("true")){
                        adCard.setVisibility(View.VISIBLE);
                        String[] names = Arrays.copyOf(respObj.getString("ads_name").split("-"), 3);
                        textOne.setText(names[0]);
                        textTwo.setText(names[1]);
                        textThree.setText(names[2]);
                        String[] url = respObj.getString("ads_url").split("-(?=https?://)");
                        urlOne = url[0];
                        urlTwo = url.length > 1 ? url[1] : urlTwo;
                        urlThree = url.length > 2 ? url[2] : urlThree;
                        urlFour = respObj.getString("ads_global_url");

                    }else{
                        adCard.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // Any missing key stops parsing here, and views changed before the failing
                    // read stay as they were set.
                    Log.d("Error", e.toString());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only logged, and the cards keep their layout visibility.
                Log.d("Error", error.toString());
            }
        }){
            @Override
            public String getBodyContentType() {
                // Declares a form body, which Volley builds from getParams.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
            @Override
            protected java.util.Map<String, String> getParams() {
                // Empty parameters give an empty POST body.
                return new ArrayMap<>();
            }
        };
        // The request goes on the shared queue from RequestManager, obtained with the host
        // activity, so it must run while attached.
        RequestManager.getInstance(requireActivity()).addToRequestQueue(request);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;

    }

    @Override
    public void onClick(View view) {

        // The checks are independent ifs, but identity means at most one card matches. Card three
        // sends no number, so ShowActivity never receives 3.
        if (view == cardOne) {
            intent = new Intent(activity, ShowActivity.class);
            intent.putExtra(extraKey, 1);
            startActivity(intent);
            // The ad step runs after the new activity has been started, and each card click counts
            // once.
            showAd();
        }
        if (view == cardTwo) {
            intent = new Intent(activity, ShowActivity.class);
            intent.putExtra(extraKey, 2);
            startActivity(intent);
            showAd();
        }
        if (view == cardThree) {
            intent = new Intent(activity, EmoticonGridActivity.class);
            startActivity(intent);
            showAd();
        }
        if (view == cardFour) {
            intent = new Intent(activity, ShowActivity.class);
            intent.putExtra(extraKey, 4);
            startActivity(intent);
            showAd();
        }
        if (view == cardFive) {
            intent = new Intent(activity, ShowActivity.class);
            intent.putExtra(extraKey, 5);
            startActivity(intent);
            showAd();
        }
        if (view == cardSix) {
            intent = new Intent(activity, ShowActivity.class);
            intent.putExtra(extraKey, 6);
            startActivity(intent);
            showAd();
        }
        if (view == cardSeven) {
            intent = new Intent(activity, ShowActivity.class);
            intent.putExtra(extraKey, 7);
            startActivity(intent);
            showAd();
        }
        if (view == cardEight) {
            intent = new Intent(activity, ShowActivity.class);
            intent.putExtra(extraKey, 8);
            startActivity(intent);
            showAd();
        }
        if (view == cardNine) {
            intent = new Intent(activity, ShowActivity.class);
            intent.putExtra(extraKey, 9);
            startActivity(intent);
            showAd();
        }
        if (view == cardTen) {
            intent = new Intent(activity, ShowActivity.class);
            intent.putExtra(extraKey, 10);
            startActivity(intent);
            showAd();
        }
        if (view == cardEleven) {
            intent = new Intent(activity, ShowActivity.class);
            intent.putExtra(extraKey, 11);
            startActivity(intent);
            showAd();
        }

    }

    // Shows the interstitial on every third call, loading it if it is not ready
    public final void showAd() {
        // requireActivity throws if the fragment is already detached.
        Activity activity = requireActivity();
        // The counter goes 0, 1, 2. The first two calls only increment it, and the third shows or
        // loads the ad and resets it. A load on that third call still resets the counter, so the
        // next try comes three clicks later.
        if (AdHelper.adCounter == 2) {
            if(AdHelper.interstitialAd.isAdReady()){
                AdHelper.interstitialAd.show(activity);
                // A fresh listener is set each time the ad is shown.
                AdHelper.interstitialAd.setAdListener(new AdEventListener());
            }
            else{

                AdHelper.interstitialAd.load();
            }
            AdHelper.adCounter = 0;
        } else {
            AdHelper.adCounter++;
        }
    }
}
