/*
 * Checks that the device and app details the SDK gathers end up in a UserExtraInfo under
 * Robolectric. The test sets carrier, network type and IMEI on the shadow telephony service, fills
 * a fresh UserExtraInfo through collect(), and reads each value back. The IMEI is then checked
 * twice: once without READ_PHONE_STATE and once after the permission is granted. This shows that
 * the permission is checked on each collection, not once.
 */
package app.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;

/** The device info that DataProvider.initialize() collects, read back as its getters read it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Test
    public void deviceInfoIsCollected() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow values are set before collect() runs because the fill methods read the
        // telephony service when they are called, not later.
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setNetworkOperatorName("Irancell");
        phone.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        phone.setImei("356938035643809");

        UserExtraInfo info = collect(app);
        assertEquals("Irancell", info.getCarrier());
        assertEquals(Integer.valueOf(TelephonyManager.NETWORK_TYPE_LTE), info.getNetworkType());
        // Without READ_PHONE_STATE the IMEI is expected to be the empty string, not null, even
        // though the shadow holds a value.
        assertEquals("", info.getImei());
        assertEquals(Build.MODEL, info.getDeviceModel());
        assertEquals("android", info.getOs());
        // Only positive sizes are asserted, because the screen size depends on the display that
        // Robolectric configures.
        assertTrue(info.getScreenWidth() > 0 && info.getScreenHeight() > 0);
        assertNotNull(info.getScreenDensity());
        assertNotNull(info.getAppVersionCode());

        // The permission is granted on the shadow application, and collect() then runs again on a
        // new UserExtraInfo, so the IMEI can only come from this second pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("356938035643809", collect(app).getImei());
    }

    /**
     * Runs the same five fill steps in order. Each step writes its own fields into the one object
     * passed in. A new object is built on every call, so nothing carries over between calls.
     */
    static UserExtraInfo collect(Application app) {
        UserExtraInfo info = new UserExtraInfo();
        DeviceInfo.fillCarrierInfo(app, info);
        DeviceInfo.fillDeviceInfo(info);
        DeviceInfo.fillScreenInfo(app, info);
        DeviceInfo.fillSystemInfo(app, info);
        AppInfo.fillAppInfo(app, info);
        return info;
    }
}
