/*
 * Maps a JSON object whose keys are numeric strings onto one String field per listed key, with
 * Gson matching each key through @SerializedName. Keys outside the listed set are dropped during
 * deserialization, and listed keys missing from the JSON leave their fields null. Every field
 * carries @Expose, so it is still read and written when Gson is built to exclude fields that lack
 * that annotation. The class has no parceling code, unlike the other models here, so it cannot be
 * put in a Bundle as a Parcelable.
 */
package com.telnovio.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class has only the implicit no-argument constructor, which Gson can use to create an
 * instance before it sets fields by reflection.
 */
public class SubCategory {

    @SerializedName("10")
    @Expose
    private String _10;
    @SerializedName("11")
    @Expose
    private String _11;
    @SerializedName("12")
    @Expose
    private String _12;
    @SerializedName("13")
    @Expose
    private String _13;
    @SerializedName("14")
    @Expose
    private String _14;
    @SerializedName("16")
    @Expose
    private String _16;
    @SerializedName("18")
    @Expose
    private String _18;
    @SerializedName("19")
    @Expose
    private String _19;
    @SerializedName("20")
    @Expose
    private String _20;
    @SerializedName("22")
    @Expose
    private String _22;
    @SerializedName("23")
    @Expose
    private String _23;
    @SerializedName("24")
    @Expose
    private String _24;
    @SerializedName("27")
    @Expose
    private String _27;
    @SerializedName("28")
    @Expose
    private String _28;
    @SerializedName("29")
    @Expose
    private String _29;
    @SerializedName("30")
    @Expose
    private String _30;
    @SerializedName("31")
    @Expose
    private String _31;
    @SerializedName("32")
    @Expose
    private String _32;
    /**
     * Fields are declared in the string order of their keys, which is why 59 comes before 6 and 6
     * before 60. Gson matches by name, so declaration order has no effect on parsing.
     */
    @SerializedName("59")
    @Expose
    private String _59;
    /**
     * The field name starts with an underscore because a Java identifier cannot begin with a
     * digit, while the JSON key is the bare number.
     */
    @SerializedName("6")
    @Expose
    private String _6;
    @SerializedName("60")
    @Expose
    private String _60;
    @SerializedName("61")
    @Expose
    private String _61;
    @SerializedName("62")
    @Expose
    private String _62;
    @SerializedName("63")
    @Expose
    private String _63;
    @SerializedName("64")
    @Expose
    private String _64;
    @SerializedName("7")
    @Expose
    private String _7;
    @SerializedName("8")
    @Expose
    private String _8;
    @SerializedName("9")
    @Expose
    private String _9;

    /**
     *
     * @return
     * The _6
     */
    public String get6() {
        // Accessor names drop the underscore, so get6 reads the field stored under JSON key "6".
        return _6;
    }

    /**
     *
     * @param _6
     * The 6
     */
    public void set6(String _6) {
        // Setters only assign and check nothing. A null clears the entry, and Gson then omits that
        // key on serialization unless serializeNulls is enabled.
        this._6 = _6;
    }

    /**
     *
     * @return
     * The _10
     */
    public String get10() {
        // Each getter returns the stored string as is, with no parsing, so a value that looks like
        // a number is still text.
        return _10;
    }

    /**
     *
     * @param _10
     * The 10
     */
    public void set10(String _10) {
        this._10 = _10;
    }

    /**
     *
     * @return
     * The _11
     */
    public String get11() {
        return _11;
    }

    /**
     *
     * @param _11
     * The 11
     */
    public void set11(String _11) {
        this._11 = _11;
    }

    /**
     *
     * @return
     * The _12
     */
    public String get12() {
        return _12;
    }

    /**
     *
     * @param _12
     * The 12
     */
    public void set12(String _12) {
        this._12 = _12;
    }

    /**
     *
     * @return
     * The _13
     */
    public String get13() {
        return _13;
    }

    /**
     *
     * @param _13
     * The 13
     */
    public void set13(String _13) {
        this._13 = _13;
    }

    /**
     *
     * @return
     * The _7
     */
    public String get7() {
        // The accessors here are not in numeric order: get7 follows get13, and get8 and get9 come
        // after get16 and get20.
        return _7;
    }

    /**
     *
     * @param _7
     * The 7
     */
    public void set7(String _7) {
        this._7 = _7;
    }

    /**
     *
     * @return
     * The _14
     */
    public String get14() {
        return _14;
    }

    /**
     *
     * @param _14
     * The 14
     */
    public void set14(String _14) {
        this._14 = _14;
    }

    /**
     *
     * @return
     * The _16
     */
    public String get16() {
        return _16;
    }

    /**
     *
     * @param _16
     * The 16
     */
    public void set16(String _16) {
        this._16 = _16;
    }

