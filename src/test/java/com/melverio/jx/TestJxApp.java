package com.melverio.jx;

import com.facebook.soloader.SoLoader;
import com.melverio.jx.base.BaseApplication;
import com.melverio.jx.database.JxDao;

import org.xutils.x;

import java.lang.reflect.Field;

/**
 * The host's part under Robolectric (robolectric.properties names it): SoLoader cannot load native code
 * here, and xUtils and JxDao keep the first Application's objects in statics while Robolectric makes a
 * new Application for every test. It clears those, then runs BaseApplication's own onCreate.
 */
public class TestJxApp extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        clear(x.Ext.class, "app");
        clear(JxDao.class, "dao");
        super.onCreate();
    }

    private static void clear(Class<?> owner, String name) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
