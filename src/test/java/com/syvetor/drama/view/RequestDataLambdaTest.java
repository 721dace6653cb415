/*
 * Checks that RequestDataLambda, invoked with 2 and two fresh empty lists, fills NewUserTipView's
 * feature list from the recommend configs already in the view's drama list. The single config
 * named "drama" must become a single feature entry with that title.
 */
package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import unnamed.UserInfo3;
import com.syvetor.main.MainApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestDataLambdaTest {

    @Before
    public void setUp() {
        // what the app's start does first for the stores these screens read
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
    }

    // The new-user tip lists the recommended dramas: for a non-CSJ source they are built from the configs.
    @Test
    public void nonCsjSourceFillsTheTipListFromTheConfigs() {
        NewUserTipView view = new NewUserTipView(RuntimeEnvironment.getApplication());
        UserInfo3.ConfigInfo.RecommendDramaConfig config = new UserInfo3.ConfigInfo.RecommendDramaConfig();
        config.id = "42";
        config.dramaName = "drama";
        // The config goes into the view's own drama list before the lambda runs, because the view
        // is the lambda's source of configs.
        view.getDramaList().add(config);

        new RequestDataLambda(new ArrayList<>(), new ArrayList<>(), view).invoke(2);

        // One config in gives one feature out, with its title copied from dramaName.
        assertEquals(1, view.getVideoFeaturesList().size());
        assertEquals("drama", view.getVideoFeaturesList().get(0).getTitle());
    }
}
