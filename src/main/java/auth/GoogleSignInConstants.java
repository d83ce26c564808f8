package auth;

import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;

import apiclient.ClientBuilder;

public abstract class GoogleSignInConstants {
	public static final i_2 googleSignInApi;

	static {
		h_2 key = new h_2();
		ClientBuilder builder = new ClientBuilder(6);
		// Reading the field makes sure ProxyConstants is initialized first.
		i_2 proxyApi = ProxyConstants.proxyApi;
		googleSignInApi = new i_2("Auth.GOOGLE_SIGN_IN_API", builder, key);
	}
}
