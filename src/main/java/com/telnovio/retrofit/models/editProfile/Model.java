/*
 * Holds the first and last names that Gson reads from the keys firstname and lastname; a missing
 * key leaves its field null.
 */
package com.telnovio.retrofit.models.editProfile;

import com.google.gson.annotations.SerializedName;

/**
 * The stored names inside the edit profile reply.
 */
public class Model {

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("lastname")
    private String lastname;

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }
}
