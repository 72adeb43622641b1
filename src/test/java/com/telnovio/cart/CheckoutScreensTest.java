package com.telnovio.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.home.HomeKit;
import com.telnovio.model.CartList;
import com.telnovio.payment.DebitCreditWebActivity;
import com.telnovio.payment.KnetWebActivity;
import com.telnovio.view.activity.CheckoutActivity;
import com.telnovio.view.activity.DeliveryActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.PlaceOrderActivity;
import com.telnovio.view.activity.SelectAddress;
import com.telnovio.view.activity.ThankuActivity;
import com.telnovio.view.fragment.MyCartFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.telnovio.cart.CartKit.count;
import static com.telnovio.cart.CartKit.row;
import static com.telnovio.cart.CartKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checkout screens open: delivery with its address, place order, the payment pages, thank you. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutScreensTest {

    private HomeActivity home;

    @Before
    public void signInWithAnAddress() throws Exception {
        home = CartKit.home().get();
        CartKit.model(home, "address/create", "address_type", "shipping", "firstname", "Mona", "lastname", "Adel",
                "telephone", "55501234", "city", "Salmiya", "address1", "Salem St,Salmiya,Block 10", "address2", "Building 12,Flat 4");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void cartCheckoutOpensDeliveryWhichTakesTheAddressAndGoesOn() throws Exception {
        CartKit.put(home, 1006, 2);
        shadowOf(home).clickMenuItem(R.id.action_cart);
        TestKit.await(() -> HomeKit.top(home) instanceof MyCartFragment);
        HomeKit.top(home).getView().findViewById(R.id.btn_cart_checkout).performClick();
        Intent[] started = new Intent[1];
        TestKit.await(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        DeliveryActivity delivery = open(DeliveryActivity.class, started[0]);
        View screen = delivery.getWindow().getDecorView();
        assertEquals("Slim Fit Polo", text(row(screen, R.id.itemList, 0), R.id.tv_cart_item_name));
        assertEquals(View.VISIBLE, row(screen, R.id.itemList, 0).findViewById(R.id.delete).getVisibility());

        delivery.findViewById(R.id.confirm).performClick();
        open(SelectAddress.class, next(delivery, SelectAddress.class));
        TestKit.await(() -> text(screen, R.id.name).equals("Mona Adel"));
        delivery.findViewById(R.id.confirm).performClick();
        CartList line = (CartList) next(delivery, CheckoutActivity.class).getParcelableArrayListExtra("cartList").get(0);
        assertEquals(2, line.getItemQty());
    }

    @Test
    public void placeOrderThankYouAndThePaymentPagesOpen() {
        Intent intent = new Intent(home, PlaceOrderActivity.class)
                .putExtra("productData", "[{\"product_id\":1006,\"qty\":1}]").putExtra("price", "5.90");
        PlaceOrderActivity order = open(PlaceOrderActivity.class, intent);
        View screen = order.getWindow().getDecorView();
        TestKit.await(() -> text(screen, R.id.name).equals("Mona Adel") && count(screen, R.id.paymentModeRecycler) == 3
                && text(screen, R.id.totalAmount).equals("KWD 6.900"));
        assertEquals(R.id.knet, ((RadioGroup) order.findViewById(R.id.paymentMethods)).getCheckedRadioButtonId());

        ThankuActivity thanks = open(ThankuActivity.class, new Intent(home, ThankuActivity.class));
        thanks.findViewById(R.id.ok).performClick();
        assertTrue(thanks.isFinishing());

        KnetWebActivity knet = open(KnetWebActivity.class, new Intent(home, KnetWebActivity.class)
                .putExtra(KnetWebActivity.PAYMENT_ID, "1").putExtra(KnetWebActivity.KNET_URL, "https://www.knetpay.com.kw/CGW/hpp/paypage.htm"));
        assertEquals("https://www.knetpay.com.kw/CGW/hpp/paypage.htm?PaymentID=1", shadowOf((WebView) knet.findViewById(R.id.webView)).getLastLoadedUrl());
        DebitCreditWebActivity card = open(DebitCreditWebActivity.class, new Intent(home, DebitCreditWebActivity.class)
                .putExtra(DebitCreditWebActivity.PAYBLE_AMOUNT, "6.900"));
        assertEquals("https://store.example/mobmigs/order.php?amount=6.900", shadowOf((WebView) card.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
