// Stand-in for the app's backend, for tests: an HTTP server on the host and port of
// TheNote.BASE_URL that answers every endpoint in TheNote (see Backend) until it is stopped.
package com.calnovex.jydycs.stub;

import com.calnovex.jydycs.httputils.TheNote;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class StubServer {

    private static final String KEY = StubServer.class.getName();

    /** {the running server or null once stopped, the feedback, the backend}. */
    private final Object[] shared;
    /** Each feedback as {uid, content}. */
    private final List<String[]> advice;

    @SuppressWarnings("unchecked")
    private StubServer(Object[] shared) {
        this.shared = shared;
        advice = (List<String[]>) shared[1];
    }

    /**
     * Starts the server unless it runs already, and returns it. Robolectric may load this class once
     * per sandbox, so the running server, its backend and its feedback are kept in the system
     * properties, where every copy finds them.
     */
    public static StubServer start() {
        Properties props = System.getProperties();
        synchronized (props) {
            Object[] shared = (Object[]) props.get(KEY);
            if (shared == null) {
                List<String[]> advice = Collections.synchronizedList(new ArrayList<>());
                shared = new Object[]{null, advice, new Backend(advice)};
                props.put(KEY, shared);
            }
            if (shared[0] == null) {
                URI base = URI.create(TheNote.BASE_URL);
                try {
                    HttpServer http = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
                    http.createContext(base.getPath(), (HttpHandler) shared[2]);
                    http.start();
                    shared[0] = http;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return new StubServer(shared);
        }
    }

    /** Stops answering until start is called again, which keeps the users, tokens and feedback. */
    public void stop() {
        synchronized (System.getProperties()) {
            ((HttpServer) shared[0]).stop(0);
            shared[0] = null;
        }
    }

    /** The contents sent to addAdvice so far, oldest first. */
    public List<String> advice() {
        synchronized (advice) {
            return advice.stream().map(a -> a[1]).toList();
        }
    }
}
