package com.telnovio.model;

import com.google.gson.annotations.SerializedName;

/**
 * One home banner. filename is relative to the store's media folder.
 */
public class Jumbotron {

    @SerializedName("imageslider_id")
    private String imagesliderId;

    @SerializedName("filename")
    private String filename;

    public String getImagesliderId() {
        return imagesliderId;
    }

    public String getFilename() {
        return filename;
    }
}
