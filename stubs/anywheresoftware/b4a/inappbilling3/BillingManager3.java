// Stand-in for B4A's in-app billing library (a small replacement written for this project, no store
// behind it): only what main calls. Every purchase is answered unpaid; only a test's own call to
// payForTest lets the next purchase of a product complete, and the server stand-in asks consume
// whether an order was paid, as a game server asks the store.
package anywheresoftware.b4a.inappbilling3;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.util.HashSet;
import java.util.Set;

public class BillingManager3 {
    private static final Set<String> paidProducts = new HashSet<>();
    private static final Set<String> paidOrders = new HashSet<>();
    private static int orders;
    private BA ba;
    private String eventName;

    /** A completed or refused purchase: the product and, when paid, the store's order. */
    public static class Purchase {
        private final String productId, orderId;

        Purchase(String productId, String orderId) {
            this.productId = productId;
            this.orderId = orderId;
        }

        public String getProductId() {
            return productId;
        }

        public String getOrderId() {
            return orderId;
        }
    }

    public void Initialize(BA ba, String eventName, String publicKey) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
    }

    /** Raises <EventName>_PurchaseCompleted(Success, Product) on the main thread. */
    public void RequestPayment(BA ba, String productId, String productType, String developerPayload) {
        String order = "";
        synchronized (BillingManager3.class) {
            if (paidProducts.remove(productId)) {
                order = "order-" + (++orders);
                paidOrders.add(order);
            }
        }
        Purchase p = new Purchase(productId, order);
        boolean paid = !order.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> this.ba.raiseEvent(this, eventName + "_purchasecompleted", paid, p));
    }

    /** For tests only: the buyer pays for the next purchase of this product. */
    public static synchronized void payForTest(String productId) {
        paidProducts.add(productId);
    }

    /** For the server stand-in: true once for an order that was paid. */
    public static synchronized boolean consume(String orderId) {
        return paidOrders.remove(orderId);
    }
}
