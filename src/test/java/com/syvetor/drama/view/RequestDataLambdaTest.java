package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Ref;
import unnamed.DramaItem;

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
        view.getDramaList().add(config);

        new RequestDataLambda(new ArrayList<>(), new ArrayList<>(), view).invoke(2);

        assertEquals(1, view.getVideoFeaturesList().size());
        assertEquals("drama", view.getVideoFeaturesList().get(0).getTitle());
    }

    // When both detail lists are in, each config's drama sits at the config's place; a config without a drama leaves
    // its place empty and the dramas after it keep theirs. (The drama is in both lists: which one a config's id is
    // looked up in depends on a hidden marker.)
    @Test
    public void unmatchedFirstConfigKeepsTheNextDramaAtItsPlace() throws Exception {
        NewUserTipView view = new NewUserTipView(RuntimeEnvironment.getApplication());
        for (String id : new String[]{"1", "2"}) {
            UserInfo3.ConfigInfo.RecommendDramaConfig config = new UserInfo3.ConfigInfo.RecommendDramaConfig();
            config.id = id;
            view.getDramaList().add(config);
        }
        DramaItem second = new DramaItem();
        second.gzZpDrama = new UserInfo3.ConfigInfo.TopDramaConfig();
        second.gzZpDrama.dramaId = "2";
        Ref.BooleanRef loaded = new Ref.BooleanRef();
        loaded.element = true;
        Method checkDone = RequestDataLambda.class.getDeclaredMethod("checkDone", Ref.BooleanRef.class,
                Ref.BooleanRef.class, NewUserTipView.class, int.class, List.class, List.class);
        checkDone.setAccessible(true);
        checkDone.invoke(new RequestDataLambda(new ArrayList<>(), new ArrayList<>(), view), loaded, loaded, view, 1,
                new ArrayList<>(Arrays.asList(second)), new ArrayList<>(Arrays.asList(second)));

        assertEquals(2, view.getVideoFeaturesList().size());
        assertNull(view.getVideoFeaturesList().get(0));
        assertEquals("2", view.getVideoFeaturesList().get(1).getDramaId());
    }
}
