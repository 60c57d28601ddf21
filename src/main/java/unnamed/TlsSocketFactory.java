/*
 * An SSLSocketFactory that delegates to a TLS context and turns on TLSv1.1 and TLSv1.2 for each
 * SSL socket it returns. A non-empty public key hash installs PinnedTrustManager as the only trust
 * manager; otherwise the context keeps its default trust. Each createSocket overload passes its
 * socket through enableTlsProtocols, and the cipher suite lists come straight from the delegate.
 */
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

public final class TlsSocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;

    public TlsSocketFactory(String publicKeyHash) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");

        // publicKeyHash must not be null, because equals is called on it.
        if (!publicKeyHash.equals("")) {
            context.init(null, new TrustManager[] { new PinnedTrustManager(publicKeyHash) }, null);
        } else {
            // With null managers, SSLContext.init falls back to the platform's default key and
            // trust managers.
            context.init(null, null, null);
        }

        this.delegate = context.getSocketFactory();
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTlsProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTlsProtocols(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    private static Socket enableTlsProtocols(Socket socket) {
        SSLSocket s;
        // Non-SSL sockets, and a null from the delegate, come back unchanged.
        if (socket != null && socket instanceof SSLSocket) {
            s = (SSLSocket)socket;
            s.setEnabledProtocols(addTlsProtocols(s.getEnabledProtocols()));
        }

        return socket;
    }

    // appends TLSv1.1 and TLSv1.2 when they are not already enabled
    private static String[] addTlsProtocols(String[] currentProtocols) {
        // Copying into an ArrayList keeps the current order and allows appending, which the
        // fixed-size list from Arrays.asList would not.
        List newProtocols = new ArrayList(Arrays.asList(currentProtocols));
        boolean includeTls11 = false;
        boolean includeTls12 = false;

        for (String currentProtocol : currentProtocols) {
            if (currentProtocol.equals("TLSv1.1")) {
                includeTls11 = true;
            }

            if (currentProtocol.equals("TLSv1.2")) {
                includeTls12 = true;
            }
        }

        // For example, an enabled list of just TLSv1 becomes TLSv1, TLSv1.1, TLSv1.2. A list that
        // already holds both versions comes back with the same contents.
        if (!includeTls11) {
            newProtocols.add("TLSv1.1");
        }

        if (!includeTls12) {
            newProtocols.add("TLSv1.2");
        }

        return (String[])newProtocols.toArray(new String[newProtocols.size()]);
    }
}
