/*
 * Process-wide static slots for four screen references and two flags. Any code can read or
 * overwrite them, and nothing here clears them.
 */
package com.telnovio.util;

import com.telnovio.view.activity.CheckoutActivity;
import com.telnovio.view.activity.DeliveryActivity;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.activity.LoginActivity;

public class ActivityHolder {
	public static HomeActivity homeActivity;
	public static LoginActivity loginActivity;
	public static DeliveryActivity deliveryActivity;
	public static CheckoutActivity checkoutActivity;
	public static boolean isFromCart = true;

	/**
	 * Starts false each time the class is loaded.
	 */
	public static boolean isOrderPlaced = false;
}
