/*
 * Tests that AdNetworkInitializer reads the ads JSON saved in AdsPreferences, registers enabled
 * networks and ad units in AdUnitRegistry's static fields, stores typed settings in
 * AppSettingStore, and reports to an InitListener. The initializer, registry and settings store
 * all hold static state. Every test therefore resets that state before it runs and again after it
 * ends. The outcomes list records each callback in order, so a test can assert the full sequence
 * of reports.
 */
package defpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gardatix.startadvertise.beans.AdsData;
import com.google.gson.Gson;
import com.lorbelor.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkInitializerTest {
    /**
     * Each onSuccess adds "success" and each onError adds its message, so one list shows how many
     * callbacks came and in what order.
     */
    private final List<String> outcomes = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The static preferences field is pointed at this test's activity;
        // missingOrNullDataIsReportedAsAnError expects nothing stored at its first call.
        AdNetworkInitializer.preferences = new AdsPreferences(activity);
        // A successful loadAndInit sets this static flag, so without the reset a later assertFalse
        // on it would fail.
        AdNetworkInitializer.initialized = false;
        clearRegistry();
        AppSettingStore.settings.clear();
    }

    @After
    public void tearDown() throws Exception {
        clearRegistry();
        AppSettingStore.settings.clear();
    }

    @Test
    public void networksAreRegisteredLowestPriorityFirst() {
        // Priorities are listed as 3, 1, 2, so registering in list order would fail the check
        // below; only StartApp carries an api_key.
        AdNetworkInitializer.preferences.saveAdsData(json("{'app_setting':[],'ad_networks':["
                + "{'ad_network':'StartApp','enabled':true,'priority':3,'api_key':'S'},"
                + "{'ad_network':'Google','enabled':true,'priority':1},"
                + "{'ad_network':'Facebook','enabled':true,'priority':2}]}"));

        AdNetworkInitializer.loadAndInit(activity, listener());

        // Exactly one callback is expected, and it must be success rather than an error.
        assertEquals(List.of("success"), outcomes);
        assertTrue(AdNetworkInitializer.initialized);
        // Sorted by priority: Google (1), then Facebook (2), then StartApp (3).
        assertEquals(List.of("Google", "Facebook", "StartApp"), AdUnitRegistry.enabledNetworks);
        assertEquals("S", AdUnitRegistry.startAppApiKey);
    }

    /** Each setting is stored by its type; a bad int ends the loop, keeping the earlier ones. */
    @Test
    public void settingsAreStoredByTypeUntilABadInt() {
        // Traced: live is stored as true, name as "Ads", version as 7; "seven" fails as an int, so
        // level and the later string after are never stored.
        AdNetworkInitializer.applyAppSettings(adsData("{'app_setting':["
                + "{'key':'live','type':'bool','value':'true'},"
                + "{'key':'name','type':'string','value':'Ads'},"
                + "{'key':'version','type':'int','value':'7'},"
                + "{'key':'level','type':'int','value':'seven'},"
                + "{'key':'after','type':'string','value':'lost'}]}"));

        // Map equality compares entries, so the boxed Boolean and Integer must match the parsed
        // types, not their text.
        assertEquals(Map.of("live", true, "name", "Ads", "version", 7), AppSettingStore.settings);
    }

    @Test
    public void aDisabledUnitIsNotRegisteredThoughItsNetworkIsEnabled() {
        // The network is enabled but its first interstitial unit is not, so only the second id may
        // be registered.
        AdNetworkInitializer.registerAdUnits(adsData("{'ad_networks':[{'ad_network':'Facebook','enabled':true,"
                + "'interstitial_ads':[{'enabled':false,'ad_unit_id':'OFF'},{'enabled':true,'ad_unit_id':'ON'}]}]}"));

        assertEquals(List.of("ON"), AdUnitRegistry.facebookInterstitialIds);
        assertEquals("ON", AdUnitRegistry.getFacebookInterstitialId());
    }

    @Test
    public void missingOrNullDataIsReportedAsAnError() {
        // First call with nothing saved; the second follows saving the JSON literal null, which
        // Gson parses to a null object.
        AdNetworkInitializer.loadAndInit(activity, listener());
        AdNetworkInitializer.preferences.saveAdsData("null");
        AdNetworkInitializer.loadAndInit(activity, listener());

        assertEquals(List.of("Ads data not stored in preferences, contact admin",
                "Ads data found null, contact admin"), outcomes);
        // Neither failed call may register a network or set the initialized flag.
        assertTrue(AdUnitRegistry.enabledNetworks.isEmpty());
        assertFalse(AdNetworkInitializer.initialized);
    }

    private InitListener listener() {
        return new InitListener() {
            @Override
            public void onSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onError(String message) {
                outcomes.add(message);
            }
        };
    }

    /**
     * Lets test JSON be written with single quotes; every apostrophe becomes a double quote, so
     * values must not contain one.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    private static AdsData adsData(String singleQuoted) {
        // Parses straight to AdsData so applyAppSettings and registerAdUnits can be called without
        // going through preferences.
        return new Gson().fromJson(json(singleQuoted), AdsData.class);
    }

    private static void clearRegistry() throws IllegalAccessException {
        // getFields returns public fields only, and get(null) reads them as statics; any List
        // field added to the registry is cleared here without editing this method.
        for (Field field : AdUnitRegistry.class.getFields()) {
            if (field.getType() == List.class) {
                ((List<?>) field.get(null)).clear();
            }
        }
        // The key is a String, not a List, so the loop skips it and it is reset on its own.
        AdUnitRegistry.startAppApiKey = null;
    }
}
