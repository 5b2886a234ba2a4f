/*
 * Loads, binds and shows ads from AdMob, Facebook Audience Network and StartApp, and fills
 * caller-supplied views with native ad content. All state is static: the shared interstitials, a
 * single loading dialog, and the views built by the two inflate methods. The StartApp native
 * loaders later fill those views, so the inflate calls must come first. The interstitial paths
 * show the loading dialog, give the ad their own listener, and dismiss the dialog on close,
 * failure or display before passing events on to the caller. showAdOrBack chains the networks as a
 * waterfall: AdMob, then Facebook, then StartApp or a back press, and it ends with
 * AdCloseListener.onComplete.
 */
package defpackage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lorbelor.vflymagicvideo.R;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The suppression is needed because the static fields below hold views, a dialog and ad objects
 * created from a Context, and each stays reachable until it is overwritten.
 */
@SuppressLint("StaticFieldLeak")
public class AdManager {

    /**
     * No method here assigns it. showFacebookInterstitial dereferences it without a null check,
     * while showAdOrBack first checks that it is non-null and already loaded.
     */
    public static InterstitialAd interstitialAd;
    public static List<String> adIds = new ArrayList<>();
    public static Integer adCount = 0;
    public static JSONArray configArray;
    public static JSONObject configObject;
    /**
     * Shared AdMob interstitial. showAdmobInterstitial treats null, or an instance not yet loaded,
     * as not ready and reports a failure instead of showing anything.
     */
    public static AdmobInterstitial adMobInterstitial;
    public static LinearLayout largeNativeAdView, nativeBannerView;
    public static RatingBar largeRating, bannerRating;
    public static ImageView largeIcon, bannerIcon;
    /**
     * Holds only the latest dialog from showLoadingDialog, so every dismiss call acts on the most
     * recent one; an earlier dialog still on screen is no longer referenced here.
     */
    public static Dialog loadingDialog;
    public static TextView largeTitle, largeDescription, bannerTitle, bannerDescription;
    public static LinearLayout startAppContainer;
    public static BannerLoader bannerLoader;

