/*
 * Builds the Auth.PROXY_API descriptor once at class load. GoogleSignInConstants reads proxyApi so
 * that this runs before its own descriptor is built.
 */
package auth;

import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.internal.auth.zzbt;

import apiclient.ClientBuilder;

public abstract class ProxyConstants {
	public static final i_2 proxyApi;

	static {
		h_2 key = new h_2();
		ClientBuilder builder = new ClientBuilder(7);
		proxyApi = new i_2("Auth.PROXY_API", builder, key);
		new zzbt();
	}
}
