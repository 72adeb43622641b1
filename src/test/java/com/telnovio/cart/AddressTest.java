/*
 * Tests the address book opened from the drawer by driving the list and the add/edit form and then
 * reading the customer's addresses back from the server. Before each test it signs in and saves a
 * billing and a shipping address on the server, both with a surname unique to the test. Rows are
 * found by position in the RecyclerView, and the chosen address is read from the drawable resource
 * id of each row's icon. The add and edit forms are started from the intent the home activity
 * launched. The controller's pause and resume make the list load again after a change.
 */
package com.telnovio.cart;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.TestKit;
import com.telnovio.home.HomeKit;
import com.telnovio.view.activity.AddEditAddress;
import com.telnovio.view.activity.HomeActivity;
import com.telnovio.view.fragment.AddressBookFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telnovio.cart.CartKit.count;
import static com.telnovio.cart.CartKit.row;
import static com.telnovio.cart.CartKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address book from the drawer: the list, the default shipping address, add, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Kept so tests can pause and resume the home activity, which makes the book reload its list
     * from the server.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /** Letters only, so the form's filters keep it; tells this test's rows from earlier ones. */
    private String surname;
    private View book;

    @Before
    public void signInWithTwoAddresses() throws Exception {
        controller = CartKit.home();
        home = controller.get();
        // Writes nanoTime in base 26 and turns every digit into x: for example 36 is "1a" in base
        // 26, which becomes "xa", giving "Qxa".
        surname = "Q" + Long.toString(System.nanoTime(), 26).replaceAll("[0-9]", "x");
        // Saved in this order, the billing address comes first in the list and the shipping
        // address second, and the tests rely on those positions.
        save("billing", "Salmiya", "Salem St,Salmiya,Block 10", "Building 12,Flat 4");
        save("shipping", "Qibla", "Fahad St,Qibla,Block 3", "Tower 2,Flat 15");
        // Drawer entry 6 opens the address book; its view is kept and read by every helper below.
        book = HomeKit.drawer(home, 6, AddressBookFragment.class).getView();
        awaitRows(2);
    }

    private void save(String type, String city, String address1, String address2) throws Exception {
        CartKit.model(home, "address/create", "address_type", type, "firstname", "Mona", "lastname", surname,
                "telephone", "55501234", "city", city, "address1", address1, "address2", address2, "country_id", "KW");
    }

    private void awaitRows(int n) {
        // The name check on row 0 makes sure the list shows this test's addresses and not rows
        // left from a load before the save.
        TestKit.await(() -> count(book, R.id.addressRecycler) == n
                && text(row(book, R.id.addressRecycler, 0), R.id.txtName).equals("Mona " + surname));
    }

    private View at(int position) {
        return row(book, R.id.addressRecycler, position);
    }

    private int icon(int position) {
        // Robolectric records which drawable resource made the image, so the chosen and unchosen
        // rows can be told apart by resource id.
        return shadowOf(((ImageView) at(position).findViewById(R.id.slectImage)).getDrawable()).getCreatedFromResId();
    }

    private AddEditAddress form(int rowId, int position) {
        (rowId == R.id.addNewAddress ? book.findViewById(rowId) : at(position).findViewById(rowId)).performClick();
        // The tap only starts an intent, and the form is built from that intent so it gets the
        // same extras as in the app.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(AddEditAddress.class, intent).setup().get();
    }

    /** Focuses the field, as the user's tap does, and types the value. */
    private static void type(AddEditAddress form, int id, String value) {
        TextView field = form.findViewById(id);
        field.requestFocus();
        field.setText(value);
    }

    /** Clicks a view whose ButterKnife listener ignores further clicks until the main looper runs. */
    private static void click(AddEditAddress form, int id) {
        form.findViewById(id).performClick();
        TestKit.settle();
    }

    private static CharSequence error(AddEditAddress form, int id) {
        return ((TextView) form.findViewById(id)).getError();
    }

    @Test
    public void listsTheAddressesWithTheShippingOneChosen() {
        // The text is address1, a comma and space, address2, a newline, then city and country:
        // "Salem St,Salmiya,Block 10" + ", " + "Building 12,Flat 4" + "\n" + "Salmiya, KW".
        assertEquals("Salem St,Salmiya,Block 10, Building 12,Flat 4\nSalmiya, KW", text(at(0), R.id.completeAddress));
        assertEquals("55501234", text(at(0), R.id.telephone));
        // Row 1 holds the shipping address saved in setup, so only it starts checked.
        assertEquals(R.drawable.ic_radio_button_unchecked_black_24dp, icon(0));
        assertEquals(R.drawable.ic_check_circle_new_24dp, icon(1));
    }

    @Test
    public void tappingAnAddressMakesItTheDefaultShippingAddress() throws Exception {
        // The icons change at once, and the save to the server runs under a progress dialog.
        at(0).findViewById(R.id.allView).performClick();
        assertEquals(R.drawable.ic_check_circle_new_24dp, icon(0));
        assertEquals(R.drawable.ic_radio_button_unchecked_black_24dp, icon(1));
        // The server is read only after the progress dialog closes, when the default change has
        // been saved.
        TestKit.await(() -> !CartKit.dialogShowing());
        assertTrue(CartKit.addresses(home).getJSONObject(0).getBoolean("is_default_shipping"));
    }

    @Test
    public void aPickedAddressStaysTheOnlyChosenOneWhenAnotherIsDeleted() throws Exception {
        // A third address is saved, and pausing and resuming the home screen makes the book load
        // three rows.
        save("billing", "Hawally", "Tunis St,Hawally,Block 2", "Building 9,Flat 7");
        controller.pause().resume();
        awaitRows(3);
        at(2).findViewById(R.id.allView).performClick();
        TestKit.await(() -> !CartKit.dialogShowing());
        // Deleting row 0 moves the picked row from position 2 to 1 and the shipping row from 1 to
        // 0; the pick must follow its row.
        at(0).findViewById(R.id.deleteAddress).performClick();
        TestKit.await(() -> count(book, R.id.addressRecycler) == 2);
        assertEquals(R.drawable.ic_radio_button_unchecked_black_24dp, icon(0));
        assertEquals(R.drawable.ic_check_circle_new_24dp, icon(1));
    }

    @Test
    public void addChecksEveryFieldThenSavesAndTheListShowsIt() throws Exception {
        AddEditAddress form = form(R.id.addNewAddress, 0);
        assertEquals(home.getString(R.string.address_title), form.getSupportActionBar().getTitle());
        // Saving an empty form marks all nine required fields at once, in the order the two arrays
        // list them.
        click(form, R.id.btnSave);
        int[] ids = {R.id.firstName, R.id.lastName, R.id.mobileNumber, R.id.city, R.id.localArea, R.id.houseno,
                R.id.area, R.id.block, R.id.building};
        int[] errors = {R.string.enter_first_name, R.string.enter_last_name, R.string.enter_valid_phone, R.string.enter_city,
                R.string.enter_local_area, R.string.enter_flat, R.string.enter_area, R.string.enter_block, R.string.enter_building};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(form.getString(errors[i]), String.valueOf(error(form, ids[i])));
        }
        type(form, R.id.firstName, "Mona");
        type(form, R.id.lastName, surname);
        // Seven digits is refused, so the next save must fail on the mobile field alone.
        type(form, R.id.mobileNumber, "5550123");
        type(form, R.id.city, "Hawally");
        type(form, R.id.localArea, "Tunis St");
        type(form, R.id.houseno, "7");
        type(form, R.id.block, "2");
        type(form, R.id.building, "9");
        click(form, R.id.area);
        // The area is picked from a list dialog, and the third entry of areaNames must then show
        // in the area field.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.spinnerList)).performItemClick(2);
        assertEquals(form.getResources().getStringArray(R.array.areaNames)[2], text(form.getWindow().getDecorView(), R.id.area));
        click(form, R.id.btnSave);
        assertEquals(form.getString(R.string.enter_valid_phone), String.valueOf(error(form, R.id.mobileNumber)));
        // The picked area clears that field's error, so the mobile number is the only field still
        // refused.
        assertNull(error(form, R.id.area));

        type(form, R.id.mobileNumber, "55507654");
        click(form, R.id.btnSave);
        TestKit.await(form::isFinishing);
        // The form reports the add back through its result code.
        assertEquals(AddEditAddress.ADD_NEW, shadowOf(form).getResultCode());
        JSONObject added = CartKit.addresses(home).getJSONObject(2);
        // The form builds street line one from the local area, the chosen area and the block,
        // joined by commas: "Tunis St," + area + ",2".
        assertEquals("Tunis St," + form.getResources().getStringArray(R.array.areaNames)[2] + ",2", added.getJSONArray("street").getString(0));
        // Only a reload shows the new row, as the third row after the two from setup.
        controller.pause().resume();
        awaitRows(3);
        assertEquals("55507654", text(at(2), R.id.telephone));
    }

    @Test
    public void editStartsFromTheAddressAndSavesTheChange() throws Exception {
        // Editing row 0 fills the form from the Salmiya address.
        AddEditAddress form = form(R.id.editAddress, 0);
        View v = form.getWindow().getDecorView();
        // address1 "Salem St,Salmiya,Block 10" is split at its commas into local area, area and
        // block, and address2 "Building 12,Flat 4" into building and flat.
        assertEquals("Salem St", text(v, R.id.localArea));
        assertEquals("Salmiya", text(v, R.id.area));
        assertEquals("Block 10", text(v, R.id.block));
        assertEquals("Building 12", text(v, R.id.building));
        assertEquals("Flat 4", text(v, R.id.houseno));
        type(form, R.id.city, "Jabriya");
        click(form, R.id.btnSave);
        TestKit.await(form::isFinishing);
        assertEquals("Address Updated successfully", ShadowToast.getTextOfLatestToast());
        // Only the city was changed, and the server must hold the new one for the same first
        // address.
        assertEquals("Jabriya", CartKit.addresses(home).getJSONObject(0).getString("city"));
    }

    @Test
    public void deleteRemovesTheAddress() throws Exception {
        // Deleting the first row, the billing address, must leave only the Qibla shipping address
        // on the server.
        at(0).findViewById(R.id.deleteAddress).performClick();
        TestKit.await(() -> count(book, R.id.addressRecycler) == 1);
        assertEquals("Qibla", CartKit.addresses(home).getJSONObject(0).getString("city"));
        assertEquals(1, CartKit.addresses(home).length());
    }
}
