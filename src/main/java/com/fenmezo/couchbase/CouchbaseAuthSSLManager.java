/*
 * Turns a certificate file in the app's private storage into a TLS socket factory that trusts only
 * those certificates. When a CbLite interface service is registered, it installs that factory in
 * Couchbase Lite's default HTTP client factory. initializeCbSSL is the entry point: it reads the
 * file, uses createTrustManager to build a single X.509 trust manager and wraps it in an
 * SSLContext. The digest-authentication path returns false on every route. One instance is shared
 * through getInstance.
 */
package com.fenmezo.couchbase;

import android.util.Log;

import com.couchbase.lite.support.CouchbaseLiteHttpClientFactory;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import obfuscated.CbAuthInterface;
import obfuscated.CbLiteInterface;
import obfuscated.DroidApiManager;
import obfuscated.LogHelper;
import obfuscated.ServiceRegistry;
import obfuscated.ServiceType;
import obfuscated.UserModel;

public class CouchbaseAuthSSLManager implements CbAuthInterface {

	/**
	 * Uses the runtime class name, so log lines carry the full qualified class name.
	 */
	private final String TAG = this.getClass().getName();

	private X509TrustManager	trustManager = null;
	private SSLSocketFactory	sslSocketFactory = null;
	public SSLSocketFactory	  cbliteSocketFactory = null;

	private String				authUrl = "http://cbauth.example:443/cbauth/getCBSessionKey/";

	private final Map<String,UserModel>	sessionCache = new HashMap<String,UserModel> ();

	private static CouchbaseAuthSSLManager instance = null;

	public static CouchbaseAuthSSLManager getInstance() {
		if (null == instance) {
			instance = new CouchbaseAuthSSLManager();
		}
		return instance;
	}



	/**
	 * Returns null instead of throwing. Every failure, including an empty certificate file or an
	 * unexpected set of trust managers, is caught and printed.
	 */
	private X509TrustManager createTrustManager(InputStream caInput) {
		X509TrustManager x509TrustManager = null;

		try {
			KeyStore keyStore;
			TrustManagerFactory trustManagerFactory;
			KeyManagerFactory keyManagerFactory;

			// Let's use the X.509 certificate factory to generate TrustManager array.
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			// Reads every certificate in the stream, so one file may hold a chain or several
			// roots.
			Collection<? extends Certificate> trustedCerts = certificateFactory.generateCertificates(caInput);
			if (trustedCerts.isEmpty()) {
				throw new IllegalArgumentException("expected non-empty set of trusted certificates");
			}

			// Put the certificates a key store.
			char[] password = "password".toCharArray(); // Any password will work.
			keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Initialize keystore.
			keyStore.load(null, password);

			int index = 0;
			for (Certificate certificate : trustedCerts) {
				// Aliases are consecutive index strings. For example, a file with two certificates
				// gives entries "0" and "1".
				String certificateAlias = Integer.toString(index++);
				keyStore.setCertificateEntry(certificateAlias, certificate);
			}


			keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagerFactory.init(keyStore, password);

			// Use it to build an X509 trust manager.
			trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);

			final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
			// Accepts the result only when the factory returns exactly one manager and it is an
			// X509TrustManager. Anything else throws and leads to a null return.
			if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
				x509TrustManager = (X509TrustManager) trustManagers[0];
			} else {
				throw new IllegalStateException("Unexpected default trust managers:"
						+ Arrays.toString(trustManagers));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return x509TrustManager;
	}

	private boolean isAuthorized(String pCallID)
	{
		return false;
	}

	/**
	 * Returns false on every path: the two isAuthorized results are discarded and the catch also
	 * falls through to false.
	 */
	public boolean doDigestAuthentication()
	{
		try
		{
			UserModel model = UserModel.getInstance();
			
			isAuthorized(model.getPrimaryCallId());
			isAuthorized(model.getSecondaryCallId());
			
			return false;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns true once the socket factory is built, whether or not it was installed in Couchbase
	 * Lite.
	 */
	public boolean initializeCbSSL() {
		boolean result = false;

		try {
				LogHelper.log(TAG, "-------- initializeCbSSL start---------");
				// openFileInput reads from the app's private files directory. A missing file
				// throws FileNotFoundException, which is caught and yields false.
				InputStream caInput = DroidApiManager.getContext().openFileInput("couchbaseserver.cer");
				this.trustManager = this.createTrustManager(caInput);

				if (null != this.trustManager) {
					SSLContext sslContext = SSLContext.getInstance("TLS");
					// Null key managers mean no client certificate is presented. Server trust
					// depends solely on the certificates loaded from the file.
					sslContext.init(null, new TrustManager[] {this.trustManager }, null);
					this.sslSocketFactory = sslContext.getSocketFactory();

					CbLiteInterface lCbLiteInterface = (CbLiteInterface) ServiceRegistry
							.getInstance().getService(ServiceType.ENUM_CBLITE_INTERFACE);

					// Without this registered service, the factory is kept in the field but no
					// HTTP client factory is replaced.
					if(lCbLiteInterface != null)
					{
						// Relies on CouchBaseLiteManager.database and cblManager already being
						// set. A null there throws, is caught, and the method returns false.
						CouchbaseLiteHttpClientFactory httpClient = new CouchbaseLiteHttpClientFactory(CouchBaseLiteManager.database.getPersistentCookieStore());
						httpClient.setSSLSocketFactory(this.sslSocketFactory);
						CouchBaseLiteManager.cblManager.setDefaultHttpClientFactory(httpClient);
					}

					Log.d(TAG, "-------- initializeCbSSL end---------");
					caInput.close();

					result = true;
				} else {
					LogHelper.log(TAG, "-------- trustManager null ---------");
				}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

}
