package app.meldevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.readinghabits.moduleplayer.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeldeVikAppTest {
    @Test
    public void startsWithRoutesLoaded() {
        assertSame(RuntimeEnvironment.getApplication(), MeldeVikApp.appContext);
        assertNotNull(ARouter.getInstance().build("/arouter/service/interceptor").navigation());
        Postcard player = ARouter.getInstance().build("/moduleplayer/playeractivity");
        LogisticsCenter.completion(player);
        assertEquals(PlayerActivity.class, player.getDestination());
    }
}
