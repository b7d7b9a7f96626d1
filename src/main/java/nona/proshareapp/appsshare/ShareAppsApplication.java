/*
 * Supplies the ad request and the application code for the base application. The request marks the
 * emulator and a fixed list of device ids as test devices, so those devices receive test ads.
 */
package nona.proshareapp.appsshare;

import com.google.android.gms.ads.AdRequest;

import unnamed.BaseApplication;

public class ShareAppsApplication extends BaseApplication {
	@Override
	public AdRequest createAdRequest() {
		// A new builder runs on every call, so each request carries the full test-device list.
		return new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("3200EE08641D8BDE2440AF4603EB9C06")
				.addTestDevice("DE690D89CEF8FBFA376D66E3121DA17C")
				.addTestDevice("CB9EA3D7C2738BC4C80265780FEEE8EF")
				.addTestDevice("65FE0EE01337D4A32F4321AB08175820")
				.addTestDevice("3A8D05301FCFD1398142028217C98048")
				.addTestDevice("27281DA87C15FC8B13E74B3432D69715")
				.addTestDevice("BD44D3D2BA033C8600F563D69A081D8D")
				.addTestDevice("34EA1AB6537ACFBA066B44D91F3C92A1").build();
	}

	@Override
	public String getApplicationCode() {
		return getString(R.string.application_code);
	}

}
