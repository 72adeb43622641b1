/*
 * Holds the account fields that Gson reads from the login reply's model object: id, session, email
 * and name, all as strings. A key missing from the JSON leaves its field null.
 */
package com.telnovio.retrofit.models.login;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in account inside the login reply.
 */
public class Model {

    @SerializedName("entity_id")
    private String entityId;

    @SerializedName("session")
    private String session;

    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    public String getEntityId() {
        return entityId;
    }

    public String getSession() {
        return session;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
