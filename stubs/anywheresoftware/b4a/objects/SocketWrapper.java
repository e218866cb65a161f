// Stand-in for the B4A runtime's Socket (a small working replacement written for this project), over java.net.Socket:
// Connect works on a background thread and raises <EventName>_Connected(Successful) on the main thread.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketWrapper extends AbsObjectWrapper<Socket> {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase();
        setObject(new Socket());
    }

    public void Connect(BA ba, String host, int port, int timeoutMs) {
        Socket s = getObject();
        Handler main = new Handler(Looper.getMainLooper());
        Thread t = new Thread(() -> {
            boolean ok;
            try {
                s.connect(new InetSocketAddress(host, port), timeoutMs);
                ok = true;
            } catch (IOException e) {
                ba.setLastException(e);
                ok = false;
            }
            boolean result = ok;
            main.post(() -> ba.raiseEvent(SocketWrapper.this, eventName + "_connected", result));
        }, "socket-connect");
        t.setDaemon(true);
        t.start();
    }

    public boolean getConnected() {
        return getObject() != null && getObject().isConnected() && !getObject().isClosed();
    }

    public InputStream getInputStream() throws IOException {
        return getObject().getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return getObject().getOutputStream();
    }

    public void Close() throws IOException {
        if (getObject() != null) getObject().close();
    }
}
