/*
 * Tests the IClassRoomService AIDL interface with RecordingService, a Stub that records
 * setModule's arguments and returns module + 1. The first test wraps the Stub in a Binder whose
 * queryLocalInterface returns null, so asInterface returns a Proxy. The call and its reply then go
 * through parcels, Stub.transact and onTransact, and the test checks the arguments and return
 * value on both sides. The second test has Robolectric's shadow application answer MainActivity's
 * bind with the recording Stub. It then checks the setModule call MainActivity makes with the
 * service that answers the bind.
 */
package com.cylalix.eschoolbag.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.cylalix.eschoolbag.teacherlogin.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** MainActivity's setModule(226, true, ...) call: through Proxy and Stub.onTransact, and from MainActivity's binding. */
@RunWith(RobolectricTestRunner.class)
public class IClassRoomServiceTest {

    /** A service that records what setModule received; the rest does nothing. */
    static class RecordingService extends IClassRoomService.Stub {
        /**
         * The arguments of the last setModule call; the defaults 0, false and null mean no call
         * arrived.
         */
        int module;
        boolean enabled;
        String value;

        @Override
        public int setModule(int module, boolean enabled, String value) {
            this.module = module;
            this.enabled = enabled;
            this.value = value;
            // Returning module + 1 shows that the reply came back through the reply parcel: 226 in
            // gives 227 back.
            return module + 1;
        }

        /**
         * The other interface methods do nothing or return 0 or null, since the tests call only
         * setModule.
         */
        @Override public void BackFactory(boolean flag) { }
        @Override public void DisableStatusBar() { }
        @Override public void EnableStatusBar() { }
        @Override public void ForceStopPackage(String packageName) { }
        @Override public void Reboot() { }
        @Override public void SetUseControl(boolean useControl) { }
        @Override public void ShowModule(int module) { }
        @Override public void ShutDown() { }
        @Override public int dealCommand(String command) { return 0; }
        @Override public Bitmap getCaptureBitmap() { return null; }
        @Override public byte[] getCaptureBitmapArray(String name, int quality, float scale) { return null; }
        @Override public Pictures getCaptureScreenArray_diff(String name, int quality) { return null; }
        @Override public String getMac() { return null; }
        @Override public Bitmap getScreenshotBitmap(int quality, float scale, boolean flag) { return null; }
        @Override public byte[] getScreenshotBitmapArray(boolean flag, int quality, float scale) { return null; }
        @Override public String getTopActivityName() { return null; }
        @Override public String getTopPackageName() { return null; }
        @Override public void initCaptureScreenModule(float scale, int quality) { }
        @Override public int installApk(String apkPath) { return 0; }
        @Override public int unInstallApk(String packageName) { return 0; }
        @Override public int versionCode() { return 0; }
        @Override public String versionName() { return null; }
    }

    @Test
    public void setModuleTravelsThroughProxyAndStubInOrder() throws RemoteException {
        RecordingService impl = new RecordingService();
        IClassRoomService.Stub stub = impl;
        // A binder whose local interface is not registered makes asInterface hand out a Proxy.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                    throws RemoteException {
                // Binder.transact runs the Stub's onTransact, which unpacks the arguments, calls
                // setModule and writes the result into reply.
                return stub.transact(code, data, reply, flags);
            }

            @Override
            public IInterface queryLocalInterface(String descriptor) {
                // With no local interface registered, asInterface wraps the binder in a Proxy
                // instead of returning the Stub.
                return null;
            }
        };
        IClassRoomService proxy = IClassRoomService.Stub.asInterface(remote);
        assertNotSame(stub, proxy);
        // 226 goes out through the Proxy and 227 comes back from RecordingService.
        assertEquals(227, proxy.setModule(226, true, "pkg,cls"));
        assertEquals(226, impl.module);
        assertEquals(true, impl.enabled);
        assertEquals("pkg,cls", impl.value);
        // In the same process the Stub itself is handed back.
        assertSame(stub, IClassRoomService.Stub.asInterface(stub));
    }

    @Test
    public void mainActivityRegistersItselfWithTheSchoolBagService() {
        // The service is another app's: the host's part is to answer the bind with it.
        Application app = RuntimeEnvironment.getApplication();
        RecordingService service = new RecordingService();
        // The action and package match the service another app provides.
        Intent action = new Intent("com.cylalix.eschoolbag.aidlservice.ESchoolBagService").setPackage("com.cylalix.eschoolbag.aidlservice");
        // Any bindService for this intent is answered with this component name and the recording
        // Stub as the binder.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(action,
                new ComponentName("com.cylalix.eschoolbag.aidlservice", "com.cylalix.eschoolbag.aidlservice.ESchoolBagService"), service);

        // setup drives the activity through create, start and resume.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Running the main looper's queued tasks delivers the service connection, and setModule is
        // called from it.
        ShadowLooper.idleMainLooper();

        assertEquals(226, service.module);
        assertEquals(true, service.enabled);
        // The value is the package name and the activity's class name joined by a comma.
        assertEquals("com.cylalix.eschoolbag.teacherlogin,com.cylalix.eschoolbag.teacherlogin.activity.MainActivity", service.value);
        // Besides binding, MainActivity is expected to start the service with the same action.
        assertEquals(action.getAction(), Shadows.shadowOf(app).getNextStartedService().getAction());
    }
}
