/*
 * Keeps a shopping cart in a local SQLite table, one row per inserted item, with quantity, prices,
 * stock and variant or option ids stored mostly as text. One shared helper comes from getInstance,
 * and its constructor opens a readable and a writable handle that the cart methods below reuse.
 * addToCart flattens a ProductDetails into a row only when its productId is absent, while
 * addToCartFromDetails inserts caller-supplied values without that check. Lookups, updates and
 * deletes all match on productId; the single-value getters read the first matching row, and
 * getCartItems rebuilds a CartList from every row.
 */
package com.telnovio.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telnovio.model.CartList;
import com.telnovio.model.productdetails.Label;
import com.telnovio.model.productdetails.ProductDetails;
import com.telnovio.util.AppLogger;
import com.telnovio.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Used by the insert, update and delete calls; the raw SELECT strings spell "cartInfo"
     * literally, so a rename must change both.
     */
    private static final String CART_TABLE = "cartInfo";
    /**
     * Both handles are opened once in the constructor and reused by every method except clearCart,
     * which asks the helper for a writable database itself.
     */
    private SQLiteDatabase readableDb;
    private SQLiteDatabase writableDb;
    /**
     * Type fragments carry a leading space so that concatenation yields e.g. "productId TEXT".
     */
    private static final String TEXT_TYPE = " TEXT";
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String COMMA_SEP = ",";
    private static final String BRACKET_OPEN = "(";
    private static final String BRACKET_CLOSE = ")";

    private static final String PRODUCT_ID = "productId";
    private static final String PRODUCT_NAME = "productName";
    private static final String PRODUCT_DESC = "productDesc";
    private static final String PRODUCT_QTY = "productQuantity";
    private static final String PRODUCT_IMAGE = "productImage";
    private static final String SELLER_CLOSE_TIME = "sellerCloseTime";
    private static final String IS_PRODUCT_OPTION_AVAILABLE = "optionAvailable";
    private static final String REGULAR_PRICE = "regularPrice";
    private static final String FINAL_PRICE = "finalPrice";

    /**
     * prodType is the only INTEGER data column; the other columns are declared TEXT, so numbers
     * such as prices and quantity are stored as strings.
     */
    private static final String PRODUCT_TYPE = "prodType";
    private static final String CART_ID = "cartId";
    private static final String SIZE_ID = "SizeId";
    private static final String COLOR_ID = "colorId";
    private static final String PRODUCT_STOCK_LEVEL = "stockLevel";
    private static final String PRODUCT_LEVEL = "productLevel";
    private static final String PRODUCT_OPTION_ID_TYPE = "optionIdType";
    private static final String PRODUCT_OPTION_ID = "optionId";

    private static final String DATABASE_NAME = "tajer.db";
    /**
     * onCreate only runs when the database file does not exist yet; onUpgrade does nothing, so an
     * installed database keeps whatever table layout it was created with.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Builds "CREATE TABLE cartInfo(cartId INTEGER PRIMARY KEY AUTOINCREMENT,productId
     * TEXT,...,optionAvailable TEXT)". productId has no UNIQUE constraint, so several rows can
     * share it.
     */
    private String tableCart = "CREATE TABLE cartInfo" + BRACKET_OPEN + CART_ID + INTEGER_TYPE + " PRIMARY KEY AUTOINCREMENT" + COMMA_SEP
            + PRODUCT_ID + TEXT_TYPE + COMMA_SEP
            + PRODUCT_NAME + TEXT_TYPE + COMMA_SEP
            + PRODUCT_DESC + TEXT_TYPE + COMMA_SEP
            + PRODUCT_QTY + TEXT_TYPE + COMMA_SEP
            + PRODUCT_IMAGE + TEXT_TYPE + COMMA_SEP
            + REGULAR_PRICE + TEXT_TYPE + COMMA_SEP
            + FINAL_PRICE + TEXT_TYPE + COMMA_SEP
            + COLOR_ID + TEXT_TYPE + COMMA_SEP
            + SIZE_ID + TEXT_TYPE + COMMA_SEP
            + PRODUCT_TYPE + INTEGER_TYPE + COMMA_SEP
            + SELLER_CLOSE_TIME + TEXT_TYPE + COMMA_SEP
            + PRODUCT_STOCK_LEVEL + TEXT_TYPE + COMMA_SEP
            + PRODUCT_LEVEL + TEXT_TYPE + COMMA_SEP
            + PRODUCT_OPTION_ID + TEXT_TYPE + COMMA_SEP            // option id for simple product with options
            + PRODUCT_OPTION_ID_TYPE + TEXT_TYPE + COMMA_SEP            // option type for simple product with options
            + IS_PRODUCT_OPTION_AVAILABLE + TEXT_TYPE
            + BRACKET_CLOSE;

    /**
     * Lazily created shared helper returned by getInstance.
     */
    private static DbHelper instance;
    private static Context dbContext;

    /**
     * synchronized so concurrent first calls build only one helper, which is tied to the
     * application context; every call also replaces dbContext with the caller's context.
     */
    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
        dbContext = context;
        return instance;
    }

    /**
     * Asking for the databases here forces the file to open, so onCreate runs on first use. The
     * constructor is public, so direct construction yields a separate helper.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        dbContext = context;
        readableDb = this.getReadableDatabase();
        writableDb = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(tableCart);
        AppLogger.e("Table Create", tableCart);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /* App specific database operations */

    public void clearCart() {
        // Removes every row but keeps the table; SQLite AUTOINCREMENT does not reset on DELETE, so
        // new cartId values keep counting up.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + CART_TABLE);
    }

    /**
     * Does nothing when the productId is already in the cart, so calling it again does not change
     * the stored quantity; updateCartQty does that.
     */
    public void addToCart(ProductDetails productDetails, int quantity) {

        if (!isInCart(productDetails.getProductId())) {

            ContentValues values = new ContentValues();
            values.put(PRODUCT_ID, productDetails.getProductId());
            values.put(PRODUCT_NAME, productDetails.getProductName());
            values.put(PRODUCT_DESC, productDetails.getShortDesc());
            values.put(PRODUCT_IMAGE, productDetails.getImageUrl());
            // Quantity is stored as text, e.g. 3 becomes "3"; getCartItems turns it back into an
            // int with Integer.parseInt.
            values.put(PRODUCT_QTY, quantity + "");


            // With no seller info, the four-character string "null" is stored rather than SQL
            // NULL.
            if (productDetails.getSellerInfoDao() != null) {
                values.put(SELLER_CLOSE_TIME, productDetails.getSellerInfoDao().getDateEnd());
            } else {
                values.put(SELLER_CLOSE_TIME, "null");
            }


            // Any non-null type other than "simple" or "null" (case-insensitive) gets prodType 2,
            // e.g. "configurable" gives 2; a null type, "Simple" or "NULL" falls to the else
            // branch and gets 1.
            if (productDetails.getProductType() != null && !productDetails.getProductType()
                    .equalsIgnoreCase("simple") && !productDetails.getProductType().equalsIgnoreCase("null")) {

                values.put(PRODUCT_TYPE, 2);

                values.put(PRODUCT_STOCK_LEVEL, AppUtils.getConfigurableStockLevel(productDetails.getAttributeOptions()));
                // The first entry of the size list becomes the stored default size id; an empty
                // string is stored when there are no sizes.
                if (productDetails.getAttributeOptions() != null && productDetails.getAttributeOptions().getLabelsKey().getSizeList() != null && productDetails.getAttributeOptions().getLabelsKey().getSizeList().size() > 0) {
                    values.put(SIZE_ID, productDetails.getAttributeOptions().getLabelsKey().getSizeList().get(0).getSizeId());
                } else {
                    values.put(SIZE_ID, "");
                }

                if (productDetails.getAttributeOptions() != null && productDetails.getAttributeOptions().getLabelsKey().getProductColorList() != null && productDetails.getAttributeOptions().getLabelsKey().getProductColorList().size() > 0) {
                    values.put(COLOR_ID, productDetails.getAttributeOptions().getLabelsKey().getProductColorList().get(0).getColorId());
                } else {
                    values.put(COLOR_ID, "");
                }

                // When both label values are non-null, the power value wins because the second put
                // replaces the first; when neither is set, productLevel stays SQL NULL.
                if (productDetails.getAttributeOptions() != null && productDetails.getAttributeOptions().getLabelsKey().getSizeList() != null && productDetails.getAttributeOptions().getLabelsKey().getSizeList().size() > 0) {
                    Label label = productDetails.getAttributeOptions().getLabel();
                    if (label.getSize() != null) {
                        values.put(PRODUCT_LEVEL, label.getSize());
                    }
                    if (label.getPower() != null) {
                        values.put(PRODUCT_LEVEL, label.getPower());
                    }
                }

                // Configurable rows store empty option columns, so optionAvailable is "" here
                // rather than "0".
                values.put(PRODUCT_OPTION_ID, "");
                values.put(PRODUCT_OPTION_ID_TYPE, "");
                values.put(IS_PRODUCT_OPTION_AVAILABLE, "");


            } else {
                // Simple products leave size, color and level empty and take the stock level
                // straight from the product.
                values.put(PRODUCT_TYPE, 1);
                values.put(SIZE_ID, "");
                values.put(COLOR_ID, "");
                values.put(PRODUCT_STOCK_LEVEL, productDetails.getStockLevel());
                values.put(PRODUCT_LEVEL, "");
                productDetails.getStockLevel();

                // Only the first option is recorded; optionAvailable becomes "1" when at least one
                // option exists and "0" otherwise.
                if (productDetails.getOptions() != null && productDetails.getOptions().size() > 0) {
                    values.put(PRODUCT_OPTION_ID, productDetails.getOptions().get(0).getOptionId());
                    values.put(PRODUCT_OPTION_ID_TYPE, productDetails.getOptions().get(0).getOptionTypeId());
                    values.put(IS_PRODUCT_OPTION_AVAILABLE, "1");
                } else {
                    values.put(PRODUCT_OPTION_ID, "");
                    values.put(PRODUCT_OPTION_ID_TYPE, "");
                    values.put(IS_PRODUCT_OPTION_AVAILABLE, "0");
                }

            }

            // Both prices start at 0.0, and a null or non-numeric price string throws inside the
            // try, which leaves 0.0 in place.
            double regularPrice = 0.0d;
            double finalPrice = 0.0d;
            try {
                regularPrice = Double.parseDouble(productDetails.getRegularPriceWithTax());
            } catch (Exception e) {
                // unparsable price keeps 0.0
            }

            try {
                // For a deal, the deal price replaces the final price with tax.
                if (productDetails.isDeal()) {
                    finalPrice = Double.parseDouble(productDetails.getDealPrice());
                } else {
                    finalPrice = Double.parseDouble(productDetails.getFinalPriceWithTax());
                }
            } catch (Exception e) {
                // unparsable price keeps 0.0
            }

            try {
                if (productDetails.getOptions() != null && productDetails.getOptions().size() > 0) {
                    Double.parseDouble(productDetails.getOptions().get(0).getDefaultPrice());
                }
            } catch (Exception e) {
                // unparsable option price is ignored
            }

            // Prices are stored in Double.toString form, e.g. 12.5 becomes "12.5" and a failed
            // parse becomes "0.0"; values of ten million or more come out in exponent form such as
            // "1.0E7".
            values.put(REGULAR_PRICE, regularPrice + "");
            values.put(FINAL_PRICE, finalPrice + "");

            writableDb.insert(CART_TABLE, null, values);
        }
    }

    /**
     * Inserts without an isInCart check, so repeated calls add more rows for the same productId. A
     * numeric productType such as "1" is converted by the INTEGER column affinity.
     */
    public void addToCartFromDetails(String productId, String productName, String productDesc, String productImage, int quantity, String closeTime,
                                     String productType, String sizeId, String colorId,
                                     String regularPrice, String finalPrice,
                                     String stockLevel, String productLevel, String productOptionId, String optionIdType, String optionAvail) {

        // Each argument is put into its column as given, with no parsing or defaults; only the
        // quantity is converted to text.
        ContentValues values = new ContentValues();
        values.put(PRODUCT_ID, productId);
        values.put(PRODUCT_NAME, productName);
        values.put(PRODUCT_DESC, productDesc);
        values.put(PRODUCT_IMAGE, productImage);
        values.put(PRODUCT_QTY, quantity + "");
        values.put(SELLER_CLOSE_TIME, closeTime);
        values.put(PRODUCT_TYPE, productType);
        values.put(SIZE_ID, sizeId);
        values.put(COLOR_ID, colorId);
        values.put(REGULAR_PRICE, regularPrice);
        values.put(FINAL_PRICE, finalPrice);
        values.put(PRODUCT_STOCK_LEVEL, stockLevel);
        values.put(PRODUCT_LEVEL, productLevel);

        values.put(PRODUCT_OPTION_ID, productOptionId);
        values.put(PRODUCT_OPTION_ID_TYPE, optionIdType);
        values.put(IS_PRODUCT_OPTION_AVAILABLE, optionAvail);

        writableDb.insert(CART_TABLE, null, values);
    }


    /**
     * Deletes every row with this productId, including duplicates left by addToCartFromDetails.
     */
    public void removeFromCart(String productId) {
        writableDb.delete(CART_TABLE, PRODUCT_ID + "=?", new String[]{String.valueOf(productId)});
    }

    /**
     * Returns true when at least one row has this productId; addToCart relies on it to skip
     * existing products.
     */
    public boolean isInCart(String productId) {
        boolean isInCart = false;
        String selectQuery = "SELECT productName FROM cartInfo WHERE productId=?";
        Cursor cursor = readableDb.rawQuery(selectQuery, new String[]{String.valueOf(productId)});
        if (cursor != null && cursor.getCount() > 0) {
            isInCart = true;
        }
        cursor.close();
        return isInCart;
    }

    /**
     * Counts rows, not units: two rows with quantities 3 and 1 give 2.
     */
    public int getCartCount() {
        int count = 0;
        String selectQuery = "SELECT productName FROM cartInfo";
        Cursor cursor = readableDb.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0) {
            count = cursor.getCount();
        }
        cursor.close();
        return count;
    }

    /**
     * Column values map to CartList arguments by position, and the first three are always empty
     * strings. The price argument is the final price when its numeric value is above zero,
     * otherwise the regular price. For example, final "0.0" and regular "20.0" yields "20.0".
     */
    public List<CartList> getCartItems() {
        List<CartList> cartLists = new ArrayList<>();
        String selectQuery = "SELECT * FROM cartInfo";
        Cursor cursor = readableDb.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0) {
            // moveToFirst followed by do/while visits every row, and the count check guarantees at
            // least one.
            cursor.moveToFirst();
            do {
                CartList cartList = new CartList("", "", "",
                        cursor.getString(cursor.getColumnIndex(PRODUCT_TYPE)),
                        cursor.getString(cursor.getColumnIndex(PRODUCT_ID)),
                        cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)),
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex(PRODUCT_QTY))),
                        cursor.getString(cursor.getColumnIndex(PRODUCT_IMAGE)),
                        cursor.getDouble(cursor.getColumnIndex(FINAL_PRICE)) > 0 ? cursor.getString(cursor.getColumnIndex(FINAL_PRICE)) : cursor.getString(cursor.getColumnIndex(REGULAR_PRICE)),
                        cursor.getString(cursor.getColumnIndex(FINAL_PRICE)),
                        cursor.getString(cursor.getColumnIndex(REGULAR_PRICE)),
                        cursor.getString(cursor.getColumnIndex(SIZE_ID)),
                        cursor.getString(cursor.getColumnIndex(COLOR_ID)),
                        cursor.getInt(cursor.getColumnIndex(PRODUCT_STOCK_LEVEL)),
                        cursor.getString(cursor.getColumnIndex(PRODUCT_LEVEL)),
                        cursor.getString(cursor.getColumnIndex(PRODUCT_OPTION_ID)),
                        cursor.getString(cursor.getColumnIndex(PRODUCT_OPTION_ID_TYPE)),
                        cursor.getString(cursor.getColumnIndex(IS_PRODUCT_OPTION_AVAILABLE)));

                cartLists.add(cartList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return cartLists;
    }

    /**
     * Sets the quantity on every row with this productId; an unknown id changes nothing.
     */
    public void updateCartQty(int qty, String productId) {
        ContentValues cv = new ContentValues();
        cv.put(PRODUCT_QTY, qty + "");
        writableDb.update(CART_TABLE, cv, PRODUCT_ID + "=?", new String[]{String.valueOf(productId)});
    }

    /**
     * Returns the quantity of the first matching row, or 1 when the product is not in the cart, so
     * an absent item and a quantity of 1 look the same.
     */
    public int getCartItemCount(String productId) {
        int qty = 1;
        String selectQuery = "SELECT productQuantity FROM cartInfo WHERE productId=?";
        AppLogger.e("Select Query ", selectQuery);
        Cursor cursor = readableDb.rawQuery(selectQuery, new String[]{String.valueOf(productId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            qty = cursor.getInt(cursor.getColumnIndex(PRODUCT_QTY));
        }
        cursor.close();
        return qty;
    }

    /**
     * Returns the stored size id of the first matching row, or "" when there is none; simple
     * products were stored with "" as well.
     */
    public String getSizeId(String productId) {
        String sizeId = "";
        String selectQuery = "SELECT SizeId FROM cartInfo WHERE productId=?";
        AppLogger.e("Select Query ", selectQuery);
        Cursor cursor = readableDb.rawQuery(selectQuery, new String[]{String.valueOf(productId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            sizeId = cursor.getString(cursor.getColumnIndex(SIZE_ID));
        }
        cursor.close();
        return sizeId;
    }

    /**
     * Returns the stored color id of the first matching row, or "" when there is none.
     */
    public String getColorId(String productId) {
        String colorId = "";
        String selectQuery = "SELECT colorId FROM cartInfo WHERE productId=?";
        AppLogger.e("Select Query ", selectQuery);
        Cursor cursor = readableDb.rawQuery(selectQuery, new String[]{String.valueOf(productId)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            colorId = cursor.getString(cursor.getColumnIndex(COLOR_ID));
        }
        cursor.close();
        return colorId;
    }

}
