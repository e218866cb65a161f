// Stand-in for the B4A runtime's AsyncStreams (a small working replacement written for this project):
// a reader thread raises <EventName>_NewData(Buffer) for each chunk, <EventName>_Terminated at the end and
// <EventName>_Error on a failure, all on the main thread; writes go out in order on a writer thread.
package anywheresoftware.b4a.randomaccessfile;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Unlike B4A's AsyncStreams, this stub has no prefix mode (InitializePrefix), no OutputQueueSize
 * and no SendAllAndClose.
 */
public class AsyncStreams {
    private static final byte[] STOP = new byte[0];
    private BA ba;
    private String eventName;
    private InputStream in;
    private OutputStream out;
    private Handler main;
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private volatile boolean closed;

    public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
        this.ba = ba;
        this.in = in;
        this.out = out;
        this.eventName = eventName.toLowerCase();
        this.main = new Handler(Looper.getMainLooper());
        if (in != null) start(this::readLoop, "astreams-reader");
        if (out != null) start(this::writeLoop, "astreams-writer");
    }

    private static void start(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void readLoop() {
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) != -1; ) {
                if (n > 0) post("_newdata", Arrays.copyOf(buf, n));
            }
            if (!closed) post("_terminated");
        } catch (IOException e) {
            fail(e);
        }
    }

    private void writeLoop() {
        try {
            for (byte[] data; (data = queue.take()) != STOP; ) {
                out.write(data);
                out.flush();
            }
        } catch (IOException e) {
            fail(e);
        } catch (InterruptedException ignored) {
        }
    }

    private void fail(IOException e) {
        if (closed) return;
        ba.setLastException(e);
        post("_error");
    }

    private void post(String event, Object... params) {
        main.post(() -> {
            if (!closed) ba.raiseEvent(this, eventName + event, params);
        });
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    /** Queues the bytes for writing; false once closed. */
    public boolean Write(byte[] data) {
        // B4A's Write returns false when its output queue is full, but this queue has no bound, so
        // false comes only after Close or when there is no output stream.
        if (closed || out == null) return false;
        queue.add(data.clone());
        return true;
    }

    public void Close() {
        if (closed) return;
        closed = true;
        queue.add(STOP);
        try {
            if (in != null) in.close();
        } catch (IOException ignored) {
        }
        try {
            if (out != null) out.close();
        } catch (IOException ignored) {
        }
    }
}