    /**
     *
     * @return
     * The _8
     */
    public String get8() {
        return _8;
    }

    /**
     *
     * @param _8
     * The 8
     */
    public void set8(String _8) {
        this._8 = _8;
    }

    /**
     *
     * @return
     * The _18
     */
    public String get18() {
        return _18;
    }

    /**
     *
     * @param _18
     * The 18
     */
    public void set18(String _18) {
        this._18 = _18;
    }

    /**
     *
     * @return
     * The _19
     */
    public String get19() {
        return _19;
    }

    /**
     *
     * @param _19
     * The 19
     */
    public void set19(String _19) {
        this._19 = _19;
    }

    /**
     *
     * @return
     * The _20
     */
    public String get20() {
        return _20;
    }

    /**
     *
     * @param _20
     * The 20
     */
    public void set20(String _20) {
        this._20 = _20;
    }

    /**
     *
     * @return
     * The _9
     */
    public String get9() {
        return _9;
    }

    /**
     *
     * @param _9
     * The 9
     */
    public void set9(String _9) {
        this._9 = _9;
    }

    /**
     *
     * @return
     * The _22
     */
    public String get22() {
        // There is no accessor for 21, matching the missing field, so the JSON key "21" is ignored
        // on parsing.
        return _22;
    }

    /**
     *
     * @param _22
     * The 22
     */
    public void set22(String _22) {
        this._22 = _22;
    }

    /**
     *
     * @return
     * The _23
     */
    public String get23() {
        return _23;
    }

    /**
     *
     * @param _23
     * The 23
     */
    public void set23(String _23) {
        this._23 = _23;
    }

    /**
     *
     * @return
     * The _24
     */
    public String get24() {
        return _24;
    }

    /**
     *
     * @param _24
     * The 24
     */
    public void set24(String _24) {
        this._24 = _24;
    }

    /**
     *
     * @return
     * The _27
     */
    public String get27() {
        // Keys 25 and 26 have no field, so get24 is followed directly by get27.
        return _27;
    }

    /**
     *
     * @param _27
     * The 27
     */
    public void set27(String _27) {
        this._27 = _27;
    }

    /**
     *
     * @return
     * The _28
     */
    public String get28() {
        return _28;
    }

    /**
     *
     * @param _28
     * The 28
     */
    public void set28(String _28) {
        this._28 = _28;
    }

    /**
     *
     * @return
     * The _29
     */
    public String get29() {
        return _29;
    }

    /**
     *
     * @param _29
     * The 29
     */
    public void set29(String _29) {
        this._29 = _29;
    }

    /**
     *
     * @return
     * The _30
     */
    public String get30() {
        return _30;
    }

    /**
     *
     * @param _30
     * The 30
     */
    public void set30(String _30) {
        this._30 = _30;
    }

    /**
     *
     * @return
     * The _31
     */
    public String get31() {
        return _31;
    }

    /**
     *
     * @param _31
     * The 31
     */
    public void set31(String _31) {
        this._31 = _31;
    }

    /**
     *
     * @return
     * The _32
     */
    public String get32() {
        return _32;
    }

    /**
     *
     * @param _32
     * The 32
     */
    public void set32(String _32) {
        this._32 = _32;
    }

    /**
     *
     * @return
     * The _59
     */
    public String get59() {
        // Keys 33 through 58 have neither field nor accessor, so get59 follows get32.
        return _59;
    }

    /**
     *
     * @param _59
     * The 59
     */
    public void set59(String _59) {
        this._59 = _59;
    }

    /**
     *
     * @return
     * The _60
     */
    public String get60() {
        return _60;
    }

    /**
     *
     * @param _60
     * The 60
     */
    public void set60(String _60) {
        this._60 = _60;
    }

    /**
     *
     * @return
     * The _61
     */
    public String get61() {
        return _61;
    }

    /**
     *
     * @param _61
     * The 61
     */
    public void set61(String _61) {
        this._61 = _61;
    }

    /**
     *
     * @return
     * The _62
     */
    public String get62() {
        return _62;
    }

    /**
     *
     * @param _62
     * The 62
     */
    public void set62(String _62) {
        this._62 = _62;
    }

    /**
     *
     * @return
     * The _63
     */
    public String get63() {
        return _63;
    }

    /**
     *
     * @param _63
     * The 63
     */
    public void set63(String _63) {
        this._63 = _63;
    }

    /**
     *
     * @return
     * The _64
     */
    public String get64() {
        // Key 64 is the highest one mapped, and any larger key in the JSON is dropped.
        return _64;
    }

    /**
     *
     * @param _64
     * The 64
     */
    public void set64(String _64) {
        this._64 = _64;
    }

}
