/*
 * Robolectric tests that drive Google Play billing end to end through the page's calls. Each test
 * resets s, marks AppConfig.googlePayReady, starts WebAc2 through GameStart, and then sends page
 * calls and reads the replies the activity sent back. The helpers page, checkout and sent hide
 * that plumbing. page idles the main looper after every call, so callbacks posted by the billing
 * flow have run before the asserts.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.billing.b_2;
import app.billing.s;

import com.melvalia.fortune888.GameStart;
import com.melvalia.fortune888.WebAc2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Google Play billing, from the page's calls through WebAc2, against the store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private ActivityController<WebAc2> controller;

    @Before
    public void setUp() {
        s.reset();
        AppConfig.googlePayReady = true;
        controller = GameStart.start();
    }

    /**
     * idleMainLooper runs what the call posted to the main thread, so the replies are in place
     * when the test reads them.
     */
    private static void page(String name, String message) {
        GameStart.page().call(name, message);
        ShadowLooper.idleMainLooper();
    }

    private static void checkout(String productId, String orderId) {
        // price is a JSON number and the other fields are strings. payConfid carries the product
        // id, and order_id comes back as orderInfo in the purchase reply.
        page("googlepay_PayCheckout", "{\"siteMid\":\"7\",\"mid\":\"9\",\"price\":100,\"payConfid\":\""
                + productId + "\",\"order_id\":\"" + orderId + "\"}");
    }

    private static JSONObject sent(String name) throws Exception {
        // Parses the reply sent under that name as JSON, for the replies that carry fields such as
        // step and token.
        return new JSONObject(GameStart.sent(name));
    }

    private GooglePayAgent agent() {
        return controller.get().googlePayAgent;
    }

    @Test
    public void paidPurchaseReachesThePageAndIsConsumed() throws Exception {
        s.addProduct("gold");
        s.allowPayment(true);
        page("googlepay_init", "");
        assertTrue(agent().setupDone);

        checkout("gold", "order-1");
        JSONObject purchase = sent("Backgooglepay_PayCheckout");
        assertEquals("gold", purchase.getString("productId"));
        assertEquals("order-1", purchase.getString("orderInfo"));
        // The token from the checkout reply is what the page hands back to consume the purchase.
        String token = purchase.getString("token");

        page("googlepay_CheckoutPurchase", token);
        assertEquals(token, GameStart.sent("Backgooglepay_CheckoutPurchase"));
        assertNull(GameStart.sent("Backgooglepay_error"));

        // Consumed: the next init hands nothing on, and the token can't be consumed twice.
        WebAc2.nativeAndroid.messages.clear();
        page("googlepay_init", "");
        assertNull(GameStart.sent("Backgooglepay_PayCheckout"));
        page("googlepay_CheckoutPurchase", token);
        assertEquals("consume", sent("Backgooglepay_error").getString("step"));
    }

    @Test
    public void unconsumedPurchaseReachesThePageAgainAfterInit() throws Exception {
        s.addProduct("gold");
        s.allowPayment(true);
        page("googlepay_init", "");
        checkout("gold", "order-2");
        String token = sent("Backgooglepay_PayCheckout").getString("token");

        WebAc2.nativeAndroid.messages.clear();
        page("googlepay_init", "");
        JSONObject again = sent("Backgooglepay_PayCheckout");
        assertEquals(token, again.getString("token"));
        assertEquals("order-2", again.getString("orderInfo"));

        // The cast lets the test read client.a() directly. It must be true while the activity
        // lives and false once destroy has run.
        b_2 client = (b_2) agent().billingClient;
        assertTrue(client.a());
        controller.pause().stop().destroy();
        assertFalse(client.a());
    }

    @Test
    public void checkoutOfUnknownOrUnpaidProductTellsThePage() throws Exception {
        page("googlepay_init", "");
        // No product has been added yet, so checkout fails at the "sku" step.
        checkout("gold", "order-3");
        assertEquals("sku", sent("Backgooglepay_error").getString("step"));

        s.addProduct("gold");
        // The product now exists, but payment was never allowed after the reset, so checkout fails
        // one step later, at "purchase", and no purchase reaches the page.
        checkout("gold", "order-4");
        assertEquals("purchase", sent("Backgooglepay_error").getString("step"));
        assertNull(GameStart.sent("Backgooglepay_PayCheckout"));
    }

    @Test
    public void consumeWithoutTokenOrReadyClientTellsThePage() throws Exception {
        page("googlepay_init", "");
        // A null token is refused at the consume step instead of being passed on.
        page("googlepay_CheckoutPurchase", null);
        assertEquals("consume", sent("Backgooglepay_error").getString("step"));

        // A service that can't be reached: setup fails, and the client is never ready.
        s.setAvailable(false);
        page("googlepay_init", "");
        assertFalse(agent().setupDone);
        assertEquals("init", sent("Backgooglepay_error").getString("step"));
        WebAc2.nativeAndroid.messages.clear();
        // A token is present this time, so the failure comes from the client not being ready, as
        // the message text shows.
        page("googlepay_CheckoutPurchase", "token-1");
        JSONObject error = sent("Backgooglepay_error");
        assertEquals("consume", error.getString("step"));
        assertEquals("Client is not ready.", error.getString("message"));
    }
}