    /**
     * Builds the hidden view that loadStartAppLargeNativeAd fills in. It must run first, because
     * that loader reads these statics without null checks. A later call overwrites them, so only
     * the most recently inflated view is updated.
     */
    public static void inflateLargeNativeAd(Context context, ViewGroup adsView) {
        // Inflating with attachToRoot false returns the layout's own root, which is why the
        // LinearLayout cast works. The view is then added by hand and starts GONE, so nothing
        // shows until an ad arrives.
        largeNativeAdView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, adsView, false);
        largeNativeAdView.setVisibility(View.GONE);
        adsView.addView(largeNativeAdView);
        largeIcon = largeNativeAdView.findViewById(R.id.imgFreeApp);
        largeTitle = largeNativeAdView.findViewById(R.id.txtFreeApp);
        largeDescription = largeNativeAdView.findViewById(R.id.txtDesc);
        largeRating = largeNativeAdView.findViewById(R.id.ratingBar);
        // This child is the one loadStartAppLargeNativeAd later gives its click listener to.
        startAppContainer = largeNativeAdView.findViewById(R.id.StartAppNativeAdd);
    }

    /**
     * Builds the hidden view that loadStartAppBannerAd fills in. The same ordering and overwrite
     * rules apply as for inflateLargeNativeAd.
     */
    public static void inflateNativeBanner(Context context, ViewGroup adsView) {
        // Uses the same attach-then-hide steps as the large view. The banner's clickable child is
        // not stored; it is looked up by id when an ad loads.
        nativeBannerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.st_native_banner_ad, adsView, false);
        nativeBannerView.setVisibility(View.GONE);
        adsView.addView(nativeBannerView);
        bannerIcon = nativeBannerView.findViewById(R.id.imgFreeApp);
        bannerTitle = nativeBannerView.findViewById(R.id.txtFreeApp);
        bannerDescription = nativeBannerView.findViewById(R.id.txtDesc);
        bannerRating = nativeBannerView.findViewById(R.id.ratingBar);
    }

    /**
     * Registers each asset view with adView, fills it from nativeAd, and attaches the ad last; the
     * getters read back what was registered, so registration must come first. A missing body, call
     * to action, rating or advertiser becomes INVISIBLE and keeps its space. A missing icon, price
     * or store becomes GONE and collapses. The casts assume each id in the layout has the matching
     * widget type.
     */
    public static void populateUnifiedNativeAdView(NativeAdContent nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Optional assets are hidden when missing.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        VideoControl videoController = nativeAd.getVideoController();

        // Attach video callbacks only when the ad has video content.
        if (videoController.hasVideoContent()) {
            videoController.setVideoCallbacks(new VideoControl.Callbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }

    }



    /**
     * Entry point used by loadAdmobNativeAd; it delegates straight to populateUnifiedNativeAdView.
     */
    public static void bindAdmobNativeAd(NativeAdContent nativeAd, UnifiedNativeAdView adView) {
        populateUnifiedNativeAdView(nativeAd, adView);
    }


    /**
     * Each call creates a new title-less, non-cancelable dialog in the transparent style and
     * stores it in loadingDialog, replacing any earlier reference. The three interstitial paths
     * call this first and dismiss the dialog from their callbacks.
     */
    public static void showLoadingDialog(Context context) {
        loadingDialog = new Dialog(context, R.style.TransparentBackground);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading_ad);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

    }


    /**
     * Fills the banner views from inflateNativeBanner, not the large ones, using the first of up
     * to two requested ads. The try only covers building and starting the request; anything thrown
     * inside the callbacks is not caught here. On failure the banner stays hidden and placeholder
     * is shown again.
     */
    public static void loadStartAppBannerAd(final Context context, final ImageView placeholder) {
        try {
            final StartAppNativeAd nativeAd = new StartAppNativeAd(context);

            // Asks for two ads with bitmaps downloaded automatically, but only the first is used;
            // the image size value 2 is passed through as it is.
            NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                    .setAdsNumber(2)                // Load 2 Native Ads
                    .setAutoBitmapDownload(true)    // Retrieve Images object
                    .setPrimaryImageSize(2);

            AdEventListener adListener = new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    // Native Ads Successfully Received
                    placeholder.setVisibility(View.GONE);
                    // The placeholder is already hidden at this point. If the list is empty,
                    // control goes to onFailedToReceiveAd, which shows the placeholder again.
                    final NativeAdDetails firstAd;

                    ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds(); // get NativeAds list
                    if (ads.size() > 0) {
                        firstAd = ads.get(0);
                    } else {
                        // An empty list brings no ad, so it ends as a failed load does.
                        onFailedToReceiveAd(ad);
                        return;
                    }

                    // These getters read the statics set by inflateNativeBanner. If that has not
                    // run they return null, and the callback throws outside the surrounding try.
                    AdManager.getBannerRating().setRating(firstAd.getRating());

                    AdManager.getBannerIcon().setEnabled(true);

                    AdManager.getBannerTitle().setEnabled(true);

                    AdManager.getBannerIcon().setImageBitmap(firstAd.getImageBitmap());

                    AdManager.getBannerTitle().setText(firstAd.getTitle());

                    AdManager.getBannerDescription().setText(firstAd.getDescription());


                    // The click opens the store page for the ad's package through a market: URI
                    // built from getPackacgeName. The handler is set on the StartAppNativeAdd
                    // child found inside the banner view.
                    AdManager.getNativeBannerView().findViewById(R.id.StartAppNativeAdd).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = "market://details?id=" + firstAd.getPackacgeName();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(intent);

                        }
                    });
                    // The banner becomes visible only after every field and the click handler are
                    // set, whereas the large loader shows its view before filling it.
                    AdManager.getNativeBannerView().setVisibility(View.VISIBLE);

                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {

                    // Native Ad failed to receive: the placeholder shows again
                    ad.getErrorMessage();
                    placeholder.setVisibility(View.VISIBLE);
                }
            };
            // Load Native Ad
            nativeAd.loadAd(nativeAdPreferences, adListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * These getters return the statics as they are, so each is null until its inflate method has
     * run.
     */
    public static LinearLayout getLargeNativeAdView() {
        return largeNativeAdView;
    }

    public static TextView getBannerDescription() {
        return bannerDescription;
    }

    public static LinearLayout getNativeBannerView() {
        return nativeBannerView;
    }

    public static RatingBar getLargeRating() {
        return largeRating;
    }

    public static ImageView getLargeIcon() {
        return largeIcon;
    }

    public static TextView getLargeTitle() {
        return largeTitle;
    }

    public static TextView getLargeDescription() {
        return largeDescription;
    }

    public static LinearLayout getStartAppContainer() {
        return startAppContainer;
    }

    public static RatingBar getBannerRating() {
        return bannerRating;
    }

    public static ImageView getBannerIcon() {
        return bannerIcon;
    }

    public static TextView getBannerTitle() {
        return bannerTitle;
    }

    /**
     * Casts context to Activity, so an Activity is required. The width in dp is the pixel width
     * divided by density, truncated: 1080 px at density 2.75 gives 392.7, so 392 is passed on.
     */
    public static BannerSize getBannerAdSize(Context context) {
        // Determine the screen width to use for the ad width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // Get the ad size for this width.
        return BannerSize.forWidth(context, adWidth);
    }


    /**
     * Builds a native loader for the Google native unit id with videos starting muted. On success
     * it replaces everything in adsView with the bound ad view plus an attribution label. A
     * failure is reported through the Facebook listener type with a null ad and a null error. The
     * outer try only catches errors thrown while building and starting the request.
     */
    public static void loadAdmobNativeAd(final Context context, final ViewGroup adsView, final NativeAdListener listener) {
        try {
            NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context, AdUnitRegistry.getGoogleNativeId());
            builder.forNativeAd(new NativeAdContent.OnLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAdContent unifiedNativeAd) {
                    // The root of admob_native_main is cast to UnifiedNativeAdView, so it must be
                    // that type. It is inflated with no parent and added to adsView below.
                    UnifiedNativeAdView admobView = (UnifiedNativeAdView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.admob_native_main, null);
                    bindAdmobNativeAd(unifiedNativeAd, admobView);
                    // removeAllViews drops whatever adsView already held, including views added by
                    // the inflate methods if this is the same container.
                    adsView.removeAllViews();
                    adsView.addView(admobView);
                    // The label gets its text and appearance only from the theme wrapper. Because
                    // it is added after the ad view, it follows the ad in adsView's child order.
                    TextView attribution = new TextView(new ContextThemeWrapper(context, R.style.AppTheme_AdAttribution_Left));
                    ViewGroup.LayoutParams attributionParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    attribution.setLayoutParams(attributionParams);
                    adsView.addView(attribution);
                }
            });
            VideoSettings videoSettings = new VideoSettings.Builder().setStartMuted(true).build();

            NativeAdSettings.Builder adSettingsBuilder = new NativeAdSettings.Builder();

            adSettingsBuilder.setVideoSettings(videoSettings);
            builder.withNativeAdOptions(adSettingsBuilder.build());
            // Apart from onAdFailedToLoad, every override only defers to the base class.
            builder.withAdListener(new AdCallback() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // An exception thrown by the caller's listener is swallowed, so the base
                    // class's failure handling still runs.
                    try {
                        listener.onError(null, null);
                    } catch (Exception ignored) {

                    }
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
            NativeAdLoader adLoader = builder.build();
            // The request carries no extra parameters; the result arrives only through the
            // listeners set above.
            adLoader.loadAd(new AdLoadRequest.Builder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Returns the banner view at once, with its load already requested; the caller still has to
     * add it to a layout. Every AdCallback event is forwarded one-to-one, so callback must not be
     * null. getBannerAdSize makes an Activity context a requirement.
     */
    public static AdmobBannerView createBannerAd(final Context context, final AdCallback callback) {
        final AdmobBannerView bannerView = new AdmobBannerView(context);
        bannerView.setAdSize(getBannerAdSize(context));
        bannerView.setAdUnitId(AdUnitRegistry.getGoogleBannerId());
        bannerView.setAdListener(new AdCallback() {
            @Override
            public void onAdClosed() {
                callback.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                callback.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                callback.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                callback.onAdImpression();
            }
        });
        AdLoadRequest adRequest = new AdLoadRequest.Builder().build();
        bannerView.loadAd(adRequest);
        return bannerView;
    }

    /**
     * Always shows the loading dialog first. If the shared interstitial exists and is loaded, it
     * installs a listener and shows the ad. Otherwise it dismisses the dialog, starts a load when
     * the instance exists, and immediately calls onAdFailedToLoad with the fixed code 1, which
     * showAdOrBack takes as the cue to try Facebook.
     */
    public static void showAdmobInterstitial(Context context, final AdCallback callback) {
        showLoadingDialog(context);
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            // This listener replaces any earlier one, so only the latest caller is notified.
            // onAdLeftApplication and onAdImpression are not overridden here, so those events
            // never reach callback.
            adMobInterstitial.setAdListener(new AdCallback() {
                @Override
                public void onAdClosed() {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    // A fresh ad is requested as soon as this one closes or fails, so the next
                    // call has a chance to find isLoaded() true. That request answers to no
                    // listener: its outcome must not reach this callback, which has had its turn.
                    adMobInterstitial.setAdListener(null);
                    adMobInterstitial.loadAd(new AdLoadRequest.Builder().build());
                    callback.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    adMobInterstitial.setAdListener(null);
                    adMobInterstitial.loadAd(new AdLoadRequest.Builder().build());
                    callback.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdOpened() {
                    callback.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    callback.onAdLoaded();
                }

                @Override
                public void onAdClicked() {
                    callback.onAdClicked();
                }
            });
            // The dialog created above stays up until one of the dismissing callbacks runs.
            adMobInterstitial.show();
        } else {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            // A load is started so that a later call may find an ad ready, but the failure is
            // still reported right away.
            if (adMobInterstitial != null)
                adMobInterstitial.loadAd(new AdLoadRequest.Builder().build());
            callback.onAdFailedToLoad(1);
        }
    }

    /**
     * Shows the dialog, replaces the shared interstitial's listener with one that dismisses the
     * dialog and forwards to the caller, then shows the ad. interstitialAd must be non-null. The
     * caller is expected to have checked isAdLoaded first, as showAdOrBack does.
     */
    public static void showFacebookInterstitial(final Context context, final InterstitialAdListener listener) {
        showLoadingDialog(context);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                listener.onError(ad, adError);
                // After an error or a dismissal the shared interstitial reloads itself, so it is
                // ready for the next showAdOrBack. The reload answers to no listener, so its
                // outcome does not reach this caller again.
                interstitialAd.setAdListener(null);
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                listener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                listener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                listener.onLoggingImpression(ad);
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                listener.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                listener.onInterstitialDismissed(ad);
                interstitialAd.setAdListener(null);
                interstitialAd.loadAd();
            }
        });
        interstitialAd.show();
    }

    /**
     * Creates a new native ad on each call. On load it inflates fb_native, adds it to adsView
     * without removing earlier children, and makes adsView visible. All binding steps run inside a
     * try whose exceptions are dropped, so a failure partway leaves a partly built view with no
     * report. Errors and impressions reach the caller; clicks and media downloads do not.
     */
    public static void loadFacebookNativeAd(final Context context, final ViewGroup adsView, final NativeAdListener listener) {
        final NativeAd nativeAd = new NativeAd(context, AdUnitRegistry.getFacebookNativeId());
        nativeAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                try {
                    listener.onError(ad, adError);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                try {

                    // If the callback's ad is a different object, the caller hears onAdLoaded here
                    // and again at the end. If it is this object, the only report is the final
                    // call after binding.
                    if (nativeAd != ad) {
                        listener.onAdLoaded(ad);
                    }
                    // Clears any earlier view registration of this ad before the views are
                    // registered again below.
                    nativeAd.unregisterView();

                    // Add the Ad view into the ad container.
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflate the Ad view.

                    View adView = inflater.inflate(R.layout.fb_native, adsView, false);
                    adsView.addView(adView);
                    adsView.setVisibility(View.VISIBLE);
                    // Add the AdChoices icon
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    // The AdChoices view is inserted at index 0, so it comes before any child the
                    // container already has.
                    AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);

                    // Create native UI using the ad metadata.
                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    // A missing call to action hides the button with INVISIBLE, so its space is
                    // kept.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // Register the icon, media and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdCallToAction);
                    // adsView, not the inflated adView, is registered as the ad's container,
                    // together with the media view, the icon view and three clickable views.
                    nativeAd.registerViewForInteraction(adsView, nativeAdMedia, nativeAdIcon, clickableViews);
                    listener.onAdLoaded(ad);
                } catch (Exception ignored) {

                }

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                listener.onLoggingImpression(ad);
            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Follows the same flow as loadFacebookNativeAd but uses the fb_native_banner_ad layout and
     * has no media view. Impressions are not forwarded. Here adView itself is registered, and only
     * the title and the call-to-action button are clickable.
     */
    public static void loadFacebookNativeBannerAd(final Context context, final ViewGroup adsView, final NativeAdListener listener) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, AdUnitRegistry.getFacebookNativeBannerId());
        nativeBannerAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                try {
                    listener.onError(ad, adError);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                try {
                    if (nativeBannerAd != ad) {
                        listener.onAdLoaded(ad);
                    }
                    nativeBannerAd.unregisterView();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflate the Ad view.
                    View adView = inflater.inflate(R.layout.fb_native_banner_ad, adsView, false);
                    adsView.addView(adView);
                    adsView.setVisibility(View.VISIBLE);
                    // Add the AdChoices icon
                    RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);
                    // Create native UI using the ad metadata.
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    AdIconView nativeIconView = adView.findViewById(R.id.native_icon_view);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                    // Set the Text.
                    nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                    nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                    sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    nativeBannerAd.registerViewForInteraction(adView, nativeIconView, clickableViews);
                    listener.onAdLoaded(ad);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }
        });
        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * A new StartAppAd is created for every call. It is loaded and shown when the load completes.
     * The loading dialog is dismissed on hidden, displayed or not displayed.
     */
    public static void showStartAppAd(final Activity context, StartAppAd.AdMode mode, final AdDisplayListener listener) {
        showLoadingDialog(context);
        // The ad object is local to this call and is captured by showWhenLoaded, so it can show
        // itself once its load completes.
        StartAppAd startAppAd = new StartAppAd(context);
        AdDisplayListener forwardingListener = new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                listener.adHidden(ad);
            }

            @Override
            public void adDisplayed(Ad ad) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                listener.adDisplayed(ad);
            }

            @Override
            public void adClicked(Ad ad) {
                // A click is forwarded without dismissing the dialog; the other three events do
                // that.
                listener.adClicked(ad);
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                listener.adNotDisplayed(ad);
            }
        };
        // The ad is shown once it has loaded; a load that fails counts as not displayed.
        AdEventListener showWhenLoaded = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // showAd receives the forwarding listener, so display events dismiss the dialog
                // before they reach the caller.
                startAppAd.showAd(forwardingListener);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                forwardingListener.adNotDisplayed(ad);
            }
        };
        // Each listed mode is passed through unchanged, and any other mode falls back to FULLPAGE.
        switch (mode) {
            case FULLPAGE:
                startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE, showWhenLoaded);
                break;
            case AUTOMATIC:
                startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, showWhenLoaded);
                break;
            case VIDEO:
                startAppAd.loadAd(StartAppAd.AdMode.VIDEO, showWhenLoaded);
                break;
            case OFFERWALL:
                startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL, showWhenLoaded);
                break;
            default:
                startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE, showWhenLoaded);
                break;
        }

    }

    /**
     * Tries AdMob, then Facebook, then StartApp, moving on by calling itself with narrower flags:
     * (true, any) goes to (false, true), and (false, true) goes to (false, false). A network is
     * skipped when AdConfig disables it or when it fails, so a call with both flags false goes
     * straight to the StartApp step. Every path ends with listener.onComplete when listener is
     * non-null. The StartApp and back-press branches cast context to Activity.
     */
    public static void showAdOrBack(final Context context, final boolean tryAdMob, final boolean tryFacebook, final AdCloseListener listener) {
        if (tryAdMob) {
            if (AdConfig.admobEnabled) {
                AdManager.showAdmobInterstitial(context, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        if (listener != null)
                            listener.onComplete();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The AdMob fallback passes tryFacebook as true regardless of what the
                        // original caller asked, so Facebook is always tried next.
                        AdManager.showAdOrBack(context, false, true, listener);
                    }
                });
            } else {
                AdManager.showAdOrBack(context, false, true, listener);
            }
        } else if (tryFacebook) {
            if (AdConfig.facebookEnabled) {
                // The Facebook interstitial is shown only if it has already loaded. Otherwise the
                // chain moves on to the StartApp step at once rather than waiting for a load.
                if (AdManager.interstitialAd != null && AdManager.interstitialAd.isAdLoaded()) {
                    AdManager.showFacebookInterstitial(context, new InterstitialAdListener() {
                        @Override
                        public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                            // An error moves the chain on to the StartApp step; dismissal, below,
                            // is the only other event that ends the flow here.
                            AdManager.showAdOrBack(context, false, false, listener);
                        }

                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                        }

                        @Override
                        public void onAdClicked(com.facebook.ads.Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(com.facebook.ads.Ad ad) {
                        }

                        @Override
                        public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                            if (listener != null)
                                listener.onComplete();
                        }
                    });
                } else {
                    AdManager.showAdOrBack(context, false, false, listener);
                }
            } else {
                AdManager.showAdOrBack(context, false, false, listener);
            }
        } else {
            if (AdConfig.startAppEnabled) {
                AdManager.showStartAppAd((Activity) context, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        ((Activity) context).onBackPressed();
                        if (listener != null)
                            listener.onComplete();
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        if (listener != null)
                            listener.onComplete();
                    }
                });
            } else {
                ((Activity) context).onBackPressed();
                if (listener != null)
                    listener.onComplete();
            }
        }
    }

    /**
     * Fills the large views from inflateLargeNativeAd and takes the first of up to two ads.
     * placeholder is a TextView that is hidden on success and shown on failure.
     */
    public static void loadStartAppLargeNativeAd(final Context context, final TextView placeholder) {
        // The try covers only creating the ad and starting the load. The callbacks run later,
        // outside it, so if inflateLargeNativeAd has not run they throw on the null views.
        try {
            final StartAppNativeAd nativeAd = new StartAppNativeAd(context);

            NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                    .setAdsNumber(2)                // Load 2 Native Ads
                    .setAutoBitmapDownload(true)    // Retrieve Images object
                    .setPrimaryImageSize(2);

            AdEventListener adListener = new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    // Native Ads Successfully Received
                    placeholder.setVisibility(View.GONE);
                    // The large view is made visible before its fields are filled.
                    AdManager.getLargeNativeAdView().setVisibility(View.VISIBLE);

                    final NativeAdDetails firstAd;

                    ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds(); // get NativeAds list
                    if (ads.size() > 0) {
                        firstAd = ads.get(0);
                    } else {
                        // An empty list brings no ad, so it ends as a failed load does.
                        AdManager.getLargeNativeAdView().setVisibility(View.GONE);
                        onFailedToReceiveAd(ad);
                        return;
                    }

                    AdManager.getLargeRating().setRating(firstAd.getRating());

                    AdManager.getLargeIcon().setEnabled(true);


                    AdManager.getLargeTitle().setEnabled(true);

                    AdManager.getLargeIcon().setImageBitmap(firstAd.getImageBitmap());

                    AdManager.getLargeTitle().setText(firstAd.getTitle());

                    AdManager.getLargeDescription().setText(firstAd.getDescription());

                    // The click handler goes on the StartAppNativeAdd child saved by
                    // inflateLargeNativeAd and opens the store page for the first ad's package.
                    AdManager.getStartAppContainer().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = "market://details?id=" + firstAd.getPackacgeName();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(intent);


                        }
                    });

                }

                // Only the placeholder changes here. The large view keeps its current visibility,
                // which is GONE unless an earlier load received ads.
                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    // Native Ad failed to receive
                    placeholder.setVisibility(View.VISIBLE);
                }
            };
            // Load Native Ad
            nativeAd.loadAd(nativeAdPreferences, adListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Called when the ad flow of showAdOrBack finishes, whichever network handled it or if none
     * did; showAdOrBack skips the call when the listener is null.
     */
    public interface AdCloseListener {
        void onComplete();
    }
}
