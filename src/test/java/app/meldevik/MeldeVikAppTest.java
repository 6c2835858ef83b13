package app.meldevik;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeldeVikAppTest {
    @Test
    public void startsWithRoutesLoaded() {
        assertSame(RuntimeEnvironment.getApplication(), MeldeVikApp.appContext);
        assertNotNull(ARouter.getInstance().build("/arouter/service/interceptor").navigation());
    }
}
