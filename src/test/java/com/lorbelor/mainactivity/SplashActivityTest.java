package com.lorbelor.mainactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorbelor.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import defpackage.AdManager;
import defpackage.AdUnitRegistry;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void startUpAppliesTheBuiltInConfigAndOpensStart() {
        SplashActivity splash = Screens.start(SplashActivity.class);

        assertEquals("YOUR_FACEBOOK_INTERSTITIAL_ID_1", AdUnitRegistry.getFacebookInterstitialId());
        assertEquals("YOUR_ADMOB_NATIVE_ID", AdUnitRegistry.getGoogleNativeId());
        assertNotNull(AdManager.adMobInterstitial);
        assertTrue(splash.isFinishing());
        Screens.follow(StartActivity.class);
    }
}
