/*
 * Fills a NativeAdView inside a FrameLayout from an ad object. The constructor inflates a layout
 * as this view's children; the layout comes from the first styled attribute, or defaults to
 * ad_native_template_view. onFinishInflate then stores the NativeAdView found by id in adView.
 * setNativeAd needs that field set: it registers each asset view, copies the ad's values into
 * them, hides those with no value, and binds the ad last.
 */
package com.pelvidor.android.ads.nativeadvancedtemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import c.b.b.c.a.d0.b_2;
import c.b.b.c.a.y.a_2;
import c.b.b.c.e.a.lg;

import app.util.number.ThemeAttrs;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelvidor.ixdaro.R;

public class NativeAdTemplateView extends FrameLayout {
    public NativeAdView adView;

    public NativeAdTemplateView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        Log.d("Ads", "NativeAdTemplateView:initView()");
        int layId = R.layout.ad_native_template_view;
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, ThemeAttrs.themeAttrs, 0, 0);
        try {
            // first attribute holds the layout to inflate
            layId = attributes.getResourceId(0, R.layout.ad_native_template_view);
        }
        finally {
            // Recycling in finally returns the array even if reading the resource id throws.
            attributes.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated views directly under this FrameLayout, so
        // later lookups by id on this view find them.
        inflater.inflate(layId, this);
    }

    public void setNativeAd(b_2 nativeAd) {
        // These ids must exist in the inflated layout; a missing one leaves a null view and a
        // NullPointerException further down.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        TextView headlineView = (TextView) adView.getHeadlineView();
        String headline;
        try {
            // Requires nativeAd to be an lg, else a ClassCastException is thrown; on
            // RemoteException the headline stays null, which the TextView shows as empty text.
            headline = ((lg) nativeAd).a.b();
        } catch (RemoteException e) {
            a_2.s3("", e);
            headline = null;
        }
        headlineView.setText(headline);
        adView.getMediaView().setMediaContent(nativeAd.d());
        if(nativeAd.b() == null){
            // INVISIBLE keeps the view's layout space, so the template keeps its shape when the
            // body is absent.
            adView.getBodyView().setVisibility(INVISIBLE);
        }
        else {
            adView.getBodyView().setVisibility(VISIBLE);
            ((TextView)adView.getBodyView()).setText(nativeAd.b());
        }
        if(nativeAd.c() == null){
            adView.getCallToActionView().setVisibility(INVISIBLE);
        }
        else {
            adView.getCallToActionView().setVisibility(VISIBLE);
            ((Button)adView.getCallToActionView()).setText(nativeAd.c());
        }
        if(((lg) nativeAd).c_4 == null){
            // Unlike the other optional assets, a missing icon uses GONE and so also gives up its
            // layout space.
            adView.getIconView().setVisibility(GONE);
        }
        else {
            ((ImageView) (adView.getIconView())).setImageDrawable(((lg) nativeAd).c_4.b);
            adView.getIconView().setVisibility(VISIBLE);
        }
        if(nativeAd.e() == null){
            adView.getStarRatingView().setVisibility(INVISIBLE);
        }
        else {
            ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.e().floatValue());
            adView.getStarRatingView().setVisibility(VISIBLE);
        }
        if(nativeAd.a() == null){
            adView.getAdvertiserView().setVisibility(INVISIBLE);
        }
        else {
            ((TextView)adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(VISIBLE);
        }
        // Binding comes last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    public NativeAdView getNativeAdView(){
        return adView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after XML inflation, when the constructor's layout is already attached; a view
        // built in code never gets here and keeps adView null.
        adView = findViewById(R.id.navtive_video_ad_view);
    }
}
