package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The Class SecureTlsSocketFactory. Custom SSLSocketFactory that adds TLS 1.1 and 1.2 to the enabled protocols.
 */
public final class SecureTlsSocketFactory extends SSLSocketFactory {
	/** The delegate factory. */
	private SSLSocketFactory delegateFactory;

	/**
	 * Instantiates a new secure tls socket factory.
	 *
	 * @param pin the pin handed to the trust manager; empty to use the default trust managers
	 * @throws KeyManagementException the key management exception
	 * @throws NoSuchAlgorithmException the no such algorithm exception
	 */
	public SecureTlsSocketFactory(final String pin) throws KeyManagementException, NoSuchAlgorithmException {
		// The protocol name only picks the context; the protocols each socket enables are adjusted
		// per socket in enableTlsProtocols.
		final SSLContext sslContext = SSLContext.getInstance("TLS");
		// pin must be non-null. A non-empty pin puts a single PinnedTrustManager in place of the
		// default trust managers, while an empty one keeps the defaults. Null key managers and a
		// null random source make the context use its own defaults.
		if (!pin.equals(""))
			sslContext.init(null, new TrustManager[] { new PinnedTrustManager(pin) }, null);
		else
			sslContext.init(null, null, null);
		// Every socket this factory returns comes from this delegate, so all of them share the
		// trust setup chosen above.
		delegateFactory = sslContext.getSocketFactory();
	}

	/* (non-Javadoc)
	 * @see javax.net.ssl.SSLSocketFactory#getDefaultCipherSuites()
	 */
	@Override
	public final String[] getDefaultCipherSuites() {
		return delegateFactory.getDefaultCipherSuites();
	}

	/* (non-Javadoc)
	 * @see javax.net.ssl.SSLSocketFactory#getSupportedCipherSuites()
	 */
	@Override
	public final String[] getSupportedCipherSuites() {
		return delegateFactory.getSupportedCipherSuites();
	}

	/* (non-Javadoc)
	 * @see javax.net.ssl.SSLSocketFactory#createSocket(java.net.Socket, java.lang.String, int, boolean)
	 */
	@Override
	public final Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException {
		// All five createSocket overloads pass their result through enableTlsProtocols, so no path
		// returns a socket with the delegate's protocol list unchanged.
		return enableTlsProtocols(delegateFactory.createSocket(socket, host, port, autoClose));
	}

	/* (non-Javadoc)
	 * @see java.net.SocketFactory#createSocket(java.lang.String, int)
	 */
	@Override
	public final Socket createSocket(final String host, final int port) throws IOException, UnknownHostException {
		return enableTlsProtocols(delegateFactory.createSocket(host, port));
	}

	/* (non-Javadoc)
	 * @see java.net.SocketFactory#createSocket(java.lang.String, int, java.net.InetAddress, int)
	 */
	@Override
	public final Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException, UnknownHostException {
		return enableTlsProtocols(delegateFactory.createSocket(host, port, localHost, localPort));
	}

	/* (non-Javadoc)
	 * @see java.net.SocketFactory#createSocket(java.net.InetAddress, int)
	 */
	@Override
	public final Socket createSocket(final InetAddress host, final int port) throws IOException {
		return enableTlsProtocols(delegateFactory.createSocket(host, port));
	}

	/* (non-Javadoc)
	 * @see java.net.SocketFactory#createSocket(java.net.InetAddress, int, java.net.InetAddress, int)
	 */
	@Override
	public final Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException {
		return enableTlsProtocols(delegateFactory.createSocket(address, port, localAddress, localPort));
	}

	/**
	 * Enable Tls protocols. Adds TLS 1.1 and 1.2 to the enabled protocols of SSL sockets.
	 *
	 * @param socket the socket
	 * @return the socket
	 */
	private static Socket enableTlsProtocols(final Socket socket) {
		// A null or non-SSL socket is returned as is.
		if (socket != null) {
			if (socket instanceof SSLSocket) {
				final SSLSocket sslSocket = (SSLSocket) socket;
				// If the socket does not support one of the names, setEnabledProtocols throws
				// IllegalArgumentException.
				sslSocket.setEnabledProtocols(addTlsVersions(sslSocket.getEnabledProtocols()));
			}
		}
		return socket;
	}

	/**
	 * Adds TLS 1.1 and 1.2 when they are missing.
	 *
	 * @param protocols the protocols
	 * @return the string[]
	 */
	private static String[] addTlsVersions(final String[] protocols) {
		// The list is copied because the list from Arrays.asList is fixed-size and add would throw
		// UnsupportedOperationException.
		final List<String> protocolList = new ArrayList<String>(Arrays.asList(protocols));
		boolean hasTls11Enabled = false;
		boolean hasTls12Enabled = false;
		// Matching is exact and case-sensitive. Existing order is kept and missing versions are
		// appended. For example, ["TLSv1"] becomes ["TLSv1", "TLSv1.1", "TLSv1.2"], and ["TLSv1",
		// "TLSv1.2"] becomes ["TLSv1", "TLSv1.2", "TLSv1.1"].
		for (final String enabledProtocol : protocols) {
			if (enabledProtocol.equals("TLSv1.1"))
				hasTls11Enabled = true;
			if (enabledProtocol.equals("TLSv1.2"))
				hasTls12Enabled = true;
		}
		if (!hasTls11Enabled)
			protocolList.add("TLSv1.1");
		if (!hasTls12Enabled)
			protocolList.add("TLSv1.2");
		return protocolList.toArray(new String[protocolList.size()]);
	}
}
